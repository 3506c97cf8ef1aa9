/*
 * Draws a vertical battery icon whose fill rises from the bottom in proportion to a 0–100 level,
 * with an optional lightning bolt and percentage label. The constructor reads styled attributes
 * with defaults, then builds corner-radius arrays from those values, so corner changes made later
 * through setters affect only the plain rounded rectangles. onDraw paints layers back to front: a
 * cap centered at the top, the outer body, an inner padding band, then a clipped interior holding
 * the background and the level fill. Setters only store values and never invalidate, so callers
 * must request a redraw themselves.
 */
package com.smart.cleaner.batterysaver.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.batterysaver.BatteryViewStyleable;
import com.smart.cleaner.batterysaver.ColorResources;
import com.smart.cleaner.util.ResourceUtil;

public class BatteryView
        extends View {

    /**
     * Size of the cap centered above the body; headHeight is also the top offset of every layer
     * below it.
     */
    private float headWidth;
    private float headHeight;
    /**
     * Inset of the padding band from the outer body; the interior is inset by edgeThickness plus
     * padding on every side.
     */
    private float edgeThickness;
    private float padding;
    private int headColor;
    private int edgeColor;
    private int paddingColor;
    private int contentColor;
    private int contentBgColor;
    /**
     * Fill level read as a percentage: the fill height is vol/100 of the interior and the label
     * shows vol with a percent sign. No range check is made.
     */
    private int vol;
    private int textColor;
    private float textSize;
    private float headCornor;
    private float bigCornor;
    private float midCornor;
    private float smallCornor;
    private boolean showText;
    private boolean showLightning;

    private Paint paint;
    private RectF rect;
    private Path path;
    private boolean canClipPath;
    private TextPaint textPaint;
    /**
     * Per-corner radii in Path order (x,y pairs for top-left, top-right, bottom-right,
     * bottom-left): the cap rounds only its top corners, the clip all four, and the fill only its
     * bottom two so its top edge stays flat.
     */
    private float[] headRadii;
    private float[] edgeRadii;
    private float[] contentRadii;

    /**
     * Scale applied to the bolt around a pivot near the view's center; 1 draws it at its computed
     * size.
     */
    private float lightningFactor;

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, BatteryViewStyleable.BatteryView);

        // The TypedArray is recycled in finally so it is released even if a lookup throws.
        try {
            this.headWidth = a.getDimension(BatteryViewStyleable.BatteryView_bv_head_width,
                    ResourceUtil.dpToPx(30f));
            this.headHeight = a.getDimension(BatteryViewStyleable.BatteryView_bv_head_height,
                    ResourceUtil.dpToPx(20f));
            this.edgeThickness = a.getDimension(BatteryViewStyleable.BatteryView_bv_edge_thickness,
                    ResourceUtil.dpToPx(15f));
            this.headColor = a.getColor(BatteryViewStyleable.BatteryView_bv_head_color,
                    Color.parseColor("#A6ADCB"));
            this.paddingColor = a.getColor(BatteryViewStyleable.BatteryView_bv_padding_color,
                    Color.parseColor("#404660"));
            this.edgeColor = a.getColor(BatteryViewStyleable.BatteryView_bv_edge_color,
                    Color.parseColor("#A6ADCC"));
            this.padding = a.getDimension(BatteryViewStyleable.BatteryView_bv_padding,
                    ResourceUtil.dpToPx(15f));
            this.contentColor = a.getColor(BatteryViewStyleable.BatteryView_bv_content_color,
                    Color.parseColor("#15DD62"));
            this.contentBgColor = a.getColor(BatteryViewStyleable.BatteryView_bv_content_bg_color,
                    Color.parseColor("#535870"));
            this.vol = a.getInt(BatteryViewStyleable.BatteryView_bv_vol, 10);
            this.textColor = a.getColor(BatteryViewStyleable.BatteryView_bv_text_color, Color.WHITE);
            this.textSize = a.getDimension(BatteryViewStyleable.BatteryView_bv_text_size, ResourceUtil.spToPx(10));
            this.headCornor = a.getDimension(BatteryViewStyleable.BatteryView_bv_head_cornor,
                    ResourceUtil.dpToPx(5f));
            this.bigCornor = a.getDimension(BatteryViewStyleable.BatteryView_bv_big_cornor, ResourceUtil.dpToPx(5f));
            this.midCornor = a.getDimension(BatteryViewStyleable.BatteryView_bv_mid_cornor, ResourceUtil.dpToPx(5f));
            this.smallCornor = a.getDimension(BatteryViewStyleable.BatteryView_bv_small_cornor,
                    ResourceUtil.dpToPx(5f));

            // The defaults here are the current field values, so the constructor must assign
            // showText and showLightning before calling this method.
            this.showText = a.getBoolean(BatteryViewStyleable.BatteryView_bv_show_text, this.showText);
            this.showLightning = a.getBoolean(BatteryViewStyleable.BatteryView_bv_show_ligntning,
                    this.showLightning);
        } finally {
            a.recycle();
        }
    }

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Set before initAttributes, which uses these two values as attribute defaults.
        showText = true;
        showLightning = false;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        path = new Path();
        canClipPath = true;
        textPaint = new TextPaint();
        lightningFactor = 1f;

        initAttributes(context, attrs);

        // Draws through a software layer, where path clipping is supported; onDraw still catches a
        // canvas that rejects it.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // Radii are copied from the attribute values now; later changes to the corner fields do
        // not update these arrays.
        headRadii = new float[]{headCornor, headCornor, headCornor, headCornor, 0, 0, 0, 0};
        edgeRadii = new float[]{smallCornor, smallCornor, smallCornor, smallCornor, smallCornor, smallCornor,
                smallCornor,
                smallCornor};
        contentRadii = new float[]{0, 0, 0, 0, smallCornor, smallCornor, smallCornor, smallCornor};
    }

    public float getBigCornor() {
        return bigCornor;
    }

    public void setBigCornor(float bigCornor) {
        this.bigCornor = bigCornor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public float getLightningFactor() {
        return lightningFactor;
    }

    public int getVol() {
        return vol;
    }

    public void setLightningFactor(float factor) {
        this.lightningFactor = factor;
    }

    public void setShowLightning(boolean show) {
        this.showLightning = show;
    }

    public void setShowText(boolean show) {
        this.showText = show;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Draw the head, edge, padding and content, then the optional lightning and text.

        int width = getWidth();
        int height = getHeight();

        // head
        paint.setColor(headColor);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        // The cap spans headWidth centered horizontally: width 100 and headWidth 30 give x from 35
        // to 65, from the top down to headHeight.
        rect.set(width / 2f - headWidth / 2f, 0, width / 2f + headWidth / 2f, headHeight);
        path.reset();
        path.addRoundRect(rect, headRadii, Path.Direction.CW);
        canvas.drawPath(path, paint);

        // edge
        paint.setColor(edgeColor);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        rect.set(0, headHeight, width, height);
        canvas.drawRoundRect(rect, bigCornor, bigCornor, paint);

        // padding
        paint.setColor(paddingColor);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        rect.set(edgeThickness, headHeight + edgeThickness, width - edgeThickness, height - edgeThickness);
        canvas.drawRoundRect(rect, midCornor, midCornor, paint);

        // Saved before clipping so that restore removes the clip before the bolt and label, which
        // may extend past the interior.
        canvas.save();

        // clip content
        path.reset();
        rect.set(edgeThickness + padding, headHeight + edgeThickness + padding,
                width - edgeThickness - padding,
                height - edgeThickness - padding);
        path.addRoundRect(rect, edgeRadii, Path.Direction.CW);
        // After one failed attempt the flag stays false and every later frame draws the interior
        // unclipped.
        if (canClipPath) {
            try {
                canvas.clipPath(path, Region.Op.INTERSECT);
            } catch (UnsupportedOperationException ex) {
                // Clipping is not supported here; skip it from now on.
                canClipPath = false;
            }
        }

        // content bg
        paint.setColor(contentBgColor);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        rect.set(edgeThickness + padding, headHeight + edgeThickness + padding,
                width - edgeThickness - padding,
                height - edgeThickness - padding);
        canvas.drawRoundRect(rect, smallCornor, smallCornor, paint);

        // content
        paint.setColor(contentColor);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        // Despite their names, y1 and x2 are horizontal bounds and x1 and y2 vertical ones, so h
        // is the interior height and w its width.
        float y1 = edgeThickness + padding;
        float x1 = headHeight + edgeThickness + padding;
        float y2 = height - edgeThickness - padding;
        float x2 = width - edgeThickness - padding;

        float h = y2 - x1;
        float w = x2 - y1;

        // The fill top moves down from the interior top by the empty fraction: vol 25, interior
        // top 40 and h 200 give 0.75, then 40 + 150 = 190, so the fill covers the bottom 50
        // pixels. vol 100 fills everything and vol 0 yields a zero-height rect.
        float level = 1 - vol / 100.0f;
        level = x1 + level * h;
        rect.set(y1, level, x2, y2);
        path.reset();
        path.addRoundRect(rect, contentRadii, Path.Direction.CW);
        canvas.drawPath(path, paint);

        canvas.restore();

        // lightning
        if (showLightning) {
            canvas.save();

            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);

            path.reset();
            // Bolt outline in ninths of the interior height, reaching w/4 to each side of center:
            // from the top point at 2/9 to the left tip at 5/9, down to 7/9, up to the right tip
            // at 4/9 and back.
            path.moveTo(width / 2f, headHeight + edgeThickness + padding + h * 2f / 9f);
            path.lineTo(width / 2f - w / 4f, headHeight + edgeThickness + padding + h * 5f / 9f);
            path.lineTo(width / 2f, headHeight + edgeThickness + padding + h * 5f / 9f);
            path.lineTo(width / 2f, headHeight + edgeThickness + padding + h * 7f / 9f);
            path.lineTo(width / 2f + w / 4f, headHeight + edgeThickness + padding + h * 4f / 9f);
            path.lineTo(width / 2f, headHeight + edgeThickness + padding + h * 4f / 9f);
            path.lineTo(width / 2f, headHeight + edgeThickness + padding + h * 2f / 9f);
            path.close();

            // Pivot is the center column at headHeight plus half the view height; the restore
            // below keeps this scale off the label.
            canvas.scale(lightningFactor, lightningFactor, width / 2, headHeight + height / 2f);
            canvas.drawPath(path, paint);

            canvas.restore();
        }

        // text
        if (showText) {
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);

            String text = vol + "%";
            // Centers the label: x subtracts half the text width, and y sets the baseline below
            // the body's vertical middle by minus half of (descent + ascent); with ascent -20 and
            // descent 5 that is 7.5 pixels.
            int x = (int) (canvas.getWidth() / 2 - textPaint.measureText(text) / 2);
            int y = (int) (headHeight + (height - headHeight) / 2
                    - ((textPaint.descent() + textPaint.ascent()) / 2));
            canvas.drawText(text, x, y, textPaint);
        }
    }

    /**
     * Stores the level only; neither the fill color nor the drawing changes until
     * updateContentColor or a redraw is called.
     */
    public void setVol(int vol) {
        this.vol = vol;
    }

    /**
     * Thresholds: below 20 red, 20 to 49 yellow, 50 and up green, so 19 gives red, 20 yellow and
     * 50 green. Only sets the field and does not redraw.
     */
    public void updateContentColor() {
        Resources res = getContext().getResources();
        if (vol < 20) {
            contentColor = res.getColor(ColorResources.bsaver_content_red);
        } else if (vol < 50) {
            contentColor = res.getColor(ColorResources.bsaver_content_yellow);
        } else {
            contentColor = res.getColor(ColorResources.bsaver_content_green);
        }
    }
}
