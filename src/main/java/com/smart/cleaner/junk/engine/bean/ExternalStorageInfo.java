package com.smart.cleaner.junk.engine.bean;

import android.content.Context;
import android.os.Environment;

import com.smart.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes of the device: the primary external storage and any secondary volume (SD
 * card), plus the well-known junk folders found on them.
 */
public class ExternalStorageInfo {

    /**
     * Folders under a storage root that only hold system-made junk.
     */
    private static final String[] SYSTEM_JUNK_DIRS = {
            "DCIM/.thumbnails", "LOST.DIR", ".Trash", ".trash", "tmp", "temp", "logs", "log"
    };

    private final ArrayList<String> primaryPaths = new ArrayList<>();
    private final ArrayList<String> secondaryPaths = new ArrayList<>();

    public ExternalStorageInfo() {
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null && primary.isDirectory()) {
            primaryPaths.add(primary.getAbsolutePath());
        }
        Context context = BaseApplication.getContext();
        if (context != null) {
            File[] dirs = null;
            try {
                dirs = context.getExternalFilesDirs(null);
            } catch (RuntimeException ignored) {
            }
            if (dirs != null) {
                for (File dir : dirs) {
                    String root = volumeRoot(dir);
                    if (root == null || primaryPaths.contains(root) || secondaryPaths.contains(root)) {
                        continue;
                    }
                    if (new File(root).isDirectory()) {
                        secondaryPaths.add(root);
                    }
                }
            }
        }
    }

    /**
     * The root of the volume an app-specific dir lives on ("/x/Android/data/pkg/files" -> "/x").
     */
    private static String volumeRoot(File appDir) {
        if (appDir == null) {
            return null;
        }
        String path = appDir.getAbsolutePath();
        int idx = path.indexOf("/Android/data/");
        return idx > 0 ? path.substring(0, idx) : null;
    }

    /**
     * Every storage root, primary first. Null when there is none.
     */
    public ArrayList<String> getStoragePaths() {
        ArrayList<String> all = new ArrayList<>(primaryPaths);
        all.addAll(secondaryPaths);
        return all.isEmpty() ? null : all;
    }

    public List<String> getRootPaths() {
        return getStoragePaths();
    }

    public ArrayList<String> getPrimaryPaths() {
        return primaryPaths.isEmpty() ? null : new ArrayList<>(primaryPaths);
    }

    public ArrayList<String> getSecondaryPaths() {
        return secondaryPaths.isEmpty() ? null : new ArrayList<>(secondaryPaths);
    }

    /**
     * The secondary (removable) volumes.
     */
    public List<String> getExternalStorages() {
        return new ArrayList<>(secondaryPaths);
    }

    /**
     * Existing system junk folders on all volumes; null when there is no volume.
     */
    public ArrayList<String> getSystemJunkPaths() {
        ArrayList<String> roots = getStoragePaths();
        if (roots == null) {
            return null;
        }
        ArrayList<String> out = new ArrayList<>();
        for (String root : roots) {
            for (String dir : SYSTEM_JUNK_DIRS) {
                File f = new File(root, dir);
                if (f.isDirectory()) {
                    out.add(f.getAbsolutePath());
                }
            }
        }
        return out;
    }

    /**
     * Existing app cache folders (Android/data/PACKAGE/cache) on all volumes; null when there is
     * no volume.
     */
    public ArrayList<String> getAppJunkPaths() {
        ArrayList<String> roots = getStoragePaths();
        if (roots == null) {
            return null;
        }
        ArrayList<String> out = new ArrayList<>();
        for (String root : roots) {
            File[] apps = new File(root, "Android/data").listFiles();
            if (apps == null) {
                continue;
            }
            for (File app : apps) {
                File cache = new File(app, "cache");
                if (cache.isDirectory()) {
                    out.add(cache.getAbsolutePath());
                }
            }
        }
        return out;
    }
}
