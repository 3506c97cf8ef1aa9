/*
 * Measures like a LinearLayout, but with exactly three children it first checks whether the first
 * and third children fit side by side at their natural, unconstrained size. If they fit, the
 * ordinary measurement stands. If not, each of the two is capped at half the offered width. Each
 * is then pinned to its measured width through new layout params, and a final LinearLayout pass
 * sizes the middle child around them.
 */
package com.smart.cleaner.screenlock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CoordinationLayout extends LinearLayout {

    public CoordinationLayout(Context context) {
        super(context);
    }

    public CoordinationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first parent pass is needed for every child count. When there are not exactly three
        // children, it is the whole result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 3) {
            View child0 = getChildAt(0);
            View child2 = getChildAt(2);
            // Measure both outer children with the largest size a measure spec can hold
            child0.measure(MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.UNSPECIFIED));
            child2.measure(MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.UNSPECIFIED));
            // If both outer children fit side by side, the plain LinearLayout measurement is
            // restored.
            if (child0.getMeasuredWidth() + child2.getMeasuredWidth() <= MeasureSpec.getSize(widthMeasureSpec)) {
                // Running the parent pass again is what restores the ordinary result, because the
                // two manual measures above overwrote both outer children's measured sizes.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Example: an offered width of 1080 caps each outer child at 540 px. The middle child
            // then gets whatever the parent pass assigns after them.
            int w0 = MeasureSpec.getSize(widthMeasureSpec) / 2;
            child0.measure(MeasureSpec.makeMeasureSpec(w0, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.UNSPECIFIED));
            child2.measure(MeasureSpec.makeMeasureSpec(w0, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.UNSPECIFIED));
            // The new params carry fixed widths with no weight or margins. They stay on the
            // children in later passes, including passes that take the fitting branch above.
            child0.setLayoutParams(new LinearLayout.LayoutParams(child0.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            child2.setLayoutParams(new LinearLayout.LayoutParams(child2.getMeasuredWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
