/*
 * Hosts the big-file screen. onCreate resets the scan analytics, then loadBigFiles either shows
 * the static cached list at once or shows a loading fragment and starts a BigFileScanner. When the
 * scan completes, onScanFinished posts a delayed swap to the file-list fragment, or to the empty
 * state, padded so that loading lasts at least 1600 ms. Scan results are reported only for fresh
 * scans. onDestroy reports the page exit, and completedNormally separates a home-back exit from a
 * normal one.
 */
package com.smart.cleaner.junk;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.BigFileEvent;
import com.smart.cleaner.base.utils.analytics.bean.FBBigFileEvent;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.junk.bigfile.BigFileScanner;
import com.smart.cleaner.junk.bigfile2.BigFileFragment;
import com.smart.cleaner.junk.bigfile2.BigFileLoadingFragment;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.ResourceUtil;

import java.io.File;
import java.util.List;

public class BigFileActivity extends BaseActivity {
    /**
     * When non-null, loadBigFiles skips scanning and shows this list with zero delay, and
     * onScanFinished then sends no scan report.
     */
    public static List<File> cachedFiles;
    /**
     * Starts true and is cleared by handleHomeBack; onDestroy picks its exit codes from it.
     */
    private boolean completedNormally = true;
    private BigFileScanner scanTask;
    /**
     * Reports a home press to both analytics helpers; it is added in onResume and removed in
     * onPause, so it is only active while the screen is resumed.
     */
    private ActivityEventBus.PageStateListener scanListener = new ActivityEventBus.PageStateListener() {
        @Override
        public void onHomePressed() {
            FBBigFileEvent.reportPage("9001", "8");
            new BigFileEvent().setAction("14").report();
            FBPageEvent.reportHomeBack(FBBigFileEvent.getENTRY(), "9001");
            FBBigFileEvent.report("10003", null, null, null);
        }
    };

    /**
     * Cancels the animation of the first attached BigFileLoadingFragment; exceptions from the
     * fragment manager are swallowed, so the fragment swap that follows still runs.
     */
    private void stopLoadingAnimation() {
        try {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BigFileLoadingFragment) {
                    ((BigFileLoadingFragment) fragment).cancelAnimation();
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    private void loadBigFiles() {
        List<File> list = cachedFiles;
        if (list != null) {
            // For a cached list, scan time and delay are both 0, so the result is posted for the
            // next pass of the main loop.
            onScanFinished(list, 0, 0);
            return;
        }
        // Mode 1 shows the loading fragment while scanning; mode 2 is used later for an empty
        // result.
        showFragment(1);
        final long startTime = System.currentTimeMillis();
        // A scanner left from an earlier call is cancelled before a new one replaces it.
        if (scanTask != null) {
            scanTask.cancel();
        }
        new BigFileEvent().setAction("1").report();
        FBBigFileEvent.report("1", null, null, null);
        scanTask = new BigFileScanner();
        scanTask.scan(new BigFileScanner.ResultListener() {
            @Override
            public void onScanComplete(List<File> allFiles) {
                long elapsed = System.currentTimeMillis() - startTime;
                long delay = 0;
                // Pads short scans to 1600 ms in total: a 400 ms scan gets delay 1200, and a 2000
                // ms scan gets delay 0.
                if (elapsed <= 1600) {
                    delay = 1600 - elapsed;
                }
                onScanFinished(allFiles, elapsed, delay);
            }

            @Override
            public void onFileFound(File newFile) {
            }
        });
    }

    /**
     * Adds up the file lengths and divides by 1024 twice, returning megabytes as raw double text:
     * files of 1048576 and 524288 bytes give "1.5". A null or empty list gives "0", and so does
     * any exception while summing.
     */
    public static String formatTotalSize(List<File> list) {
        if (list != null) {
            if (!list.isEmpty()) {
                long totalBytes = 0;
                try {
                    for (File file : list) {
                        totalBytes += file.length();
                    }
                    double d = (double) totalBytes;
                    Double.isNaN(d);
                    return new StringBuilder().append((d / 1024.0d) / 1024.0d).append("").toString();
                } catch (Exception e) {
                    // falls back to "0"
                }
            }
        }
        return "0";
    }

    @Override
    protected boolean handleHomeBack() {
        // Marks a home-back exit so that onDestroy reports the abnormal-exit codes.
        this.completedNormally = false;
        return super.handleHomeBack();
    }

    public boolean isFromAdvancedClean() {
        try {
            // Any exception while reading the entry, such as a null pageEntry, yields false.
            return reportEntrys.pageEntry.equals("advancedclean");
        } catch (Exception e) {
            return false;
        }
    }

    public void showFragment(int i) {
        // Nothing is replaced once the activity is finishing; commitAllowingStateLoss lets the
        // swap go through even after the instance state has been saved.
        if (!isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(JunkViewIds.layout_container, BigFileLoadingFragment.newInstance(i));
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // An exception from the base onCreate is swallowed, and setup carries on.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
        }
        setContentView(JunkLayoutRes.junk_activity_junk_bigfile);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(true);
        getActionBarCompat().setTitle(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_label_junk_bigfile_clean));
        // Analytics state is reset and set to scanning before loadBigFiles, which may report
        // straight away.
        FBBigFileEvent.reset();
        FBBigFileEvent.sScanStatus = "1";
        loadBigFiles();
        BigFileEvent.reportPV();
        FBPageEvent.reportPV(FBBigFileEvent.getENTRY(), "9001");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a scan still in progress before the exit is reported.
        if (scanTask != null) {
            scanTask.cancel();
        }
        // A normal exit sends "7", "13" and "10002", and a home-back exit sends "6", "12" and
        // "10001"; the final reset clears the shared analytics state.
        FBBigFileEvent.reportPage("9001", completedNormally ? "7" : "6");
        new BigFileEvent().setAction(completedNormally ? "13" : "12").report();
        FBPageEvent.reportBack(FBBigFileEvent.getENTRY(), "9001", !completedNormally);
        FBBigFileEvent.report(completedNormally ? "10002" : "10001", null, null, null);
        FBBigFileEvent.reset();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityEventBus.getInstance().removeListener(scanListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityEventBus.getInstance().addListener(scanListener);
    }

    private void onScanFinished(List<File> list, long scanTime, long delay) {
        // Read before posting: true means the list came from cachedFiles, so the posted runnable
        // skips the scan report.
        boolean fromCache = cachedFiles != null;
        // A null or empty result shows loading-fragment mode 2 instead of the file list.
        if (list == null || list.isEmpty()) {
            final boolean cached = fromCache;
            final List<File> files = list;
            final long elapsed = scanTime;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable may fire after the activity has begun finishing, so it checks
                    // first and then does nothing.
                    if (!BigFileActivity.this.isFinishing()) {
                        BigFileActivity.this.stopLoadingAnimation();
                        BigFileActivity.this.showFragment(2);
                        if (!cached) {
                            BigFileActivity.this.reportScanResult("" + elapsed, files);
                        }
                    }
                }
            }, delay);
            return;
        }
        final List<File> files = list;
        final boolean cached = fromCache;
        final long elapsed = scanTime;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!BigFileActivity.this.isFinishing()) {
                    BigFileActivity.this.stopLoadingAnimation();
                    try {
                        FragmentTransaction transaction = BigFileActivity.this.getSupportFragmentManager().beginTransaction();
                        transaction.replace(JunkViewIds.layout_container, BigFileFragment.newInstance(files));
                        transaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                    }
                    if (!cached) {
                        BigFileActivity.this.reportScanResult("" + elapsed, files);
                    }
                }
            }
        }, delay);
    }

    private void reportScanResult(String scanTime, List<File> list) {
        // The scan count is "0" for a null list and the list size otherwise.
        new BigFileEvent().setAction("2").setContent(list).setScantime(scanTime).setScannumber(list == null ? "0" : "" + list.size()).setScansize(list).report();
        // The static scan fields are filled before report("2", ...) is sent; sScanSize goes
        // through formatTotalSize, so a null list gives "0".
        FBBigFileEvent.sScanStatus = "2";
        FBBigFileEvent.sScanNumber = list != null ? "" + list.size() : "0";
        FBBigFileEvent.sScanTime = "" + scanTime;
        FBBigFileEvent.sScanSize = "" + formatTotalSize(list);
        FBBigFileEvent.report("2", null, null, null);
    }
}
