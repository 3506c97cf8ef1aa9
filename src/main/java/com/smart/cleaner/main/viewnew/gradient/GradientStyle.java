/*
 * Builds one shared table that maps integer values to start/end color pairs, filled once when the
 * class loads, and declares the abstract calls that gradient styles implement to produce a Paint.
 * The table has three ranges, 0–35, 36–99 and 100, which leave no integer between 0 and 100
 * uncovered. Each range gets its min, max and value first, and attach() comes last. Subclasses
 * supply chaining through setNext, position and speed setters, commit/start, and createPaint for a
 * given size.
 */
package com.smart.cleaner.main.viewnew.gradient;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.smart.cleaner.main.viewnew.ColorHolder;
import com.smart.cleaner.main.viewnew.RangeMap;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

public abstract class GradientStyle {
    /**
     * Filled by the static block below before any subclass instance can exist, so every style
     * reads the same three ranges.
     */
    public static RangeMap<ColorHolder> styles;

    static {
        new Handler(Looper.getMainLooper());
        // Gradient colors for the low, mid and high percentage ranges
        styles = new RangeMap<>();
        // Low range: a value of 35 still maps to the low colors.
        RangeMap.Range rg = styles.newRange();
        rg.setMin(0);
        rg.setMax(35);
        rg.setValue(new ColorHolder(ResourceUtil.getColor(R.color.main_hone_dash_low_start),
                ResourceUtil.getColor(R.color.main_hone_dash_low_end)));
        rg.attach();

        rg = styles.newRange();
        // Starts at 36 so 35 belongs only to the low range; the mid range stops at 99 so that only
        // a full 100 gets the high colors.
        rg.setMin(36);
        rg.setMax(99);
        rg.setValue(new ColorHolder(ResourceUtil.getColor(R.color.main_hone_dash_mid_start),
                ResourceUtil.getColor(R.color.main_hone_dash_mid_end)));
        rg.attach();

        rg = styles.newRange();
        rg.setMin(100);
        rg.setMax(100);
        rg.setValue(new ColorHolder(ResourceUtil.getColor(R.color.main_hone_dash_high_start),
                ResourceUtil.getColor(R.color.main_hone_dash_high_end)));
        rg.attach();
    }

    public abstract void commit();

    public abstract void start();

    public abstract void setPosition(int position);

    public abstract void setNext(GradientStyle next);

    public abstract void setSpeed(int speed);

    public abstract Paint createPaint(float width, float height, int position, int speed);
}
