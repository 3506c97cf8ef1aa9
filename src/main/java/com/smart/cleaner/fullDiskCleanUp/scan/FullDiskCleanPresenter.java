/*
 * Drives the disk clean-up screen: it builds five rows in a container, runs a big-file scan and a
 * ScanController scan, and reports progress to a ScanResultListener. Scanner callbacks may arrive
 * off the main thread, so path and size updates are posted to a main-looper Handler as reusable
 * Runnables that read volatile fields. Only the big-file and photo rows start in the scanning
 * state. Once neither is still scanning, finishScan notifies the listener, logs the elapsed time
 * and stores the combined size in the static totalSize. bindView has to run before refreshTotal
 * does anything.
 */
package com.smart.cleaner.fullDiskCleanUp.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.LinearLayout;

import clean.extrasupport.JunkNavigator;

import com.smart.cleaner.appmgr.AppUnInstallActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.fullDiskCleanUp.FullDiskCleanActivity;
import com.smart.cleaner.fullDiskCleanUp.SimilarPhotoActivity;
import com.smart.cleaner.junk.BigFileActivity;
import com.smart.cleaner.junk.JunkAdvancedActivity;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.main.homead.ShortcutPromptHelper;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.FileScanListener;
import com.smart.cleaner.util.FileUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.ViewActivityUtil;
import com.smart.phone.cleaner.R;

import java.io.File;
import java.util.ArrayList;

public class FullDiskCleanPresenter {
    /**
     * Set at the end of bindView; refreshTotal stays inert until then.
     */
    private boolean bound;
    private LinearLayout container;
    private final Handler mainHandler;
    /**
     * Written from scanner callbacks and read by pathUpdater on the main thread. If several paths
     * arrive before a post runs, each run shows only the latest one.
     */
    private volatile String currentPath;
    private ScanResultListener listener;
    private BigFileScanner bigFileScanner;
    private ScanController deepCleanScanner;
    /**
     * Filled from deepCleanScanner.getTotalSize when that scan ends, and replaced by refreshTotal
     * afterwards.
     */
    private volatile long deepCleanSize;
    /**
     * Static, so it is shared by every presenter instance. It grows with each big file found until
     * refreshTotal replaces it.
     */
    public static volatile long bigFileSize;
    /**
     * Holds -1 until the first finishScan that sees both scanning rows done stores the combined
     * size.
     */
    public static volatile long totalSize = -1L;
    private long pendingCleanSize;

    /**
     * Created once in the constructor and reused for every post. Each run reads the fields as they
     * are at that moment.
     */
    private final Runnable pathUpdater;
    private final Runnable totalUpdater;

    private FullDiskCleanItemView bigFileItem;
    private FullDiskCleanItemView deepCleanItem;
    private FullDiskCleanItemView photoItem;
    private FullDiskCleanItemView uninstallItem;
    private FullDiskCleanItemView junkItem;

    /**
     * Uptime in milliseconds taken in bindView; finishScan subtracts it to get the scan duration.
     */
    private long startTime;

    /**
     * Runs after each scanner's completion post, which has just moved its own row to state 3. Only
     * the call made after both rows have left state 2 does the reporting. Durations outside 0 to
     * 600000 ms (ten minutes) are not logged.
     */
    private void finishScan() {
        if (isNotScanning()) {
            listener.onScanFinished();
            long offset = SystemClock.uptimeMillis() - startTime;
            if (offset > 0 && offset < 10 * 60 * 1000) {
                FBPageEvent.simpleReport("", "advancedclean", "7", "" + offset);
            }
            totalSize = bigFileSize + deepCleanSize;
            FBPageEvent.simpleReport("", "advancedclean", "8", "" + totalSize);
        }
    }

    /**
     * Checks only the big-file and photo rows; the other three rows are set ready-to-clean and
     * never enter state 2.
     */
    private boolean isNotScanning() {
        if (null != bigFileItem && bigFileItem.getState() == 2) {
            return false;
        }
        if (null != photoItem && photoItem.getState() == 2) {
            return false;
        }
        return true;
    }

    private void postTotalUpdate() {
        this.mainHandler.post(this.totalUpdater);
    }

    /**
     * Both scanners send progress through showScanPath. The big-file size is summed per found file
     * and pushed through totalUpdater, so the shown total grows during the scan while the row
     * itself updates only at the end.
     */
    private void startScanners() {
        // Must be assigned before startScan, which passes it on to the walker.
        bigFileScanner.pathCallback = new com.smart.cleaner.junk.bigfile.BigFileScanner.ProgressListener() {
            @Override
            public void onPathScanned(String path) {
                showScanPath(path);
            }
        };
        bigFileScanner.startScan(new FileScanListener() {
            @Override
            public void onScanFinished(boolean success) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateItemSize(bigFileItem, bigFileSize);
                        finishScan();
                        FBPageEvent.simpleReport("", "advancedclean", "10", "" + bigFileSize);
                    }
                });
            }

            @Override
            public void onFileFound(File file) {
                FullDiskCleanPresenter.bigFileSize += file.length();
                postTotalUpdate();
            }
        });

        // Assigned before start is called, in the same order as the big-file scanner's callback.
        deepCleanScanner.listener = new com.smart.cleaner.junk.bigfile.BigFileScanner.ProgressListener() {
            @Override
            public void onPathScanned(String path) {
                showScanPath(path);
            }
        };
        // Found files are ignored here; the deep-clean size is taken from the controller only once
        // it reports completion.
        deepCleanScanner.start(new FileScanListener() {
            @Override
            public void onFileFound(File file) {

            }

            @Override
            public void onScanFinished(boolean success) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the controller's total only if no size has been stored yet.
                        if (deepCleanSize == 0) {
                            deepCleanSize = deepCleanScanner.getTotalSize();
                        }
                        // The photo row displays the size from the deep-clean scanner.
                        updateItemSize(photoItem, deepCleanSize);
                        finishScan();
                        FBPageEvent.simpleReport("", "advancedclean", "11", "" + deepCleanSize);
                    }
                });
            }
        });
    }

    /**
     * Live sum of both sizes, whereas the static totalSize changes only in finishScan.
     */
    public long getTotalSize() {
        return bigFileSize + deepCleanSize;
    }

    /**
     * Also clears the static list shared with BigFileActivity.
     */
    public void cancelScans() {
        bigFileScanner.cancel();
        deepCleanScanner.stop();
        BigFileActivity.cachedFiles = null;
    }

    /**
     * Rows are built before the scanners start, so the posted completion updates find bigFileItem
     * and photoItem already set.
     */
    public void bindView(LinearLayout container, ScanResultListener listener) {
        this.container = container;
        this.listener = listener;
        buildItems(container);
        startScanners();
        this.bound = true;
        this.startTime = SystemClock.uptimeMillis();
    }

    /**
     * After scanning ends, re-reads both scanners, which also prunes deleted files from the
     * big-file list, and redraws only when a size changed. For example, if a 30 MB big file was
     * deleted, nb drops by 30 MB, both rows are redrawn and onTotalChanged gets the new sum.
     */
    public void refreshTotal(TotalSizeListener totalListener) {
        if (this.bound && isNotScanning()) {
            long nb = bigFileScanner.getTotalSize();
            long nd = deepCleanScanner.getTotalSize();
            if (nb != bigFileSize || nd != deepCleanSize) {
                bigFileSize = nb;
                deepCleanSize = nd;
                updateItemSize(bigFileItem, bigFileSize);
                updateItemSize(photoItem, deepCleanSize);
                totalListener.onTotalChanged(bigFileSize + deepCleanSize);
            }
        }
    }

    public interface TotalSizeListener {
        void onTotalChanged(long totalSize);
    }

    /**
     * Each row is 43/640 of the screen height, e.g. 86 px on a 1280 px screen, and all five rows
     * share one LayoutParams object.
     */
    private void buildItems(LinearLayout container) {
        Context ctx = container.getContext();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (DensityUtils.getScreenHeight(ctx) / 640.0f * 43));

        bigFileItem = new FullDiskCleanItemView(ctx);
        bigFileItem.setIconAndTitle(R.drawable.item_clean_bigfile, ResourceUtil.getStringOrEmpty(R.string.junk_deptch_clean_big_file));
        bigFileItem.setLayoutParams(lp);
        bigFileItem.setScanningState();
        container.addView(bigFileItem);
        bigFileItem.setClick(new Runnable() {
            @Override
            public void run() {
                // Passes the scan result to BigFileActivity through a static field, substituting
                // an empty list when the scan has produced none.
                BigFileActivity.cachedFiles = bigFileScanner.getFiles();
                if (BigFileActivity.cachedFiles == null) {
                    BigFileActivity.cachedFiles = new ArrayList<>(0);
                }
                JunkNavigator.openBigFile(ctx, "advancedclean");
                FBPageEvent.simpleReport("", "advancedclean", "2");
            }
        });

        deepCleanItem = new FullDiskCleanItemView(ctx);
        deepCleanItem.setIconAndTitle(R.drawable.item_clean_deepclean, ResourceUtil.getStringOrEmpty(R.string.result_title_activity_depth_clean_up));
        deepCleanItem.setLayoutParams(lp);
        deepCleanItem.setReadyToClean();
        container.addView(deepCleanItem);
        deepCleanItem.setClick(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ctx, JunkAdvancedActivity.class);
                intent.putExtra("from", "advancedclean");
                ctx.startActivity(intent);
                FBPageEvent.simpleReport("", "advancedclean", "3");
            }
        });

        photoItem = new FullDiskCleanItemView(ctx);
        photoItem.setIconAndTitle(R.drawable.item_clean_photos, ResourceUtil.getStringOrEmpty(R.string.main_item_clean_photos));
        photoItem.setLayoutParams(lp);
        photoItem.setScanningState();
        container.addView(photoItem);
        photoItem.setClick(new Runnable() {
            @Override
            public void run() {
                SimilarPhotoActivity.start(photoItem.getContext(), "advancedclean");
                FBPageEvent.simpleReport("", "advancedclean", "4");
            }
        });

        uninstallItem = new FullDiskCleanItemView(ctx);
        uninstallItem.setIconAndTitle(R.drawable.item_clean_uninstall, ResourceUtil.getStringOrEmpty(R.string.main_item_clean_appuninstall));
        uninstallItem.setLayoutParams(lp);
        uninstallItem.setReadyToClean();
        container.addView(uninstallItem);
        uninstallItem.setClick(new Runnable() {
            @Override
            public void run() {
                ActivityUtil.startPageWithFun(ctx, AppUnInstallActivity.class,
                        "advancedclean", "advancedclean", MainActivity.class.getName());
                FBPageEvent.simpleReport("", "advancedclean", "5");
            }
        });

        junkItem = new FullDiskCleanItemView(ctx);
        junkItem.setIconAndTitle(R.drawable.item_clean_junk, ResourceUtil.getStringOrEmpty(R.string.main_item_clean_junk));
        junkItem.setLayoutParams(lp);
        junkItem.setReadyToClean();
        container.addView(junkItem);
        junkItem.setClick(new Runnable() {
            @Override
            public void run() {
                JunkNavigator.openJunk(ctx, "advancedclean",
                        "advancedclean", FullDiskCleanActivity.class.getName());
                FBPageEvent.simpleReport("", "advancedclean", "6");
            }
        });
    }

    /**
     * A size of zero shows "0KB" without calling FileUtil.formatSize. Any call moves the row to
     * the scan-ended state, which lets isNotScanning see it as done.
     */
    private void updateItemSize(FullDiskCleanItemView item, long size) {
        if (null != item) {
            String text = "0KB";
            if (size != 0) {
                text = FileUtil.formatSize(size);
            }
            item.setStateScanEnd(text);
        }
    }

    /**
     * The Runnables read the listener field when they run. They rely on bindView setting it before
     * the scans that post them begin.
     */
    public FullDiskCleanPresenter() {
        this.totalUpdater = new Runnable() {
            @Override
            public void run() {
                listener.onSizeChanged(bigFileSize + deepCleanSize);
            }
        };

        this.pathUpdater = new Runnable() {
            @Override
            public void run() {
                listener.onPathChanged(currentPath);
            }
        };

        this.bound = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.bigFileScanner = new BigFileScanner();
        this.deepCleanScanner = new ScanController();
    }

    public interface ScanResultListener {
        void onPathChanged(String path);

        void onSizeChanged(long size);

        void onScanFinished();
    }

    /**
     * Called from scanner callbacks. Storing the path first and then posting moves the listener
     * call onto the main thread.
     */
    private void showScanPath(String path) {
        currentPath = path;
        mainHandler.post(pathUpdater);
    }

    /**
     * Consumes pendingCleanSize by resetting it to zero, so each pending size is considered only
     * once. 52428800 bytes is 50 × 1024 × 1024. A dialog also needs an Activity found from the
     * container and ShortcutPromptHelper's approval.
     */
    public void promptCleanIfLarge() {
        long size = this.pendingCleanSize;
        this.pendingCleanSize = 0;
        // only prompt from 50 MB on
        if (size >= 52428800L) {
            Activity act = ViewActivityUtil.getActivity(container);
            if (act == null) {
                return;
            }
            if (ShortcutPromptHelper.shouldShowShortcutPrompt()) {
                ShortcutPromptHelper.showSizeDialog(act, size);
            }
        }
    }
}
