/*
 * Passes objects along with an Intent by keeping them in one process-wide map and putting only a
 * string key in the extra. getObjectExtra removes the entry it reads, so each stored object can be
 * taken once, and an absent or empty key yields null.
 */
package com.smart.cleaner.util.extras;

import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public class ExtrasStore {

    private static ExtrasStore instance;

    public HashMap<String, Object> extras;

    private ExtrasStore() {
        extras = new HashMap<String, Object>();
    }

    public synchronized static ExtrasStore getInstance() {
        if (instance == null) {
            instance = new ExtrasStore();
        }
        return instance;
    }

    /**
     * 存入静态缓存
     */
    public String storeObject(Object obj) {
        synchronized (this) {
            // Takes the lowest unused numeric key: with "0" and "2" held, the object goes under
            // "1", so keys freed by takeObject are reused.
            for (int i = 0; ; ++i) {
                String key = Integer.toString(i);
                if (extras.containsKey(key)) {
                    continue;
                }
                extras.put(key, obj);
                return key;
            }
        }
    }

    /**
     * 取出静态缓存
     */
    public Object takeObject(String key) {
        synchronized (this) {
            Object ret = null;
            if (extras.containsKey(key)) {
                ret = extras.remove(key);
            }
            return ret;
        }
    }

    /**
     * 存入静态缓存
     */
    public void putObjectExtra(String name, Object obj, Intent intent) {
        String key = ExtrasStore.getInstance().storeObject(obj);
        intent.putExtra(name, key);
    }

    /**
     * 取出静态缓存
     */
    public Object getObjectExtra(String name, Intent intent) {
        String key = intent.getStringExtra(name);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return ExtrasStore.getInstance().takeObject(key);
    }
}
