package com.smart.cleaner.base.whitelist;

import androidx.collection.ArrayMap;

import com.smart.cleaner.junk.engine.bean.APKModel;

/**
 * The apk models seen by the junk scan, keyed by package name. Not thread-safe: ApkCacheManager
 * calls it under its lock.
 */
public class ApkCache {

    private final ArrayMap<String, APKModel> models = new ArrayMap<>();

    public APKModel get(String packageName) {
        return models.get(packageName);
    }

    /** Adds the model; false when its package is already cached. */
    public boolean insert(APKModel model) {
        if (model == null || model.getPackageName() == null || models.containsKey(model.getPackageName())) {
            return false;
        }
        models.put(model.getPackageName(), model);
        return true;
    }

    /** Replaces the cached model of the same package; false when none is cached. */
    public boolean update(APKModel model) {
        if (model == null || !models.containsKey(model.getPackageName())) {
            return false;
        }
        models.put(model.getPackageName(), model);
        return true;
    }

    public boolean remove(String packageName) {
        return models.remove(packageName) != null;
    }

    /** A copy of all cached models. */
    public ArrayMap<String, APKModel> getAll() {
        return new ArrayMap<>(models);
    }
}
