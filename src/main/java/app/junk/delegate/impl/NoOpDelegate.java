/*
 * Accepts any call, does nothing and always returns null; JunkDelegateFactory returns it for
 * action 10002.
 */
package app.junk.delegate.impl;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class NoOpDelegate implements DelegateCall {

    @Override public Bundle execute(Bundle params, Object... objects) throws DelegateException {

        return null;
    }
}
