/*
 * Looks up the CPU core count from CpuCoolState and returns it as an int under the "result" key of
 * a new bundle.
 */
package app.cpu.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import com.smart.applock.utils.Logger2;

public class CpuCoreCountDelegate implements DelegateCall {

    @Override public Bundle execute(Bundle params, Object... objects)
        throws DelegateException {
        Bundle ret = null;
        // The bundle is created only after the lookup succeeds, so any throwable leaves ret null
        // and the caller gets null. The throwable is logged only when the debug flag is on.
        try {
            int coreCount = CpuCoolState.getCoreCount();
            ret = new Bundle();
            ret.putInt("result", coreCount);

        } catch (Throwable throwable) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(throwable);
            }
        }
        return ret;
    }
}
