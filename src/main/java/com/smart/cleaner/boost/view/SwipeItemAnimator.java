package com.smart.cleaner.boost.view;

import a.g.j.b0;
import a.g.j.x;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Removes items by sliding them out to the left, one after another.
 */
public class SwipeItemAnimator extends BaseItemAnimator {

    public SwipeItemAnimator() {
        // Each item's slide lasts 200 ms; items are staggered by getRemoveDelay.
        setRemoveDuration(200);
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        b0 translation = x.a(holder.itemView);
        translation.d(-holder.itemView.getRootView().getWidth());
        translation.a(getRemoveDuration());
        translation.a(interpolator);
        translation.a(new AnimatorEndListener(holder));
        translation.b(getRemoveDelay(holder));
        translation.c();
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {

    }

    /**
     * Stagger for removals. A ProcessViewHolder waits removeIndex * 100 ms, so index 3 starts 300
     * ms late. Any other holder, or one flagged removeImmediately, waits 0.
     */
    public long getRemoveDelay(RecyclerView.ViewHolder viewHolder) {
        long delay;
        if (viewHolder instanceof ProcessViewHolder) {
            ProcessViewHolder processHolder = (ProcessViewHolder) viewHolder;
            if (processHolder.removeImmediately) {
                delay = 0L;
            } else {
                delay = processHolder.removeIndex * 100;
            }
        } else {
            delay = 0L;
        }
        return delay;
    }
}
