/*
 * Animates removed list items by sliding them off to the left, and gives added items no animation.
 * Each remove animation gets a RemoveAnimatorListener, which finishes the base animator's
 * bookkeeping and then calls the optional listener set here.
 */
package com.smart.cleaner.base.view.complete;

import com.smart.cleaner.boost.view.BaseItemAnimator;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimator extends BaseItemAnimator {

    /**
     * Read by RemoveAnimatorListener when a remove animation ends. If null, no outside callback is
     * made.
     */
    OnAnimationEndListener listener;

    public void setListener(OnAnimationEndListener listener) {
        this.listener = listener;
    }

    /**
     * Empty, so added items appear with no pre-animation state.
     */
    @Override
    protected void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
    }

    // Slides the removed item out to the left by the width of the root view.
    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        // A negative root width moves the item fully off the left edge. For example, a 1080px root
        // gives translationX -1080.
        animation.translationX(-holder.itemView.getRootView().getWidth());
        animation.setDuration(getRemoveDuration());
        animation.setInterpolator(interpolator);
        // The listener ends the removal in the base animator and forwards the end to the outside
        // callback.
        animation.setListener(new RemoveAnimatorListener(this, holder));
        animation.setStartDelay(getRemoveDelay(holder));
        animation.start();
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd(View view);
    }
}
