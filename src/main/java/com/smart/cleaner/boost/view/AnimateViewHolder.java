/*
 * A RecyclerView view holder base whose subclasses supply their own add and remove animations,
 * each given a ViewPropertyAnimatorListener; the two pre-animation hooks do nothing unless
 * overridden.
 */
package com.smart.cleaner.boost.view;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {

    protected AnimateViewHolder(View itemView) {
        super(itemView);
    }

    public void preAnimateRemoveImpl() {

    }

    public void preAnimateAddImpl() {

    }

    public abstract void animateAddImpl(ViewPropertyAnimatorListener holder);

    public abstract void animateRemoveImpl(ViewPropertyAnimatorListener holder);
}
