/*
 * A plain view that, on API 21 and above, makes itself square by shrinking its measured size to
 * the smaller side, so 300x200 becomes 200x200. On older versions it keeps whatever size its
 * parent's measure specs give.
 */
package com.smart.cleaner.main.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class RippleSupportView extends View {
    public RippleSupportView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
            // Has to follow super.onMeasure, which sets the measured dimensions compared above.
            setMeasuredDimension(min, min);
        }
    }

    public RippleSupportView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RippleSupportView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public RippleSupportView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }
}
