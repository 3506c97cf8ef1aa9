/*
 * Frame layout that, with exactly one child, lets that child choose its own height and takes on
 * the child's measured size. With no children or several, it measures as a normal FrameLayout.
 */
package com.smart.cleaner.gamebox.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class WrapHeightLayout extends FrameLayout {

    public WrapHeightLayout(Context context) {
        super(context);
    }

    public WrapHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapHeightLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 1) {
            View view = getChildAt(0);
            // Let the single child take as much height as it needs
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(1073741823, MeasureSpec.UNSPECIFIED));
            // The layout's own padding and height spec play no part here, so its size is exactly
            // the child's.
            setMeasuredDimension(view.getMeasuredWidth(), view.getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
