/*
 * Image view measured with its width constraint in both directions, so an exact width gives an
 * equally tall view. CircleImageView builds on this to draw a full circle.
 */
package com.smart.cleaner.gamebox.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice hands the parent measurement the same limit for height as
        // for width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
