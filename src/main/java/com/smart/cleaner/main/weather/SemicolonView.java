/*
 * Draws the view's normal content and then a 1 dp semi-transparent white line across it, from the
 * bottom-left corner to the top-right corner.
 */
package com.smart.cleaner.main.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.util.DensityUtils;

public class SemicolonView extends View {

    public SemicolonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SemicolonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SemicolonView(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        Paint mPaintSwitchLine = new Paint();
        mPaintSwitchLine.setStrokeWidth(DensityUtils.dp2pxFloat(getContext(), 1));
        mPaintSwitchLine.setStyle(Paint.Style.FILL);
        mPaintSwitchLine.setColor(Color.parseColor("#80ffffff"));
        // From (0, height) to (width, 0): for a 20 by 40 px view the line runs from (0, 40) to
        // (20, 0).
        canvas.drawLine(0, Integer.valueOf(getHeight()), Integer.valueOf(getWidth()), 0, mPaintSwitchLine);
    }
}
