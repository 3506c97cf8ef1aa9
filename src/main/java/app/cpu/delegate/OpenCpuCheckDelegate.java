/*
 * Opens CPUCheckActivity from a Context supplied by the caller and forwards entry-tracking strings
 * taken from params. The Context must arrive as objects[0]. ActivityUtil.startIntentWithReport
 * starts the intent and also receives the activity class name plus the entry, entry function and
 * back key values. The method always returns null, whether or not a screen opened.
 */
package app.cpu.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.cpu.CPUCheckActivity;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.util.ActivityUtil;

import com.smart.applock.utils.Logger2;

public class OpenCpuCheckDelegate implements DelegateCall {

    @Override public Bundle execute(Bundle params, Object... objects)
        throws DelegateException {
        try {
            // Without params, or without a Context in objects[0], nothing happens and no error is
            // raised.
            if (params != null &&
                objects != null &&
                objects.length > 0 &&
                objects[0] != null &&
                objects[0] instanceof Context) {
                String entry = params.getString("extra_entry");
                String entryFunc = params.getString("extra_entry_func");
                String backKey = params.getString("extra_backkey");
                Context context = (Context) objects[0];
                Intent intent = new Intent(context, CPUCheckActivity.class);
                // Intent flags are applied only when the caller supplied a "flags" int; otherwise
                // the intent keeps its default flags.
                if (params != null && params.containsKey("flags")) {
                    intent.setFlags(params.getInt("flags"));
                }
                intent.putExtra("cpu_temp", CpuCoolState.getCoreCount());
                ActivityUtil.startIntentWithReport(context, intent, CPUCheckActivity.class.getName(),
                    entry, entryFunc, backKey);
            }

        } catch (Throwable throwable) {
            // Failures while building or starting the intent are swallowed and logged only when
            // the debug flag is on.
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(throwable);
            }
        }
        return null;
    }
}
