/*
 * Returns the constant 40 under the "result" key and ignores both params and objects.
 */
package app.cpu.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import com.smart.applock.utils.Logger2;

public class Fixed40Delegate implements DelegateCall {

    @Override public Bundle execute(Bundle params, Object... objects)
        throws DelegateException {

        Bundle ret = null;
        // If building the bundle throws, null is returned and the error is logged only when the
        // debug flag is on.
        try {
           ret = new Bundle();
           ret.putInt("result", 40);

        }catch (Throwable throwable) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(throwable);
            }
        }
        return ret;
    }
}
