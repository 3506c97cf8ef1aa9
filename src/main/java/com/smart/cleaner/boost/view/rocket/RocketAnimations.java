/*
 * Builds a three-phase animation on one view, played in sequence for 650 ms in all: the view drops
 * in from above while fading in, wobbles, then drops out below while fading out.
 */
package com.smart.cleaner.boost.view.rocket;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;

import com.smart.cleaner.boost.color.BoostEngineResIds;
import com.smart.cleaner.util.ResourceUtil;

public class RocketAnimations {
    /**
     * The resting translationY, read once from a dimension resource when the class loads.
     */
    static int marginTop = ResourceUtil.getDimensionPixelOffset(BoostEngineResIds.boostengine_rocket_circle_view_margin_top);

    /**
     * 构建火箭发射动画
     *
     * @param distance 距离
     * @return 火箭动画
     */
    public static AnimatorSet buildAnimator(Context context, View target, int distance) {

        // Rocket blast animation.
        ObjectAnimator rocketBlastUp = ObjectAnimator.ofFloat(
                target, "translationY", -distance, marginTop);
        // An int alpha from 0 to 255 needs an int alpha setter on the target's runtime class, as
        // ImageView has.
        ObjectAnimator inAnim = ObjectAnimator.ofInt(target, "alpha", 0, 255);

        AnimatorSet blastUpSet = new AnimatorSet();
        blastUpSet.playTogether(rocketBlastUp, inAnim);
        blastUpSet.setDuration(400);

        // Rocket launch animation.
        ObjectAnimator rocketLaunchUp = ObjectAnimator.ofFloat(
                target, "rotation", 0, 10);
        // One cycle of CycleInterpolator swings the rotation through 0, 10, 0, -10 and back to 0.
        rocketLaunchUp.setInterpolator(new CycleInterpolator(1f));
        rocketLaunchUp.setDuration(150);

        // Exits downward to +distance, mirroring the entry from -distance.
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(target, "translationY", marginTop, distance);
        ObjectAnimator alpha = ObjectAnimator.ofInt(target, "alpha", 255, 0);
        AnimatorSet animOut = new AnimatorSet();
        animOut.playTogether(outAnim, alpha);
        animOut.setDuration(100);

        // Play all rocket animation sequentially.
        AnimatorSet rocketAnimator = new AnimatorSet();
        rocketAnimator.playSequentially(blastUpSet, rocketLaunchUp, animOut);

        return rocketAnimator;
    }
}
