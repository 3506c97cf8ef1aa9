/*
 * Returns the constant 50 under the "result" key and ignores its inputs.
 */
package app.cpu.delegate;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class Fixed50Delegate implements DelegateCall {
    @Override public Bundle execute(Bundle params, Object... objects)
        throws DelegateException {
        Bundle ret = null;
        // A failure prints a stack trace without checking the debug flag, and null is returned.
        try {
            ret = new Bundle();
            ret.putInt("result", 50);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return ret;
    }
}
