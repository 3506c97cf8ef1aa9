/*
 * A centred overlay alert window built on WindowBase. setRootView inflates the layout and makes
 * this object its key and touch listener, so it must run before show, onTouch or the call handling
 * use mView. The first show runs onCreate, registers a phone-state receiver and adds the window. A
 * ringing call hides the window and keeps the receiver, and the idle state shows it again. Back
 * and outside touches close it unless they are disabled, and close notifies the dismiss listener
 * before forcing removal.
 */
package com.smart.cleaner.junk.view.uninstall;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.mig.commonframework.base.BaseApplication;

public class FloatAlertWindowBase extends WindowBase implements View.OnTouchListener, View.OnKeyListener, PhoneStateReceiver.PhoneListener {
    /**
     * Reason codes that callers pass to close(int).
     */
    public static final int CLOSE_BACK = -2;

    public static final int CLOSE_NO_REASON = -1;

    public static final int CLOSE_OUTTOUCH = -3;

    /**
     * When true, onKey leaves every key unhandled.
     */
    private boolean mBackDisable;

    private DialogInterface.OnDismissListener mOnDismissListener;

    private DialogInterface.OnKeyListener mOnKeyListener;

    /**
     * Set by setCanceledOnTouchOutside(false), and makes onTouch ignore all touches.
     */
    private boolean mTouchDisable;

    /**
     * Also serves as the registration flag: show runs onCreate and registers only while this is
     * null, and a forced removal clears it.
     */
    private PhoneStateReceiver mPhoneStateReceiver = null;


    private void registPhoneReceiver() {
        // The null check means repeated shows register at most one receiver.
        if (mPhoneStateReceiver == null) {
            IntentFilter filter = new IntentFilter("android.intent.action.PHONE_STATE");
            mPhoneStateReceiver = new PhoneStateReceiver();
            mPhoneStateReceiver.setPhoneListener(this);
            mContext.registerReceiver(mPhoneStateReceiver, filter);
        }
    }

    private void unregistPhoneReceiver() {
        if (mPhoneStateReceiver != null) {
            ReceiverUtils.unregisterSafely(mContext, mPhoneStateReceiver);
            // Clearing the field lets the next show run onCreate and register again.
            mPhoneStateReceiver = null;
        }
    }

    public void close(int type) {
        // The listener receives a null dialog. Removal is forced, so the phone receiver is dropped
        // as well.
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(null);
        remove(true);
    }

    public void close() {
        close(CLOSE_NO_REASON);
    }

    @Override
    public WindowManager.LayoutParams initLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        int nWidth = DensityUtils.getScreenWidth(mContext);
        int nHeight = DensityUtils.getScreenHeight(mContext);
        // Screens larger than 240x320 px get a fixed width of 315dp, which is 630 px at density
        // 2.0. Smaller screens use the full screen width.
        boolean feature = nWidth > 240 && nHeight > 320;
        if (feature) {
            lp.width = (int) (315 * mContext.getResources().getDisplayMetrics().density);
        } else {
            lp.width = nWidth;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.format = PixelFormat.RGBA_8888;
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY, and older releases
        // use the system alert type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE events, which onTouch turns into
        // CLOSE_OUTTOUCH. DIM_BEHIND applies the dimAmount below.
        lp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        lp.dimAmount = 0.75f;
        lp.packageName = BaseApplication.getContext().getPackageName();
        return lp;
    }

    protected void onCreate() {

    }

    /**
     * Subclasses return true to consume Back and keep the window open.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCall_State(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // This removal is not forced, so the receiver stays registered and can see the
                // later idle state. Because show checks isShow, an idle state while the window is
                // visible does nothing.
                remove(false);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:

                break;
            case TelephonyManager.CALL_STATE_IDLE:
                show(mView, mView.getWindowToken());
                break;
        }
    }

    @Override
    public void onCall() {


    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (mBackDisable) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every Back down is consumed. The key listener is called only for the first,
            // non-repeated press.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!onBackPressed()) {
                    close(CLOSE_BACK);
                    if (mOnKeyListener != null && event.getRepeatCount() == 0) {
                        mOnKeyListener.onKey(null, keyCode, event);
                    }
                }
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mTouchDisable) return false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Coordinates are relative to the root view, so x=-5 or y equal to the height counts as a
        // tap outside.
        if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= mView.getWidth() || y < 0 || y >= mView.getHeight())) {
            close(CLOSE_OUTTOUCH);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            close(CLOSE_OUTTOUCH);
            return true;
        }
        return false;
    }

    /**
     * A removal that is not forced keeps the phone receiver, so the window can return after a
     * call.
     */
    public void remove(boolean force) {
        if (force) {
            unregistPhoneReceiver();
        }
        remove();
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mTouchDisable = !canceledOnTouchOutside;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        mOnKeyListener = onKeyListener;
    }

    public void setRootView() {
        mView = LayoutInflater.from(BaseApplication.getContext()).inflate(JunkLayoutRes.junk_dialog_notify_common_new, null);
        mView.setFocusableInTouchMode(true);
        mView.setOnKeyListener(this);
        mView.setOnTouchListener(this);
    }

    @Override
    public void show(View anchorView, IBinder windowToken) {
        try {
            // The isShow check prevents adding the window twice.
            if (!isShow()) {
                if (mPhoneStateReceiver == null) {
                    onCreate();
                    registPhoneReceiver();
                }
                super.show(anchorView, windowToken);
            }
        } catch (Exception e) {
            // If creating or adding the window fails, the receiver is unregistered so that a later
            // show starts over.
            unregistPhoneReceiver();
        }
    }
}
