/*
 * Shows a timed-scan prompt with a minute count taken from the launch intent. It reports
 * notification-dialog events of type "16": "1" when shown and "2" when confirmed. Close and cancel
 * only finish the page. Confirm either opens the antivirus page directly or, when ActivityTracker
 * still holds AntivirusActivity instances, finishes them and relaunches the page after delays on
 * the application's main handler.
 */
package com.smart.antivirus;

import com.smart.phone.cleaner.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smart.antivirus.scan.ScanHelper;
import com.smart.antivirus.scan.TimingScanManager;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationDialogEvent;
import com.smart.cleaner.util.IntentUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import lib.common.log.util.Logger;

import java.util.ArrayList;

public class VirusTimingScan30Activity extends BaseActivity {

    @Override
    public void finish() {
        // Hiding the decor view first makes the window disappear at once instead of staying
        // visible while it finishes.
        getWindow().getDecorView().setAlpha(0);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 without a "data" extra. The number is inserted as text into the
        // description.
        final int minutes = getIntent().getIntExtra("data", 1);
        setContentView(R.layout.antivirus_activity_timing_scan_30);
        if (DebugFlag.isEnabled()) {
            Logger.log("notifyRecord", "action=1" + "reportType=" + 16, new Object[0]);
        }
        NotificationDialogEvent event = new NotificationDialogEvent("1", DateUtils.getDateString(), "16");
        DataReporter.getInstance().report(event);
        ScanHelper.setTitleWithSuffix((TextView) findViewById(R.id.tv_self_app_name), null);
        ((TextView) findViewById(R.id.btn_confirm)).setText(R.string.antivirus_clear);
        ((TextView) findViewById(R.id.tv_desc)).setText(ResourceUtil.getString(R.string.antivirus_timeing_scan_30_desc, minutes + ""));
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebugFlag.isEnabled()) {
                    Logger.log("notifyRecord", "action=2" + "reportType=" + 16, new Object[0]);
                }
                NotificationDialogEvent event = new NotificationDialogEvent("2", DateUtils.getDateString(), "16");
                DataReporter.getInstance().report(event);
                // When antivirus pages already exist they are replaced, and the relaunch passes
                // "125", "7", "1002" instead of the direct-open arguments below.
                if (ActivityTracker.hasActivities(AntivirusActivity.class.getName())) {
                    finish();
                    closeAntivirusPagesAndReopen();
                } else {
                    IntentUtil.openUrl(VirusTimingScan30Activity.this, new String[]{IntentUtil.ActivityUrls.antivirusUrl, "0", "0", "6011"});
                    finish();
                }
            }
        });

    }

    /**
     * Static and posted to the application's handler because this activity has already finished
     * when the runnables run.
     */
    private static void closeAntivirusPagesAndReopen() {
        ArrayList<Activity> activities = ActivityTracker.getActivitiesByName(AntivirusActivity.class.getName());
        if(activities == null) {
            activities = new ArrayList<Activity>(0);
        }
        // activities is reassigned above, so a final copy is needed for the anonymous Runnable to
        // capture it.
        final ArrayList<Activity> snapshot = new ArrayList<Activity>(activities);
        // Tracked instances are finished after 250 ms, and then reopenAntivirusLater schedules the new
        // launch.
        SpaceApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (Activity activity : snapshot) {
                    activity.finish();
                }
                reopenAntivirusLater();
            }
        }, 250L);
    }

    private static void reopenAntivirusLater() {
        SpaceApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the launch if an antivirus page was created in the meantime. The page
                // opens about 1050 ms after the click (250 + 800).
                if(ActivityTracker.hasActivities(AntivirusActivity.class.getName())) {
                    return;
                }
                // Uses the application context because no activity is sure to be alive by now.
                IntentUtil.openUrl(BaseApplication.getContext(), new String[]{IntentUtil.ActivityUrls.antivirusUrl, "125", "7", "1002"});
            }
        }, 800);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stop closes the prompt only when TimingScanManager.isScreenOn returns true; otherwise
        // it stays open.
        if(TimingScanManager.isScreenOn()) {
            finish();
        }
    }
}
