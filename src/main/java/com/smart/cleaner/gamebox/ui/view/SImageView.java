/*
 * Image view whose height comes from its width alone; it ignores the height spec and the drawable.
 */
package com.smart.cleaner.gamebox.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class SImageView extends AppCompatImageView {

    public SImageView(Context context) {
        super(context);
    }

    public SImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // A width of 1000 px gives a height of 441 px, since the fraction is truncated.
        int height = (int) (width * 0.44117647f);
        setMeasuredDimension(width, height);
    }
}
