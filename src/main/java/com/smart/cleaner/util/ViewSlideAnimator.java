/*
 * Starts horizontal TranslateAnimations that slide a view by its measured width, leftwards with a
 * negative offset or rightwards with a positive one. Only slideOutLeftAndHold sets fillAfter, so
 * the view stays displaced after the animation ends; the other two snap back to their original
 * position. A null view is ignored, and an optional listener receives the animation's callbacks.
 */
package com.smart.cleaner.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewSlideAnimator {

     public static void slideOutLeftAndHold(final View view, final Animation.AnimationListener listener, final long durationMillis) {
        if (view == null) {
            return;
        }
        
        // If the view has not been measured yet, this width is 0, and the animation shows no
        // movement.
        final int length = view.getMeasuredWidth();
        final TranslateAnimation animation = new TranslateAnimation(0.0f, (float) (-length), 0.0f, 0.0f);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        // Keeping the end transformation leaves the view drawn off to the left. Its layout bounds
        // stay unchanged.
        animation.setFillAfter(true);
        animation.setDuration(durationMillis);
        view.startAnimation(animation);
     }
    
    /**
     * Same slide as slideOutLeftAndHold, but without fillAfter, so the view reappears in place
     * when the animation ends.
     */
    public static void slideOutLeft(final View view, final Animation.AnimationListener listener, final long durationMillis) {
        if (view == null) {
            return;
        }
        
        final int length = view.getMeasuredWidth();
        final TranslateAnimation animation = new TranslateAnimation(0.0f, (float) (-length), 0.0f, 0.0f);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        animation.setDuration(durationMillis);
        view.startAnimation(animation);
    }

    /**
     * Mirror of slideOutLeft: the positive width moves the view right by its own width, and it
     * then snaps back.
     */
    public static void slideOutRight(final View view, final Animation.AnimationListener listener, final long durationMillis) {
        if (view == null) {
            return;
        }
        
        final int length = view.getMeasuredWidth();
        final TranslateAnimation animation = new TranslateAnimation(0.0f, (float) length, 0.0f, 0.0f);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        animation.setDuration(durationMillis);
        view.startAnimation(animation);
    }
}
