/*
 * Shows text centered on a filled oval of one color, such as a number in a colored circle. The
 * number and the color can come from XML attributes read by the three-argument constructor, to
 * which the other constructors delegate. They can also be set later through setText and
 * setBgColor, as the knowledge adapter does.
 */
package com.smart.cleaner.cpu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.smart.cleaner.cpu.StyleableRes;

public class ColorNumView extends TextView {

    public ColorNumView(Context context) {
        this(context, null);
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public void setBgColor(int color) {
        // Each call replaces the background with a new oval drawable in the given color.
        setBackgroundDrawable(new ColorCircleDrawable(color));
    }

    private static class ColorCircleDrawable extends GradientDrawable {

        public ColorCircleDrawable(int bgColor) {
            setShape(GradientDrawable.OVAL);
            setColor(bgColor);
        }
    }

    public ColorNumView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ColorNumView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (attributeSet != null) {
            // Only attributes in the Cpu_Color_Num set are read, and getIndex visits only those
            // actually present in the XML.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, StyleableRes.Cpu_Color_Num, defStyleAttr, 0);
            int count = typedArray.length();
            for (int i = 0; i < count; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == StyleableRes.Cpu_Color_Num_dl_cpu_num) {
                    // The number attribute is shown as text, with 0 as the fallback.
                    setText(String.valueOf(typedArray.getInteger(i, 0)));
                } else if (attr == StyleableRes.Cpu_Color_Num_dl_cpu_bg_color) {
                    int color = typedArray.getColor(i, 0);
                    // This sets the same oval background that setBgColor creates.
                    setBackgroundDrawable(new ColorCircleDrawable(color));
                }
            }
            // Recycling returns the array to the system pool, so typedArray must not be used after
            // this call.
            typedArray.recycle();
        }
        // Text is centered whether or not attributes were given, so a number sits in the middle of
        // the circle.
        setGravity(Gravity.CENTER);
    }
}
