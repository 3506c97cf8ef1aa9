/*
 * Broadcasts an "action_launch_setting" intent that carries a string under "params". The Context
 * comes from extra[0] and the String from extra[1]; the call returns null.
 */
package app.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import logging.common.debug.core.DebugLogger;

public class LaunchSettingDelegate implements DelegateCall {

    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {

        try {
            // At least two extras are needed, and with fewer nothing is sent. A wrong type in
            // either slot makes a cast throw, which the catch absorbs.
            if (extra != null && extra.length > 1) {
                Context context = (Context) extra[0];
                String param = (String) extra[1];
                Intent intent = new Intent("action_launch_setting");
                intent.putExtra("params", param);
                context.getApplicationContext().sendBroadcast(intent);
            }
        } catch (Throwable ignored) {
            if (DebugFlag.isEnabled()) {
                DebugLogger.log(ignored);
            }
        }
        return null;
    }
}
