/*
 * Runs the version, freshness and cloud-result checks in that order and stops at the first one
 * that rejects the entry, logging which one it was. A result of false means the cached entry can
 * be used.
 */
package app.scan.cache.filter;

import app.scan.cache.CacheStore;
import app.log.AppLog;

public class FilterChain implements EntryFilter {

    private AppVersionFilter versionFilter = new AppVersionFilter();
    private FreshTimeFilter freshTimeFilter = new FreshTimeFilter();
    private CloudResultFilter cloudResultFilter = new CloudResultFilter();

    @Override
    public boolean isFiltered(CacheStore.CacheEntry entry, Object... args) {
        // The entry is used here without a check, so a null entry throws NullPointerException
        // before the inner filters' own null checks run.
        AppLog.logError("===Cache packageName:%s,appName:%s", entry.packageName,entry.appName);
        if (versionFilter.isFiltered(entry, args)) {
            AppLog.logError("===Cache AppVersionFilter 失效");
            return true;
        }
        if (freshTimeFilter.isFiltered(entry, args)) {
            AppLog.logError("===Cache FreshTimeFilter 失效");
            return true;
        }
        // args are not passed on, since CloudResultFilter ignores them.
        if (cloudResultFilter.isFiltered(entry)) {
            AppLog.logError("===Cache WcsCloudResultFilter 失效");
            return true;
        }

        AppLog.logInfo("===Cache 有效");
        return false;
    }
}
