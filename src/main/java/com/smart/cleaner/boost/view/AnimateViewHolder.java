package com.smart.cleaner.boost.view;

import a.g.j.c0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses implement the add and remove animations. The pre hooks are optional and do nothing by
 * default.
 */
public abstract class AnimateViewHolder extends RecyclerView.c0 {

    protected AnimateViewHolder() {
        super(null);
    }

    public void preAnimateRemoveImpl() {

    }

    public void preAnimateAddImpl() {

    }

    public abstract void animateAddImpl(c0 holder);

    public abstract void animateRemoveImpl(c0 holder);
}
