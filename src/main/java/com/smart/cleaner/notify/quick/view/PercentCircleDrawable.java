/*
 * Draws a percentage ring with the number in its center, meant to be rendered into a small bitmap.
 * setBounds rebuilds the ring geometry, and draw does nothing until bounds have been set. draw
 * paints a full background ring, then an arc whose sweep and color follow the percent, then the
 * text. drawableToBitmap forces a 26dp square size and renders the drawable into a new bitmap.
 */
package com.smart.cleaner.notify.quick.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import app.res.color.ColorRes;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.viewnew.RingGeometry;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.applock.utils.Logger2;

import java.text.DecimalFormat;

public class PercentCircleDrawable extends Drawable{

    private static final String TAG = PercentCircleDrawable.class.getSimpleName();

    private RingGeometry arcHelper;
    /**
     * Static, so every instance shares this Paint: each constructor reapplies the stroke settings,
     * and draw sets its color before each use.
     */
    static Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float percent;
    /**
     * Created on the first format call and then shared by all instances.
     */
    static DecimalFormat percentFormat;

    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Clears no flags and adds anti-aliasing and bitmap filtering to everything drawn on the
     * canvas it is set on.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PercentCircleDrawable() {
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(ResourceUtil.dpToPx(2));

        textPaint.setDither(true);
        textPaint.setTextSize(ResourceUtil.spToPx(9));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void updateArcHelper(){
        int width = getBounds().width();
        int height = getBounds().height();
        // The radius is half the shorter side, centered in the bounds; a 26dp square gives a 13dp
        // radius.
        int r = Math.min(width, height)/2;
        arcHelper = new RingGeometry(r, width / 2, height / 2);
    }

    private String formatPercent(){
        if(percentFormat == null){
            // The pattern prints whole numbers only, so 42.6 becomes 43.
            percentFormat = new DecimalFormat("#0");
        }
        // A zero or negative percent gives empty text, so no number appears.
        if(percent > 0){
            return percentFormat.format(percent) + "%";
        }else{
            return "";
        }
    }

    public void setPercent(float percent){
        // Nothing is redrawn here; the new value shows on the next draw or toBitmap call.
        this.percent = percent;
    }

    @Override
    public void draw(Canvas canvas) {
        if(arcHelper != null){
            canvas.setDrawFilter(drawFilter);
            float r = arcHelper.computeStrokeRadius(circlePaint, false);
            RectF rectF = arcHelper.computeStrokeBounds(circlePaint, false);

            int width = getIntrinsicWidth();
            int height = getIntrinsicHeight();
            // The center comes from the bounds size, measured from the canvas origin, which
            // matches the 0,0 bounds that drawableToBitmap sets.
            int centerx = width/2;
            int centery = height/2;

            circlePaint.setAntiAlias(true);
            circlePaint.setColor(ResourceUtil.getColor(ColorRes.qnb_boost_circle_bg));
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "centerx = %s, centery = %s, r = %s", centerx,centery,r);
            }
            canvas.drawCircle(centerx,centery,r,circlePaint);

            // Color bands: below 60 is blue, 60 up to below 70 is yellow, and 70 and above is red.
            if(percent < 60){
                circlePaint.setColor(ResourceUtil.getColor(ColorRes.qnb_boost_circle_blue));
                textPaint.setColor(ResourceUtil.getColor(ColorRes.qnb_boost_text_blue));
            }else if (percent >= 60 && percent < 70){
                circlePaint.setColor(ResourceUtil.getColor(ColorRes.qnb_boost_circle_yellow));
                textPaint.setColor(ResourceUtil.getColor(ColorRes.qnb_boost_text_yellow));
            }else{
                circlePaint.setColor(ResourceUtil.getColor(ColorRes.qnb_boost_circle_red));
                textPaint.setColor(ResourceUtil.getColor(ColorRes.qnb_boost_text_red));
            }

            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "rectF left = %s, rectF right = %s, rectF top = %s,rectF bottom = %s",rectF.left,rectF.top,rectF.right,rectF.bottom);
            }
            // The sweep starts at 90 degrees, the bottom of the circle, and runs clockwise; 25
            // percent sweeps 90 degrees and 100 a full ring.
            canvas.drawArc(rectF, 90, (percent /100) * 360, false, circlePaint);


            String percentText = formatPercent();
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            // The baseline is placed so the text's top-to-bottom box is vertically centered:
            // height minus half the free space, minus the part below the baseline.
            canvas.drawText(percentText, width / 2, height - (height - fontHeight) / 2 - fontMetrics.bottom, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Not OPAQUE, so drawableToBitmap picks an ARGB_8888 bitmap with transparency.
        return PixelFormat.UNKNOWN;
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
        // The geometry must follow every bounds change, and Drawable.setBounds(Rect) also routes
        // through this method.
        super.setBounds(left, top, right, bottom);
        updateArcHelper();
    }

    public Bitmap toBitmap(){
        return drawableToBitmap(this);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Replaces any existing bounds with a 26dp square before the bitmap is allocated.
        drawable.setBounds(0,0, ResourceUtil.dpToPx(26), ResourceUtil.dpToPx(26));
        Bitmap bitmap = Bitmap.createBitmap(drawable.getBounds().width(), drawable.getBounds().height(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

}
