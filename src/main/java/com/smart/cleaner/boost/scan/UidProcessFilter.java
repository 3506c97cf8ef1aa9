/*
 * Accepts a running process when any of its packages is on the whitelist for the uid it was built
 * with, and keeps one shared filter per uid.
 */
package com.smart.cleaner.boost.scan;

import android.app.ActivityManager;

import com.smart.cleaner.whitelist.WhiteListDao;
import com.smart.cleaner.whitelist.WhiteListFilter;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class UidProcessFilter extends WhiteListFilter<ActivityManager.RunningAppProcessInfo> {

    private int uid;

    /**
     * Holds one filter per uid.
     */
    private static volatile ConcurrentMap<Integer, UidProcessFilter> instances = new ConcurrentHashMap<>();

    public UidProcessFilter(int uid){
        super();
        this.uid = uid ;
    }

    public static UidProcessFilter getInstance(Integer uid){
        // Double-checked creation under the class lock: concurrent first calls for the same uid
        // create only one filter.
        if (instances.get(uid) == null){
            synchronized (UidProcessFilter.class){
                if (instances.get(uid) == null){
                    instances.put(uid,new UidProcessFilter(uid));
                }
            }
        }
        return instances.get(uid);
    }

    @Override
    public boolean accept(ActivityManager.RunningAppProcessInfo model) {
        // A null process, or one without a package list, is never accepted.
        if(model==null){
            return false;
        }
        String[] pkgList = model.pkgList;
        if(pkgList == null){
            return false;
        }

        // The first whitelisted package is logged and ends the check.
        for(String pkg: pkgList){
            if(WhiteListDao.getInstance(BaseApplication.getContext()).contains(pkg, uid)){
                logFiltered(pkg);
                return true;
            }
        }

        return false;
    }
}
