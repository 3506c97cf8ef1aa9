package com.smart.cleaner.util;

import java.io.File;
import java.io.IOException;

public class FileSizeUtil {

    /**
     * Check if symlink
     *
     * @return true if file is a symlink
     * @throws IOException if an IOError occurs while checking the symlink
     */
    public static boolean isSymlink(File file) throws IOException {
        // Always reports false when the separator is a backslash.
        if (isWindows()) {
            return false;
        }
        // Canonicalizes the parent first, so a linked ancestor directory does not make the file
        // itself look like a link.
        if (file.getParent() != null) {
            File fcd = file.getParentFile().getCanonicalFile();
            file = new File(fcd, file.getName());
        }
        return !file.getCanonicalFile().equals(file.getAbsoluteFile());
    }

    public static long getFileSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isDirectory()) {
            return getDirSize(file);
        } else {
            return file.length();
        }
    }

    private static boolean isWindows() {
        return File.separatorChar == '\\';
    }

    /**
     * get dir size recursively.
     *
     * @return the size, or the negative sum as soon as it overflows
     */
    public static long getDirSize(File dir) {
        // Returns 0 when the directory cannot be listed. Symlinks are skipped so linked trees are
        // not counted again or looped. A failing entry, including one that overflows the stack,
        // counts as 0.
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            try {
                if (!isSymlink(file)) {
                    size += getFileSize(file);
                    // Stops at the first overflow and returns the negative sum.
                    if (size < 0) {
                        break;
                    }
                }
            } catch (Exception e) {
                // continue;
            } catch (StackOverflowError e) {
                // continue
            }
        }
        return size;
    }
}
