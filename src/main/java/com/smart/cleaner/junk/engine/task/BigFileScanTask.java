/*
 * Finds files of at least 10 MiB with a known extension under each storage root, going down a
 * limited number of directory levels, and reports them to the listener. scan sets pause bit 4,
 * starts a ResultCollector thread, walks the roots on the calling thread and puts matches into
 * resultQueue. It then clears the bit and joins the collector. Once unpaused, the collector drains
 * the queue and drops paths that fall under a directory from addExcludedDir or equal a file from
 * addExcludedFile, comparing in lowercase. It sends codes 64 and 16 for each kept file and then
 * empties every shared collection. A final code-2 event follows the join.
 */
package com.smart.cleaner.junk.engine.task;

import android.text.TextUtils;
import android.util.Log;

import com.smart.cleaner.junk.engine.task.CancelChecker;
import com.smart.cleaner.junk.config.ProgressListener;
import com.smart.cleaner.base.task.Task;
import com.smart.cleaner.boost.scan.BaseTask;
import com.smart.cleaner.junk.engine.bean.BaseJunkBean;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.ExternalStorageInfo;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;
import com.smart.cleaner.junk.engine.junk.JunkRequest;
import com.smart.cleaner.junk.engine.task.ListingResult;
import com.smart.cleaner.junk.util.scan.DirScanner;
import com.smart.cleaner.util.FileUtil;
import com.smart.cleaner.util.StringUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;

public class BigFileScanTask extends BaseTask implements Task {
    /**
     * This list is static, so the roots are looked up once and shared by all instances; a null
     * lookup is retried on the next scan.
     */
    private static List<String> storageRoots = null;

    public BigFileScanTask() {
        BaseApplication.getContext();
    }

    private void scanRoots(final CancelChecker cancelSignal) {
        if (storageRoots == null) {
            ExternalStorageInfo driverInfo = new ExternalStorageInfo();
            storageRoots = driverInfo.getRootPaths();
        }
        int rootCount = 0;
        if (storageRoots == null) {
            return;
        }
        rootCount = storageRoots.size();
        // Empty root entries are skipped. Cancellation is checked only between roots, never inside
        // a directory walk.
        for (int i = 0; i < rootCount; i++) {
            String root = storageRoots.get(i);
            if (TextUtils.isEmpty(root)) {
                continue;
            }
            if (isCancelled(cancelSignal)) {
                return;
            }
            // An exception from one root is swallowed so that the remaining roots are still
            // scanned.
            try {
                scanDirectory(root, 0);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * This map is case-insensitive and is built lazily by initExtensionMap, so "MP4" and "mp4"
     * give the same type code.
     */
    private TreeMap<String, Integer> extensionTypes;
    private String[] archiveExtensions = {"zip", "rar", "7z", "tar", "ace", "cbr", "iso"};
    private String[] audioExtensions = {"mp3", "3gp", "m4a", "wav", "flac", "aiff", "ape"};
    private String[] imageExtensions = {"jpg", "jpeg", "gif", "png", "bmp", "wbmp"};
    private String[] videoExtensions = {"avi", "flv", "mp4", "wmv", "mpeg", "m4v", "3gpp"};
    private String[] documentExtensions = {"txt", "log", "doc", "ppt", "pdf", "chm", "docx", "xlsx", "pptx"};
    private String[] apkExtensions = {"apk"};

    private synchronized void initExtensionMap() {
        if (extensionTypes == null) {
            extensionTypes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            // A later registration would overwrite an earlier one for the same key; "3gp" (2) and
            // "3gpp" (4) are separate keys.
            registerExtensions(audioExtensions, 2);
            registerExtensions(videoExtensions, 4);
            registerExtensions(imageExtensions, 3);
            registerExtensions(documentExtensions, 5);
            registerExtensions(archiveExtensions, 1);
            registerExtensions(apkExtensions, 7);
        }
    }

    private void registerExtensions(String[] exts, int type) {
        if (exts == null) {
            return;
        }
        for (String ext : exts) {
            extensionTypes.put(ext, type);
        }
    }

    /**
     * pValue acts as an output slot: on success, pValue[0] receives the extension's type code.
     */
    private boolean isBigFile(File file, Integer[] pValue) {
        if (file == null) {
            return false;
        }
        if (file.exists() == false) {
            return false;
        }
        if (file.isDirectory()) {
            return false;
        }
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly that size passes.
        long bigFileSize = 10 * 1024 * 1024L;
        if (file.length() < bigFileSize) {
            return false;
        }
        String fileName = file.getPath();
        String ext = null;
        // The extension is cut from the full path, so "/sd/a.b/file" yields "b/file". That key is
        // not in the map, so the file is rejected. A dot at index 0 is not treated as an extension
        // marker.
        int extIndex = fileName.lastIndexOf('.');
        if (extIndex > 0) {
            ext = fileName.substring(extIndex + 1);
        }
        initExtensionMap();
        if (TextUtils.isEmpty(ext)) {
            return false;
        }
        ext = ext.toLowerCase();
        Integer cTypeCode = extensionTypes.get(ext);
        // An extension missing from the map is rejected, and 0 is never registered as a type code.
        if (cTypeCode == null || cTypeCode == 0) {
            return false;
        }
        if (pValue != null && pValue.length > 0) {
            pValue[0] = cTypeCode;
        }
        return true;
    }

    public boolean isCancelled(CancelChecker cef) {
        return cef != null && cef.isCancelled();
    }

    private class ResultCollector extends Thread {
        private final CancelChecker cancelSignal;
        private List<SdcardRubbishResult> bigFiles = new ArrayList<SdcardRubbishResult>();

        public ResultCollector(CancelChecker cancelSignal) {
            this.cancelSignal = cancelSignal;
        }

        /**
         * Paths in excludedDirs are already lowercase. The check is a prefix match against each
         * non-empty directory after FileUtil.withTrailingSeparator.
         */
        private boolean isExcluded(HashSet<String> excludedDirs,
                String file) {
            if (!TextUtils.isEmpty(file)) {
                file = StringUtils.toLowerCase(file);
            }
            if (excludedDirs == null || excludedDirs.size() <= 0) {
                return false;
            }
            for (String cExclude : excludedDirs) {
                if (TextUtils.isEmpty(cExclude)) {
                    continue;
                }
                String withex = FileUtil
                        .withTrailingSeparator(cExclude);
                if (file.startsWith(withex)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    if (cancelSignal != null && cancelSignal.isCancelled()) {
                        break;
                    }
                    // check if paused?
                    if (stateFlags != 0) {
                        // sleep for a while
                        try {
                            // Any non-zero bit in stateFlags pauses collection, which polls every
                            // 128 ms and checks cancellation between sleeps.
                            Thread.sleep(128);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        continue;
                    }
                    // Once the pause clears, the roots have all been walked, so an empty queue
                    // means every result has been consumed and collection ends.
                    if (resultQueue.size() == 0) {
                        break;
                    }
                    SdcardRubbishResult bigFile = resultQueue.poll();
                    if (bigFile == null) {
                        continue;
                    }
                    // file这个在排除路径或者文件当中吗？
                    String file = bigFile.getStrDirPath();
                    // A result is kept only if its path is non-empty, lies under no excluded
                    // directory, and is not an excluded file in its lowercased form.
                    if (!TextUtils.isEmpty(file) && !isExcluded(excludedDirs, file) && !excludedFiles.contains(StringUtils.toLowerCase(file))) {
                        bigFiles.add(bigFile);
                    }
                }
            } finally {
                // report the collected files
                if (listener != null) {
                    // Reporting is done in finally, so files collected before a cancel are still
                    // reported, each as a code-64 event followed by a code-16 event.
                    for (SdcardRubbishResult bigFile : bigFiles) {
                        listener.onProgress(64, 0, 0, bigFile);
                        listener.onProgress(16, 3, 0, bigFile);
                    }
                }
                // These collections are shared with the scanning side and cleared after each scan,
                // so exclusions added for one scan do not carry over to the next.
                excludedDirs.clear();
                excludedFiles.clear();
                bigFiles.clear();
                resultQueue.clear();
            }
        }
    }

    private int progress = -1;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Bits are combined with OR; clearFlag removes them with AND-NOT. For example, with stateFlags
     * at 4, clearFlag(4) gives ~4 & 4 = 0, which unpauses the collector.
     */
    public void setFlag(int typeStop) {
        stateFlags = stateFlags | typeStop;
    }

    @Override
    public String getTaskName() {
        return "BigFileScanTask";
    }

    /**
     * This is volatile so the collector thread sees the flag change made by the scanning thread.
     */
    private volatile int stateFlags = 0;

    @Override
    public boolean scan(CancelChecker cancelChecker) {
        // If the checker is already cancelled, nothing runs and no code-2 event is sent.
        if (cancelChecker == null || !cancelChecker.isCancelled()) {
            // keep the collector paused while the roots are scanned
            setFlag(4);
            // The pause is set before the collector starts, so it cannot find an empty queue and
            // stop before the walk has queued anything.
            ResultCollector collector = new ResultCollector(cancelChecker);
            collector.start();
            scanRoots(cancelChecker);
            // This must be cleared before the join; otherwise the collector keeps sleeping and
            // join waits until a cancel arrives.
            clearFlag(4);
            try {
                collector.join();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (listener != null) {
                    // The second argument is 1 only when a checker exists and getCancelType()
                    // returns 2.
                    listener.onProgress(2,
                            cancelChecker != null && 2 == cancelChecker.getCancelType() ? 1 : 0,
                            0, null);
                }
            }
        }
        return true;
    }

    public void clearFlag(int typeStop) {

        stateFlags = (~typeStop) & stateFlags;
    }

    private static final int SCAN_MAX_DEPTH = 4;

    private LinkedBlockingQueue<SdcardRubbishResult> resultQueue = new LinkedBlockingQueue<SdcardRubbishResult>();
    private HashSet<String> excludedDirs = new HashSet<String>();

    private HashSet<String> excludedFiles = new HashSet<String>();

    private void scanDirectory(String path, int depth) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Roots are entered at depth 0 with maxDepth 4, so depths 0 to 3 are listed: the root plus
        // three levels of subdirectories.
        if (depth >= maxDepth) {
            return;
        }
        final int cDepth = depth + 1;
        ListingResult listingResult = DirScanner.listDirectory(path);
        if (listingResult == null) {
            return;
        }
        // scan files
        Iterable<String> files = listingResult.getEntries();
        if (files != null) {
            Iterator<String> fileIt = files.iterator();
            while (fileIt.hasNext()) {
                String file = fileIt.next();
                String filePath = path + File.separator + file;
                File entry = new File(filePath);
                // The slot starts at 0 and is overwritten by isBigFile only on a match.
                Integer[] vRef = new Integer[1];
                vRef[0] = 0;
                if (isBigFile(entry, vRef)) {
                    // 转换这个文件为rubbishitem
                    SdcardRubbishResult result = new SdcardRubbishResult(JunkRequest.EM_JUNK_DATA_TYPE.BIGFILE);
                    result.setChineseName(file);
                    result.setSelectable(false);
                    result.setStrDirPath(entry.getPath());
                    result.setTotalSize(entry.length());
                    result.setApkName(file);
                    result.setSelectable(false);
                    result.setType(3);
                    result.setIconCategory(toInt(vRef[0]));
                    // Matches wait in this unbounded queue while the collector is paused.
                    resultQueue.offer(result);
                }
            }
        }
        // scan subdirs
        Iterable<String> subDirs = listingResult.getSubDirs();
        if (subDirs != null) {
            Iterator<String> subDirIt = subDirs.iterator();
            while (subDirIt.hasNext()) {
                String subDir = subDirIt.next();
                if (TextUtils.isEmpty(subDir)) {
                    continue;
                }
                String subDirPath = path + File.separator + subDir;
                // The recursion runs before this directory's listing is closed, so every
                // ancestor's listing stays open while its descendants are scanned.
                scanDirectory(subDirPath, cDepth);
            }
        }

        listingResult.close();

    }

    private int toInt(Integer i) {
        if (i != null) {
            return i;
        }
        return 0;
    }

    private int maxDepth = SCAN_MAX_DEPTH;

    /**
     * A SdcardRubbishResult is excluded by its directory path and a CacheJunkBean by
     * getSubPaths(); any other bean type, or an empty path, is ignored. The stored value is
     * lowercased.
     */
    public void addExcludedDir(BaseJunkBean cExclude) {
        Log.d("TAG", "发现大文件");
        if (cExclude == null) {
            return;
        }
        String roomPath = "";
        if (cExclude instanceof SdcardRubbishResult) {
            roomPath = ((SdcardRubbishResult) cExclude).getStrDirPath();
        } else if (cExclude instanceof CacheJunkBean) {
            roomPath = ((CacheJunkBean) cExclude).getSubPaths();
        }
        // 移除掉这个dir下面的所有项目
        if (TextUtils.isEmpty(roomPath)) {
            return;
        }
        roomPath = StringUtils.toLowerCase(roomPath);
        excludedDirs.add(roomPath);
    }

    /**
     * Excluded files are stored lowercased so they match the collector's lowercased comparison.
     */
    public void addExcludedFile(SdcardRubbishResult cFile) {
        if (cFile == null) {
            return;
        }
        String file = cFile.getStrDirPath();
        if (!TextUtils.isEmpty(file)) {
            file = StringUtils.toLowerCase(file);
            excludedFiles.add(file);
        }
    }

    public void reset() {
    }

    public void setCallback(ProgressListener progressCallback) {
    }
}
