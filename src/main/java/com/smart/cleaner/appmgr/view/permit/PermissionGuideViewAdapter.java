/*
 * Full-screen container that the overlay window adds to the screen. It inflates one of two layouts
 * according to the SDK level, looks up the guide view inside it and forwards start, stop and the
 * title to that view. Any touch, a click on the root view or the back key hides the shared
 * PermissionGuideWindow.
 */
package com.smart.cleaner.appmgr.view.permit;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;

public class PermissionGuideViewAdapter extends FrameLayout implements PermissionGuide {

    private PermissionGuide guide;
    /**
     * While init runs from a constructor this field is still null, so in practice titles reach the
     * inner guide through setTitle.
     */
    String title;

    public PermissionGuideViewAdapter(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Below API 23 the window2 layout is used, otherwise the l2 layout. In both, the view with
        // id permission_guide_view must implement PermissionGuide, or the cast that follows
        // throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            View.inflate(context, AppMgrLayouts.appmgr_permission_guide_window2, this);
        } else {
            View.inflate(context, AppMgrLayouts.appmgr_permission_guide_window_l2, this);
        }

        guide = (PermissionGuide) findViewById(AppMgrIds.permission_guide_view);

        if (!TextUtils.isEmpty(title)) {
            guide.setTitle(title);
        }

        // Being clickable lets the frame receive the whole touch stream.
        setClickable(true);
        findViewById(AppMgrIds.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionGuideWindow.getInstance(getContext()).hide();
            }

        });


        // Every touch event is consumed and hides the window, so the guide underneath never reacts
        // to touches.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PermissionGuideWindow.getInstance(getContext()).hide();
                return true;
            }
        });
    }

    @Override
    public void start() {
        guide.start();
    }

    @Override
    public void stop() {
        guide.stop();
    }

    public PermissionGuideViewAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PermissionGuideViewAdapter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key closes the overlay and is consumed; every other key goes through the normal
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            PermissionGuideWindow.getInstance(getContext()).hide();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setTitle(String title) {
        // Null or empty titles are ignored, so an earlier title stays in place.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            if (guide != null) {
                guide.setTitle(this.title);
            }
        }
    }
}
