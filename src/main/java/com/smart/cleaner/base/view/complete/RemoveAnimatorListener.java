/*
 * Listens to one remove animation for RemoveAnimator. It lets the base listener do its start,
 * cancel and end handling, then passes the end event on to the animator's outside listener, if one
 * is set.
 */
package com.smart.cleaner.base.view.complete;

import android.view.View;

import com.smart.cleaner.boost.view.BaseItemAnimator;

import androidx.recyclerview.widget.RecyclerView;

class RemoveAnimatorListener extends BaseItemAnimator.AnimatorListener {

    final RemoveAnimator owner;

    RemoveAnimatorListener(RemoveAnimator removeAnimator, RecyclerView.ViewHolder holder) {
        // AnimatorListener is an inner class of BaseItemAnimator, so its constructor needs the
        // enclosing animator as qualifier.
        removeAnimator.super(holder);
        this.owner = removeAnimator;
    }

    @Override
    public void onAnimationStart(View view) {
        super.onAnimationStart(view);
    }

    @Override
    public void onAnimationCancel(View view) {
        super.onAnimationCancel(view);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The base handling runs first, so the outside callback sees the removal already finished.
        super.onAnimationEnd(view);
        if (owner.listener != null) {
            owner.listener.onAnimationEnd(view);
        }
    }
}
