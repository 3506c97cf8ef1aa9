package com.smart.cleaner.junk.scan;

import device.core.cloud.CloudQuery;

/**
 * Residual queries used by the big file pages to tell which app a file belongs to.
 */
public class FileQueries {
    private static volatile CloudQuery shared;

    /**
     * A new, initialised query.
     */
    public static CloudQuery createQuery(boolean useNetwork) {
        CloudQuery query = CloudQueryFactory.create(useNetwork);
        query.initialize();
        return query;
    }

    /**
     * One query shared by all callers.
     */
    public static CloudQuery getCloudQuery(boolean useNetwork) {
        if (shared == null) {
            synchronized (FileQueries.class) {
                if (shared == null) {
                    shared = createQuery(useNetwork);
                }
            }
        }
        return shared;
    }
}
