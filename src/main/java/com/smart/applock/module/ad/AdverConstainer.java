/*
 * Measures itself with a width-to-height ratio of at most 1.9 and tells a listener, on every
 * layout pass, whether the height allowed the full width. Children are first measured by
 * FrameLayout with the original specs, and then the container's own size is replaced.
 */
package com.smart.applock.module.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AdverConstainer extends FrameLayout {

    private boolean heightEnough;

    public interface HeightNotEnoughListener {
        void onHeightChecked(boolean isHeightEnough);
    }

    private HeightNotEnoughListener heightNotEnoughListener;

	/**
	 * UNSPECIFIED gives dft and EXACTLY gives the spec size. AT_MOST takes the larger of the spec
	 * size and dft, so it can exceed the limit. A result of 0 falls back to dft. For example,
	 * AT_MOST 300 with dft 0 gives 300, and EXACTLY 0 with dft 50 gives 50.
	 */
	private int resolveMeasuredSize(int spec, int dft) {
		int defSize = dft;
		int specMode = View.MeasureSpec.getMode(spec);
		int specSize = View.MeasureSpec.getSize(spec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			defSize = dft;
			break;

		case MeasureSpec.EXACTLY:
			defSize = specSize;
			break;
		case MeasureSpec.AT_MOST:
			defSize = Math.max(specSize, dft);
			break;
		}
		if (defSize == 0) {
			defSize = dft;
		}
		return defSize;
	}

    public AdverConstainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AdverConstainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdverConstainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdverConstainer(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int w = getSuggestedMinimumWidth();
		int h = getSuggestedMinimumHeight();
		w = resolveMeasuredSize(widthMeasureSpec, w);
		h = resolveMeasuredSize(heightMeasureSpec, h);
		
		// w / h is computed in floating point, so the ratio keeps its fraction for the compare. For example,
		// 400/200 = 2 gives w = 380, and 390/200 = 1.95 also gives w = 380.
		if(h != 0 && (float) w / h > 1.9f) {
			w = (int)(h * 1.9);
			// Too little height for the width, so the width is cut: 300 by 100 becomes 190 by 100.
			this.heightEnough = false;
		}else{
			// Also taken when h is 0, and it recomputes h from w. It can shrink the height: 380 by
			// 300 becomes 380 by 200. A zero height becomes w / 1.9, so 380 by 0 gives 200.
			h = (int)(w / 1.9);
			this.heightEnough = true;
		}
		
		// This overrides the size set by super.onMeasure, so children may have been measured
		// against a larger box.
		setMeasuredDimension(w, h);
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
            // Called on every layout pass with the flag from the latest measure.
            this.heightNotEnoughListener.onHeightChecked(this.heightEnough);
        }
    }
}
