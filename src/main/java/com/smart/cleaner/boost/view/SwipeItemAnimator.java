/*
 * BaseItemAnimator calls animateRemoveImpl for each removed holder. Each holder gets a 200 ms left
 * slide whose start delay is taken from ProcessViewHolder fields, and the slide ends through
 * AnimatorEndListener. Add hooks are overridden with empty bodies.
 */
package com.smart.cleaner.boost.view;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Removes items by sliding them out to the left, one after another.
 */
public class SwipeItemAnimator extends BaseItemAnimator {

    public SwipeItemAnimator() {
        setRemoveDuration(200);
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat translation = ViewCompat.animate(holder.itemView);
        // Moving by the whole root view width, not the item width, puts the item fully off screen
        // wherever it sits.
        translation.translationX(-holder.itemView.getRootView().getWidth());
        translation.setDuration(getRemoveDuration());
        translation.setInterpolator(interpolator);
        translation.setListener(new AnimatorEndListener(holder));
        translation.setStartDelay(getRemoveDelay(holder));
        translation.start();
    }

    /**
     * No add animation is started here.
     */
    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {

    }

    /**
     * Any holder that is not a ProcessViewHolder, or is flagged removeImmediately, starts with no
     * delay.
     */
    public long getRemoveDelay(RecyclerView.ViewHolder viewHolder) {
        long delay;
        if (viewHolder instanceof ProcessViewHolder) {
            ProcessViewHolder processHolder = (ProcessViewHolder) viewHolder;
            if (processHolder.removeImmediately) {
                delay = 0L;
            } else {
                // Index 3 waits 300 ms, so with 200 ms slides each item starts while the one
                // before is halfway out.
                delay = processHolder.removeIndex * 100;
            }
        } else {
            delay = 0L;
        }
        return delay;
    }
}
