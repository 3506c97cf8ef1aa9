/*
 * Singleton filter that decides whether a status-bar notification is dropped before
 * NotificationMonitorService relays it. accept returns true on API levels below 18 and when
 * WhiteListDao holds the package under category 8; null input or a failing lookup returns false,
 * so the notification continues.
 */
package com.smart.notify.service;

import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.smart.cleaner.whitelist.WhiteListDao;
import com.smart.cleaner.whitelist.WhiteListFilter;
import com.smart.mig.commonframework.base.BaseApplication;

public class NotifyFilter extends WhiteListFilter<StatusBarNotification> {

    private boolean isPackageBlocked(String pkgName) {
        // Looks up the package under category 8 with the application context, so a new DAO lookup
        // runs on every accept call.
        return WhiteListDao.getInstance(BaseApplication.getContext()).contains(pkgName, 8);
    }

    /**
     * volatile so the double-checked locking in getInstance cannot hand out a partly built
     * instance.
     */
    private static volatile NotifyFilter instance;

    public static NotifyFilter getInstance() {
        if (instance == null) {
            synchronized (NotifyFilter.class) {
                if (instance == null) {
                    instance = new NotifyFilter();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean accept(StatusBarNotification param) {
        if (param == null) {
            return false;
        }
        // Below API 18 every notification is dropped, before any package lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return true;
        }
        try {
            // Any exception from the lookup falls through to false, so the notification is kept.
            return isPackageBlocked(param.getPackageName());
        } catch (Exception ignore) {

        }
        return false;
    }

}
