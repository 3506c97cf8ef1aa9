/*
 * Lets the adapter's owner react to protection and access requests.
 */
package com.smart.applock.module.ui.adapter;

public interface ApplistCallback {
    void onProtectEnabled();
    void onAccessRequested(int position);
}
