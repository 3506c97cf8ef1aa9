/*
 * On each frame of the shrink animation, sets the header item view's layout height between the
 * stored minHeight and starting height by the animated fraction, then requests layout.
 */
package com.smart.antivirus.resultlist;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShrinkAnimListener shrinkListener;

    HeightUpdateListener(ShrinkAnimListener shrinkListener) {
        this.shrinkListener = shrinkListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = shrinkListener.holder.itemView.getLayoutParams();
        // The animator runs from 1 to 0, so with height 600 and minHeight 240, a value of 0.5
        // gives 420 and 0 ends at 240.
        lp.height = shrinkListener.minHeight + (int) ((shrinkListener.height - shrinkListener.minHeight) * value);
        shrinkListener.holder.itemView.requestLayout();
    }
}
