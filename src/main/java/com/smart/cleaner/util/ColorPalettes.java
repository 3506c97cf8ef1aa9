package com.smart.cleaner.util;

import android.graphics.Color;

import com.smart.cleaner.main.view.KeyframeData;

import java.util.HashMap;
import java.util.Map;

/**
 * Named colour palettes: "2" the gradient stops of the home dashboard, "4" the progress colours
 * of the boost screen (green, yellow, orange, red by rising use). applyProgressColor picks the
 * colour for a progress value.
 */
public final class ColorPalettes {

    private static final Map<String, KeyframeData> palettes = new HashMap<>();

    static {
        KeyframeData dash = new KeyframeData();
        dash.floatValues = new float[]{0f, 0.25f, 0.5f, 0.75f, 1f};
        dash.intValues = new int[]{0xFF2BD09B, 0xFF2BD09B, 0xFF1EA9F5, 0xFF5A6CF3, 0xFF5A6CF3};
        palettes.put("2", dash);
        KeyframeData progress = new KeyframeData();
        progress.floatValues = new float[]{0f, 0.4f, 0.6f, 0.8f, 1f};
        progress.intValues = new int[]{0xFF2BD09B, 0xFF2BD09B, 0xFFFFC436, 0xFFFF8A3D, 0xFFF5475B};
        palettes.put("4", progress);
    }

    private ColorPalettes() {
    }

    /** The palette with this id, or null. */
    public static KeyframeData get(String id) {
        return palettes.get(id);
    }

    /**
     * The colour of progress (0-100) in palette id: the stop it reaches, or blended between stops
     * when smooth; 0 for an unknown palette.
     */
    public static int applyProgressColor(int progress, boolean smooth, String id) {
        KeyframeData p = palettes.get(id);
        if (p == null || p.floatValues == null || p.intValues == null) {
            return 0;
        }
        float f = Math.max(0, Math.min(100, progress)) / 100f;
        int color = p.intValues[0];
        for (int i = 1; i < p.floatValues.length && i < p.intValues.length; i++) {
            if (f <= p.floatValues[i]) {
                if (smooth) {
                    float span = p.floatValues[i] - p.floatValues[i - 1];
                    float t = span <= 0 ? 1f : (f - p.floatValues[i - 1]) / span;
                    color = blend(p.intValues[i - 1], p.intValues[i], t);
                } else {
                    color = f >= p.floatValues[i] ? p.intValues[i] : p.intValues[i - 1];
                }
                break;
            }
            color = p.intValues[i];
        }
        return color;
    }

    private static int blend(int from, int to, float t) {
        return Color.argb(
                (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }
}
