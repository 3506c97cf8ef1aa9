/*
 * Empty interface given to LockPage.setCallback; it declares no methods.
 */
package com.smart.cleaner.screenlock.items;

public interface LockPageCallback {
}
