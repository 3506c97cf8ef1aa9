/*
 * Process-wide singleton that tracks one overlay window, the last one shown, and creates, restarts
 * or finishes it. show builds a new window by reflection when none is tracked or the requested
 * class differs, calling onCreate and then onStart with the intent's extras; for the same class it
 * only calls onStart again. remove and cleanCache finish the window if it is still open and then
 * drop it, and every change to mLastWindow happens under S_LOCK.
 */
package com.smart.applocklibrary.module.unlock.control.library;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class XWindowManagerImpl implements IXWindowManager {

    private static XWindowManagerImpl mWindwoManagerImpl = null;
    // 加载锁
    public static final Object S_LOCK = new Object();
    /**
     * The only window tracked; it is replaced when show is called with a different class.
     */
    private IXWindow mLastWindow;
    private Context mContext;

    private Handler mHandler;

    XWindowManagerImpl(Context context) {
        this.mContext = context;
        // The handler is bound to the main looper of the first context passed in.
        mHandler = new Handler(mContext.getMainLooper());
    }

    /**
     * The first caller's context is kept for the process; context arguments from later calls are
     * ignored.
     */
    public static final synchronized IXWindowManager getWindowManager(Context context) {
        // 单例
        if (mWindwoManagerImpl == null) {
            mWindwoManagerImpl = new XWindowManagerImpl(context);
        }
        return mWindwoManagerImpl;
    }

    @Override
    public boolean bShow() {
        IXWindow window = mLastWindow;
        if (window == null) {// 没有获取到最新界面
            return false;
        }

        // A tracked window counts as shown until its finish has run.
        return !window.isFinish();
    }

    @Override
    public void cleanCache() {
        synchronized (S_LOCK) {
            if (mLastWindow != null) {
                if (!mLastWindow.isFinish()) {
                    mLastWindow.finish();
                }

                mLastWindow = null;
            }
        }
    }

    @Override
    public void remove() {
        // Unlocked early return; the null check is repeated inside the lock before mLastWindow is
        // used.
        if (mLastWindow == null)
            return;
        // 关闭窗口
        synchronized (S_LOCK) {
        /* 这里只销毁最顶层的 */
            if (mLastWindow != null) {
                if (!mLastWindow.isFinish()) {
                    mLastWindow.finish();
                }

                mLastWindow = null;
            }
        }
    }

    @Override
    public void show(Intent intent, Class<?> clazz, Object monitor, Object pwdManager) {
        synchronized (S_LOCK) {
            if (mLastWindow != null) {
                // 窗口类不同时需要重新创建
                if (!clazz.getCanonicalName().equals(mLastWindow.getClass().getCanonicalName())) {
                    if (!mLastWindow.isFinish()) {
                        mLastWindow.finish();
                    }
                    mLastWindow = null;
                }
            }

            if (mLastWindow == null) {
                try {
                    // Every window class must declare a public constructor taking (Context,
                    // Object, Object).
                    Constructor<?> c = clazz.getConstructor(Context.class, Object.class, Object.class);
                    IXWindow x = (IXWindow) c.newInstance(mContext, monitor, pwdManager);
                    x.onCreate(intent.getExtras());
                    x.onStart(intent.getExtras());
                    // Set only after onCreate and onStart return, so a failed creation leaves
                    // mLastWindow null and the next show tries again.
                    mLastWindow = x;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Reusing the window calls onStart again, which in XWindowImpl re-attaches only a
                // window that was finished.
                mLastWindow.onStart(intent.getExtras());
            }
        }
    }
}
