/*
 * Synchronous handler that returns a Bundle or throws DelegateException.
 */
package com.smart.cleaner.delegate;

import android.os.Bundle;

public interface DelegateCall {
    Bundle execute(Bundle params, Object... args) throws DelegateException ;
}
