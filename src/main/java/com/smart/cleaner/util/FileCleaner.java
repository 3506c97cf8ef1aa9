/*
 * Deletes files and directory trees, sending every file through deleteEntry, which applies an
 * optional age limit in days, reports to a ScanCallback according to its flag bits, and falls back
 * to MediaFileRemover on API 19+ and, when allowed, to root deletion. deleteFile removes a path
 * entirely through cleanPath and cleanDirectoryRecursive, while clean deletes only files and keeps
 * the directories through cleanFile and cleanDirectory. Both walks list directories with
 * DirScanner, stop at 128 levels and release each listing when done or on an exception. The class
 * also wraps TextProvider lookups, totals junk path sizes and computes rounded percentages.
 */
package com.smart.cleaner.util;

import app.scan.callback.ScanCallback;

import com.smart.cleaner.junk.engine.task.ListingResult;

import com.smart.cleaner.junk.file.listing.DirListing.EntryList;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.deviceinfo.AppConfig;
import com.smart.cleaner.base.text.TextProvider;
import com.smart.cleaner.base.text.provider.fallback.FallbackText;
import com.smart.cleaner.base.text.provider.status.LookupStatus;
import com.smart.cleaner.base.utils.root.RootManager;
import app.scan.callback.ScanCallback;
import com.smart.cleaner.junk.util.scan.DirScanner;
import com.smart.cleaner.junk.file.listing.DirListing.EntryList;
import com.smart.cleaner.junk.engine.task.ListingResult;
import com.smart.cleaner.junk.engine.bean.ExternalStorageInfo;
import com.smart.cleaner.util.StorageInfo;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;

public class FileCleaner {

    /**
     * Filled lazily by getContext and then reused for the content resolver that MediaFileRemover
     * needs.
     */
    private static Context appContext;

    /**
     * Asks TextProvider with a fresh LookupStatus. A non-null result wins; otherwise the status
     * decides between the caller's defaultText and FallbackText's text.
     */
    public static String resolveText(final String packageName, final String folder, final String type, final int percent, final String defaultText) {
        final LookupStatus status = new LookupStatus();
        final String text = TextProvider.getInstance()
                .getText(packageName, folder, percent, null, status);
        if (text != null) {
            return text;
        }
        if (status.useDefault()) {
            return defaultText;
        }
        return new FallbackText(null).getText();
    }

    /**
     * Sums storage stats over the system junk paths from ExternalStorageInfo, returning null when
     * no path list is supplied.
     */
    public static StorageInfo getSystemJunkResult() {
        ArrayList<String> stringArrayList = new ExternalStorageInfo().getSystemJunkPaths();
        if (stringArrayList == null) {
            return null;
        }
        return StorageUtil.getTotalStats(stringArrayList);
    }

    /**
     * Same as getSystemJunkResult, but over the app junk paths.
     */
    public static StorageInfo getAppJunkResult() {
        ArrayList<String> stringArrayList = new ExternalStorageInfo().getAppJunkPaths();
        if (stringArrayList == null) {
            return null;
        }
        return StorageUtil.getTotalStats(stringArrayList);
    }

    /**
     * Removes dstFile completely, with no age limit.
     */
    public static void deleteFile(File dstFile, ScanCallback cleanCallback) {
        deleteFile(dstFile, cleanCallback, 0);
    }

    /**
     * i is the day limit handed down to cleanDirectoryRecursive. cleanPath runs as the root call
     * with deleteSubDir set, so files in subdirectories are deleted and the directory itself is
     * removed afterwards.
     */
    public static void deleteFile(File dstFile, ScanCallback cleanCallback, int i) {
        if (cleanCallback != null) {
            int flags = cleanCallback.getFlags() & 64;
        }
        cleanPath(dstFile, cleanCallback, true, false, true, i);
    }

    /**
     * Passes straight to TextProvider, with defValue as its default and no status object.
     */
    public static String translateText(String resName, String text, int samiResult, String defValue) {
        return TextProvider.getInstance().getText(resName, text, samiResult, defValue, null);
    }

    /**
     * Deletes one file and returns true only if some deletion route succeeded. Flag bit 8 lets the
     * callback veto the path through shouldDelete. Bits 2 and 4 fire onDeleting and addDeletedSize
     * before the attempt, and bit 32 fires onDeleted afterwards whether or not the attempt worked.
     * isDelivered enables the root fallback.
     */
    private static boolean deleteEntry(File file, ScanCallback scanCallBack, boolean isDelivered, int dateLimit) {
        if (scanCallBack != null) {
            if (!((scanCallBack.getFlags() & 8) != 8 || scanCallBack.shouldDelete(file.getPath()))) {
                return false;
            }
            // A dateLimit of 0 or below, or of 65535, disables the age gate; otherwise the file
            // must be at least dateLimit days old. The long cast comes before the multiplication,
            // so 30 days gives 2,592,000,000 ms without overflowing int.
            if (dateLimit <= 0 || dateLimit == 65535 ||
                    System.currentTimeMillis() - file.lastModified() >= (long) dateLimit * 24 * 60 * 60 * 1000) {
                if ((scanCallBack.getFlags() & 2) == 2) {
                    scanCallBack.onDeleting(file.getPath());
                }
                if ((scanCallBack.getFlags() & 4) == 4) {
                    // The size is added before deletion is tried, so it counts even if every route
                    // below fails.
                    scanCallBack.addDeletedSize(file.length());
                }
            } else {
                return false;
            }
        } else if (!(dateLimit <= 0 || dateLimit == 65535 || System.currentTimeMillis() - file.lastModified() >= (long) dateLimit * 24 * 60 * 60 * 1000)) {
            return false;
        }
        boolean failed = !file.delete();
        // On API 19+, a failed plain delete is retried through MediaFileRemover with the app's
        // content resolver. An exception there leaves failed unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && failed) {
            try {
                MediaFileRemover imageMediaRemover = new MediaFileRemover(getContext().getContentResolver(), file);
                failed = !imageMediaRemover.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Root deletion is the last resort. It is tried only when the caller passed isDelivered
        // and RootManager reports that root is available.
        if (isDelivered && failed && RootManager.getInstance().isRootAvailable()) {
            failed = !RootManager.getInstance().delete(file.getPath());
        }
        if (!(scanCallBack == null || (scanCallBack.getFlags() & 32) != 32)) {
            scanCallBack.onDeleted(file.getPath());
        }
        // failed ^ true is simply !failed.
        return failed ^ true;
    }

    /**
     * Returns painted as a rounded percentage of total: 1 of 3 gives 33, and 2 of 3 gives 66.67,
     * rounded to 67. A painted larger than total gives more than 100. A negative painted or a
     * non-positive total throws when AppConfig.isTest() is true, and otherwise logs and returns 0.
     */
    public static int percent(long painted, long total) {
        if (painted < 0 || total <= 0) {
            if (AppConfig.isTest()) {
                throw new IllegalArgumentException("n:" + painted + " all:" + total);
            }
            Log.w("CP", "n:" + painted + " all:" + total);
            return 0;
        } else if (0 == painted) {
            return 0;
        } else {
            return (int) Math.round(((double) (painted * 100L)) / ((double) total));
        }
    }

    /**
     * Without a callback, this first tries to delete the path outright with the root fallback,
     * which is enough for a file or an empty directory. The tree is walked only if that fails, or
     * if a callback is present so that its hooks run for each file.
     */
    private static void cleanPath(File file, ScanCallback scanCallBack, boolean isRootCall, boolean isDelivered, boolean deleteSubDir, int dataMaxLimited) {
        if (file == null) {
            return;
        }
        // With deleteSubDir false and both isDelivered and isRootCall true, the direct attempt is
        // skipped and the walk always runs.
        if ((!deleteSubDir && isDelivered && isRootCall) || scanCallBack != null || !deleteEntry(file, null, true, 0)) {
            // A file reaching here gets one deleteEntry pass with the callback when deleteSubDir
            // is set, and is left alone otherwise.
            if (file.isFile()) {
                if (deleteSubDir) {
                    deleteEntry(file, scanCallBack, true, 0);
                    return;
                }
                return;
            }
            try {
                // Empties the tree bottom-up, deleting files only when deleteSubDir is set. Errors
                // such as stack overflow are swallowed so that the directory delete below still
                // runs; other throwables propagate.
                cleanDirectoryRecursive(file, false, scanCallBack, deleteSubDir, 128, dataMaxLimited);
            } catch (Error ignored) {
            } catch (Throwable th) {
                throw th;
            }
            // The directory itself is deleted last, after its contents, unless isDelivered and
            // isRootCall are both set. A leftover directory is retried through MediaFileRemover on
            // API 19+.
            if (!isDelivered || !isRootCall) {
                file.delete();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && file.exists()) {
                    try {
                        MediaFileRemover imageMediaRemover = new MediaFileRemover(getContext().getContentResolver(), file);
                        imageMediaRemover.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reported even if some entries were vetoed or failed to delete.
            if (scanCallBack != null) {
                scanCallBack.onDirectoryCleaned(file.getPath());
            }
        }
    }

    /**
     * Removes only the files under the path and keeps its directories, with no age limit.
     */
    public static void clean(File file, ScanCallback scanCallBack) {
        clean(file, scanCallBack, 0);
    }

    /**
     * dataMaxLimited is the day limit applied in cleanDirectory.
     */
    public static void clean(File file, ScanCallback scanCallback, int dataMaxLimited) {
        if (scanCallback != null) {
            int flags = scanCallback.getFlags() & 64;
        }
        cleanFile(file, scanCallback, true, dataMaxLimited);
    }

    /**
     * A plain file is deleted directly, without the root fallback. A directory is walked to depth
     * 128; Errors from the walk are swallowed and other throwables are rethrown.
     */
    private static void cleanFile(File file, ScanCallback scanCallBack, boolean isDelivered, final int dPdate) {
        if (file == null) {
            return;
        }
        if (file.isFile()) {
            deleteEntry(file, scanCallBack, false, 0);
            return;
        }
        try {
            cleanDirectory(file, scanCallBack, 128, dPdate);
        } catch (Error e) {
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Deletes the files in the tree without removing any directory, firing onEnterDirectory or
     * using the root fallback. depth counts the remaining levels: starting from 128, levels at
     * depth 128 down to 1 are processed, and a call at depth 0 returns at once.
     */
    private static void cleanDirectory(File file, ScanCallback scanCallBack, int depth, final int dataMaxLimited) {
        int nextDepth = depth - 1;
        if (depth <= 0) {
            return;
        }
        ListingResult listingResult = DirScanner.list(file.getPath());
        if (listingResult != null) {
            EntryList files = null;
            try {
                files = listingResult.getFiles();
                if (files != null) {
                    int dayLimit = 0;
                    // The limit applies only when this directory was itself modified within it.
                    // With a limit of 7, a directory touched 2 days ago keeps its files newer than
                    // 7 days, while one untouched for 10 days has all of its files deleted.
                    if (files.size() > 0 && dataMaxLimited > 0 && dataMaxLimited != 65535 &&
                            System.currentTimeMillis() - file.lastModified() < (long) dataMaxLimited * 24 * 60 * 60 * 1000) {
                        dayLimit = dataMaxLimited;
                    }
                    for (String fileName : files) {
                        deleteEntry(new File(FileUtil.withTrailingSeparator(file.getPath()) + fileName), scanCallBack, false, dayLimit);
                    }
                    // The file list is released before the directory list is requested. On an
                    // exception, both the list and the listing are released before rethrowing.
                    files.release();
                }
            } catch (Throwable th) {
                if (files != null) {
                    files.release();
                }
                listingResult.release();
                throw th;
            }
            EntryList dirs = null;
            try {
                dirs = listingResult.getDirectories();
                if (dirs != null) {
                    for (String dirName : dirs) {
                        // Each subdirectory gets the same limit and one less depth. Its own
                        // modification time decides whether the limit applies there.
                        cleanDirectory(new File(FileUtil.withTrailingSeparator(file.getPath()) + dirName), scanCallBack, nextDepth, dataMaxLimited);
                    }
                }
            } catch (Throwable th) {
                if (dirs != null) {
                    dirs.release();
                }
                listingResult.release();
                throw th;
            }
            if (dirs != null) {
                dirs.release();
            }
            listingResult.release();
        }
    }

    /**
     * Caches BaseApplication's context on first use for later calls.
     */
    public static Context getContext() {
        if (appContext == null) {
            appContext = BaseApplication.getContext();
        }
        return appContext;
    }

    /**
     * @param file              根文件
     * @param isChildDir        是否为子文件夹
     * @param scanCallBack      扫描器回调
     * @param isDelivered       是否删除目录中的文件
     * @param depth             剩余递归深度
     * @param deletedGreaterthan 目录最近修改过时，只删除早于该天数的文件
     */
    private static void cleanDirectoryRecursive(File file, boolean isChildDir, ScanCallback scanCallBack, boolean isDelivered, int depth, int deletedGreaterthan) {
        // Post-order walk used by cleanPath. onEnterDirectory fires on entry when flag bit 1 is
        // set, and files are deleted only when isDelivered is true. A directory is deleted only
        // when isChildDir is set, so the starting directory is left for the caller.
        int nextDepth = depth - 1;
        if (depth <= 0) {
            return;
        }
        if (!(scanCallBack == null || (scanCallBack.getFlags() & 1) != 1)) {
            scanCallBack.onEnterDirectory(file.getPath());
        }
        MediaFileRemover mediaFileRemover;
        ListingResult listingResult = DirScanner.list(file.getPath());
        if (listingResult != null) {
            EntryList entryList = null;
            // With isDelivered false, files are kept, so only subdirectories left empty can be
            // removed below.
            if (isDelivered) {
                try {
                    entryList = listingResult.getFiles();
                    if (entryList != null) {
                        int dayLimit = 0;
                        if (entryList.size() > 0 && deletedGreaterthan > 0 && deletedGreaterthan != 65535 &&
                                System.currentTimeMillis() - file.lastModified() < (long) deletedGreaterthan * 24 * 60 * 60 * 1000) {
                            dayLimit = deletedGreaterthan;
                        }
                        for (String fileName : entryList) {
                            // Unlike in cleanDirectory, files here get the root fallback.
                            deleteEntry(new File(FileUtil.withTrailingSeparator(file.getPath()) + fileName), scanCallBack, true, dayLimit);
                        }
                        entryList.release();
                    }
                } catch (Throwable th) {
                    if (entryList != null) {
                        entryList.release();
                    }
                    listingResult.release();
                    throw th;
                }
            }
            EntryList dirList = null;
            try {
                dirList = listingResult.getDirectories();
                if (dirList != null) {
                    for (String dirName : dirList) {
                        cleanDirectoryRecursive(new File(FileUtil.withTrailingSeparator(file.getPath()) + dirName), true, scanCallBack, isDelivered, nextDepth, deletedGreaterthan);
                    }
                }
            } catch (Throwable th) {
                if (dirList != null) {
                    dirList.release();
                }
                listingResult.release();
                throw th;
            }
            if (dirList != null) {
                dirList.release();
            }
            listingResult.release();
        }
        // Runs after all children are processed, so the directory is as empty as the walk could
        // make it. A failure falls through to MediaFileRemover on API 19+ and is otherwise
        // ignored.
        if (isChildDir) {
            file.delete();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && file.exists()) {
                try {
                    mediaFileRemover = new MediaFileRemover(getContext().getContentResolver(), file);
                    mediaFileRemover.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unconditionally returns true.
     */
    public static boolean isAllowed() {
        return true;
    }
}
