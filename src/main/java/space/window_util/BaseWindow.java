package space.window_util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * A screen shown as an overlay window instead of an activity. Like an activity it builds its
 * views in onCreate (setContentView, findView), is told onStart each time it is shown and onStop
 * when it is taken off. A WindowController shows and removes it. The window fills the screen by
 * default; subclasses may change getWindowLayoutParams.
 */
public abstract class BaseWindow {
    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Object params;
    protected final Object observer;
    private View contentView;
    private boolean created;

    protected BaseWindow(Context context, Object params, Object observer) {
        this.context = context;
        this.params = params;
        this.observer = observer;
    }

    public Context getContext() {
        return context;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart(Bundle savedInstanceState) {
    }

    public void onStop() {
    }

    public void setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public View findView(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    void performCreate(Bundle savedInstanceState) {
        if (!created) {
            created = true;
            onCreate(savedInstanceState);
        }
    }

    /** Layout of the overlay: full screen, translucent, above other apps. */
    public WindowManager.LayoutParams getWindowLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (context instanceof android.accessibilityservice.AccessibilityService && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            lp.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        lp.format = PixelFormat.TRANSLUCENT;
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        return lp;
    }
}
