/*
 * Sizes an ImageView to the width offered by its parent, giving it a height of that width divided
 * by 1.9 plus an extra 4 dp.
 */
package com.smart.cleaner.adver;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.smart.cleaner.util.DensityUtils;
import com.smart.mig.commonframework.base.BaseApplication;

public class AdverImageShapeView extends ImageView {
    protected AdverImageShapeView() {
        super(BaseApplication.getContext());

    }

    public AdverImageShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A zero width keeps the size from super; width 380 gives round(200.5) = 201 px plus 4 dp
        // in pixels.
        if (width > 0) {
            setMeasuredDimension(width, Math.round((width / 1.9f + 0.5f)) + DensityUtils.dpToPx(BaseApplication.getContext(), 4.0f));
        }

    }
}
