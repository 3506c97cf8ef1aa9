/*
 * Contract that WindowLockHelper forwards to for showing, querying, clearing and removing the lock
 * window.
 */
package com.smart.applocklibrary.module.unlock.control.library;

import android.content.Intent;

public interface IXWindowManager {


    public void remove();

    public void cleanCache();

    public void show(Intent intent, Class<?> winClass, Object grandfather, Object windowOperator);

    public boolean bShow();
    
}
