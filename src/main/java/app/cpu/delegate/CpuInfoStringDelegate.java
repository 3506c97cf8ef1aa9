/*
 * Builds a temperature string from the "temp" parameter and returns it under the "result" key.
 */
package app.cpu.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import com.smart.applock.utils.Logger2;

public class CpuInfoStringDelegate implements DelegateCall {

    @Override public Bundle execute(Bundle params, Object... objects)
        throws DelegateException {
        Bundle ret = null;
        try {
            // A missing key also reads as 0, which selects the default string; any other value,
            // such as 45, goes to getTempString(45). Null params throw here, are caught, and the
            // method returns null.
            int defaultTemp = params.getInt("temp");
            String result = defaultTemp == 0 ? CpuCoolState.getDefaultTempString()
                : CpuCoolState.getTempString(defaultTemp);
            ret = new Bundle();
            ret.putString("result", result);
        } catch (Throwable throwable) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(throwable);
            }
        }
        return ret;
    }
}
