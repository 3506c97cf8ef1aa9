/*
 * Process-wide front for WhiteListDao that runs every lookup, save, listing and removal under one
 * lock, so a check and the insert that follows it cannot interleave with another caller.
 */
package com.smart.cleaner.base.whitelist;

import android.text.TextUtils;

import com.smart.cleaner.base.db.process.ResidualFileWhiteItem;

import java.util.List;

public class WhiteListManager {

    private WhiteListManager() {}

    public static WhiteListManager getInstance() {
        return InstanceHolder.instance;
    }

    private WhiteListDao dao;

    private Object lock = new Object();

    /**
     * Synchronized on the instance rather than on lock; all current callers already hold lock.
     */
    private synchronized WhiteListDao getDao() {
        if (dao == null) {
            dao = new WhiteListDao();
        }
        return dao;
    }

    public boolean containsName(String pkg) {
        synchronized (lock) {
            return getDao().containsProcess(pkg);
        }
    }

    /**
     * Saving a name that is already present returns true without inserting, so repeated saves keep
     * one row; null items or empty names return false.
     */
    public boolean saveEntry(ResidualFileWhiteItem entry) {
        synchronized (lock) {
            if (entry == null || TextUtils.isEmpty(entry.getProcessName())) {
                return false;
            }
            WhiteListDao dao = getDao();
            if (dao.containsProcess(entry.getProcessName())) {
                return true;
            }
            return dao.addEntry(entry);
        }
    }

    public List<ResidualFileWhiteItem> getAll() {
        synchronized (lock) {
            return getDao().getAll();
        }
    }

    public boolean removeByName(String packageName) {
        synchronized (lock) {
            return getDao().deleteByName(packageName);
        }
    }

    // Holds the lazily created singleton instance
    public interface InstanceHolder {
        WhiteListManager instance = new WhiteListManager();
    }
}
