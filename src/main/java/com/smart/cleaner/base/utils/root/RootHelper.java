package com.smart.cleaner.base.utils.root;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads what only root could fully see: file sizes under protected folders and the dalvik cache.
 */
public class RootHelper {

    public static final String[] DALVIK_CACHE_DIRS = {"/data/dalvik-cache", "/cache/dalvik-cache"};

    private static volatile RootHelper instance;

    private RootHelper() {
    }

    public static RootHelper getInstance() {
        if (instance == null) {
            synchronized (RootHelper.class) {
                if (instance == null) {
                    instance = new RootHelper();
                }
            }
        }
        return instance;
    }

    public boolean isRooted() {
        return RootManager.getInstance().isRootAvailable();
    }

    /** True when a dalvik cache folder can be listed. */
    public boolean isDalvikCacheReady() {
        for (String dir : DALVIK_CACHE_DIRS) {
            File[] files = new File(dir).listFiles();
            if (files != null) {
                return true;
            }
        }
        return false;
    }

    /** Paths of the files in the dalvik cache folders that can be listed. */
    public List<String> getDalvikCacheFiles() {
        List<String> out = new ArrayList<>();
        for (String dir : DALVIK_CACHE_DIRS) {
            collect(new File(dir), out, 4);
        }
        return out;
    }

    private static void collect(File f, List<String> out, int depth) {
        File[] files = f.listFiles();
        if (files == null || depth < 0) {
            return;
        }
        for (File c : files) {
            if (c.isDirectory()) {
                collect(c, out, depth - 1);
            } else {
                out.add(c.getPath());
            }
        }
    }

    /** Size in bytes of the file, or of all files beneath a folder. */
    public long getFileSize(String path) {
        return size(new File(path), 64);
    }

    private static long size(File f, int depth) {
        if (!f.exists() || depth < 0) {
            return 0L;
        }
        if (f.isFile()) {
            return f.length();
        }
        long total = 0L;
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) {
                total += size(c, depth - 1);
            }
        }
        return total;
    }
}
