/*
 * LinearLayout row used in the guide. After inflation it finds two color views so that one call
 * can tint both, and it can change the alpha of its own background drawable.
 */
package com.smart.notify.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.res.ids.ViewIds;

public class ItemView
        extends LinearLayout {
    private View colorView1;
    private View colorView2;

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.colorView1 = findViewById(ViewIds.item_color_1);
        this.colorView2 = findViewById(ViewIds.item_color_2);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * mutate() gives this view its own drawable state, so changing alpha does not affect other
     * views that share the same background resource. Alpha runs from 0 to 255, and a background
     * must be set.
     */
    public void setBackgroundAlpha(int alpha) {
        Drawable background = getBackground().mutate();
        background.setAlpha(alpha);
        setBackgroundDrawable(background);
    }

    /**
     * Requires onFinishInflate to have run first; both views get the same color.
     */
    public void setColorItem(int color) {
        this.colorView2.setBackgroundColor(color);
        this.colorView1.setBackgroundColor(color);
    }

    public ItemView(Context context) {
        super(context);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
