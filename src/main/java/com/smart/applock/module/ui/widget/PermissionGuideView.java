/*
 * Wrapper that inflates the permission guide layout and forwards start, stop and setPermissionType
 * to the PermissionGuideControl found inside it. When the context is not a PermitWindowActivity, a
 * tap on the root view or any touch on this view hides the guide through PermissionGuideManager.
 * The back key hides it in every context.
 */
package com.smart.applock.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.applock.module.ui.window.PermissionGuideManager;
import com.smart.applock.module.ui.window.PermitWindowActivity;
import com.smart.applock.module.ui.widget.PermissionGuideControl;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;

public class PermissionGuideView extends FrameLayout implements PermissionGuideControl{

    private PermissionGuideControl permissionView;

    public PermissionGuideView(Context context) {
        super(context);

        initView(context);
    }

    public PermissionGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public PermissionGuideView(Context context, AttributeSet attr, int defStyleAttr){
        super(context, attr, defStyleAttr);

        initView(context);
    }

    private void initView(Context context){
        inflate(context, LayoutRes.permission_guide_window, this);

        permissionView = (PermissionGuideControl)findViewById(IdRes.permission_guide_view);

        // Being clickable lets this view consume taps itself instead of passing them to views
        // behind it.
        setClickable(true);
        if(!(context instanceof PermitWindowActivity)){
            findViewById(IdRes.root_view).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionGuideManager.getInstance(getContext()).hide();
                }
            });

            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning true consumes the touch, so it goes no further.
                    PermissionGuideManager.getInstance(getContext()).hide();
                    return true;
                }
            });
        }
    }

    @Override
    public void start() {
        permissionView.start();
    }

    @Override
    public void stop() {
        permissionView.stop();
    }

    @Override
    public void setPermissionType(final String permissionType) {
        if(null != permissionView){
            permissionView.setPermissionType(permissionType);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();

        // Caught in dispatchKeyEvent, so back is handled before any child sees it; both the down
        // and the up event call hide and are consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            PermissionGuideManager.getInstance(getContext()).hide();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }
}
