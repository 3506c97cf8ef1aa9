/*
 * Draws a horizontal bar as a thick round-capped line: a full-width track in one color, then a
 * progress line whose length is progress over max of the width. setProgress stores the values and
 * redraws; onDraw sizes the stroke from the current height each time.
 */
package com.smart.cleaner.fullDiskCleanUp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RoundCapSimpleProgress extends View {
    private Paint paint;
    private long progress;
    private int progressColor;
    private int trackColor;
    private long max;

    public RoundCapSimpleProgress(Context context) {

        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public RoundCapSimpleProgress(Context context, AttributeSet attrs) {

        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public RoundCapSimpleProgress(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(long progress,long maxProgress ,int progressColor, int trackColor) {

        // Clamps progress to maxProgress so the bar never runs past the track.
        this.progress = progress > maxProgress ?maxProgress  : progress;
        this.max = maxProgress;
        this.progressColor = progressColor;
        this.trackColor = trackColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The stroke is as thick as the view and round caps add half that at each end, so both
        // ends are inset by radius to stay inside the bounds.
        paint.setStrokeWidth(getHeight());

        int radius = getHeight() / 2;
        paint.setColor(trackColor);
        canvas.drawLine(radius, radius, getWidth() - radius, radius, paint);

        // Progress below 1 draws only the track.
        if (progress < 1) {
            return;
        }

        paint.setColor(progressColor);
        // For width 200, height 20, max 100 and progress 50, x is 100 and the line runs from 10 to
        // 90, its caps reaching 0 and 100.
        int x = (int) (getWidth() / (float) max * progress);
        canvas.drawLine(radius, radius, x - radius, radius, paint);

    }
}
