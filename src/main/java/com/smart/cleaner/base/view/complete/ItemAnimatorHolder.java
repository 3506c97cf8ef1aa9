/*
 * Base for holders that animate their own add and remove: subclasses must supply both animations,
 * each reporting to the given listener, and may override the empty pre-hooks.
 */
package com.smart.cleaner.base.view.complete;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAnimatorHolder extends RecyclerView.ViewHolder {
    public void preAnimateAddImpl() {}

    abstract public void animateAddImpl(androidx.core.view.ViewPropertyAnimatorListener animator);

    public void preAnimateRemoveImpl() {}

    abstract public void animateRemoveImpl(androidx.core.view.ViewPropertyAnimatorListener animator);

    protected ItemAnimatorHolder(View itemView) {
        super(itemView);
    }
}
