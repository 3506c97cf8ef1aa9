package com.smart.cleaner.junk.util.scan;

import com.smart.cleaner.junk.config.Cancellable;
import com.smart.cleaner.junk.config.ResultListener;
import com.smart.cleaner.junk.config.filedeleter.DirScanFilter;
import com.smart.cleaner.junk.engine.task.ListingResult;
import com.smart.cleaner.junk.file.listing.DirListing;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Java directory walker used by the junk scanners: lists one directory (names only), measures a
 * tree, or walks a tree reporting the files of one type.
 */
public class DirScanner {

    /**
     * File types reported by the tree walk.
     */
    public static final int TYPE_ANY = 0;
    public static final int TYPE_APK = 4;

    /**
     * Depth limit of the tree walk and of scanDir.
     */
    private static final int MAX_DEPTH = 32;

    /**
     * Lists dirPath, keeping the entries the filter accepts (all when filter is null). Returns
     * null when dirPath is not a readable directory.
     */
    public static ListingResult scan(String dirPath, DirScanFilter filter) {
        if (dirPath == null) {
            return null;
        }
        File dir = new File(dirPath);
        String[] names = dir.list();
        if (names == null) {
            return null;
        }
        List<String> dirs = new ArrayList<>();
        List<String> files = new ArrayList<>();
        for (String name : names) {
            boolean isDir = new File(dir, name).isDirectory();
            if (filter != null && !filter.accept(dirPath, name, isDir)) {
                continue;
            }
            if (isDir) {
                dirs.add(name);
            } else {
                files.add(name);
            }
        }
        return new Listing(dirs, files);
    }

    public static ListingResult listDirectory(String dirPath) {
        return scan(dirPath, null);
    }

    public static ListingResult list(String dirPath) {
        return scan(dirPath, null);
    }

    /**
     * Measures a tree: out[0] total size of the files, out[1] folder count, out[2] file count
     * (the root itself is not counted). The walk stops early once cancel says so.
     */
    public static void scanDir(String dirPath, long[] out, Cancellable cancel) {
        if (dirPath == null || out == null || out.length < 3) {
            return;
        }
        File root = new File(dirPath);
        if (root.isFile()) {
            out[0] += root.length();
            out[2]++;
            return;
        }
        measure(root, out, cancel, 0);
    }

    private static void measure(File dir, long[] out, Cancellable cancel, int depth) {
        if (depth > MAX_DEPTH || (cancel != null && cancel.isCancelled())) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                out[1]++;
                measure(child, out, cancel, depth + 1);
            } else {
                out[0] += child.length();
                out[2]++;
            }
        }
    }

    /**
     * Walks rootPath and reports, through listener.onResult(path, size, fileType, lastModified,
     * depth, 0, 0), every file of the given type whose size lies in [minSize, maxSize] (a bound
     * of 0 or less is open). Directories in excludedDirs (compared case-insensitively, full
     * paths) are skipped with their subtree. extensions, when given, widens the match to those
     * suffixes; type TYPE_APK matches ".apk" and TYPE_ANY matches every file. flags are accepted
     * for the callers' parallel mode and do not change the walk.
     */
    public static void scan(String rootPath, Cancellable cancel, int fileType, long minSize, long maxSize,
                            Collection<String> excludedDirs, String[] extensions, int flags, ResultListener listener) {
        if (rootPath == null || listener == null) {
            return;
        }
        List<String> excluded = new ArrayList<>();
        if (excludedDirs != null) {
            for (String dir : excludedDirs) {
                if (dir != null) {
                    excluded.add(trimSeparator(dir).toLowerCase(Locale.US));
                }
            }
        }
        walk(new File(rootPath), cancel, fileType, minSize, maxSize, excluded, extensions, listener, 0);
    }

    private static void walk(File dir, Cancellable cancel, int fileType, long minSize, long maxSize,
                             List<String> excluded, String[] extensions, ResultListener listener, int depth) {
        if (depth > MAX_DEPTH || (cancel != null && cancel.isCancelled())) {
            return;
        }
        if (excluded.contains(trimSeparator(dir.getPath()).toLowerCase(Locale.US))) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                walk(child, cancel, fileType, minSize, maxSize, excluded, extensions, listener, depth + 1);
                continue;
            }
            if (!matchesType(child.getName(), fileType, extensions)) {
                continue;
            }
            long size = child.length();
            if (minSize > 0 && size < minSize) {
                continue;
            }
            if (maxSize > 0 && size > maxSize) {
                continue;
            }
            listener.onResult(child.getPath(), size, fileType, child.lastModified(), depth, 0, 0);
        }
    }

    private static boolean matchesType(String name, int fileType, String[] extensions) {
        String lower = name.toLowerCase(Locale.US);
        if (extensions != null) {
            for (String ext : extensions) {
                if (ext != null && lower.endsWith(ext.toLowerCase(Locale.US))) {
                    return true;
                }
            }
        }
        if (fileType == TYPE_APK) {
            return lower.endsWith(".apk");
        }
        return fileType == TYPE_ANY && extensions == null;
    }

    private static String trimSeparator(String path) {
        String p = path;
        while (p.length() > 1 && p.endsWith(File.separator)) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /**
     * Listing of one directory: directories first, then files.
     */
    static class Listing implements ListingResult {
        private List<String> dirs;
        private List<String> files;

        Listing(List<String> dirs, List<String> files) {
            this.dirs = dirs;
            this.files = files;
        }

        @Override
        public DirListing.EntryList getDirs() {
            return dirs == null ? null : new DirListing.SimpleEntryList(new ArrayList<>(dirs));
        }

        @Override
        public DirListing.EntryList getFiles() {
            return files == null ? null : new DirListing.SimpleEntryList(new ArrayList<>(files));
        }

        @Override
        public int size() {
            return dirs == null ? 0 : dirs.size() + files.size();
        }

        @Override
        public String get(int index) {
            return index < dirs.size() ? dirs.get(index) : files.get(index - dirs.size());
        }

        @Override
        public void set(int index, String content) {
            if (index < dirs.size()) {
                dirs.set(index, content);
            } else {
                files.set(index - dirs.size(), content);
            }
        }

        @Override
        public void truncate(int toSize) {
            if (toSize < dirs.size()) {
                dirs = new ArrayList<>(dirs.subList(0, toSize));
                files = new ArrayList<>();
            } else if (toSize - dirs.size() < files.size()) {
                files = new ArrayList<>(files.subList(0, toSize - dirs.size()));
            }
        }

        @Override
        public void release() {
            dirs = null;
            files = null;
        }

        @Override
        public Iterator<String> iterator() {
            List<String> all = new ArrayList<>();
            if (dirs != null) {
                all.addAll(dirs);
                all.addAll(files);
            }
            return all.iterator();
        }
    }
}
