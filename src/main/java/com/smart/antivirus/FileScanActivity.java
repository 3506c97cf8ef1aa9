/*
 * Runs a file scan. onCreate places FileScanFragment in the container and starts scanning if
 * storage permission is held. Otherwise it opens FileScanPermissionRequestActivity and decides on
 * a later onResume whether to scan or finish. When the scan ends, the listener swaps in
 * NoVirusFragment as the result page. onDestroy reports the exit through PageEvent, only once the
 * result was shown, and through FBAntivirusNewEvent. The codes depend on whether the user left
 * through home-back.
 */
package com.smart.antivirus;

import app.lock.core.LayoutRes;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.smart.antivirus.base.AntivirusBaseActivity;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.fragment.FileScanFragment;
import com.smart.antivirus.fragment.NoVirusFragment;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DeviceChecker;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.applock.utils.Logger2;

public class FileScanActivity extends AntivirusBaseActivity {
    public static String currentScanStatus;
    /**
     * Set when the permission page is opened and consumed once by the next non-first onResume.
     */
    private boolean pendingPermission = false;

    /**
     * The first onResume follows onCreate directly, so the permission check waits for a later
     * resume, namely the return from the permission page.
     */
    private boolean firstResume = true;
    /**
     * Cleared by handleHomeBack. onDestroy maps true to "2" and "10002", and false to "1" and
     * "10001".
     */
    private boolean finishedNormally = true;
    /**
     * Set when the result page replaces the scan, and reportResultExit reports nothing until then.
     */
    private boolean resultShown = false;

    private void reportResultExit(String back) {
        if (!resultShown) {
            return;
        }
        PageEvent event = new PageEvent(AntivirusActivity.getPageCode(), "6010", back, "2");
        DataReporter.getInstance().report(event);
        if (DebugFlag.isEnabled()) {
            Logger2.debug("---->>", "杀毒文件扫描安全结果页返回埋点 : " + back);
        }
    }

    @Override
    protected boolean handleHomeBack() {
        // Tells the fragment a back is under way, ignoring its return value, and marks the exit as
        // not normal for onDestroy's reports.
        if (this.scanFragment != null) {
            this.scanFragment.shouldInterceptBack();
        }
        finishedNormally = false;
        return super.handleHomeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.antivirus_activity_file_scan);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorIds.primary_color)));
        getSupportActionBar().setTitle(ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_file_scan));

        FBAntivirusNewEvent.fileScanStatus = "1";

        scanFragment = new FileScanFragment();
        ActivityUtil.replaceFragment(getSupportFragmentManager(), scanFragment, IdRes.container);

        // Attached before any startScanning call below, so a finished scan always finds a
        // listener. The virus count becomes the second argument of NoVirusFragment.newInstance.
        scanFragment.scanListener = new FileScanFragment.ScanFinishedListener() {
            @Override
            public void onScanFinished(int virusCount, boolean stopped) {
                NoVirusFragment resultPage = NoVirusFragment.newInstance(0, virusCount);
                ActivityUtil.replaceFragment(getSupportFragmentManager(), resultPage, IdRes.container);
                resultShown = true;
            }
        };

        if (DeviceChecker.hasStoragePermission()) {
            scanFragment.resumeScan = true;
            scanFragment.startScanning();
        } else {
            pendingPermission = true;
            // If the permission page cannot be started, no scan can run, so this page closes.
            if (!ActivityUtil.startPageSafely(this, FileScanPermissionRequestActivity.class)) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports after super.onDestroy, and resetFileScan then clears the state set when the scan
        // started.
        reportResultExit(finishedNormally ? "2" : "1");
        FBAntivirusNewEvent.reportFileScan(finishedNormally ? "10002" : "10001");
        FBAntivirusNewEvent.resetFileScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without permission: onCreate sets pendingPermission and the first onResume only clears
        // firstResume. On the return from the permission page, the second onResume clears
        // pendingPermission. It then starts the scan if permission is now held, or finishes.
        if (!firstResume) {
            if (pendingPermission) {
                pendingPermission = false;
                if (DeviceChecker.hasStoragePermission()) {
                    if (scanFragment != null) {
                        scanFragment.resumeScan = true;
                        scanFragment.startScanning();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        }//if end
        firstResume = false;
    }

    private FileScanFragment scanFragment;

    /**
     * Starts the page from the given context without adding NEW_TASK. 200 ms later, if
     * AntivirusActivity.isScanning is true at that moment, every tracked AntivirusActivity is
     * finished.
     */
    public static void startFileScan(final Context context) {

        Intent intent = new Intent(context, FileScanActivity.class);
        context.startActivity(intent);

        SpaceApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AntivirusActivity.isScanning) {
                    ActivityTracker.finishActivitiesByName(AntivirusActivity.class.getName());
                }
            }
        }, 200);
    }//static method end
}//class end
