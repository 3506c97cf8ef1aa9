/*
 * Shows a caller's View in a toast window by reaching Toast's internal TN object through
 * reflection and calling its show and hide methods directly. The single shared instance keeps the
 * view, window flags and fullscreen choice. The timed show methods post a delayed show and a
 * delayed dismiss on one Handler. dismiss() hides the view, clears everything pending on that
 * Handler and calls the dismiss listener once.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;
import ext.common.res.Styles;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CustomToast {
    private static final String TAG = "r";

    private Toast toast;
    private Handler handler;
    private Object tn;
    private Method showMethod, hideMethod;
    private View view;
    private WindowManager.LayoutParams params;
    private boolean showing;
    private OnDismissListener dismissListener;
    private boolean dismissed = true;
    private boolean fullScreen = false;
    private int flags = -1;
    private boolean available = false;

    private static CustomToast instance;

    private CustomToast(Context context) {
        handler = new Handler();
        if (context != null) {
            this.toast = new Toast(context);
            available = true;
        } else {
            available = false;
        }
    }

    /**
     * The instance is built lazily from the application context. An instance made without a
     * context is dismissed and rebuilt on the next call, so a later call can pick up a context
     * that now exists.
     */
    public static CustomToast getInstance() {
        if (instance == null) {
            instance = new CustomToast(BaseApplication.getContext());
        } else if (!instance.available) {
            instance.dismiss();
            instance = new CustomToast(BaseApplication.getContext());
        }
        return instance;
    }

    /**
     * 绑定toast到window上面。
     */
    private void bindToastWindow() {
        // Reads TN, its show and hide methods and its layout params by field and method name. If
        // any step throws, the rest is skipped and the exception is logged only when debugging is
        // enabled.
        try {
            Field tnFiled = toast.getClass().getDeclaredField("mTN");
            tnFiled.setAccessible(true);
            tn = tnFiled.get(toast);
            showMethod = tn.getClass().getMethod("show");
            hideMethod = tn.getClass().getMethod("hide");

            Field paramsField = tn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            params = (WindowManager.LayoutParams) paramsField.get(tn);

            // A negative flags value, the -1 used by the timed show methods, selects the default:
            // not focusable, keep the screen on, turn the screen on. Any other value is used as
            // given.
            if (this.flags < 0)
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
            else
                params.flags = this.flags;

            if (fullScreen) { // 全屏
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }

            params.windowAnimations = Styles.base_toast_anim;

            //设置toast的type
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            params.setTitle("Toast");

            // Copies the view that show() just set on the toast into TN's mNextView field, so
            // setView must come before bindToastWindow.
            Field nextViewField = tn.getClass().getDeclaredField("mNextView");
            nextViewField.setAccessible(true);
            nextViewField.set(tn, toast.getView());
        } catch (Exception e) {
            if(DebugFlag.isEnabled())
                Logger2.error(TAG, e.getMessage());
        }
    }

    /**
     * 使用反射实现显示自定义toast
     */
    public void show() {
        // A repeated show is ignored. showing becomes true even when the reflective call threw, so
        // a later hide still runs.
        if (showing) {
            return;
        }
        try {
            toast.setView(view);
            bindToastWindow();
            showMethod.invoke(tn);
        } catch (Exception e) {
            if(DebugFlag.isEnabled())
                Logger2.error(TAG, e.getMessage());
        }

        showing = true;
    }

    public void show(View view, long delay, long duration) {
        show(view, delay, duration, false);
    }

    /**
     * Delay and duration are added before dismiss is scheduled, so duration counts from when the
     * view appears: delay 500 and duration 3000 dismiss 3500 ms after the call. A negative delay
     * shows at once.
     */
    public void show(View view, long delay, long duration, boolean fullscreen) {
        this.view = view;
        showInternal(view, delay, fullscreen, -1);
        scheduleDismiss(duration + delay);
    }

    /**
     * Shows at once with the given window flags and schedules no dismiss, so the caller must call
     * dismiss or hide.
     */
    public void show(View view, boolean fullscreen, int flag){
        this.view = view;
        showInternal(view, -1, fullscreen, flag);
    }

    private void scheduleDismiss(long duration) {

        // A negative total falls back to one second: delay -1 with duration -1 gives -2, so
        // dismiss runs after 1000 ms.
        long time = duration < 0 ? 1000L : duration;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, time);
    }

    private void showInternal(View view, long delay, boolean fullscreen, int flag) {
        dismissed = false;
        this.view = view;
        this.fullScreen = fullscreen;
        this.flags = flag;

        // A negative delay shows at once on the caller's thread. Otherwise the show is posted and
        // is skipped if dismissed is true when it runs.
        if (delay < 0) {
            show();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dismissed)
                        return;
                    show();
                }
            }, delay);
        }
    }

    /**
     * 隐藏Toast
     */
    public void hide() {
        // Does nothing unless show() ran, so hide is never attempted for a view that was not
        // shown.
        if (!showing) {
            return;
        }
        try {
            hideMethod.invoke(tn);
        } catch (Exception e) {
            if(DebugFlag.isEnabled())
                Logger2.error(TAG, e.getMessage());
        }

        showing = false;
    }

    public void dismiss() {
        if(DebugFlag.isEnabled())
            Logger2.info(TAG, "hide view");
        hide();
        // Clearing all callbacks cancels both a pending delayed show and a pending dismiss. The
        // listener is dropped after its call, so it runs at most once.
        handler.removeCallbacksAndMessages(null);
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
