/*
 * A call with no effect that returns null for any input; DelegateRegistry maps code 9 to it.
 */
package app.delegate;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

/**
 * 什么都不做
 */
public class NullDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        return null;
    }
}
