/*
 * Gives callers one lock-guarded entry point to the JunkApkWhiteList store. A singleton, created
 * when Holder is first used, lazily builds a single JunkApkWhiteListDao. add, contains, getAll and
 * remove all go through that DAO under the same lock.
 */
package com.smart.cleaner.base.whitelist;

import android.text.TextUtils;

import com.smart.cleaner.base.data.whitelist.JunkApkWhiteItem;

import java.util.List;

public class JunkApkWhiteListManager {

    private JunkApkWhiteListDao dao = null;

    private Object lock = new Object();

    public static final JunkApkWhiteListManager getInstance() {
        return Holder.instance;
    }

    private JunkApkWhiteListDao getDao() {
        if (dao == null) {
            dao = new JunkApkWhiteListDao();
        }
        return dao;
    }

    public interface Holder {
        JunkApkWhiteListManager instance = new JunkApkWhiteListManager();
    }

    private JunkApkWhiteListManager() {

    }

    public boolean add(JunkApkWhiteItem processModel) {
        synchronized (lock) {

            if (processModel == null || TextUtils.isEmpty(processModel.getProcessName())) {
                return false;
            }

            JunkApkWhiteListDao dao = getDao();
            // Existing names return true without updating the stored title or checked flag. The
            // lock keeps this check and the insert together.
            if (dao.exists(processModel.getProcessName())) {
                return true;
            } else {
                return dao.insert(processModel);
            }

        }
    }

    public boolean contains(String processName) {
        synchronized (lock) {
            // Returns false for a missing database or a query error, as well as for no match.
            return getDao().exists(processName);
        }
    }

    public List<JunkApkWhiteItem> getAll() {
        synchronized (lock) {
            return getDao().queryAll();
        }
    }

    public boolean remove(String processName) {
        synchronized (lock) {
            return getDao().delete(processName);
        }
    }

}
