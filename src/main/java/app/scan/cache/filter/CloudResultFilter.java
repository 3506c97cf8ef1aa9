/*
 * Rejects a null entry, or one whose wcsCloudResult is -1 or 2. Any other value passes, and args
 * are ignored.
 */
package app.scan.cache.filter;

import app.scan.cache.CacheStore;

public class CloudResultFilter implements EntryFilter {
    @Override
    public boolean isFiltered(CacheStore.CacheEntry entry, Object... args) {

        if (entry == null) {
            return true;
        } else {
            int cloudResult = entry.wcsCloudResult;

            return cloudResult == -1 || cloudResult == 2;
        }

    }
}
