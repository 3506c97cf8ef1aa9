/*
 * Renders a temperature as centered text in degrees Celsius, red once it reaches the threshold and
 * white below it. The value and threshold are set first, then draw or toBitmap paints the text;
 * draw does nothing until bounds have been set. The ring geometry is built on each bounds change
 * but is only checked for presence.
 */
package com.smart.cleaner.notify.quick.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import app.res.color.ColorRes;
import com.smart.cleaner.main.viewnew.RingGeometry;
import com.smart.cleaner.util.ResourceUtil;

public class TemperatureDrawable extends Drawable{

    private RingGeometry arcHelper;

    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    int temperature;
    int threshold;

    public TemperatureDrawable() {
        textPaint.setTextSize(ResourceUtil.spToPx(15));
        // temperature is still 0 during construction, so this picks white; draw reselects the
        // color from the threshold every time.
        if(temperature >= 50){
            textPaint.setColor(ResourceUtil.getColor(ColorRes.qnb_cpu_text_red));
        }else{
            textPaint.setColor(ResourceUtil.getColor(ColorRes.qnb_cpu_text_white));
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void updateArcHelper(){
        int width = getBounds().width();
        int height = getBounds().height();
        int r = Math.min(width, height)/2;
        arcHelper = new RingGeometry(r, width / 2, height / 2);
    }

    /**
     * Defaults to 0, so any non-negative temperature shows red until a threshold is set.
     */
    public void setThreshold(int threshold){
        this.threshold = threshold;
    }

    /**
     * The setters do not redraw; the change appears on the next draw or toBitmap call.
     */
    public void setTemperature(int temperature){
        this.temperature = temperature;
    }

    public int getThreshold(){
        return this.threshold;
    }

    @Override
    public void draw(Canvas canvas) {
        if(arcHelper != null){

            int width = getIntrinsicWidth();
            int height = getIntrinsicHeight();
            int centerx = width/2;

            // Equal counts as reaching the threshold: 50 with a threshold of 50 is red.
            if(temperature >= getThreshold()){
                textPaint.setColor(ResourceUtil.getColor(ColorRes.qnb_cpu_text_red));
            }else{
                textPaint.setColor(ResourceUtil.getColor(ColorRes.qnb_cpu_text_white));
            }

            String percentText = formatTemperature();
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            // Same vertical centering as the percent ring: the baseline sits so the text's full
            // height is centered in the bounds.
            canvas.drawText(percentText, centerx, getIntrinsicHeight() - (getIntrinsicHeight() - fontHeight) / 2 - fontMetrics.bottom, textPaint);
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
        super.setBounds(left, top, right, bottom);
        updateArcHelper();
    }

    public Bitmap toBitmap(){
        return drawableToBitmap(this);
    }

    public String formatTemperature(){
        // Example: 45 becomes 45℃.
        return temperature+"℃";
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the current bounds, so they must have positive width and height first;
        // Bitmap.createBitmap throws for a zero size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getBounds().width(), drawable.getBounds().height(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }
}
