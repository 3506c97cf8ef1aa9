/*
 * Warns that an installed package is dangerous, showing the app name in the danger color inside a
 * localized sentence. NotificationDialogEvent is reported with type "3": code "1" on show, "2" on
 * confirm and "3" on cancel. Confirm launches the package through AppLauncher. It does so either
 * at once, or after finishing tracked antivirus pages and waiting two delays. A static flag marks
 * that an instance is alive, so AppInstallInfoActivity.launchInstallInfo opens at most one. Moving
 * to the background finishes the prompt.
 */
package com.smart.antivirus;

import app.lock.core.LayoutRes;
import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.smart.antivirus.base.AntivirusBaseActivity;
import com.smart.antivirus.event.AntivirusActionEvent;
import com.smart.antivirus.scan.AppLauncher;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.analytics.bean.NotificationDialogEvent;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.ResourceUtil;

import java.util.ArrayList;

public class AppInstallInfoDangerActivity extends AntivirusBaseActivity {
    /**
     * True from onCreate until onDestroy. launchInstallInfo reads it through isShowing to
     * avoid opening a second prompt. Because it is static, it covers any instance in the process.
     */
    private static boolean sShowing = false;

    /**
     * Read from the intent in onCreate and used by both confirm paths, including the delayed
     * launch that runs after this activity has finished.
     */
    private String packageName;

    @Override
    public boolean onBackClick() {
        return true;
    }

    /**
     * Finishes tracked AntivirusActivity pages after 250 ms. launchAppLater then launches for the
     * package 800 ms later, unless an antivirus page has reappeared.
     */
    private void closeAntivirusPagesAndLaunch() {
        ArrayList<Activity> originTasks = ActivityTracker.getActivitiesByName(AntivirusActivity.class.getName());
        if(originTasks == null) {
            originTasks = new ArrayList<>(0);
        }
        // The tracker's list is copied, with null taken as empty, so the delayed loop finishes the
        // pages present at click time.
        ArrayList<Activity> tasks = new ArrayList<Activity>(originTasks);

        // finish the existing antivirus pages first, then reopen after a delay
        SpaceApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for(Activity task: tasks) {
                    task.finish();
                }

                launchAppLater();
            }
        }, 250L);
    }


    /**
     * Runs 800 ms after the pages were finished and skips the launch if an antivirus page is
     * tracked again. The runnable reads packageName and the application context from this activity
     * after it has finished, so it keeps the instance referenced until it runs.
     */
    private void launchAppLater() {
        SpaceApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean exist = ActivityTracker.hasActivities(AntivirusActivity.class.getName());

                if(exist) {
                    // do nothing if exists previous one
                    return;
                }

                AppLauncher.launch(getApplicationContext(), packageName);
            }
        }, 800);
    }


    public static boolean isShowing() {
        return sShowing;
    }//isShowing end

    @Override
    public void finish() {
        // Every close path here, the buttons and onStop included, goes through this override, so
        // the window turns invisible before finishing.
        getWindow().getDecorView().setAlpha(0.0f);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first in onCreate and cleared only in onDestroy, so isShowing stays true between
        // finish and destruction as well.
        sShowing = true;

        packageName = getIntent().getStringExtra("packageName");

        setContentView(LayoutRes.antivirus_activity_app_info_danger);

        String selfName = PackageUtils.getAppName(this.getApplicationContext(), AppUtils.getPackageName());
        if (selfName == null) selfName = "Space Cleaner";
        ((TextView) findViewById(IdRes.tv_self_app_name)).setText(selfName);

        String appName = PackageUtils.getAppName(this.getApplicationContext(), packageName);
        if (appName == null) appName = packageName;

        TextView describle = (TextView) findViewById(IdRes.tv_desc);
        // Uses the same split-and-insert as the safe prompt, but sp[1] is read without a length
        // check. The template must therefore contain "__" with text after it, since String.split
        // drops a trailing empty part.
        String format = ResourceUtil.getString(StringResourceIds.antivirus_realtime_danger_desc, "__");
        String[] sp = format.split("__");
        describle.setText(sp[0]);
        SpannableString red_appName = new SpannableString(appName);
        red_appName.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(ColorIds.antivirus_target_danger)), 0, appName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        describle.append(red_appName);
        describle.append(sp[1]);

        NotificationDialogEvent event = new NotificationDialogEvent("1", DateUtils.getDateString(), "3");
        DataReporter.getInstance().report(event);

        findViewById(IdRes.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationDialogEvent event = new NotificationDialogEvent("2", DateUtils.getDateString(), "3");
                DataReporter.getInstance().report(event);

                // Confirm reports action "9"; showing the prompt reported "8".
                AntivirusActionEvent.report("9", "5");
                boolean exist = ActivityTracker.hasActivities(AntivirusActivity.class.getName());

                // With an antivirus page open, the prompt finishes and the package launches only
                // after those pages close. Otherwise it launches at once and then finishes.
                if(exist) {
                    AppInstallInfoDangerActivity.this.finish();
                    AppInstallInfoDangerActivity.this.closeAntivirusPagesAndLaunch();
                }
                else {
                    AppLauncher.launch(getApplicationContext(), packageName);
                    AppInstallInfoDangerActivity.this.finish();
                }
            }// onClick end
        });// confirm btn end

        findViewById(IdRes.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationDialogEvent event = new NotificationDialogEvent("3", DateUtils.getDateString(), "3");
                DataReporter.getInstance().report(event);

                finish();
            }
        });// cancel btn end

        AntivirusActionEvent.report("8", "5");
    }//onCreate end

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sShowing = false;
    }//onDestroy end
 
    @Override
    protected void onStop() {
        super.onStop();
        // Going to the background always closes the prompt, through the overridden finish.
        finish();
    }
}
