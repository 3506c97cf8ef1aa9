/*
 * Shows the lock screen in a window through an IXWindowManager, obtained from XWindowManagerImpl
 * when the singleton is built. show reads the unlock level and chooses the pattern or PIN window
 * class from CleanerConfig. It then passes that class, the intent and the two opaque objects to
 * the manager. bShow, cleanCache and remove forward to the same manager.
 */
package com.smart.applocklibrary.module.unlock.control.helper;

import android.content.Context;
import android.content.Intent;

import app.config.CleanerConfig;

import com.smart.applocklibrary.module.unlock.control.library.IXWindowManager;
import com.smart.applocklibrary.module.unlock.control.library.XWindowManagerImpl;

public class WindowLockHelper implements LockHelper {

    private static WindowLockHelper mWindowLockHelper;
    private Context mContext;
    private Class<?> mCurrentClass = null;
    private int mCurrentType;

    private IXWindowManager mMangerObj = null;


    private WindowLockHelper(Context context) {
        mContext = context;
        getManagerClass();
    }

    public synchronized static WindowLockHelper getInstance(Context context) {
        if (mWindowLockHelper == null) {
            mWindowLockHelper = new WindowLockHelper(context);
        }

        return mWindowLockHelper;
    }

    @Override
    public boolean bShow() {
        return mMangerObj != null && mMangerObj.bShow();
    }

    @Override
    public void cleanCache() {
        if (mMangerObj != null)
            mMangerObj.cleanCache();
    }

    /**
     * remove runs first, so a window still held by the current manager is taken down before the
     * reference is replaced.
     */
    public void getManagerClass() {
        remove();
        mMangerObj = XWindowManagerImpl.getWindowManager(mContext);
    }

    public void getViewClass() {
        // Level 2 selects the pattern window; every other level falls back to the PIN window.
        if (mCurrentType == 2)
            mCurrentClass = CleanerConfig.getInstance(mContext).getLockPatternWindow();
        else
            mCurrentClass = CleanerConfig.getInstance(mContext).getLockPinWindow();
    }

    @Override
    public void remove() {
        if (mMangerObj != null) {
            mMangerObj.remove();
        }
    }


    @Override
    public void show(Intent reASlockIntent, Object controller, Object inter) {
        // Any exception here, including one thrown by the manager, is printed and swallowed, so
        // callers get no sign that nothing was shown.
        try {
            mCurrentType = CleanerConfig.getInstance(mContext).getUnlockLevel();
            getViewClass();
            mMangerObj.show(reASlockIntent, mCurrentClass, controller, inter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
