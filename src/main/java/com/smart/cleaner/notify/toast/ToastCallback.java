/*
 * Empty interface with no members; ToastPreferences implements it.
 */
package com.smart.cleaner.notify.toast;

public interface ToastCallback {
}
