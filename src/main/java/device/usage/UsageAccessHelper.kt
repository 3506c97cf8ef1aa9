/*
 * Checks for and requests usage-access permission. hasUsageStatsPermission infers access from
 * whether usage stats can be queried. requestUsageAccess opens the system usage-access settings
 * screen and then watches the usage-stats app op. The watcher field holds at most one registered
 * listener; on a change it unregisters itself and, if the op is now allowed, starts the given
 * activity class.
 */
package device.usage

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process

object UsageAccessHelper {

    private var watcher: AppOpsManager.OnOpChangedListener? = null

    fun hasUsageStatsPermission(context: Context): Boolean{
        // UsageStatsManager needs API 21, so older versions report access as granted.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return true
        // noinspection ResourceType
        val time = System.currentTimeMillis()
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // Queries from time 0 to now; a null or empty result is treated as no access.
        val queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, time)
        return queryUsageStats != null && !queryUsageStats.isEmpty()
    }


    fun requestUsageAccess(context: Activity, callbackClazz: Class<*>?) {
        try {
            val component = ComponentName("com.android.settings", "com.android.settings.Settings\$UsageAccessSettingsActivity")
            val intent = Intent("/")
            intent.flags = Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            intent.component = component
            intent.action = "android.intent.action.VIEW"
            context.startActivityForResult(intent, 3)
        } catch (ignored: ActivityNotFoundException) {
        }

        // Runs even when the settings screen failed to open, since that exception is swallowed
        // above.
        watchAppOp(context, "android:get_usage_stats", callbackClazz)
    }

    // Starts intentClazz once the watched op becomes allowed
    fun watchAppOp(context: Context, op: String, intentClazz: Class<*>?){
        val manager = context.applicationContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Any earlier listener is removed first so repeated requests do not stack watchers.
            watcher?.let { manager.stopWatchingMode(it) }
            watcher = object: AppOpsManager.OnOpChangedListener{
                override fun onOpChanged(changedOp: String, packageName: String) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // One-shot: the listener removes itself on the first change it sees,
                        // whatever the new mode.
                        manager.stopWatchingMode(this)
                        // Clears the field only if no newer watcher has replaced this one.
                        if (watcher === this) watcher = null
                        val mode = manager.checkOpNoThrow(op, Process.myUid(), context.packageName)
                        if (mode == AppOpsManager.MODE_ALLOWED) {
                            val intent = Intent(context, intentClazz)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            context.startActivity(intent)
                        }
                    }
                }
            }
            manager.startWatchingMode(op, context.packageName, watcher!!)
        }

    }

}
