/*
 * Delegate action that sends the user into the charging lock screens: the opening page while the
 * charging lock preference is off, or the already-opened page once it is on.
 */
package com.smart.cleaner.screenlock.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.screenlock.ui.ChargingLockOpenActivity;
import com.smart.cleaner.screenlock.ui.ChargingLockOpenedActivity;

/* Description 充电锁
 */
public class ChargingLockAction implements DelegateAction {
    @Override
    public void perform(Bundle bundle, DelegateCallback delegateCallback, Object... objects) {

        // Nothing happens unless the first extra argument is a Context; that Context is used for
        // both launches below.
        if (objects != null && objects.length > 0 && objects[0] != null && objects[0] instanceof Context) {
            Context context = (Context) objects[0];
            // Here launch gets the fixed values 1 and 5, whereas ChargingLockOpenAction passes 2
            // and -1.
            if (!ScreenLockPreferences.getInstance().isChargingLockOn())
                ChargingLockOpenActivity.launch(context, 1, 5);
            else {
                Intent in = new Intent(context, ChargingLockOpenedActivity.class);
                ((Context) objects[0]).startActivity(in);
            }
        }
    }
}
