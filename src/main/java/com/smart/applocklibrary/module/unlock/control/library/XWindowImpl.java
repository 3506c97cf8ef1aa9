/*
 * Base class for a full-screen overlay window that behaves like an activity. onCreate prepares the
 * window service or a Toast, setContentView wraps the inflated layout in a WindowView and attaches
 * it, and finish detaches it. There are two attach paths. When MiuiDetector.isMiui() is true, the
 * view is placed in a Toast and the Toast's internal show and hide methods are called by
 * reflection; otherwise the view is added to WindowManager directly. bAdded and bFinish, guarded
 * by the shared static LOCK, track whether the view is on screen, while password checks and unlock
 * results are forwarded by reflection to the monitor and pwdManager objects passed to the
 * constructor.
 */
package com.smart.applocklibrary.module.unlock.control.library;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.device.buildprop.MiuiDetector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.config.CleanerConfig;

public abstract class XWindowImpl implements IXWindow, View.OnKeyListener, WindowView.OnKeyDownListener {
    /**
     * Because it is static, every window instance in the process serializes attach, detach and
     * layout updates on this same monitor.
     */
    protected static final Object LOCK = new Object();

    protected Context mContext;

    /**
     * Receives unlock results through reflective calls to detectFailed(String) and unlock(String).
     */
    protected Object mMonitor;

    /**
     * Checks passwords through reflective calls to checkNinePwd(String) and checkPinPwd(String).
     */
    protected Object mPwdManager;

    /**
     * Created in init only on the isMiui path, where addView and removeView use it instead of
     * mWindowManager, which stays null on that path.
     */
    protected Toast mToast;

    /**
     * Toast internals fetched by initTN; if reflection fails, mMIUIShow and mMIUIHide stay null
     * and addView and removeView skip the call.
     */
    private Object mMIUITn;

    private Method mMIUIShow;

    private Method mMIUIHide;

    private WindowManager.LayoutParams mMIUIParams;

    protected Handler mHandler;

    protected WindowManager mWindowManager;

    protected LayoutInflater mInflater;

    protected WindowView mView;

    /**
     * Filled by initViewOrientation; setContentView uses ViewWidth as the content view's minimum
     * width.
     */
    protected int ViewWidth = 0;

    protected int ViewHeight = 0;

    /**
     * bFinish becomes true after removeView, and onStart re-attaches only in that state; bAdded
     * stops a second add or a remove of a view that is not attached.
     */
    protected boolean bFinish = false;

    protected boolean bAdded = false;

    protected int mOri = Configuration.ORIENTATION_PORTRAIT;

    protected XWindowImpl(Context context, Object monitor, Object pwdManager) {
        this.mContext = context;
        this.mMonitor = monitor;
        this.mPwdManager = pwdManager;
    }

    /**
     * Attaches mView at most once; it returns early if there is no view yet or it is already
     * attached, so repeated calls change nothing. Registers this window with ScreenMonitor before
     * showing it.
     */
    private void addView() {
        if (mView == null || bAdded) {
            return;
        }

        synchronized (LOCK) {
            ScreenMonitor.getIns(getApplicationContext()).register(this);

            if (MiuiDetector.isMiui()) {
                // The Toast must carry mView before initTN runs, because initTN copies the Toast's
                // view into the internal mNextView field.
                mToast.setView(mView);
                initTN();

                try {
                    if (mMIUIShow != null)
                        mMIUIShow.invoke(mMIUITn);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                // mWindowManager exists only if init ran on the non-isMiui path, so onCreate must
                // come before this.
                mWindowManager.addView(mView, getLayoutParams());
            }

            bFinish = false;
            bAdded = true;
        }
    }

    /**
     * Builds full-screen, top-left, portrait overlay parameters whose window type depends on API
     * level. For example, API 21 gives TYPE_TOAST, API 25 gives TYPE_SYSTEM_ALERT, API 26 and
     * above give TYPE_APPLICATION_OVERLAY, and below 19 gives TYPE_PHONE.
     */
    private WindowManager.LayoutParams getLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // The O check must come before the N_MR1 check, since API 26 and above also satisfy >=
        // N_MR1 and would otherwise get TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // FLAG_NOT_FOCUSABLE is not set, so the overlay can take key focus.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;

        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.format = PixelFormat.RGBA_8888;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        return params;
    }

    /**
     * Prepares only the resources for the active attach path; it is called from onCreate, so
     * onCreate must run before setContentView.
     */
    private void init() {
        if (MiuiDetector.isMiui()) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        } else {
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            mInflater = LayoutInflater.from(mContext);
            bFinish = false;
        }
    }

    /**
     * Reaches into the Toast's private mTN object to get its show and hide methods and its layout
     * params, then rewrites those params to full-screen, top-left and portrait. Any reflective
     * failure is printed and leaves the later fields unset.
     */
    private void initTN() {
        try {
            Field tnField = mToast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            mMIUITn = tnField.get(mToast);
            mMIUIShow = mMIUITn.getClass().getMethod("show");
            mMIUIHide = mMIUITn.getClass().getMethod("hide");

            Field tnParamsField = mMIUITn.getClass().getDeclaredField("mParams");
            tnParamsField.setAccessible(true);
            mMIUIParams = (WindowManager.LayoutParams) tnParamsField.get(mMIUITn);

            mMIUIParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN;

            mMIUIParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            mMIUIParams.gravity = Gravity.LEFT | Gravity.TOP;
            mMIUIParams.format = PixelFormat.RGBA_8888;

            mMIUIParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mMIUIParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            Field tnViewField = mMIUITn.getClass().getDeclaredField("mNextView");
            tnViewField.setAccessible(true);
            // The internal show displays mNextView, so the Toast's current view, which is mView,
            // is copied there.
            tnViewField.set(mMIUITn, mToast.getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules two redraws of mView on mHandler, at 500 ms and at 1000 ms; mHandler exists only
     * after onCreate.
     */
    private void invalidate() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mView.invalidate();
            }
        }, 500);

        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mView.invalidate();
            }
        }, 1000);
    }

    /**
     * Detaches mView only if it is attached. onStop runs first and any exception it throws is
     * printed, while the finally block still hides or removes the view.
     */
    private void removeView() {
        if (mView == null || !bAdded) {
            return;
        }

        synchronized (LOCK) {
            ScreenMonitor.getIns(getApplicationContext()).unRegister();

            if (MiuiDetector.isMiui()) {
                mToast.setView(mView);

                try {
                    onStop();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (mMIUIHide != null)
                            mMIUIHide.invoke(mMIUITn);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    onStop();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mWindowManager.removeView(mView);
                }
            }
            // Marking the window finished lets a later onStart re-attach the same view.
            bFinish = true;
            bAdded = false;
        }
    }

    /**
     * Asks the framework to trim memory by reflection: on API 18 and above it calls
     * WindowManagerGlobal.trimMemory with 80, falling back to trimLocalMemeory; older APIs go
     * through WindowManagerImpl. Every failure is caught.
     */
    private void trimMemeory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
                try {
                    Object object = clazz.getDeclaredMethod("getInstance").invoke(null);

                    if (null != object) {
                        clazz.getDeclaredMethod("trimMemory", int.class).invoke(object, 80);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    try {
                        clazz.getDeclaredMethod("trimLocalMemeory").invoke(null);
                    } catch (Exception e2) {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Class<?> clazz = Class.forName("android.view.WindowManagerImpl");
                Object object = clazz.getDeclaredMethod("getDefalut").invoke(null);

                if (null != object) {
                    clazz.getDeclaredMethod("trimLocalMemory").invoke(object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports a failed attempt with the entered password; all reflection errors, including
     * exceptions thrown inside detectFailed, are swallowed without output.
     */
    public void UnlockFail(String pwd) {
        Class<?> clazz = mMonitor.getClass();

        try {
            Method method = clazz.getMethod("detectFailed", String.class);
            method.invoke(mMonitor, pwd);
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Same silent reflective call as UnlockFail, but invokes unlock on the monitor.
     */
    public void UnlockSuccess(String pwd) {
        Class<?> clazz = mMonitor.getClass();

        try {
            Method method = clazz.getMethod("unlock", String.class);
            method.invoke(mMonitor, pwd);
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Returns true only when checkNinePwd returns Boolean.TRUE; a null result, a non-Boolean
     * result or any reflective error yields false.
     */
    public boolean checkPatternPwd(String pwd) {
        Class<?> clazz = mPwdManager.getClass();

        try {
            Method method = clazz.getMethod("checkNinePwd", String.class);
            return Boolean.TRUE.equals(method.invoke(mPwdManager, pwd));
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same scheme as checkPatternPwd, but calls checkPinPwd on the password manager.
     */
    public boolean checkPinPwd(String pwd) {
        Class<?> clazz = mPwdManager.getClass();

        try {
            Method method = clazz.getMethod("checkPinPwd", String.class);
            return Boolean.TRUE.equals(method.invoke(mPwdManager, pwd));
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public View findViewById(int id) {
        // Requires setContentView first, since mView is null before then.
        return mView.findViewById(id);
    }

    @Override
    public void finish() {
        // Finishing only detaches the view; it sets bFinish, so isFinish reports true and
        // XWindowManagerImpl treats the window as closed.
        removeView();
    }

    @Override
    public Context getApplicationContext() {
        return mContext;
    }


    /**
     * 获取横竖屏
     */
    @Override
    public int getOrientation() {
        return mOri;
    }

    /**
     * 设定横竖屏时的高宽
     */
    protected void initViewOrientation() {
        // 先初始化横竖屏
        mOri = mContext.getResources().getConfiguration().orientation;

        // Landscape puts the larger side into ViewWidth and portrait puts it into ViewHeight,
        // whichever way the display reports them. For example, 1080x1920 in landscape gives
        // ViewWidth 1920 and ViewHeight 1080.
        final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final int screenWidth = wm.getDefaultDisplay().getWidth();
        final int screenHeight = wm.getDefaultDisplay().getHeight();

        // 这里指定页面宽度信息
        if (mOri == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            ViewWidth = Math.max(screenWidth, screenHeight);
            ViewHeight = Math.min(screenWidth, screenHeight);
        } else {
            ViewWidth = Math.min(screenWidth, screenHeight);
            ViewHeight = Math.max(screenWidth, screenHeight);
        }
    }

    @Override
    public boolean isFinish() {
        return bFinish;
    }

    public void onBackPressed() {
        // 返回相应的Laucher界面呈现

        final Intent selfCheckIntent = new Intent(Intent.ACTION_MAIN);

        // A new-task HOME intent sends the user to the launcher instead of detaching the overlay.
        selfCheckIntent.addCategory(Intent.CATEGORY_HOME);

        selfCheckIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mContext.getApplicationContext().startActivity(selfCheckIntent);
    }

    @Override
    public void onConfigurationChanged(int orientation) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        // init must run before setContentView, and mHandler must be posting to the main looper
        // before invalidate is used.
        init();
        mHandler = new Handler(mContext.getMainLooper());
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the back key is routed, and onBackPress returns false by default, so the key is not
        // consumed unless a subclass overrides it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onBackPress();
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        try {
            // Acts on key release only, so one back press triggers onBackPressed once; the down
            // event returns false.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    protected boolean onBackPress() {
        return false;
    }

    protected void onStop() {

    }

    public boolean setRootViewStatusBarPadding() {
        return false;
    }

    @Override
    public synchronized void onStart(Bundle bundle) {
        // Re-attaches only a window that was finished, because the first attach happens in
        // setContentView while bFinish is still false.
        if (bFinish)
            addView();
    }

    protected void setBackGround(View view, int bgRes) {
        // Uses the theme image at the configured path when one is set; an empty path or a missing
        // file falls back to bgRes.
        String applyTheme = CleanerConfig.getInstance(getApplicationContext()).getApplyTheme();

        if (TextUtils.isEmpty(applyTheme)) {
            view.setBackgroundResource(bgRes);
            return;
        }

        FileInputStream in = null;
        try {
            in = new FileInputStream(new File(applyTheme));
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, null);
            view.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } catch (FileNotFoundException e) {
            view.setBackgroundResource(bgRes);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        View contentView = View.inflate(mContext, layoutResID, null);
        // The inflated layout is wrapped in WindowView, which reports key downs back to this
        // class.
        mView = new WindowView(mContext, contentView);

        mView.setOnkeyDownListener(this);

        // initViewOrientation must run first for this to take effect; otherwise ViewWidth is still
        // 0.
        contentView.setMinimumWidth(ViewWidth);

        addView();
    }

    @Override
    public void startActivity(Intent intent) {
        // setFlags replaces any flags already on the intent with NEW_TASK, which a start from a
        // non-Activity context requires.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reapplies the default layout params while the view is attached; it uses mWindowManager,
     * which is set only on the non-isMiui path.
     */
    protected void updateView() {
        if (mView == null || !bAdded) {
            return;
        }

        synchronized (LOCK) {
            mWindowManager.updateViewLayout(mView, getLayoutParams());
        }
    }
}
