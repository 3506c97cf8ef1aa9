/*
 * Turns byte counts into short size strings, normalizes directory paths, returns a File only when
 * its path exists, copies streams and reports external storage state. formatSize joins the value
 * and unit from formatSizeParts, and each scaled value passes through truncateAtDot.
 */
package com.smart.cleaner.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * File and size related util 
 * 
 */
public class FileUtil {
    /**
     * Keeps only the integer part of a formatted number longer than four characters.
     */
    private static String truncateAtDot(String s4punty) {
        // Example: "1.5" (3 chars) stays as it is, while "117.7" (5 chars) becomes "117".
        if (s4punty.length() > 4 && s4punty.contains(".")) {
            return s4punty.split("\\.")[0];
        }

        return s4punty;
    }

    public static String formatSize(long size) {
        String[] strSize = formatSizeParts(size);
        StringBuilder sb = new StringBuilder();
        sb.append(strSize[0]).append(strSize[1]);
        return sb.toString();
    }

    /**
     * Returns Strings of Size, i.e. "12.9 MB"
     * 
     * @param size
     *            Size of the file
     * @return {value, unit}
     */
    public static String[] formatSizeParts(long size) {
        // Units use 1024 steps with GB as the largest. For example, 2 TiB gives 2048.0, which
        // formats as "2048.0" and is cut to "2048" GB.
        if (size < 1024) {
            return new String[] { size + "", "B" };
        } else if (size < (1024 * 1024)) {
            // size is at least 1024 here, so the value is at least 1.0; 1536 gives "1.5".
            String result = truncateAtDot(sizeFormat.format(size / 1024f));
            return new String[] { result + "", "KB" };
        } else if (size < (1024 * 1024 * 1024)) {
            String result = truncateAtDot(sizeFormat.format(size/(1024*1024f)));
            return new String[] { result + "", "MB" };
        } else {
            String result = truncateAtDot(sizeFormat.format(size/(1024*1024*1024f)));
            return new String[] { result + "", "GB" };
        }
    }

    /**
     * @return path ended with "/"
     */
    public static String withTrailingSeparator(String path) {
        // An empty or null path yields the bare separator.
        if (StringUtil.isEmpty(path)) {
            return File.separator;
        }
        int length = path.length();

        char separator = File.separatorChar;
        if (path.charAt(length - 1) != separator) {
            // The cached builder is cleared with setLength(0) first, so text from earlier calls
            // cannot leak into the result.
            StringBuilder sb = builderCache.get();
            sb.setLength(0);
            return sb.append(path).append(separator).toString();
        }

        return path;
    }
    
    public static File existingFile(String path) {
        // Returns null for an empty path or a path that does not exist.
        if(TextUtils.isEmpty(path))
            return null;
        File file = new File(path);
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    protected static StringBuilderLocal builderCache = new StringBuilderLocal();
    /**
     * "#.0" always keeps one decimal digit, and truncateAtDot relies on that for its dot check.
     */
    private static final DecimalFormat sizeFormat = new DecimalFormat("#.0");

    /**
     * Read stream and write stream.
     * @param is InputStream
     * @param os OutputStream
     * @throws IOException
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        final int bufferSize = 1024;
        byte[] bytes = new byte[bufferSize];
        // Reads until read returns -1. Neither stream is flushed or closed here; the caller owns
        // both.
        for (;;) {
            int count = is.read(bytes, 0, bufferSize);
            if (count == -1) {
                break;
            }
            os.write(bytes, 0, count);
        }
    }

    public static boolean isExternalStorageMounted() {
        String sdcardState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(sdcardState);
    }
}
