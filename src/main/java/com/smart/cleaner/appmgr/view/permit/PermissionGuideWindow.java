/*
 * Single overlay manager that puts a PermissionGuideViewAdapter in a full-screen system window and
 * removes it again. show() builds a new adapter, gives it the stored title, adds it through the
 * WindowManager and starts its animation 300 ms later. If show() is called again while the window
 * is showing, it only schedules a hide 4 s later. hide() stops and removes the view and clears the
 * state; the adapter calls it on a touch, a click or the back key. withTitle stores the title for
 * the next show() and also pushes it to a view already on screen.
 */
package com.smart.cleaner.appmgr.view.permit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import com.smart.cleaner.util.DensityUtils;

import java.lang.reflect.Field;

public class PermissionGuideWindow {

    /**
     * Created when the class loads, so it posts to the Looper of the thread that first touches
     * this class, and all delayed hides and starts run there.
     */
    private static Handler handler = new Handler();
    /**
     * The instance keeps the Context passed on the first call; Contexts passed on later calls are
     * ignored.
     */
    private static PermissionGuideWindow instance;

    private PermissionGuideViewAdapter guideView;
    private Context context;
    private WindowManager windowManager;
    private boolean visible = false;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private String title;

    private PermissionGuideWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        updateOrientation();
    }

    public synchronized static PermissionGuideWindow getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionGuideWindow(context);
        }

        return instance;
    }

    protected void updateOrientation() {
        // Records the current configuration's orientation; it is refreshed again before each
        // show().
        orientation = context.getResources().getConfiguration().orientation;
        int w = 0;
        int h = 0;
        w = windowManager.getDefaultDisplay().getWidth();
        h = windowManager.getDefaultDisplay().getHeight();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            w = Math.max(w, h);
            h = Math.min(w, h);
        } else {
            w = Math.min(w, h);
            h = Math.max(w, h);
        }
    }

    public void hide() {
        // Pending auto-hides are removed first, so an old timer cannot close a window shown later.
        handler.removeCallbacks(hideTask);
        try {
            if (isShowing()) {
                guideView.stop();
                windowManager.removeView(guideView);
                visible = false;
                guideView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            visible = false;
            guideView = null;
        }
    }

    public PermissionGuideWindow withTitle(String title) {
        this.title = title;
        if (guideView != null) {
            guideView.setTitle(this.title);
        }
        return this;
    }

    public boolean isShowing() {
        // A null view counts as hidden, whatever visible says.
        return guideView == null ? false : visible;
    }

    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public synchronized void show() throws Exception {
        if (isShowing()) {
            // While the window is showing, show() only schedules an automatic hide after 4000 ms;
            // repeated calls each post one more, and hide() removes them all.
            handler.postDelayed(hideTask, 4000);
        } else {
            guideView = new PermissionGuideViewAdapter(context);
            guideView.setTitle(title);
            updateOrientation();//NOTE:显示之前更新下方向
            // The 1024 sizes and the type given here are replaced by the lines that follow.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(1024
                    , 1024, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            // On API 19 and above the window uses the toast type, and on older releases the phone
            // type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            getStatusBarHeight(context);
            DensityUtils.pxToDp(context, getStatusBarHeight(context));

            params.gravity = Gravity.TOP;

            guideView.measure(0, 0);

            // visible is set only after addView returns; if addView throws, the exception reaches
            // the caller of show() with visible still false.
            windowManager.addView(guideView, params);
            visible = true;

            // The start is delayed by 300 ms and checks for null, since hide() may have cleared
            // guideView in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (guideView != null) {
                        guideView.start();
                    }
                }
            }, 300);
        }
    }

    /**
     * Reads the platform's internal status_bar_height dimension id through reflection and resolves
     * it to pixels; if any step throws, the result is 0.
     */
    private int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

}
