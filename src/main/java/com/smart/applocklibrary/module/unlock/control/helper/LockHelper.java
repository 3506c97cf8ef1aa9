/*
 * Common contract for the activity-based and window-based ways of showing the lock screen.
 */
package com.smart.applocklibrary.module.unlock.control.helper;

import android.content.Intent;

public interface LockHelper {

    void show(Intent reASlockIntent, Object controller, Object inter);

    boolean bShow();

    void cleanCache();

    void remove();
}
