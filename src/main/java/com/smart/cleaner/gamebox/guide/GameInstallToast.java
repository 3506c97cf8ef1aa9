/*
 * Shows a full-screen overlay over other apps, counts it toward today's "toast2_show" total and
 * closes it on its own after six seconds. show() adds the view to the WindowManager and posts
 * dismissTask. A tap on the card, the back key or the timer each remove the view, and the first
 * two also cancel the timer. Each of the three paths reports the page event with its own code.
 */
package com.smart.cleaner.gamebox.guide;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;
import com.smart.cleaner.gamebox.prefs.GameGuidePreferences;

public class GameInstallToast implements View.OnClickListener {
    private WindowManager windowManager;
    private Context context;
    private Handler handler;
    /**
     * Holds the pending auto-close runnable so onClick and the back-key listener can cancel it
     * through handler.removeCallbacks; it stays null until show() posts it.
     */
    private Runnable dismissTask;
    private ViewGroup toastView;
    private String pageId = "d012";

    public GameInstallToast(Context context) {
        // A no-argument Handler binds to the calling thread's Looper, so this object must be built
        // on a thread that has one, and the timeout runs on that thread.
        handler = new Handler();
        this.context = context;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void onClick(View v) {
        try {
            // Cancelling first keeps the timeout code "3" from also being reported for a toast the
            // user already tapped.
            handler.removeCallbacks(dismissTask);
            FBPageEvent.simpleReport("", pageId, "1");
            GameBoostActivity.startInNewTask(v.getContext(), "15");
            dismiss();
        } catch (Exception e) {

        }
    }

    private void dismiss() {
        try {
            // removeView throws if the view was never added or was already removed, so the catch
            // turns a second dismiss into a no-op.
            windowManager.removeView(toastView);
        } catch (Exception e) {

        }
    }

    public void show() {
        // The daily count rises before inflation, so it grows even when adding the window fails
        // below.
        GameGuidePreferences.getInstance().incrementTodayCount("toast2_show");
        FBPageEvent.reportPV("", pageId);
        try {
            toastView = (ViewGroup) View.inflate(context, BoostLayouts.gameboost_game_install_toast, null);
            toastView.findViewById(ViewIdConstants.card).setOnClickListener(this);
            int type;
            // API 19 through 24 use TYPE_TOAST; every other level, below 19 or from 25 on, uses
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    type,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            wmParams.gravity = Gravity.TOP;
            windowManager.addView(toastView, wmParams);
            // The window has no FLAG_NOT_FOCUSABLE, and taking focus in touch mode lets the key
            // listener below receive the back key.
            toastView.setFocusableInTouchMode(true);
            toastView.requestFocus();
            // dismissTask is assigned inside the post, so the field refers to exactly the runnable
            // that removeCallbacks must cancel.
            handler.postDelayed(dismissTask = new Runnable() {
                @Override
                public void run() {
                    FBPageEvent.simpleReport("", pageId, "3");
                    dismiss();
                }
            }, 6000);

            toastView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back is consumed and only closes the overlay, reporting code "2"; any other
                    // key returns false and passes on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        handler.removeCallbacks(dismissTask);
                        FBPageEvent.simpleReport("", pageId, "2");
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
