/*
 * A full-width popup bar with one message and one button, anchored at the bottom centre; the
 * setters return the popup so they can be chained before show.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.smart.phone.cleaner.R;

/**
 * A bar near the bottom with a message and one button, like a snackbar.
 */
public class ToastPopView extends PopupWindow {

    private final TextView mText;
    private final TextView mButton;

    public ToastPopView(Activity activity) {
        // The layout is inflated with no parent; the window spans the full width and wraps its
        // content's height.
        super(LayoutInflater.from(activity).inflate(R.layout.toast_pop_view, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View content = getContentView();
        mText = (TextView) content.findViewById(R.id.toast_pop_text);
        mButton = (TextView) content.findViewById(R.id.toast_pop_button);
        // Colour 0 makes the window background fully transparent, and outside touches are turned
        // off.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
    }

    public ToastPopView setText(int resId) {
        mText.setText(resId);
        return this;
    }

    public ToastPopView setButtonText(int resId) {
        mButton.setText(resId);
        return this;
    }

    /**
     * The listener is attached to the button view, not to the message text.
     */
    public ToastPopView setTextOnClickListener(View.OnClickListener listener) {
        mButton.setOnClickListener(listener);
        return this;
    }

    /** Shows the bar at the bottom of the parent, bottomMargin pixels up. */
    public void show(View parent, int bottomMargin) {
        // Under bottom gravity, bottomMargin is the y offset up from the parent window's bottom
        // edge.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomMargin);
    }
}
