/*
 * Sizes an ImageView to the width offered by its parent and a height of that width divided by 1.9,
 * for a fixed wide frame.
 */
package com.smart.cleaner.adver;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.smart.mig.commonframework.base.BaseApplication;

public class AdverImageView extends ImageView {
    protected AdverImageView() {
        super(BaseApplication.getContext());

    }

    public AdverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A zero width keeps super's size; width 1080 gives 568.4 + 0.5, rounded to 569 px.
        if (width > 0) {
            setMeasuredDimension(width, Math.round((width / 1.9f + 0.5f)));
        }

    }
}
