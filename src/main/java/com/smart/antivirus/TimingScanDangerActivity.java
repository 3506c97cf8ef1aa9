/*
 * Shows the result dialog of a scheduled scan in one of two layouts, chosen by the "type_" extra.
 * launch puts "MAL_WARE" and gets the malware layout; launchAlternate puts no extra and gets the
 * riskware layout. Only in the malware case is NotificationDialogEvent reported with type "8": "1"
 * on show, "2" on confirm and "3" on cancel or close. Confirm opens the antivirus page, either
 * directly or by finishing tracked antivirus pages and reopening one after 250 ms and 800 ms
 * delays. finish zeroes the decor alpha first, and onStop finishes only when
 * TimingScanManager.shouldDismissOnStop returns true.
 */
package com.smart.antivirus;

import app.lock.core.LayoutRes;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smart.antivirus.scan.ScanHelper;
import com.smart.antivirus.scan.TimingScanManager;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.analytics.bean.NotificationDialogEvent;
import com.smart.cleaner.util.IntentUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;

public class TimingScanDangerActivity extends BaseActivity {
    @Override
    public void finish() {
        // Every close path goes through this override, so the window is invisible before it
        // finishes.
        getWindow().getDecorView().setAlpha(0.0f);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact value "MAL_WARE" selects the malware layout and events; a missing extra
        // compares as not equal and gets the riskware layout.
        if("MAL_WARE".equals(getIntent().getStringExtra("type_"))) {
            /** 恶意软件 */
            setContentView(LayoutRes.antivirus_timing_scan_malware);
            NotificationDialogEvent event = new NotificationDialogEvent("1", DateUtils.getDateString(), "8");
            DataReporter.getInstance().report(event);
        } else {
            setContentView(LayoutRes.antivirus_timing_scan_riskware);
        }

        ScanHelper.setTitleWithSuffix((TextView) findViewById(IdRes.tv_self_app_name), " :");

        findViewById(IdRes.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish does not end this method, so the event is still reported after it.
                finish();
                if("MAL_WARE".equals(getIntent().getStringExtra("type_"))) {
                    NotificationDialogEvent event = new NotificationDialogEvent("3", DateUtils.getDateString(), "8");
                    DataReporter.getInstance().report(event);
                }
            }
        });

        findViewById(IdRes.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("MAL_WARE".equals(getIntent().getStringExtra("type_"))) {
                    NotificationDialogEvent event = new NotificationDialogEvent("2", DateUtils.getDateString(), "8");
                    DataReporter.getInstance().report(event);
                }

                // With an antivirus page open, that page is finished and reopened through
                // closeAntivirusPagesAndReopen after a delay.
                boolean exist = ActivityTracker.hasActivities(AntivirusActivity.class.getName());

                // Otherwise the antivirus page opens with this activity as context, and the dialog
                // then finishes.
                if(exist) {
                    TimingScanDangerActivity.this.finish();
                    TimingScanDangerActivity.closeAntivirusPagesAndReopen();
                }
                else {
                    IntentUtil.openUrl(TimingScanDangerActivity.this,
                            new String[]{IntentUtil.ActivityUrls.antivirusUrl, "125", "7", "1002"});
                    TimingScanDangerActivity.this.finish();
                }
            }
        });

        findViewById(IdRes.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if("MAL_WARE".equals(getIntent().getStringExtra("type_"))) {
                    NotificationDialogEvent event = new NotificationDialogEvent("3", DateUtils.getDateString(), "8");
                    DataReporter.getInstance().report(event);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whether leaving the foreground closes the dialog is decided by TimingScanManager at that
        // moment.
        if (TimingScanManager.shouldDismissOnStop()) {
            finish();
        }
    }

    @Override
    public boolean onBackClick() {
        return true;
    }


    /**
     * NEW_TASK lets this start from a context that is not an activity.
     */
    public static void launch(final Context context) {
        context.startActivity(new Intent(context, TimingScanDangerActivity.class)
                .putExtra("type_", "MAL_WARE").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    /**
     * Puts no "type_" extra, so the riskware layout shows and no dialog events are reported.
     */
    public static void launchAlternate(final Context context) {
        context.startActivity(new Intent(context, TimingScanDangerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    /**
     * Finishes tracked AntivirusActivity pages after 250 ms. reopenAntivirusLater then opens the
     * antivirus page after another 800 ms.
     */
    private static void closeAntivirusPagesAndReopen() {
        ArrayList<Activity> originTasks = ActivityTracker.getActivitiesByName(AntivirusActivity.class.getName());
        if(originTasks == null) {
            originTasks = new ArrayList<>(0);
        }
        // The tracker's list is copied, with null taken as empty, so the loop finishes the pages
        // present at click time.
        ArrayList<Activity> tasks = new ArrayList<Activity>(originTasks);

        // finish the existing antivirus pages first, then reopen after a delay
        SpaceApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for(Activity task: tasks) {
                    task.finish();
                }

                reopenAntivirusLater();
            }
        }, 250L);
    }


    /**
     * Uses the application context because the dialog has finished by now, and opens nothing if an
     * antivirus page is tracked again after 800 ms.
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
}
