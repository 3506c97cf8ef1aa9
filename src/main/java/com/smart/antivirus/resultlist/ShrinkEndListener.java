/*
 * Finishes the old-style collapse: redraws the held item, shows layout_old_result, fades in the
 * text container and, unless newStyle, the shield icon, then notifies through the adapter's
 * callback.
 */
package com.smart.antivirus.resultlist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.antivirus.IdRes;
import com.smart.antivirus.scan.AnimationUtils2;
import com.smart.mig.commonframework.base.BaseApplication;

class ShrinkEndListener extends AnimatorListenerAdapter {
    final ShrinkAnimListener shrinkListener;

    ShrinkEndListener(ShrinkAnimListener shrinkListener) {
        this.shrinkListener = shrinkListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        shrinkListener.holder.bind(null);

        if (!shrinkListener.adapter.newStyle) {
            AnimationUtils2.fadeInViews(250, 0, null, shrinkListener.holder.shieldIcon);

        }
        // Shown before the callback check, so the result block appears even when no callback is
        // set.
        shrinkListener.holder.itemView.findViewById(IdRes.layout_old_result).setVisibility(View.VISIBLE);
        AnimationUtils2.fadeInViews(250, 0, null, shrinkListener.holder.container);
        // With no callback, both NotifyEndRunnable and the end broadcast are skipped.
        if (shrinkListener.adapter.callback == null) {
            return;
        }
        shrinkListener.adapter.callback.post(new NotifyEndRunnable(this));
        LocalBroadcastManager.getInstance(BaseApplication.getContext())
                .sendBroadcast(new Intent("com.clean.earth.antivirus.result_head_up_over"));

    }
}
