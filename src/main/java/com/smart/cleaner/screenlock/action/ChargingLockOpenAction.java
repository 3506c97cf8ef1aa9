/*
 * Delegate action that opens the charging lock opening page every time, without checking whether
 * the lock is already on.
 */
package com.smart.cleaner.screenlock.action;

import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.screenlock.ui.ChargingLockOpenActivity;

/* Description 充电锁打开页
 */
public class ChargingLockOpenAction implements DelegateAction {
    @Override
    public void perform(Bundle bundle, DelegateCallback delegateCallback, Object... objects) {

        // Calls whose first argument is not a Context are ignored; launch receives 2 and -1 here.
        if (objects != null && objects.length > 0 && objects[0] != null && objects[0] instanceof Context) {
            ChargingLockOpenActivity.launch((Context) objects[0], 2, -1);
        }
    }
}
