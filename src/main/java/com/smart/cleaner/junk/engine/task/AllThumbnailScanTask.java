/*
 * Measures the DCIM/.thumbnails folder under the storage path by counting its entries that still
 * exist and adding up their sizes. If at least one entry exists, it sends one non-selectable
 * SdcardRubbishResult to the inherited listener as progress code 3. scan sends code 2 with
 * ".thumbnails" before the listing, and code 1 in a finally block after it. The cancel checker is
 * consulted only once, before the scan starts.
 */
package com.smart.cleaner.junk.engine.task;

import com.smart.cleaner.junk.file.listing.DirListing.EntryList;

import com.smart.cleaner.junk.engine.task.CancelChecker;
import com.smart.cleaner.base.task.Task;
import com.smart.cleaner.boost.scan.BaseTask;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;
import com.smart.cleaner.junk.engine.junk.JunkRequest;
import com.smart.cleaner.junk.file.listing.DirListing.EntryList;
import com.smart.cleaner.junk.engine.task.ListingResult;
import com.smart.cleaner.junk.util.scan.DirScanner;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.applock.utils.Logger2;
import device.StoragePaths;

import java.io.File;
import java.util.Iterator;

/**
 * 所有缩略图扫描
 */
public class AllThumbnailScanTask extends BaseTask implements Task {
    private static final String TAG = "b";

    /**
     * 扫描缩略图
     */
    private void scanThumbnails(CancelChecker cancelChecker) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG,"AllThumbnailScanTask开始扫描...");
        }
        if (listener != null) {
            listener.onProgress(
                    2,
                    0,
                    0,
                    ".thumbnails");
        }
        // A missing folder, a path that is not a directory, or a null listing ends the scan here
        // with no result event, though the start event has already gone out.
        findThumbnailJunk();
    }

    /**
     * 扫描缩略图
     */
    private void findThumbnailJunk() {
        String path = StoragePaths.INSTANCE.getStoragePath() + "/DCIM/.thumbnails";
        File dir = new File(path);

        if (!dir.exists()) {
            return;
        }

        if (!dir.isDirectory()) {
            return;
        }

        ListingResult listing = DirScanner.listDirectory(path);
        if (listing == null) {
            return;
        }

        long fileCount = 0;
        long totalSize = 0;
        EntryList names = listing.getEntries();
        if (names != null) {
            Iterator<String> nameIt = names.iterator();
            while (nameIt.hasNext()) {
                String name = nameIt.next();
                String itemPath = path + File.separatorChar + name;
                File thumbnail = new File(itemPath);
                // Names whose file vanished after the listing are skipped. For example, with three
                // names where one was deleted, fileCount is 2 and totalSize is the sum of the
                // other two lengths.
                if (!thumbnail.exists())
                    continue;

                totalSize += thumbnail.length();
                fileCount++;

            }
            // The entry list is closed before the listing that produced it.
            names.close();
        }

        listing.close();

        // 回调扫描的数据
        if (fileCount > 0){
            // 把垃圾的文件发送到任务相关的回调里面
            SdcardRubbishResult result = new SdcardRubbishResult(JunkRequest.EM_JUNK_DATA_TYPE.ALLTHUMBNAIL);
            // This is reached only when fileCount > 0, so an empty folder produces no result event
            // at all.
            result.setSelectable(false);
            result.setStrDirPath(path);
            result.setTotalSize(totalSize);
            result.setChineseName(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_release_more_space_thumbnail));
            result.setCategory(1);
            result.setType(5);
            result.setFileCount(fileCount);
            if (listener != null) {
                listener.onProgress(
                        3,
                        5,
                        0,
                        result);
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG,"扫描所有缩略图 发现");
                }
            }

        }
    }


    @Override
    public boolean scan(CancelChecker cancelChecker) {

        // The checker is read only here, so a cancel that arrives while the folder is being listed
        // does not stop the scan.
        try {
            //如果取消了就什么都不做
            if (cancelChecker == null || !cancelChecker.isCancelled()) {
                scanThumbnails(cancelChecker);
            }
        } finally {
            // Because this runs in finally, the code-1 event is sent even if the scan throws. Its
            // second argument is 1 only when a checker exists and getCancelType() returns 2.
            if (listener != null){
                listener.onProgress(
                        1,
                        cancelChecker != null && 2 == cancelChecker.getCancelType() ? 1 : 0,
                        0,
                        null);
            }
        }
        // This returns true whether or not the scan was cancelled.
        return true;
    }

    @Override
    public String getTaskName() {
        return TAG;
    }
}
