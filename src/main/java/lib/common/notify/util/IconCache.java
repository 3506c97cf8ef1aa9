package lib.common.notify.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * Memory cache of app icons by package name, as shown by the notification views. Loaded icons are
 * kept until the cache is full or the application trims memory and clears it.
 */
public class IconCache {
    private static final int MAX_ICONS = 64;
    private static volatile IconCache instance;

    private final LruCache<String, Drawable> icons = new LruCache<>(MAX_ICONS);

    private IconCache() {
    }

    public static IconCache getInstance() {
        if (instance == null) {
            synchronized (IconCache.class) {
                if (instance == null) {
                    instance = new IconCache();
                }
            }
        }
        return instance;
    }

    public void clear() {
        icons.evictAll();
    }
}
