package com.smart.cleaner.junk.autoclean;

import android.os.Environment;
import android.text.TextUtils;

import com.smart.cleaner.junk.config.CacheRecord;

import java.io.File;

/**
 * Deletes files and folders for the cache file page and shortens paths for display.
 */
public class FileCleaner {

    /**
     * Deletes file (a folder with all its content) and adds the bytes freed to
     * record.cleanedSize and the path to record.paths. Returns true when it is gone.
     */
    public static boolean delete(File file, CacheRecord record) {
        if (file == null || !file.exists()) {
            return true;
        }
        long freed = deleteTree(file);
        if (record != null) {
            record.cleanedSize += freed;
            record.size += freed;
            record.paths.add(file.getPath());
        }
        return !file.exists();
    }

    private static long deleteTree(File file) {
        long freed = 0;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    freed += deleteTree(child);
                }
            }
            file.delete();
        } else {
            long length = file.length();
            if (file.delete()) {
                freed += length;
            }
        }
        return freed;
    }

    /**
     * The path with the external storage root replaced by "/sdcard" for display; "" for null.
     */
    public static String formatPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File root = Environment.getExternalStorageDirectory();
        String rootPath = root != null ? root.getAbsolutePath() : null;
        if (rootPath != null && path.startsWith(rootPath)) {
            return "/sdcard" + path.substring(rootPath.length());
        }
        return path;
    }
}
