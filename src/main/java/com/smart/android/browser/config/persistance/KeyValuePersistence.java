/*
 * Creates key-value stores for a name, each backed by a SQLite table.
 */
package com.smart.android.browser.config.persistance;

/**
 * 一个简单的key-value 持久化实现(如持久化配置信息)
 */
public class KeyValuePersistence {

    public static IKeyValue newInstance(String name) {

        return new KeyValuePersistenceDBImpl(name);

    }
}
