/*
 * Receives the Context passed to StartupRegistry.dispatchCreate, once per dispatch.
 */
package com.smart.cleaner.base.lifecycle;

import android.content.Context;

public interface StartupListener {
    void onCreate(Context context);
}
