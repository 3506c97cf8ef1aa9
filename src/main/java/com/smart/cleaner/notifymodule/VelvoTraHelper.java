/*
 * Asks the delegate hub, with call code 2 and the given context, whether VelvoTra is enabled; the
 * answer is false when the hub returns no bundle or throws a DelegateException.
 */
package com.smart.cleaner.notifymodule;

import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

public class VelvoTraHelper {
    public static boolean isVelvoTraEnabled(Context context) {
        boolean result = false;
        try {
            Bundle bundle = DelegateHub.getInstance().call("com.clean.earth.module.velvotra", 2, null, context);
            if (bundle != null) {
                // getBoolean gives false when the bundle has no "result" key.
                result = bundle.getBoolean("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return result;
    }
}
