/*
 * One-method callback that hands a value of type X to the implementer.
 */
package com.smart.android.browser.config.i;

public interface GenericCallback<X> {
    void call(X x);
}
