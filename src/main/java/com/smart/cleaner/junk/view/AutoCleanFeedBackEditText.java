/*
 * An EditText that hides its normal background and draws its own single underline instead. The
 * line is blue while enabled and grey while disabled. Each constructor sets the stroke width and
 * the transparent background. draw() paints the text first and the line on top of it, so the line
 * colour follows isEnabled() on every redraw.
 */
package com.smart.cleaner.junk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.smart.cleaner.util.DensityUtils;

public class AutoCleanFeedBackEditText extends AppCompatEditText {

    public AutoCleanFeedBackEditText(Context context) {
        super(context);
        paint.setStrokeWidth(DensityUtils.dp2px(1.0f));
        setBackgroundColor(Color.TRANSPARENT);
    }
    public AutoCleanFeedBackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(DensityUtils.dp2px(1.0f));
        setBackgroundColor(Color.TRANSPARENT);
    }

    public AutoCleanFeedBackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(DensityUtils.dp2px(1.0f));
        setBackgroundColor(Color.TRANSPARENT);
    }
    /**
     * Field initializers run after super() but before each constructor body, so paint already
     * exists when the constructors set its stroke width.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color_enable=Color.parseColor("#1E59D8");
    private final int color_disable=Color.parseColor("#cccccc");
    @Override
    public void draw(Canvas canvas) {

        super.draw(canvas);
        if(isEnabled())
            paint.setColor(color_enable);
        else
            paint.setColor(color_disable);
        // The line spans the full width. For example, height 120, bottom padding 12 and a 3px
        // stroke with 1dp = 3px gives y = 120 - 12 + 3 + 3 = 114; the stroke width is truncated to
        // int first.
        int right = getWidth();
        // underline drawn just below the bottom padding
        float bottom = getHeight() - getPaddingBottom() + (int) paint.getStrokeWidth() + DensityUtils.dp2px(1.0f);
        canvas.drawLine(0, bottom, right, bottom, paint);
    }
}
