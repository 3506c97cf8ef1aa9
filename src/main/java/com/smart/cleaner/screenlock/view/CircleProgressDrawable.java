/*
 * Draws a ring progress indicator with a percentage label in its centre, sized from the drawable's
 * bounds. setBounds rebuilds the RingGeometry that draw uses, so draw paints nothing until bounds
 * have been set. setProgress only stores the value, and the next draw picks it up. The stroke
 * Paint and the number format are static and so shared by every instance: the constructor
 * reconfigures the shared paint, and draw sets its colour each time. toBitmap and drawableToBitmap
 * give the indicator a fixed 28dp square and render it into a new bitmap.
 */
package com.smart.cleaner.screenlock.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.smart.cleaner.main.viewnew.RingGeometry;
import com.smart.cleaner.screenlock.ScreenLockColorRes;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.applock.utils.Logger2;

import java.text.DecimalFormat;

/**
 * <br/>类描述: 绘制圆形进度Drawable
 */
public class CircleProgressDrawable extends Drawable {

    private static final String TAG = CircleProgressDrawable.class.getSimpleName();

    /**
     * Static, so every instance draws with this one stroke paint. Each constructor reapplies the
     * 2dp stroke settings, and draw overwrites the colour before each of its two shapes.
     */
    static Paint sharedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Percentage value read by the arc sweep, the colour bands and the label; 25 gives a quarter
     * ring.
     */
    private float progress;

    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Set on the canvas in draw, so antialiasing and bitmap filtering are added to every paint
     * used on that canvas.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CircleProgressDrawable() {
        sharedPaint.setAntiAlias(true);
        sharedPaint.setDither(true);
        sharedPaint.setStyle(Paint.Style.STROKE);
        sharedPaint.setStrokeWidth(ResourceUtil.dpToPx(2));

        textPaint.setColor(ResourceUtil.getColor(ScreenLockColorRes.screenlock_boost_text));
        textPaint.setDither(true);
        textPaint.setTextSize(ResourceUtil.spToPx(9));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private RingGeometry ringMetrics;

    /**
     * The radius is half the shorter side and the centre is the middle of the bounds' size; bounds
     * of 84x60 give radius 30 centred at (42, 30).
     */
    private void updateRingMetrics() {
        int width2 = getBounds().width();
        int height2 = getBounds().height();
        int radius = Math.min(width2, height2) / 2;
        ringMetrics = new RingGeometry(radius, width2 / 2, height2 / 2);
    }

    static DecimalFormat percentFormat;

    /**
     * Creates the shared format on first use. "#0" prints no decimals, so 42.6 becomes "43%",
     * while 0 or a negative value gives an empty label.
     */
    private String formatProgressText() {
        if (percentFormat == null) {
            percentFormat = new DecimalFormat("#0");
        }
        return progress > 0 ? percentFormat.format(progress) + '%' : "";
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void draw(Canvas canvas) {
        // Null until setBounds has run at least once.
        if (ringMetrics == null) {
            return;
        }

        canvas.setDrawFilter(drawFilter);

        final float r = ringMetrics.computeStrokeRadius(sharedPaint, false);

        final RectF rectF = ringMetrics.computeStrokeBounds(sharedPaint, false);

        // The centre comes from the bounds' size, not their left/top offset, so the ring and label
        // land in place when bounds start at 0,0, as drawableToBitmap sets them.
        final int totalWidth = getIntrinsicWidth();
        final int totalHeight = getIntrinsicHeight();
        final int centerx = totalWidth / 2;
        final int centery = totalHeight / 2;

        sharedPaint.setAntiAlias(true);
        sharedPaint.setColor(ResourceUtil.getColor(ScreenLockColorRes.screenlock_boost_circle_bg));
        Logger2.debug(TAG, "centerx = %s, centery = %s, r = %s" , centerx , centery , r);
        canvas.drawCircle(centerx, centery, r, sharedPaint);

        // Colour bands: below 60 is white, from 60 up to 70 is yellow, and 70 and above is red.
        if (progress < 60) {
            sharedPaint.setColor(ResourceUtil.getColor(ScreenLockColorRes.screenlock_boost_circle_white));
        } else if (progress < 70) {
            sharedPaint.setColor(ResourceUtil.getColor(ScreenLockColorRes.screenlock_boost_circle_yellow));
        } else  {
            sharedPaint.setColor(ResourceUtil.getColor(ScreenLockColorRes.screenlock_boost_circle_red));
        }

        Logger2.debug(TAG, "rectF left = %s, rectF right = %s, rectF top = %s," +
                "rectF bottom = %s", rectF.left, rectF.top, rectF.right, rectF.bottom);

        // The sweep starts at 90 degrees, which is straight down because Android angles run
        // clockwise from three o'clock, and grows clockwise; progress 50 gives a 180 degree half
        // ring.
        canvas.drawArc(rectF, 90, progress / 100.0f * 360.0f, false, sharedPaint);

        String text = formatProgressText();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight =  fm.bottom - fm.top;
        // This baseline centres the text box vertically. With height 84, fm.top -25 and fm.bottom
        // 7, textHeight is 32 and the baseline is 84 - 26 - 7 = 51, so the glyphs span 26 to 58.
        canvas.drawText(text, centerx, getIntrinsicHeight() - ((getIntrinsicHeight() - textHeight) / 2.0f) - fm.bottom, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // NO-OP
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // NO-OP
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, which is not OPAQUE, so drawableToBitmap picks ARGB_8888 for
        // this drawable.
        return 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        updateRingMetrics();
    }

    public Bitmap toBitmap() {
        return drawableToBitmap(this);
    }

    /**
     * Overwrites the drawable's bounds with a 28dp square before allocating, so the bitmap and the
     * drawing share that size. An opaque drawable gets the smaller RGB_565 format.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        drawable.setBounds(0, 0, ResourceUtil.dpToPx(28), ResourceUtil.dpToPx(28));
        Bitmap bitmap = Bitmap.createBitmap(drawable.getBounds().width(), drawable.getBounds().height(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }
}
