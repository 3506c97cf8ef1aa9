/*
 * Startup hook for StartupListener whose onCreate receives a Context and treats it as the
 * Application instance; its only visible effect is logging a failed cast when debugging is
 * enabled.
 */
package com.smart.cleaner.base.startup;

import android.app.Application;
import android.content.Context;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.lifecycle.StartupListener;

import com.smart.applock.utils.Logger2;
import device.prefs.ProcessClassifier;

public class AppInitializer implements StartupListener {

    @Override
    public void onCreate(Context context) {
        if (ProcessClassifier.isGeneralProcess() || ProcessClassifier.isApplockProcess()) {
            ProcessClassifier.isGeneralProcess();
        }

        // A context that is not an Application makes the cast throw ClassCastException, which is
        // caught here and logged only when DebugFlag.isEnabled() returns true.
        try {
            Application app = (Application) context;
        } catch (Exception e) {
            if (DebugFlag.isEnabled())
                Logger2.logError(e);
        }
    }
}
