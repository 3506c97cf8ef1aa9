/*
 * TextView that always reports itself as focused, so marquee ellipsizing keeps scrolling its text
 * even while another view holds focus.
 */
package com.smart.cleaner.notify.dialog.dialogui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class marqueeText extends TextView {
    //始终视为已获得焦点
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * The three standard View constructors; the two-argument one is the constructor that layout
     * inflation calls.
     */
    public marqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public marqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public marqueeText(Context context) {
        super(context);
    }

}
