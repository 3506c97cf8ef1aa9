/*
 * Paints a radial disc that fades from opaque black at the centre to transparent at the edge, and
 * four faint white arcs a quarter turn apart, all centred in the view and sized by its smaller
 * side. The gradient shader and the arc stroke width are rebuilt only when the view's dimensions
 * change, which the three cached size fields track; otherwise each draw reuses both paints.
 */
package com.smart.cleaner.junk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dark swirl the junk icons fall into during the clean animation: a disc fading from black
 * at the centre to transparent, with a few spiral arms (rotated by the caller's animation).
 */
public class BlackHoleView extends View {
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint armPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starting at -1 means the first draw with a positive size always builds the shader.
     */
    private int lastSize = -1;
    private int lastWidth = -1;
    private int lastHeight = -1;

    public BlackHoleView(Context context) {
        this(context, null);
    }

    public BlackHoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlackHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        armPaint.setStyle(Paint.Style.STROKE);
        armPaint.setColor(Color.argb(90, 255, 255, 255));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Example: a 300×200 view gives radius 100 and centre (150, 100); a view with a zero side
        // returns before drawing anything.
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        int size = Math.min(w, h);
        // The shader is bound to absolute centre coordinates, so width and height are checked too:
        // going from 300×200 to 400×200 keeps size 200 but moves cx.
        if (size != lastSize || w != lastWidth || h != lastHeight) {
            lastSize = size;
            lastWidth = w;
            lastHeight = h;
            discPaint.setShader(new RadialGradient(cx, cy, radius,
                    new int[]{Color.BLACK, Color.argb(200, 20, 20, 40), Color.TRANSPARENT},
                    new float[]{0f, 0.6f, 1f}, Shader.TileMode.CLAMP));
            // Stroke scales with the radius, e.g. radius 100 gives about 4.17 px, with a 1 px
            // floor for tiny views.
            armPaint.setStrokeWidth(Math.max(1f, radius / 24f));
        }
        canvas.drawCircle(cx, cy, radius, discPaint);
        for (int i = 0; i < 4; i++) {
            canvas.save();
            canvas.rotate(i * 90f, cx, cy);
            // Each arm is a 100° arc on a circle of 0.7 × radius; save and restore keep each i×90°
            // rotation from adding to the previous one.
            canvas.drawArc(cx - radius * 0.7f, cy - radius * 0.7f, cx + radius * 0.7f, cy + radius * 0.7f,
                    0f, 100f, false, armPaint);
            canvas.restore();
        }
    }
}
