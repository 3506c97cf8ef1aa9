/*
 * Answers residual lookups from the file system alone, checking folders under a storage root
 * instead of asking a server. The root is taken lazily by initialize(), which every query method
 * calls first, unless setStoragePath supplied one. queryPackage probes the app areas and the
 * vendor folder for a package, and queryItems maps a directory path back to the package folder it
 * lies in. Both build their results through item(), which stamps the current language and the app
 * label on each entry, and queryLanguage returns that label for a package name.
 */
package com.smart.cleaner.junk.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.smart.cleaner.junk.view.uninstall.PackageInfo2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import device.core.cloud.CloudQuery;

/**
 * Residual query answered from the storage itself, with no server: an app owns its
 * Android/data, Android/obb and Android/media folders (suggested for cleaning once it is gone),
 * and a top-level folder named after its package (for example "tencent" for com.tencent.mm),
 * which is only an alert because other apps may share it.
 */
public class LocalResidualQuery extends CloudQuery {

    /**
     * The order here sets the order in which queryPackage adds items and routes.
     */
    private static final String[] APP_AREAS = {"Android/data", "Android/obb", "Android/media"};

    private final Context context;
    /**
     * Copied into each item when it is built, so a later setLanguage call leaves items built
     * earlier unchanged.
     */
    private String language = Locale.getDefault().toString();
    /**
     * Stays null until initialize() or setStoragePath() fills it; a value set before initialize()
     * is kept.
     */
    private String storagePath;

    public LocalResidualQuery(Context context) {
        this.context = context;
    }

    @Override
    public boolean initialize() {
        // Fills the root only once; a later setStoragePath call still replaces it.
        if (storagePath == null) {
            File root = Environment.getExternalStorageDirectory();
            storagePath = root != null ? root.getAbsolutePath() : "";
        }
        return true;
    }

    @Override
    public boolean setLanguage(String language) {
        // A null language is ignored and the previous one is kept.
        if (language != null) {
            this.language = language;
        }
        return true;
    }

    @Override
    public boolean setStoragePath(String storagePath) {
        // Null or empty paths are ignored, so the root set before stays in use.
        if (storagePath != null && !storagePath.isEmpty()) {
            this.storagePath = storagePath;
        }
        return true;
    }

    /**
     * Falls back to the package name when there is no context or the lookup throws, which is the
     * case for a package that is no longer installed.
     */
    private String label(String packageName) {
        if (context == null) {
            return packageName;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(info.loadLabel(pm));
        } catch (Exception e) {
            return packageName;
        }
    }

    /**
     * Type 1 marks an app-area folder and type 2 a vendor folder, which alone gets the
     * shared-folder note. The package name is the language key, so queryLanguage can resolve the
     * label again later, and the query and the info share one LanguageInfo object.
     */
    private ResidualItem item(String relativePath, String packageName, int type) {
        ResidualItem item = new ResidualItem();
        item.path = relativePath;
        item.lan = language;
        ItemQuery query = new ItemQuery();
        query.type = type;
        query.languageKey = packageName;
        query.languageInfo = new LanguageInfo(label(packageName), relativePath,
                type == 2 ? "May hold files of other apps" : null);
        query.packageNames.add(packageName);
        item.itemQuery = query;
        item.info.languageInfo = query.languageInfo;
        item.info.packages.add(packageName);
        return item;
    }

    /**
     * Second-level name of a package ("com.tencent.mm" gives "tencent"), or null.
     */
    static String vendorFolder(String packageName) {
        // "org.example" has two parts and gives null, while "com.a.b.c" gives "a".
        String[] parts = packageName.split("\\.");
        return parts.length >= 3 ? parts[1] : null;
    }

    @Override
    public PackageInfo2 queryPackage(String packageName, boolean useNetwork, long timeoutMs) {
        initialize();
        CloudQuery.PackageInfo2 info = new CloudQuery.PackageInfo2();
        info.packageName = packageName;
        PackageInfo2.QueryResult result = new PackageInfo2.QueryResult();
        // The status is 3 on every return, whether or not any folder was found.
        result.status = 3;
        info.queryResult = result;
        // A null name gets the empty result without touching storage.
        if (packageName == null) {
            return info;
        }
        // For "com.foo", an existing "<root>/Android/obb/com.foo" adds item "Android/obb/com.foo"
        // and a matching route.
        for (String area : APP_AREAS) {
            String rel = area + "/" + packageName;
            if (new File(storagePath, rel).exists()) {
                result.items.add(new com.smart.cleaner.junk.view.uninstall.RouteEntry(rel, item(rel, packageName, 1)));
                info.info.routes.add(new RouteEntry0(rel));
            }
        }
        // The vendor folder must be a directory and is added as an item only, with no route.
        String vendor = vendorFolder(packageName);
        if (vendor != null && new File(storagePath, vendor).isDirectory()) {
            result.items.add(new com.smart.cleaner.junk.view.uninstall.RouteEntry(vendor, item(vendor, packageName, 2)));
        }
        return info;
    }

    /**
     * Route of a package folder (type 0).
     */
    private static class RouteEntry0 extends CloudQuery.RouteEntry {
        RouteEntry0(String name) {
            super(0, name);
        }
    }

    @Override
    public ResidualItem[] queryItems(String dirPath, boolean useNetwork, boolean includeParents, Object callback) {
        initialize();
        if (dirPath == null) {
            return new ResidualItem[0];
        }
        // Normalises to a root-relative path: "<root>/Android/data/com.foo/cache" becomes
        // "Android/data/com.foo/cache", giving pkg "com.foo".
        String path = dirPath.replace('\\', '/');
        String root = storagePath == null ? "" : storagePath;
        if (!root.isEmpty() && path.startsWith(root)) {
            path = path.substring(root.length());
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        List<ResidualItem> out = new ArrayList<>();
        for (String area : APP_AREAS) {
            String prefix = area + "/";
            if (path.startsWith(prefix)) {
                String rest = path.substring(prefix.length());
                int slash = rest.indexOf('/');
                String pkg = slash >= 0 ? rest.substring(0, slash) : rest;
                // An empty name such as the one from "Android/data/" is skipped. A deeper path
                // like ".../com.foo/cache" counts only with includeParents, while
                // "Android/data/com.foo" itself always counts.
                if (!pkg.isEmpty() && (includeParents || slash < 0)) {
                    out.add(item(prefix + pkg, pkg, 1));
                }
            }
        }
        // The three prefixes exclude one another, so the array holds at most one item.
        return out.toArray(new ResidualItem[0]);
    }

    @Override
    public LanguageInfo queryLanguage(String languageKey, Object callback) {
        if (languageKey == null) {
            return null;
        }
        // Only the label is filled in; the path and note stay null.
        return new LanguageInfo(label(languageKey), null, null);
    }
}
