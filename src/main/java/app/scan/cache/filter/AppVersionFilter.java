/*
 * Rejects a cache entry when the version passed as args[0] is null or differs from the entry's
 * applicationVersion.
 */
package app.scan.cache.filter;

import app.scan.cache.CacheStore;

public class AppVersionFilter implements EntryFilter {

    @Override
    public boolean isFiltered(CacheStore.CacheEntry entry, Object... args) {

        // args must hold at least one element, or this throws ArrayIndexOutOfBoundsException.
        if (args[0] == null) {
            return true;
        } else {
            String applicationVersion = entry.applicationVersion;
            String fetchAppVersion = (String) args[0];

            // Entry "1.2" with args "1.3" is filtered. An entry whose version is null is always
            // filtered.
            return !(applicationVersion != null && applicationVersion.equals(fetchAppVersion));
        }
    }
}
