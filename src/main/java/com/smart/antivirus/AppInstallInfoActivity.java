/*
 * Shows a prompt after an app install that names the installed app, drawn in the danger color
 * inside a localized sentence. launchInstallInfo is the entry point. It first checks the popup
 * policy and that the package name is not empty. Safe or ignored packages are then posted through
 * ScanNotifier, and other packages open AppInstallInfoDangerActivity unless one is already
 * showing. Before starting either prompt it sends a local broadcast, and a showing instance of
 * this class finishes when it receives it. The review button opens the antivirus page, either
 * directly or by finishing open antivirus pages and reopening one after two delays.
 */
package com.smart.antivirus;

import app.lock.core.LayoutRes;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.antivirus.base.AntivirusBaseActivity;
import com.smart.antivirus.event.AntivirusActionEvent;
import com.smart.antivirus.scan.ScanNotifier;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusIgnoreProvider;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.util.IntentUtil;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import kit.framework.core.popup.PopupPolicy;

import java.util.ArrayList;

public class AppInstallInfoActivity extends AntivirusBaseActivity {

    /**
     * Registered in onCreate for the action that launchInstallInfo broadcasts before it starts a
     * prompt, and unregistered in onDestroy. On receipt the prompt closes at once without the
     * fade, so an older prompt gives way to a newer one.
     */
    private BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissActivity(false);
        }
    };

    /**
     * Finishes every tracked AntivirusActivity after 250 ms. reopenAntivirusLater then opens the
     * antivirus page 800 ms after that, about 1050 ms after the click in total.
     */
    private static void closeAntivirusPagesAndReopen() {
          // A null list from the tracker is treated as empty. The copy fixes which pages to finish
          // at click time, so the loop that runs 250 ms later works on those even if the tracker's
          // list changes in the meantime.
          ArrayList<Activity> originTasks = ActivityTracker.getActivitiesByName(AntivirusActivity.class.getName());
          if(originTasks == null) {
              originTasks = new ArrayList<>(0);
          }
          ArrayList<Activity> tasks = new ArrayList<Activity>(originTasks);

          // finish the existing antivirus pages first, then reopen after a delay
          SpaceApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
              public void run() {
              for(Activity task: tasks) {
                  task.finish();
              }

               // The reopen is scheduled only after the old pages were told to finish, so its
               // check 800 ms later sees whether an antivirus page is still tracked.
               reopenAntivirusLater();
              }
          }, 250L);
          
    }// closeAntivirusPagesAndReopen end

    /**
     * Uses the application context because the prompt that started this chain has already
     * finished. The existence check keeps a second antivirus page from stacking on one that is
     * tracked again.
     */
    private static void reopenAntivirusLater() {
        SpaceApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean exist = ActivityTracker.hasActivities(AntivirusActivity.class.getName());

                if(exist) {
                    // do nothing if exists previous one
                    return;
                }

                IntentUtil.openUrl(BaseApplication.getContext(),
                        new String[]{IntentUtil.ActivityUrls.antivirusUrl, "125", "7", "1002"});
            }
        }, 800);
    }

    /**
     * With toMainPage false the prompt finishes at once. With true the decor view fades to
     * transparent over 200 ms and then finishes. The isFinishing check makes repeated calls from
     * the receiver, onStop and the review button harmless.
     */
    private void dismissActivity(final boolean toMainPage) {

        if (this.isFinishing()) {
            return;
        }

        if (!toMainPage) {
            this.finish();
            return;
        }

        getWindow().getDecorView().animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Checked again because the receiver or onStop can finish the activity during the
                // 200 ms fade.
                if (!isFinishing()) {
                    AppInstallInfoActivity.this.finish();
                }
            }
        }).start();
    }//dismissActivity end

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are put by launchInstallInfo, and "safe" defaults to true when absent.
        // Without a package name the activity finishes before any layout is set.
        String packageName = getIntent().getStringExtra("packageName");
        boolean safe = getIntent().getBooleanExtra("safe", true);

        if (packageName == null) {
            this.finish();
            return;
        }

        setContentView(LayoutRes.antivirus_activity_app_install_info);

        String selfName = PackageUtils.getAppName(this.getApplicationContext(), AppUtils.getPackageName());
        if (selfName == null) selfName = "Space Cleaner";
        ((TextView) findViewById(IdRes.tv_self_app_name)).setText(selfName);

        TextView dialogDetail = (TextView) findViewById(IdRes.dialog_describle);

        String appName = PackageUtils.getAppName(getApplicationContext(), packageName);
        if (appName == null) appName = packageName;

        // The template is split on "__" and the app name is inserted between the parts. For
        // "Installed __ is safe" the text becomes "Installed ", then the colored name, then " is
        // safe". String.split drops a trailing empty part, so a template ending in "__" yields one
        // part, which the length check below allows.
        String format = ResourceUtil.getString(StringResourceIds.antivirus_monitor_install_app_safe, "__");
        String[] sp = format.split("__");
        dialogDetail.setText(sp[0]);
        SpannableString red_appName = new SpannableString(appName);
        // The span covers the whole name, from 0 to its length.
        red_appName.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(ColorIds.antivirus_target_danger)), 0, appName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogDetail.append(red_appName);
        if(sp.length > 1) dialogDetail.append(sp[1]);

        // For an ignored package the composed sentence, colored name included, is replaced by a
        // fixed message.
        if (AntiVirusIgnoreProvider.getInstance().isPackageIgnored(packageName)) {
            dialogDetail.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_app_monitor_ignore_risk));
        }

        findViewById(IdRes.review_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If an antivirus page is already open, it is finished and reopened through
                // closeAntivirusPagesAndReopen instead of opening a second one on top.
                boolean exist = ActivityTracker.hasActivities(AntivirusActivity.class.getName());

                // The prompt finishes first, and the reopen runs from static code on the main
                // handler because it outlives this activity. Otherwise the antivirus page opens
                // right away and the prompt fades out over it.
                if(exist) {
                    AppInstallInfoActivity.this.finish();
                    AppInstallInfoActivity.closeAntivirusPagesAndReopen();
                }
                else {
                    IntentUtil.openUrl(AppInstallInfoActivity.this,
                            new String[]{IntentUtil.ActivityUrls.antivirusUrl, "125", "7", "1002"});
                    dismissActivity(true);
                }
            }// onClick end
        });

        findViewById(IdRes.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInstallInfoActivity.this.finish();
            }
        });

        // Registered after launchInstallInfo has sent its broadcast for this launch, so a new
        // prompt does not close itself.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.clean.earth.antivirus.appInstallInfo.new");
        LocalBroadcastManager.getInstance(this).registerReceiver(installReceiver, filter);

        // Reports "7" for a safe install and "8" otherwise. launchInstallInfo always puts safe as
        // true.
        AntivirusActionEvent.report(safe ? "7" : "8", "5");
    }//onCreate end

    @Override
    protected void onDestroy() {
        try {
            // onDestroy also runs after onCreate returned early without registering. The catch
            // keeps an exception here from skipping super.onDestroy.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(installReceiver);
        } catch (Exception e) { e.printStackTrace();}
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground closes the prompt without the fade.
        dismissActivity(false);
    }

    @Override
    public boolean onBackClick() {
        return true;
    }

    /**
     * Does nothing when PopupPolicy forbids a popup or the package name is null or empty. Safe or
     * ignored packages take the first branch, so an ignored package never reaches the danger
     * prompt even when safe is false.
     */
    public static void launchInstallInfo(String packageName, boolean safe) {
        if (!PopupPolicy.canShow(BaseApplication.getContext())) {
            return;
        }

        if (packageName == null || packageName.isEmpty()) {
            return;
        }

        if (safe || AntiVirusIgnoreProvider.getInstance().isPackageIgnored(packageName)) {
            // notifiesSafeInstall returns true, so this branch posts through ScanNotifier and
            // returns before any activity starts.
            if (notifiesSafeInstall()) {
                ScanNotifier.notifyInstalled(packageName);
                return;
            }
            // The broadcast closes any showing prompt of this class before the new one starts.
            // NEW_TASK is added because the start goes through the application context.
            LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(new Intent().setAction("com.clean.earth.antivirus.appInstallInfo.new"));
            Intent intent = new Intent(BaseApplication.getContext(), AppInstallInfoActivity.class);
            intent.putExtra("packageName", packageName);
            intent.putExtra("safe", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        } else {
            // Only one danger prompt shows at a time. While one is alive, new danger launches are
            // dropped and no broadcast is sent.
            if (AppInstallInfoDangerActivity.isShowing()) return;

            LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(new Intent().setAction("com.clean.earth.antivirus.appInstallInfo.new"));
            Intent intent = new Intent(BaseApplication.getContext(), AppInstallInfoDangerActivity.class);
            intent.putExtra("packageName", packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        }
    }//launchInstallInfo end

    private static boolean notifiesSafeInstall() {
        return true;
    }


}
