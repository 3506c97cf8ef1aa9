/*
 * Opens CPUTempUnitActivity through ActivityUtil.startPage with the "extra_entry" and
 * "extra_backkey" strings from params, and always returns null.
 */
package app.cpu.delegate;

import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.cpu.CPUTempUnitActivity;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.util.ActivityUtil;

import com.smart.applock.utils.Logger2;

public class OpenTempUnitDelegate implements DelegateCall {
    @Override public Bundle execute(Bundle params, Object... objects)
        throws DelegateException {
        try {
            // Both params and a Context in objects[0] are required; if either is missing, the call
            // does nothing. Any throwable from starting the page is caught and logged only when
            // the debug flag is on.
            if (params != null &&
                objects != null &&
                objects.length > 0 &&
                objects[0] != null &&
                objects[0] instanceof Context) {
                ActivityUtil.startPage((Context) objects[0], CPUTempUnitActivity.class,
                    params.getString("extra_entry"), params.getString("extra_backkey"));
            }
        } catch (Throwable throwable) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(throwable);
            }
        }
        return null;
    }
}
