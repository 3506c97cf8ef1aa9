/*
 * Shows a non-focusable banner at the top of the screen when a game starts, with text built from a
 * boost result fetched through DelegateHub. show(pkg) stores the package, counts today's
 * "toast_show", inflates and adds the view, and posts a six-second auto-close. A tap cancels that
 * timer, opens GameBoostPlaneActivity for the stored package, counts "toast_click" and closes the
 * window. ForegroundProcessService reads the "toast_click" count before deciding on its finish
 * dialog.
 */
package com.smart.cleaner.gamebox.guide;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.gamebox.ui.activity.GameBoostPlaneActivity;
import com.smart.cleaner.gamebox.prefs.GameGuidePreferences;
import com.smart.mig.commonframework.base.BaseApplication;

public class GameLaunchToast implements View.OnClickListener {
    private Handler handler;
    private Context context;
    private WindowManager windowManager;
    /**
     * Set by show() and read by onClick, so a tap always targets the package passed to the most
     * recent show call.
     */
    private String packageName;
    private TextView contentView;
    private ViewGroup toastView;
    private String pageId = "d010";
    private Runnable dismissTask;

    public GameLaunchToast(Context context) {
        handler = new Handler();
        this.context = context;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void onClick(View v) {
        try {
            handler.removeCallbacks(dismissTask);
            FBPageEvent.simpleReport("", pageId, "1", "2");
            GameBoostPlaneActivity.startFromToast(v.getContext(), packageName);
            // Once a click is counted today, ForegroundProcessService returns before its
            // finish-dialog check on every later stop event that day.
            GameGuidePreferences.getInstance().incrementTodayCount("toast_click");
            dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Calls the boost module through DelegateHub with code 14 and parses the Bundle's "result"
     * string as an int; "35" gives 35, while a null bundle, a missing key or text such as "abc"
     * falls into the catch and gives 0.
     */
    private int queryBoostResult() {
        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.boost", 14,
                    null, BaseApplication.getContext());
            String memResult = result.getString("result");
            return Integer.parseInt(memResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void show(String packageName) {
        GameGuidePreferences.getInstance().incrementTodayCount("toast_show");
        this.packageName = packageName;
        FBPageEvent.simpleReport("", pageId, "1", "1");
        try {
            toastView = (ViewGroup) View.inflate(context, BoostLayouts.gameboost_game_launch_toast, null);
            // The whole root view takes the tap here, whereas GameInstallToast listens only on its
            // card.
            toastView.setOnClickListener(this);
            contentView = (TextView) toastView.findViewById(ViewIdConstants.content);
            // The boost result is formatted into the string resource as text, and the result is
            // parsed as HTML so markup in the resource can style it; the DelegateHub query runs
            // synchronously on this thread.
            contentView.setText(Html.fromHtml(context.getResources().getString(BoostStrings.gameboost_toast_text, String.valueOf(queryBoostResult()))));
            int type;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            // WRAP_CONTENT height keeps the banner to its content at the top, and
            // FLAG_NOT_FOCUSABLE leaves key input with the app underneath, which is why no
            // back-key handling exists here.
            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    type,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            wmParams.gravity = Gravity.TOP;
            windowManager.addView(toastView, wmParams);
            // After 6000 ms without a tap, the banner reports code "3" and removes itself.
            handler.postDelayed(dismissTask = new Runnable() {
                @Override
                public void run() {
                    FBPageEvent.simpleReport("", pageId, "1", "3");
                    dismiss();
                }
            }, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismiss() {
        try {
            windowManager.removeView(toastView);
        } catch (Exception e) {

        }
    }
}
