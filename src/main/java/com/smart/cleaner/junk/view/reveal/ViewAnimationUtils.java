package com.smart.cleaner.junk.view.reveal;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;

import app.deviceinfo.AppConfig;

/**
 * Backward-compatible circular clipping animator for Views.
 * see also {@link #createCircularReveal(View, int, int, float, float, int)}
 */
public final class ViewAnimationUtils {
    /**
     * Defines a circular clipping region and an animation that expands or shrinks that circle.
     * <p/>
     * The parent of target view must implement {@link RevealViewGroup}.
     *
     * @param target      The view will be clipped to a circular region.
     * @param centerX     The x coordinate of the center of the clipping circle.
     * @param centerY     The y coordinate of the center of the clipping circle.
     * @param startRadius The starting radius of the clipping circle.
     * @param endRadius   The ending radius of the clipping circle.
     * @return An Animator which animates the clipping radius from startRadius to endRadius.
     */
    public static Animator createCircularReveal(View target,
                                                int centerX, int centerY, float startRadius, float endRadius) {
        // Defaults to a software layer. The layer type is only applied on the manager-driven path.
        return createCircularReveal(target, centerX, centerY, startRadius, endRadius, View.LAYER_TYPE_SOFTWARE);
    }

    /**
     * Defines a circular clipping region and an animation that expands or shrinks that circle.

     * @param target      The view will be clipped to a circular region.
     * @param centerX     The x coordinate of the center of the clipping circle.
     * @param centerY     The y coordinate of the center of the clipping circle.
     * @param startRadius The starting radius of the clipping circle.
     * @param endRadius   The ending radius of the clipping circle.
     * @param layerType   the layerType which view should be set.
     * @return An Animator which animates the clipping radius from startRadius to endRadius.
     */
    public static Animator createCircularReveal(View target,
                                                int centerX, int centerY, float startRadius, float endRadius, int layerType) {
        Object parent = target.getParent();
        if (!(parent instanceof RevealViewGroup) && AppConfig.isTest()) {
            throw new IllegalArgumentException("Parent must be instance of RevealViewGroup");
        }
        ViewRevealManager manager = ((RevealViewGroup) target.getParent()).getViewRevealManager();
        // The platform animator is used only from API 21 up and only when the manager has no
        // custom reveal animator. Otherwise the manager animates the clip through RevealValues.
        if (manager.hasCustomerRevealAnimator() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewRevealManager.RevealValues values = new ViewRevealManager.RevealValues(target, centerX, centerY, startRadius, endRadius);
            ObjectAnimator obj = manager.createAnimator(values);
            // The layer-type listener is attached only when the requested type differs from the
            // view's current one.
            if (layerType != target.getLayerType()) {
                obj.addListener(new ViewRevealManager.ChangeViewLayerTypeAdapter(values, layerType));
            }
            return obj;
        } else {
            // On this path the layerType argument is not applied.
            return android.view.ViewAnimationUtils.createCircularReveal(target, centerX, centerY, startRadius, endRadius);
        }
    }

}
