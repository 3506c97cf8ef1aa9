/*
 * Image view whose height follows its measured width at a fixed 344:181 ratio.
 */
package com.smart.applock.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MusicImageView extends AppCompatImageView {
    public MusicImageView(Context context) {
        super(context);
    }

    public MusicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //设置宽高比
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // Uses integer math: width 344 gives height 181 and width 688 gives 362; the parent's
        // height spec is ignored.
        setMeasuredDimension(measuredWidth, measuredWidth * 181 / 344);
    }
}
