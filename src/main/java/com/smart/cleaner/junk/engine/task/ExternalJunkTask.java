/*
 * Scans each external storage volume for files and turns the hits reported as type 4 into package
 * records, then looks one up by package name. getResult loads the junk rules, clears earlier
 * results and calls start. start finds the storage paths, starts an ApkAnalyzeThread, scans every
 * path on its own pool thread and then joins the analyzer. Each path is scanned as one root group
 * with excluded folders plus one group per rule, all sharing a single listener. That listener
 * parses each hit with the analyzer's parser and appends it to results under that list's lock.
 */
package com.smart.cleaner.junk.engine.task;

import com.smart.cleaner.junk.engine.bean.JunkGroup;

import android.text.TextUtils;

import com.smart.cleaner.junk.engine.task.CancelChecker;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.config.ResultListener;
import com.smart.cleaner.junk.config.rule.JunkRuleProvider;
import com.smart.cleaner.junk.util.scan.DirScanner;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.ExternalStorageInfo;
import com.smart.cleaner.util.FileUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ExternalJunkTask extends JunkTask{

    /**
     * Most recent record built by the listener; it is only assigned inside the lock on results,
     * but pool threads overwrite it in turn.
     */
    private ScanResult currentResult;
    private CancelChecker cancelChecker = null;
    /**
     * Created per scan in runScan; its apkParser is used by the listener on pool threads and
     * released at the end of start.
     */
    private ApkAnalyzeThread analyzeThread = null;
    /**
     * Filled by loadRules, which appends on every getResult call rather than replacing the list.
     */
    private ArrayList<JunkRule> junkRules = new ArrayList<>();
    /**
     * Guarded by its own monitor, since several storage paths report hits at once.
     */
    private List<ScanResult> results = new ArrayList<>();
    // File type used for the root group
    private int fileType = 4;
    /**
     * Selects flags 4 instead of 0 for every DirScanner.scan call.
     */
    private boolean parallelScan = true;

    @Override
    public boolean start(CancelChecker cancelChecker) {
        this.context = BaseApplication.getContext().getApplicationContext();
        this.cancelChecker = cancelChecker;

        try {
            runScan();
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                e.printStackTrace();
                Logger2.logException(e);
            }
        } finally {
            // The parser is released on a separate thread so start returns without waiting. The
            // check is skipped when no storage path was found, because analyzeThread is then never
            // created.
            if(analyzeThread != null && !analyzeThread.apkParser.isReleased()) {

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        analyzeThread.apkParser.release();
                    }

                }
                ).start();

            }
        }

        // Returns true even when the scan threw, so the result says nothing about success.
        return true;
    }

    private void runScan() {
        if (progressListener != null)
            progressListener.onProgress(7, 0, 0, null);

        ExternalStorageInfo emi = new ExternalStorageInfo();
        storagePaths = emi.getStoragePaths();

        // Returning here also guarantees that scanPathsParallel never sizes its pool to zero.
        if(storagePaths == null || storagePaths.isEmpty()) {
            if (progressListener != null)
                progressListener.onProgress(1, 0, 0, null);

            return;
        }

        analyzeThread = new ApkAnalyzeThread(this, cancelChecker, progressListener);
        analyzeThread.start();

        scanPathsParallel();

        try {
            // Blocks until the analyzer drains its queue, which scanPathsParallel allows by
            // calling stopAfterQueued before returning.
            analyzeThread.join();
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                e.printStackTrace();
                Logger2.logException(e);
            }
        }
    }

    private void loadRules() {
        JunkRule[] rules = JunkRuleProvider.getRules();

        // Add all rules to one list
        junkRules.addAll(Arrays.asList(rules));
    }

    private void scanPathsParallel() {
        final int flags = parallelScan ? 4 : 0;

        ExecutorService pool;

        final ResultListener listener = new ResultListener() {
            @Override
            public void onResult(String path, long count, int fileType,
                                 long extra1, long extra2, long extra3, long extra4) {
                // Only type 4 hits become records; this is the same value as the root group's
                // fileType. The parse runs on the scanning thread, outside the lock.
                if(fileType == 4) {
                    final File f = new File(path);
                    APKModel model = analyzeThread.apkParser.parse(f);

                    // Storage paths are scanned on several threads at once
                    synchronized (results) {
                        currentResult = new ScanResult();
                        currentResult.packageName = model.getPackageName();
                        currentResult.path = path;
                        currentResult.size = model.getSize();
                        results.add(currentResult);
                    }
            }
         }
       };

        // One thread per storage path, so each volume is scanned concurrently.
        pool = Executors.newFixedThreadPool(storagePaths.size());
        for (final String rootPath : storagePaths) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    scanDirectory(rootPath, flags, listener);
                }
            };

            pool.submit(runnable);
        }
        pool.shutdown();
        try {
            // Effectively waits with no time limit for every path scan to finish.
            pool.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                e.printStackTrace();
                Logger2.logException(e);
            }
        } finally {
                // Placed in finally so the analyzer is told to stop even if the wait is
                // interrupted; otherwise the join in runScan could wait forever.
                analyzeThread.stopAfterQueued();
        }
    }

    /**
     * packageName is private but is still read by getResult, because this is an inner class.
     */
    public class ScanResult {
        private String packageName = "";
        public String path = "";
        public long size = 0L;
    }

    /**
     * Runs a full blocking scan on every call. It returns the first record whose package name
     * matches, or null when the name is empty or nothing matches.
     */
    public ScanResult getResult(String packageName) {
        loadRules();

        synchronized (results) {
            results.clear();
        }

        // A null checker disables the cancel checks in scanDirectory, so the whole scan always
        // runs.
        start(null);

        // This check comes after the scan, so an empty name still costs a full scan.
        if(TextUtils.isEmpty(packageName)) {
            return null;
        }

        for(ScanResult result : results) {
            if(result != null && packageName.equals(result.packageName)) {
                return result;
            }
        }

        return null;
    }

    void scanDirectory(String storagePath, int flags, final ResultListener listener) {
        // Ordering by path means groups are scanned alphabetically, not in insertion order. Groups
        // with an equal path collapse into one, and the first one added is kept; that is how
        // duplicate rules from repeated loadRules calls drop out.
        Set<JunkGroup> groups = new TreeSet<>(new Comparator<JunkGroup>() {
            @Override
            public int compare(JunkGroup lhs, JunkGroup rhs) {
                return lhs.path.compareTo(rhs.path);
            }
        });

        // Create first group for entire path
        JunkGroup rootGroup = new JunkGroup();

        // Ensure a trailing slash
        String externalPath = FileUtil.withTrailingSeparator(storagePath);

        rootGroup.path = externalPath;
        rootGroup.fileType = fileType;

        // Exclude some directory
        rootGroup.excludedDirs = new ArrayList<>();
        rootGroup.excludedDirs.add(externalPath + "DCIM");

        rootGroup.excludedDirs.add(externalPath+"Android/data");

        rootGroup.excludedDirs.add(externalPath + "tencent");
        rootGroup.excludedDirs.add(externalPath + "download");
        rootGroup.excludedDirs.add(externalPath + "bluetooth");
        rootGroup.excludedDirs.add(externalPath + "games/com.mojang/minecraftworlds");

        rootGroup.excludedDirs.add(externalPath + "baidu/searchbox/books");
        rootGroup.excludedDirs.add(externalPath + "baidu/flyflow/novel");
        rootGroup.excludedDirs.add(externalPath + "cloudagent/cache/dropbox");
        rootGroup.excludedDirs.add(externalPath + "tapatalk4/cache/longterm");
        rootGroup.excludedDirs.add(externalPath + "cloudagent/cache/root");
        rootGroup.excludedDirs.add(externalPath + "tbks/app");


        groups.add(rootGroup);

        // Add groups for all rules
        for (JunkRule info : junkRules) {
            // For example, the rule path Android/data on root /storage/emulated/0/ gives
            // /storage/emulated/0/Android/data.
            String filePath = externalPath + info.path;

            JunkGroup group = new JunkGroup();
            group.path = filePath;
            group.fileType = info.fileType;
            group.extension = info.extension;
            group.minSize = info.minSize;
            group.maxSize = info.maxSize;

            // The root group already excludes Android/data, so this rule group is what scans it.
            // One subfolder is still kept out.
            if(info.path.equalsIgnoreCase("Android/data")) {
                group.excludedDirs = new ArrayList<>();
                group.excludedDirs.add(externalPath + "Android/data/com.android.tbks/files/app");
            }

            groups.add(group);
        }

        for(JunkGroup group : groups) {
            // Cancellation is checked only between groups; a group that is already being scanned
            // runs to its end.
            if (cancelChecker != null && cancelChecker.isCancelled())
                break;

           DirScanner.scan(group.path, null, group.fileType, group.minSize, group.maxSize, group.excludedDirs, null, flags, listener);
        }
    }
}
