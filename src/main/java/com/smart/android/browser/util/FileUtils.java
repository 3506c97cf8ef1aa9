package com.smart.android.browser.util;

import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public final class FileUtils {

    private FileUtils() {
    }

    /** Public directory downloads go to. */
    public static String getLocationApkDir() {
        return Environment.DIRECTORY_DOWNLOADS;
    }

    /** File name for a download: the guessed name of the url, given name and mime type. */
    public static String getApkPath(String url, String contentDisposition, String mimeType) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("/")) {
            return new File(url).getName();
        }
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }

    /** Extension of the file a url or path names, without the dot; "" when there is none. */
    public static String getFileExtensionFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(url.replace(' ', '_'));
        if (TextUtils.isEmpty(ext)) {
            int dot = url.lastIndexOf('.');
            int slash = url.lastIndexOf('/');
            if (dot > slash && dot < url.length() - 1) {
                ext = url.substring(dot + 1);
            }
        }
        return ext == null ? "" : ext.toLowerCase();
    }

    /**
     * Copies a file; returns 0 on success and -1 when it fails (the caller then keeps the source
     * path).
     */
    public static int CopySdcardFile(String from, String to) {
        if (from == null || to == null) {
            return -1;
        }
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static long getFileSize(File file) {
        return file == null ? 0 : file.length();
    }

    /** e.g. 1536 gives "1.5 KB". */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = (int) (Math.log10(size) / Math.log10(1024));
        group = Math.min(group, units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
