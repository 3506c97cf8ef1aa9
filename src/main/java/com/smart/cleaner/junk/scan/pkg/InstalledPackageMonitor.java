/*
 * Process-wide snapshot of installed package names together with their hashes. Every public method
 * is synchronized and goes through isLoaded(), which loads the snapshot on first use. When there
 * is no context or the package query throws, both sets stay null, and the next call retries the
 * load.
 */
package com.smart.cleaner.junk.scan.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.smart.cleaner.util.codec.DigestUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The installed packages, kept as the first 8 bytes of the MD5 of each package name, for the
 * residual checks. Loaded on first use; clear() forgets them so the next use reloads.
 */
public class InstalledPackageMonitor {
    private static final InstalledPackageMonitor INSTANCE = new InstalledPackageMonitor();

    /**
     * Both sets are null together or set together.
     */
    private Set<Long> hashes;
    private Set<String> names;

    public static InstalledPackageMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLoaded() {
        if (hashes == null) {
            load();
        }
        // False only when the load attempt failed.
        return hashes != null;
    }

    private void load() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        try {
            List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
            Set<Long> h = new HashSet<>();
            Set<String> n = new HashSet<>();
            for (ApplicationInfo app : apps) {
                n.add(app.packageName);
                h.add(DigestUtils.md5Half(app.packageName));
            }
            // Assigned only after the loop finishes, so a failure part way through leaves no
            // partial set visible.
            hashes = h;
            names = n;
        } catch (RuntimeException ignored) {
        }
    }

    public synchronized boolean containsHash(long half) {
        // The isLoaded() check comes first, which keeps hashes from being read while it is null.
        return isLoaded() && hashes.contains(half);
    }

    public synchronized boolean contains(String packageName) {
        return isLoaded() && names.contains(packageName);
    }

    /**
     * The next query rebuilds both sets, picking up installs and removals since the last load.
     */
    public synchronized void clear() {
        hashes = null;
        names = null;
    }
}
