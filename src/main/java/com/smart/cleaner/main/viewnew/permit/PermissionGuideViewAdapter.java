/*
 * Full-screen host for a permission guide. It picks one of two window layouts by API level and
 * forwards title, icon and show calls to the guide view found inside that layout. Any touch, a
 * click on the root view, or the Back key dismisses the guide through the shared
 * PermissionGuideManager instance.
 */
package com.smart.cleaner.main.viewnew.permit;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import base.ui.res.BaseIds;
import base.ui.res.BaseLayouts;

public class PermissionGuideViewAdapter extends FrameLayout implements PermissionGuideView3 {

    private PermissionGuideView3 guideView;
    String titleText;
    private int titleIconRes;

    public PermissionGuideViewAdapter(Context context) {
        super(context);
        initViews(context);
    }

    public PermissionGuideViewAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PermissionGuideViewAdapter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // VERSION_CODES.M is API 23; older devices get the first layout and newer ones the second.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            View.inflate(context, BaseLayouts.base_permission_guide_window2, this);
        } else {
            View.inflate(context, BaseLayouts.base_permission_guide_window_l2, this);
        }

        // Each layout must hold a view with this id that implements PermissionGuideView3,
        // otherwise the cast throws.
        guideView = (PermissionGuideView3) findViewById(BaseIds.permission_guide_view);
        if (!TextUtils.isEmpty(titleText)) {
            guideView.setTitle(titleText);
        }

        setClickable(true);

        findViewById(BaseIds.root_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionGuideManager.getInstance(getContext()).dismiss();
            }
        });

        // Returning true consumes every touch event on this frame, so the first touch anywhere
        // calls dismiss.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PermissionGuideManager.getInstance(getContext()).dismiss();
                return true;
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matches any event with the Back key code, without checking whether the key is going down
        // or up, and consumes it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            PermissionGuideManager.getInstance(getContext()).dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setTitle(String title) {
        // Null or empty titles are ignored, so the previous title stays.
        if (!TextUtils.isEmpty(title)) {
            titleText = title;
            if (guideView != null) {
                guideView.setTitle(titleText);
            }
        }
    }

    @Override
    public void setTitleIcon(int titleIcon) {
        titleIconRes = titleIcon;
        if(guideView != null){
            guideView.setTitleIcon(titleIconRes);
        }
    }

    /**
     * Delegates straight to the inner guide view, which is set in every constructor before this
     * can be called.
     */
    @Override
    public void show() {
        guideView.show();
    }
}
