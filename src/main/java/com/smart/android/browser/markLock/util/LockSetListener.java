package com.smart.android.browser.markLock.util;

/**
 * Results of MarkLockJumper: onSuccess when a password (or its reset) was set, onCheck when a
 * password was checked, onInterrupt when the user gave up. Each gets whether it succeeded.
 */
public abstract class LockSetListener {

    public void onCheck(boolean isPass) {
    }

    public void onSuccess(boolean isSetSuccess) {
    }

    public void onInterrupt(boolean isSetSuccess) {
    }
}
