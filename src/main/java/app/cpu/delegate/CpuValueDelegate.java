/*
 * Returns the reading from CpuCoolState.getCpuValue() as an int under the "result" key.
 */
package app.cpu.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import com.smart.applock.utils.Logger2;

public class CpuValueDelegate implements DelegateCall {

    @Override public Bundle execute(Bundle params, Object... objects)
        throws DelegateException {
        Bundle ret = null;
        // The local named frequency holds the getCpuValue() reading. On any throwable ret stays
        // null and null is returned, with logging only when the debug flag is on.
        try {
            int frequency = CpuCoolState.getCpuValue();
            ret = new Bundle();
            ret.putInt("result", frequency);
        } catch (Throwable throwable) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(throwable);
            }
        }
        return ret;
    }
}
