/*
 * Returns CpuCoolState.hasCpuFlag() as a boolean under "result". It has no try block, so a failure
 * reaches the caller instead of becoming a null result.
 */
package app.cpu.delegate;

import android.os.Bundle;

import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class CpuFlagDelegate implements DelegateCall {
    @Override public Bundle execute(Bundle params, Object... objects)
        throws DelegateException {
        Bundle ret = new Bundle();
        ret.putBoolean("result", CpuCoolState.hasCpuFlag());
        return ret;
    }
}
