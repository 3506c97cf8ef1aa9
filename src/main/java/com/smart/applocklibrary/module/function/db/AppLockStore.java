/*
 * Marker interface that AppLockRepository implements; it declares no methods.
 */
package com.smart.applocklibrary.module.function.db;

public interface AppLockStore {

}
