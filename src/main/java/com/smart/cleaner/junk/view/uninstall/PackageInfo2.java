package com.smart.cleaner.junk.view.uninstall;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Residual query answer for one package: the folders it leaves behind.
 */
public class PackageInfo2 {
    public String packageName;
    public QueryResult queryResult;
    /**
     * Raw result of the package lookup (a PackageResult for stored rows).
     */
    public Object result;

    public static class QueryResult {
        /**
         * 3 when the lookup finished with an answer.
         */
        public int status;
        public Collection<RouteEntry> items = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "PackageInfo2{" + packageName + ", items=" + (queryResult == null ? null : queryResult.items) + '}';
    }
}
