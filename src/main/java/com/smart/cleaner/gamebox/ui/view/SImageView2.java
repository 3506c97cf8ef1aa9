/*
 * Image view sized like SImageView, from its width alone, but with a different width-to-height
 * factor; the height spec is ignored.
 */
package com.smart.cleaner.gamebox.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class SImageView2 extends AppCompatImageView {

    public SImageView2(Context context) {
        super(context);
    }

    public SImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // A width of 1000 px gives a height of 531 px after truncation.
        int height = (int) (width * 0.5319149f);
        setMeasuredDimension(width, height);
    }
}
