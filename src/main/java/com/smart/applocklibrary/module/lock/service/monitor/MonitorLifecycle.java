/*
 * Lifecycle a monitor implements: setup, per-tick start, teardown, reopening and on/off status
 * updates.
 */
package com.smart.applocklibrary.module.lock.service.monitor;

import android.content.Context;

public interface MonitorLifecycle {
    void onCreate(Context context);
    void onStart() ;
    void onDestory() ;
    void open();
    void updateFunStatus(boolean prefer);
}
