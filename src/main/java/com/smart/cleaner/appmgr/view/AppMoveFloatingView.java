/*
 * Builds a frame that fills its parent with a translucent dark background and hosts one inflated
 * tip layout showing the given text. The layout is centred horizontally and stretched vertically.
 * Callers get it only through the static create factory. The constructor stores the tip text
 * before initView reads it, so that order must hold. A tap anywhere on the frame, or a back key
 * event passing through it, dismisses the shared CustomToast instance.
 */
package com.smart.cleaner.appmgr.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.cleaner.appmgr.AppMgrColor;
import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.util.CustomToast;
import com.smart.cleaner.util.ResourceUtil;

/**
 * app移动提示悬浮框
 */
public class AppMoveFloatingView extends FrameLayout implements
        View.OnClickListener {

    private View mContentView;
    /**
     * Assigned in the constructor before initView runs, because initView copies it into the tip
     * TextView.
     */
    private String mTipText;

    /**
     * The only way to build the view, since the constructor is private.
     */
    public static AppMoveFloatingView create(Context context, String clickText,String tipText) {
        return new AppMoveFloatingView(context, clickText, tipText);
    }

    private AppMoveFloatingView(Context context, String clickText, String tipText) {
        super(context);
        mTipText = tipText;
        initView(context);
    }

    private void initView(Context context) {
        // setBackground exists only from API 16, so older platforms set the same colour drawable
        // through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(new ColorDrawable(ResourceUtil.getColor(
                    AppMgrColor.appmgr_black2_color_30)));
        } else {
            setBackgroundDrawable(new ColorDrawable(ResourceUtil.getColor(
                    AppMgrColor.appmgr_black2_color_30)));
        }

        mContentView = inflateContent(context);

        // The layout must contain this id, or the lookup returns null and setText throws.
        TextView mClear = (TextView) mContentView
                .findViewById(AppMgrIds.txt_move_app_tips);
        mClear.setText(mTipText);

        mContentView.setVisibility(VISIBLE);
        addView(mContentView);
        // The frame itself is the click target, so taps anywhere on the overlay reach onClick.
        setOnClickListener(this);
    }

    /**
     * Both the down and up events of the back key dismiss the toast, but the superclass result is
     * still returned so normal back handling goes on.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            CustomToast.getInstance().dismiss();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Any click dismisses the shared toast, whether or not the content view exists.
     */
    @Override
    public void onClick(View view) {
        if (mContentView == null) {
            CustomToast.getInstance().dismiss();
            return;
        }

        CustomToast.getInstance().dismiss();
    }

    /**
     * Inflating with a null parent drops the XML root's layout params, so explicit wrap-width,
     * full-height, centred params are set here and used by addView in initView.
     */
    private View inflateContent(Context context) {
        View mContentView = LayoutInflater.from(context).inflate(
                AppMgrLayouts.appmgr_lay_app_move_floating, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mContentView.setLayoutParams(params);
        return mContentView;
    }

}
