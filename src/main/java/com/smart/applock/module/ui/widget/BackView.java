package com.smart.applock.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app lock's title bar (back icon, title, right area) as the layouts and activities name it;
 * all of its behaviour is LockBackView's.
 */
public class BackView extends LockBackView {

    public BackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the back icon from a drawable resource. */
    public void setmBackIcon(int drawableResId) {
        setmBackIcon(getResources().getDrawable(drawableResId));
    }
}
