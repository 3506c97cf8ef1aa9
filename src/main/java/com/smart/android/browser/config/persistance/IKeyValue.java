/*
 * Declares string key-value operations: read, test, replace, append and delete by key.
 */
package com.smart.android.browser.config.persistance;

interface IKeyValue {

    void delete(String k);

    void append(String k, String v);

    void put(String k, String v);

    String get(String k);

    boolean existsKey(String k);
}
