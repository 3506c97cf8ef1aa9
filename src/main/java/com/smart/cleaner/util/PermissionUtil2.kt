/*
 * Checks and requests special access for usage stats, drawing over other apps and accessibility
 * services. Each check reads system state directly: a usage query, Settings.canDrawOverlays, or
 * Secure settings values. Each request method opens a Settings screen with startActivityForResult
 * and then registers an AppOpsManager watcher. When the watched op changes, the watcher
 * unregisters itself and, if the op is now allowed, brings the caller-supplied Activity class to
 * the front. The request-code fields let the calling activity tell the two results apart in
 * onActivityResult.
 */
package com.smart.cleaner.util

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import com.smart.cleaner.app.SpaceApplication
import java.util.Locale

object PermissionUtil2 {

    /**
     * Together with viewAction and usageAccessActivity, this builds an explicit intent aimed at
     * the Settings app's usage access screen.
     */
    private var settingsPackage = "com.android.settings"
    private var viewAction = "android.intent.action.VIEW"
    private var usageAccessActivity = "com.android.settings.Settings\$UsageAccessSettingsActivity"
    private var overlayRequestCode = 1002
    private var usageRequestCode = 1003

    fun openAccessibilitySettings(context: Activity){
        var intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it, and
        // NEW_TASK with CLEAR_TASK starts it in a freshly cleared task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivity(intent)
    }
    fun hasUsageStatsPermission(context: Context): Boolean {
        // Below API 21 the usage stats service is not available, so access is reported as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return true

        val now = System.currentTimeMillis()
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // Access is inferred from the query result over the range from 0 to now: null or empty
        // yields false, so a device with no recorded usage also reads as not granted.
        val stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, now)
        return !(stats == null || stats.isEmpty())
    }

    fun isAccessibilityServiceEnabled() : Boolean{
        // Stays 0 if ACCESSIBILITY_ENABLED is missing; the exception is only logged, and the
        // method then returns false.
        var view = 0;
        try {
            view = Settings.Secure.getInt(SpaceApplication.getInstance().applicationContext.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED)
        } catch (e : Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        if (view == 1) {
            val settingValue = Settings.Secure.getString(SpaceApplication.
            getInstance().applicationContext
                .getContentResolver(), Settings.Secure.
            ENABLED_ACCESSIBILITY_SERVICES)
            // Case-insensitive substring match of this app's package name against the enabled
            // services list; a null setting makes the comparison with true false.
            return settingValue?.lowercase(Locale.getDefault())?.contains(SpaceApplication.getInstance().applicationContext.packageName.
            lowercase(Locale.getDefault())) == true
        }
        return false;
    }
    fun <T> requestUsageStatsPermission(context: Activity, clazz: Class<T>) {
        try {
            // Try to open the screen that allow the user to enable "Usage Access".
            val intent = Intent("/")
            val componentName = ComponentName(settingsPackage, usageAccessActivity)
            intent.flags = Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            intent.component = componentName
            intent.action = viewAction
            context.startActivityForResult(intent, usageRequestCode);
        } catch (e: ActivityNotFoundException) {
            // Do nothing. This occurs if the Settings app doesn't have a "Usage Access" screen.
        }

        // Watching starts even if no usage access screen was found, so a grant made some other way
        // still triggers the relaunch.
        watchAppOpMode(context, AppOpsManager.OPSTR_GET_USAGE_STATS, clazz);
    }

    fun hasOverlayPermission(context: Context): Boolean {
        // Before API 23 overlay access is granted at install time, so it is reported as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true
        return  Settings.canDrawOverlays(context)
    }

    fun <T> requestOverlayPermission(context: Activity, clazz: Class<T>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.packageName))
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivityForResult(intent, overlayRequestCode)
            } catch (e: Exception) {
                // Do nothing. This occurs if the Settings app doesn't have a "Can Draw over apps" screen.
            }

            watchAppOpMode(context, AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, clazz)
        }
    }

    /**
     * Keeps the manager it is registered with so that it can unregister itself; it fires on any
     * change of the watched op for the package.
     */
    class AppOpsListener(private val manager: AppOpsManager, private val opName: String, private val activity: Activity, private val clazz: Class<*>) : AppOpsManager.OnOpChangedListener {
        override fun onOpChanged(op: String, packageName: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Unregistering first makes each request relaunch at most once; if the first
                // change is not to MODE_ALLOWED, nothing launches and watching still ends.
                manager.stopWatchingMode(this)
                if (manager.checkOpNoThrow(opName, Process.myUid(), activity.packageName) == AppOpsManager.MODE_ALLOWED) {
                    // CLEAR_TOP closes any activities above an existing instance of clazz, so the
                    // user returns to that instance.
                    val intent = Intent(activity, clazz as Class<*>)
                    // Bring the newly enabled Activity to the front.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(intent)
                }
            }
        }

    }

    private fun <T> watchAppOpMode(activity: Activity, opName: String, clazz: Class<T>) {
        val manager = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.startWatchingMode(opName, activity.packageName, AppOpsListener(manager, opName, activity, clazz))
        }
    }
}
