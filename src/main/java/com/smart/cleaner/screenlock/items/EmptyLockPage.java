/*
 * No-op LockPage: every lifecycle method and setCallback does nothing, for slots that need some
 * implementation.
 */
package com.smart.cleaner.screenlock.items;

import android.view.ViewGroup;

public class EmptyLockPage implements LockPage {

    @Override
    public void init(ViewGroup root) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
    }

    @Override
    public void setCallback(LockPageCallback callback) {
    }

}
