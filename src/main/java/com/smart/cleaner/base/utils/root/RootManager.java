package com.smart.cleaner.base.utils.root;

import java.io.DataOutputStream;
import java.io.File;

/**
 * Runs file operations through the su shell when the device is rooted.
 */
public class RootManager {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    private static volatile RootManager instance;

    private RootManager() {
    }

    public static RootManager getInstance() {
        if (instance == null) {
            synchronized (RootManager.class) {
                if (instance == null) {
                    instance = new RootManager();
                }
            }
        }
        return instance;
    }

    /** Whether an su binary is present. */
    public boolean isRootAvailable() {
        for (String p : SU_PATHS) {
            if (new File(p).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Runs one command as root; true when it exits with 0. */
    public boolean runAsRoot(String command) {
        if (!isRootAvailable()) {
            return false;
        }
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("su");
            DataOutputStream out = new DataOutputStream(process.getOutputStream());
            out.writeBytes(command + "\n");
            out.writeBytes("exit\n");
            out.flush();
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /** Deletes the path (recursively) as root; true when it is gone afterwards. */
    public boolean delete(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        runAsRoot("rm -rf '" + path.replace("'", "'\\''") + "'");
        return !new File(path).exists();
    }
}
