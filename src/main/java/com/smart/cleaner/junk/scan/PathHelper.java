package com.smart.cleaner.junk.scan;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Converts between absolute paths and paths relative to the storage root.
 */
public class PathHelper {
    private String rootDir;

    public PathHelper() {
        reset();
    }

    public PathHelper(String rootDir) {
        this.rootDir = trim(rootDir);
    }

    /**
     * Takes the storage root again.
     */
    public void reset() {
        File root = Environment.getExternalStorageDirectory();
        rootDir = trim(root != null ? root.getAbsolutePath() : "");
    }

    private static String trim(String path) {
        if (path == null) {
            return "";
        }
        String p = path;
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    public String getRootDir() {
        return rootDir;
    }

    /**
     * A plain relative folder path: not empty and without pattern characters.
     */
    public boolean isRegular(String path) {
        return !TextUtils.isEmpty(path) && path.indexOf('*') < 0 && path.indexOf('{') < 0 && path.indexOf('?') < 0;
    }

    public String toAbsolute(String relativePath) {
        if (relativePath == null) {
            return null;
        }
        if (relativePath.startsWith(rootDir + "/") || relativePath.equals(rootDir)) {
            return relativePath;
        }
        String rel = relativePath;
        while (rel.startsWith("/")) {
            rel = rel.substring(1);
        }
        return rootDir + "/" + rel;
    }

    /**
     * The path below the root, or "" when path is not under it.
     */
    public String toRelative(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith(rootDir + "/")) {
            return path.substring(rootDir.length() + 1);
        }
        return path.startsWith("/") ? "" : path;
    }

    /**
     * relativeDir/child when it exists under the root, else null.
     */
    public String resolve(String relativeDir, String child) {
        if (TextUtils.isEmpty(child)) {
            return null;
        }
        String rel = TextUtils.isEmpty(relativeDir) ? child : trim(relativeDir) + "/" + child;
        return new File(toAbsolute(rel)).exists() ? rel : null;
    }
}
