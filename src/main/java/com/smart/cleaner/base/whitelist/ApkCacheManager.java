/*
 * Keeps APKModel entries keyed by package name in a lazily created ApkCache behind a singleton.
 * Every public method takes the same lock. reload feeds chosen models back through add while the
 * public removing flag is raised.
 */
package com.smart.cleaner.base.whitelist;

import android.text.TextUtils;

import com.smart.cleaner.junk.engine.bean.APKModel;

import java.util.List;

public class ApkCacheManager {
    
    private ApkCache cache = null;
    
    private Object lock = new Object();

    public boolean removing = false;
    
    private ApkCache getCache() {
        if (cache == null) {
            cache = new ApkCache();
        }
        return cache;
    }
    
    
    public static ApkCacheManager getInstance() {
        return Holder.instance;
    }
    
    public interface Holder {
        ApkCacheManager instance = new ApkCacheManager();
    }
    
    private ApkCacheManager() {
        
    }
    
    public boolean add(APKModel processModel) {
        synchronized (lock) {
            
            // Null models or blank package names return false. A second add of the same package
            // name goes to update instead of insert.
            if (processModel == null || TextUtils.isEmpty(processModel.getPackageName())) {
                return false;
            }
            
            ApkCache cache = getCache();
            APKModel result = cache.get(processModel.getPackageName());
            if (result != null) {
                return cache.update(processModel);
            } else {
                return cache.insert(processModel);
            }
        }
    }
    
    public androidx.collection.ArrayMap<String, APKModel> getModels() {
        synchronized (lock) {
            return getCache().getAll();
        }
    }

    /**
     * Adds only names present in both pkgnameList and allPkg, and a null list adds nothing. The
     * nested add re-enters lock, which Java allows for the thread that already holds it.
     */
    public void reload(androidx.collection.ArrayMap<String, APKModel> allPkg, List<String> pkgnameList) {
        synchronized (lock) {
            removing = true;
            try {
                if(pkgnameList != null) {
                    for(String name : pkgnameList) {
                        APKModel model = allPkg.get(name);
                        if(model != null) {
                            add(model);
                        }
                    }
                }
            } catch(Exception ex) {
                throw ex;
            } finally {
                // Placed in finally so removing drops back to false even when add throws.
                removing = false;
            }
        }
    }
    
}
