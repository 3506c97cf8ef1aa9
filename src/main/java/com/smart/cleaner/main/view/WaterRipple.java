/*
 * Paints three filled wave bands, each bounded above by one cubic Bézier curve across the full
 * width and below by the view's bottom edge. Every curve point is stored as a fraction of width
 * and height, so the shape scales with the view. onDraw multiplies the fractions by the current
 * size, rebuilds each path and draws the layers in order, so later layers cover earlier ones. The
 * view uses a hardware layer while attached and drops it on detach.
 */
package com.smart.cleaner.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.screenlock.view.beziercurve.RelativePoint;

public class WaterRipple extends View {

    /**
     * Allocated once in initPaints and reset in each onDraw, so drawing creates no new paths.
     */
    private Path wave1Path;
    private Path wave2Path;
    private Path wave3Path;
    /**
     * One Paint is shared by all three layers; its color is set just before each drawPath.
     */
    private Paint paint;

    public WaterRipple(Context context) {
        super(context);
        initPaints();
    }

    public WaterRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public WaterRipple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        wave1Path = new Path();
        wave2Path = new Path();
        wave3Path = new Path();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hardware layer while attached; it is set back to none on detach so the layer is
        // released.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Sizes are read as doubles to multiply with the double fractions, then cast to float for
        // Path.
        double w = getWidth();
        double h = getHeight();

        //第1层
        wave1Path.reset();
        // For a 1000x500 view, the first curve starts at (0, 336.1) and ends at (1000, 306.6).
        wave1Path.moveTo((float) (w * WAVE1_START.ratioX), (float) (h * WAVE1_START.ratioY));
        wave1Path.cubicTo((float) (w * WAVE1_CTRL.ratioX), (float) (h * WAVE1_CTRL.ratioY),
                (float) (w * WAVE1_CTRL2.ratioX), (float) (h * WAVE1_CTRL2.ratioY),
                (float) (w * WAVE1_END.ratioX), (float) (h * WAVE1_END.ratioY));
        // The two lineTo calls run down to the bottom-right corner and back to the bottom-left,
        // and close joins back to the start, so the fill covers everything under the curve.
        wave1Path.lineTo(getWidth(), getHeight());
        wave1Path.lineTo(0, getHeight());
        wave1Path.close();
        paint.setColor(Color.parseColor("#13FFFFFF"));
        canvas.drawPath(wave1Path, paint);


        //第2层
        wave2Path.reset();
        // Built the same way as the first layer with its own points. Here the left end sits above
        // the right end, the reverse of the first curve.
        wave2Path.moveTo((float) (w * WAVE2_START.ratioX), (float) (h * WAVE2_START.ratioY));
        wave2Path.cubicTo((float) (w * WAVE2_CTRL.ratioX), (float) (h * WAVE2_CTRL.ratioY),
                (float) (w * WAVE2_CTRL2.ratioX), (float) (h * WAVE2_CTRL2.ratioY),
                (float) (w * WAVE2_END.ratioX), (float) (h * WAVE2_END.ratioY));
        wave2Path.lineTo(getWidth(), getHeight());
        wave2Path.lineTo(0, getHeight());
        wave2Path.close();
        paint.setColor(Color.parseColor("#23FFFFFF"));
        canvas.drawPath(wave2Path, paint);

        //第3层
        wave3Path.reset();
        // The third curve's ends sit highest, near 28% and 36% of the height. Because it is drawn
        // last, it lies over the other two.
        wave3Path.moveTo((float) (w * WAVE3_START.ratioX), (float) (h * WAVE3_START.ratioY));
        wave3Path.cubicTo((float) (w * WAVE3_CTRL.ratioX), (float) (h * WAVE3_CTRL.ratioY),
                (float) (w * WAVE3_CTRL2.ratioX), (float) (h * WAVE3_CTRL2.ratioY),
                (float) (w * WAVE3_END.ratioX), (float) (h * WAVE3_END.ratioY));
        wave3Path.lineTo(getWidth(), getHeight());
        wave3Path.lineTo(0, getHeight());
        wave3Path.close();
        paint.setColor(Color.parseColor("#333954ff"));
        canvas.drawPath(wave3Path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the default measurement, so the size comes from the layout parameters and the
        // parent.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Fractions of width (x) and height (y). An x of 0.0 or 1.0 pins each curve's ends to the left
     * and right edges.
     */
    private static final RelativePoint WAVE1_START = new RelativePoint(0.0, 0.6721915285451197);

    /**
     * Two control points per curve shape the cubic between start and end; they do not lie on the
     * curve itself.
     */
    private static final RelativePoint WAVE1_CTRL = new RelativePoint(0.6194444444444445, 0.1841620626151013);
    private static final RelativePoint WAVE1_CTRL2 = new RelativePoint(0.5055555555555555, 0.9465930018416207);

    private static final RelativePoint WAVE1_END = new RelativePoint(1.0, 0.6132596685082873);


    private static final RelativePoint WAVE2_START = new RelativePoint(0.0, 0.6206261510128913);

    private static final RelativePoint WAVE2_CTRL = new RelativePoint(0.512962962962963, 0.9742173112338858);
    private static final RelativePoint WAVE2_CTRL2 = new RelativePoint(0.34814814814814815, 0.26335174953959484);

    private static final RelativePoint WAVE2_END = new RelativePoint(1.0, 0.6813996316758748);

    private static final RelativePoint WAVE3_START = new RelativePoint(0.0, 0.283609576427256);

    private static final RelativePoint WAVE3_CTRL = new RelativePoint(0.4444444444444444, 0.6261510128913443);
    private static final RelativePoint WAVE3_CTRL2 = new RelativePoint(0.6713381, 0.30835125);

    private static final RelativePoint WAVE3_END = new RelativePoint(1.0, 0.35793966);
}
