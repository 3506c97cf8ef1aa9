package com.smart.cleaner.util;

/**
 * The cloud-control settings store; the same single store as {@link CloudControlCache2}.
 */
public final class CloudControlCache {

    private CloudControlCache() {
    }

    public static CloudControlCache2 getInstance() {
        return CloudControlCache2.getInstance();
    }
}
