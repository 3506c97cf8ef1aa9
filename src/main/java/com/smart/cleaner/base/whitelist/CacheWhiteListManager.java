/*
 * Serializes access to the CacheWhiteList store through a singleton. It lazily creates one
 * CacheWhiteListDao and guards every call with one lock, so the exists-then-insert check in add
 * cannot interleave with another add.
 */
package com.smart.cleaner.base.whitelist;

import android.text.TextUtils;

import com.smart.cleaner.base.data.whitelist.ProcessWhiteItem;

import java.util.List;

public class CacheWhiteListManager {

    private CacheWhiteListDao dao = null;

    private Object lock = new Object();

    private CacheWhiteListDao getDao() {
        if (dao == null) {
            dao = new CacheWhiteListDao();
        }
        return dao;
    }

    public static CacheWhiteListManager getInstance() {
        return Holder.instance;
    }

    public interface Holder {
        CacheWhiteListManager instance = new CacheWhiteListManager();
    }

    private CacheWhiteListManager() {

    }

    public boolean add(ProcessWhiteItem processModel) {
        synchronized (lock) {

            if (processModel == null || TextUtils.isEmpty(processModel.getProcessName())) {
                return false;
            }

            CacheWhiteListDao dao = getDao();
            // An existing name returns true without rewriting its title or checked value, so
            // repeated adds are harmless.
            if (dao.exists(processModel.getProcessName())) {
                return true;
            } else {
                return dao.insert(processModel);
            }

        }
    }

    public boolean remove(String processName) {
        synchronized (lock) {
            // Blank names return false inside the DAO.
            return getDao().delete(processName);
        }
    }

    public List<ProcessWhiteItem> getAll() {
        synchronized (lock) {
            // Returns null instead of a list when the query fails.
            return getDao().queryAll();
        }
    }

}
