package com.smart.cleaner.util;

import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * Solid-colour backgrounds built in code.
 */
public final class DrawableUtil {

    /** Corner radius of card backgrounds, in dp. */
    public static final float CARD_RADIUS_DP = 8f;

    private DrawableUtil() {
    }

    private static float dp(float v) {
        return v * Resources.getSystem().getDisplayMetrics().density;
    }

    /** A circle filled with color (an ARGB value). */
    public static ShapeDrawable createShapeDrawable(int color) {
        ShapeDrawable d = new ShapeDrawable(new OvalShape());
        d.getPaint().setColor(color);
        return d;
    }

    /** A rectangle filled with color, corners rounded by the given dp (top-left, top-right, bottom-right, bottom-left). */
    public static ShapeDrawable createRoundBackground(int color, float topLeft, float topRight,
                                                      float bottomRight, float bottomLeft) {
        float[] radii = {dp(topLeft), dp(topLeft), dp(topRight), dp(topRight),
                dp(bottomRight), dp(bottomRight), dp(bottomLeft), dp(bottomLeft)};
        ShapeDrawable d = new ShapeDrawable(new RoundRectShape(radii, null, null));
        d.getPaint().setColor(color);
        return d;
    }

    /** A card background: color with rounded corners. */
    public static ShapeDrawable createBackground(int color) {
        return createRoundBackground(color, CARD_RADIUS_DP, CARD_RADIUS_DP, CARD_RADIUS_DP, CARD_RADIUS_DP);
    }

    public static ShapeDrawable createShapeBackground(int color) {
        return createBackground(color);
    }
}
