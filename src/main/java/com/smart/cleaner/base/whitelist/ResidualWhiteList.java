/*
 * Process-wide gate to a lazily built WhiteListStore; every name and id check runs under one lock,
 * so the store is created once and checks never overlap.
 */
package com.smart.cleaner.base.whitelist;

public class ResidualWhiteList {
    private ResidualWhiteList() {}

    public static final ResidualWhiteList getInstance() {
        return InstanceHolder.instance;
    }

    private WhiteListStore store = null;

    private Object lock = new Object();

    private WhiteListStore getStore() {
        if (store == null) {
            store = new WhiteListStore();
        }
        return store;
    }

    public boolean checkName(String key, boolean match) {
        synchronized (lock) {
            return getStore().checkName(key, match);
        }
    }

    public boolean checkId(int id, boolean cached) {
        synchronized (lock) {
            return getStore().checkId(id, cached);
        }
    }

    // Holds the lazily created singleton instance
    public interface InstanceHolder {
        /**
         * Interface fields are implicitly static final, so this is set when InstanceHolder is
         * first initialised.
         */
        ResidualWhiteList instance = new ResidualWhiteList();
    }
}
