/*
 * Lets a parent re-check, after every layout pass, whether the container's measured height is
 * enough for its width.
 */
package com.smart.applock.module.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that reports a height check to a listener after layout: the height is enough when
 * it reaches the width over 1.9. Measuring is left as FrameLayout does it.
 */
public class AdverBottomConstainer extends FrameLayout {

    /**
     * Remains false until the first onMeasure.
     */
    private boolean heightEnough;

    public interface HeightNotEnoughListener {
        void onHeightChecked(boolean isHeightEnough);
    }

    private HeightNotEnoughListener heightNotEnoughListener;

    public AdverBottomConstainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdverBottomConstainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdverBottomConstainer(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure, so the final measured size is compared. With a width of 380,
        // a height of 200 gives 380 ≥ 380 and true, while 199 gives 378.1 and false.
        this.heightEnough = getMeasuredHeight() * 1.9f >= getMeasuredWidth();
    }

    public HeightNotEnoughListener getHeightTsNotEnoughListener() {
        return heightNotEnoughListener;
    }

    public void setHeightTsNotEnoughListener(HeightNotEnoughListener listener) {
        this.heightNotEnoughListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.heightNotEnoughListener != null) {
            // Fires on every layout pass, not only when changed is true, so the listener can
            // receive the same value repeatedly.
            this.heightNotEnoughListener.onHeightChecked(this.heightEnough);
        }
    }
}
