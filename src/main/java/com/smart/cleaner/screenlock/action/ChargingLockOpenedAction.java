/*
 * Delegate action that opens the page shown once the charging lock is on, marking the launch with
 * a boolean extra.
 */
package com.smart.cleaner.screenlock.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.screenlock.ui.ChargingLockOpenedActivity;

/* Description 充电锁已经开通处理逻辑
 */
public class ChargingLockOpenedAction implements DelegateAction {
    @Override
    public void perform(Bundle bundle, DelegateCallback delegateCallback, Object... objects) {
        // Skipped unless the first argument is a Context.
        if (objects != null && objects.length > 0 && objects[0] != null && objects[0] instanceof Context) {
            Context context = (Context) objects[0];
            Intent in = new Intent(context, ChargingLockOpenedActivity.class);
            // The "keys" extra set to true is the only difference from the launch in
            // ChargingLockAction, which starts the same activity with no extras.
            in.putExtra("keys", true);
            ((Context) objects[0]).startActivity(in);
        }
    }
}
