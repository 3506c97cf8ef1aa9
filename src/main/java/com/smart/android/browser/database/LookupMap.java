package com.smart.android.browser.database;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A map safe to read, iterate and write from several threads at once.
 */
public class LookupMap<K, V> extends ConcurrentHashMap<K, V> {
}
