/*
 * Starts the cleaner module by packing flags, routeId under "from", and an optional action into a
 * Bundle. It hands that Bundle and the context to DelegateHub under a fixed module name and code
 * 101. Any Throwable from building or sending is caught here, so the caller never sees a failure.
 */
package app.cleaner;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateHub;

import com.smart.applock.utils.Logger2;

/**
 * 跨模块清理入口
 */
public class CleanerLauncher {

    public static void launchCleaner(Context context, int flags, String entryAction, String fromPage, String source, String routeId) {
        try {
            Bundle data = new Bundle();
            data.putInt("flags", flags);
            data.putString("from", routeId);
            // A null or empty action is left out entirely, so the receiver sees no "action" key
            // rather than an empty string.
            if (!TextUtils.isEmpty(entryAction)) {
                data.putString("action", entryAction);
            }
            DelegateHub.getInstance().call(
                "com.clean.earth.module.cleaner",
                101,
                data,
                context
            );
        } catch (Throwable e) {
            // The error is logged only when DebugFlag is enabled; otherwise it is dropped without
            // a trace.
            if (DebugFlag.isEnabled()) Logger2.logException(e);
        }
    }
}
