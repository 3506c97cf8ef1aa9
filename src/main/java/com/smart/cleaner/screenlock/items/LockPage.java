/*
 * Lifecycle contract for a lock-screen region: init binds it to a root view, and start, stop,
 * release and setCallback drive it.
 */
package com.smart.cleaner.screenlock.items;

import android.view.ViewGroup;

/**
 * 某个具体锁屏类型中的一个区域，组合成锁屏的一种
 */
public interface LockPage {
    public void init(ViewGroup root);

    public void start();

    public void stop();

    public void release();

    public void setCallback(LockPageCallback callback);
}
