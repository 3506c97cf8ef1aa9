/*
 * RelativeLayout used as a window root. It can be filled from a layout id or from a given view,
 * and it lets one OnKeyDownListener take over all key dispatch.
 */
package com.smart.applocklibrary.module.unlock.control.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class WindowView extends RelativeLayout {

    private OnKeyDownListener mListener;

    public WindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowView(Context context, int layoutid) {
        super(context);
        init(context, layoutid);
    }

    public WindowView(Context context, View v) {
        super(context);
        this.addView(v);
    }

    private void init(Context context, int layoutid) {
        inflate(context, layoutid, this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With a listener set, every key event goes only to the listener and its return value
        // becomes the result. Children and the default handling never see the event.
        if (this.mListener != null) {
            return this.mListener.onKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public void setOnkeyDownListener(OnKeyDownListener mListener) {
        this.mListener = mListener;
    }

    public interface OnKeyDownListener {
        public boolean onKeyEvent(KeyEvent event);
    }

}
