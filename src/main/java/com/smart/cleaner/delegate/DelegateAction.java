/*
 * Asynchronous counterpart of DelegateCall: results come back through DelegateCallback instead of
 * a return value.
 */
package com.smart.cleaner.delegate;

import android.os.Bundle;

public interface DelegateAction {
    void perform(Bundle params, DelegateCallback callback, Object ... args) ;

    interface DelegateCallback {
        void onResult(Object ... results);
    }
}
