package com.smart.applocklibrary.module.lock.service.monitor;

import androidx.collection.ArrayMap;

/**
 * A small map (array backed) for the handful of packages allowed a short exit without relocking.
 * Access is synchronized because the monitor thread and the unlock path both touch it.
 */
public class CompactMap<K, V> extends ArrayMap<K, V> {

    @Override
    public synchronized V get(Object key) {
        return super.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return super.put(key, value);
    }

    @Override
    public synchronized boolean containsKey(Object key) {
        return super.containsKey(key);
    }

    @Override
    public synchronized int size() {
        return super.size();
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }
}
