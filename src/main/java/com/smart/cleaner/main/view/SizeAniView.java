/*
 * Draws either one idle bitmap at the view center (type 0) or, for other types, two bitmaps offset
 * vertically by topY, or a row of characters split between two baselines. The center is taken from
 * the view size on the first draw. getRealX and getRealY add the view's position minus the
 * parent's padding, so drawing follows where the view is placed. setTopY stores the offset and
 * requests a redraw. Both animators are cancelled, if set, when the view leaves the window.
 */
package com.smart.cleaner.main.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SizeAniView extends View {
    public float topY;
    private Bitmap leftBitmap, rightBitmap, idleBitmap;
    private ObjectAnimator animatorX, animatorY;
    private int type;
    private Paint textPaint, textPaintAlt, bitmapPaint;
    private int topCharSpacing, bottomCharSpacing, textOffsetY, topTextOffsetX, bottomTextOffsetX;
    private int centerX, centerY, bitmapHalfWidth, bitmapHalfHeight;
    private char[] topChars, bottomChars;
    private boolean showLabels;

    public SizeAniView(Context context) {
        super(context);
    }

    public SizeAniView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Position inside the parent's content area: getX minus the parent's left padding, or plain
     * getX when there is no parent.
     */
    private float getRealX() {
        if (getParent() != null) {
            return getX() - ((View) this.getParent()).getPaddingLeft();
        }
        return getX();
    }

    private float getRealY() {
        if (getParent() != null) {
            return getY() - ((View) this.getParent()).getPaddingTop();
        }
        return getY();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorX != null) {
            animatorX.cancel();
        }
        if (animatorY != null) {
            animatorY.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center is computed only while still unset and is not reread after that, even if the
        // size changes.
        if (centerX <= 0) {
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
        }
        float w = centerX + getRealX();
        if (type == 0) {
            if (idleBitmap != null) {
                canvas.drawBitmap(idleBitmap, centerX - bitmapHalfWidth, centerY - bitmapHalfHeight, bitmapPaint);
            }
        } else {
            if (showLabels && topChars != null && topChars.length > 0) {
                float topWordY = topY + getRealY() + textOffsetY;
                // The lower baseline mirrors the upper one: it sits topY above the bottom edge,
                // where the upper one sits topY below the top.
                float bottomWordY = getHeight() + getRealY() - topY + textOffsetY;
                for (int i = 0; i < topChars.length; i++) {
                    String in = String.valueOf(topChars[i]);
                    // Even indices go on the upper baseline and odd indices on the lower one, so
                    // index 0 is up, 1 is down, 2 is up.
                    if ((i + 1) % 2 > 0) {
                        canvas.drawText(in, w - topTextOffsetX + topCharSpacing * i, topWordY, textPaint);
                    } else {
                        canvas.drawText(in, w - topTextOffsetX + topCharSpacing * i, bottomWordY, textPaint);
                    }
                }
                for (int i = 0; i < bottomChars.length; i++) {
                    String in = String.valueOf(bottomChars[i]);
                    // Parity continues from the top string's length. With three top characters,
                    // the first bottom character counts as overall index 3 and goes on the lower
                    // baseline.
                    if ((topChars.length + i + 1) % 2 > 0) {
                        canvas.drawText(in, w + bottomTextOffsetX + bottomCharSpacing * i, topWordY, textPaintAlt);
                    } else {
                        canvas.drawText(in, w + bottomTextOffsetX + bottomCharSpacing * i, bottomWordY, textPaintAlt);
                    }
                }
                // When labels are drawn, the bitmaps are skipped.
                return;
            }
            // The left bitmap sits topY above center and the right one topY below, each raised by
            // half the bitmap height. With real Y 0, centerY 100, topY 30 and half height 10, they
            // start at 60 and 120. The left bitmap starts half its width left of w; the right one
            // starts at w.
            float ht = getRealY() + centerY - topY - bitmapHalfHeight;
            float hb = getRealY() + centerY + topY - bitmapHalfHeight;
            if (leftBitmap != null) {
                canvas.drawBitmap(leftBitmap, w - bitmapHalfWidth, ht, bitmapPaint);
            }
            if (rightBitmap != null) {
                canvas.drawBitmap(rightBitmap, w, hb, bitmapPaint);
            }
        }
    }

    public void setTopY(float topY) {
        this.topY = topY;
        postInvalidate();
    }

    public void setType(int type) {
        this.type = type;
        // Only type 0 clears the labels and requests a redraw; other types take effect on the next
        // draw.
        if (type == 0) {
            showLabels = false;
            postInvalidate();
        }
    }
}
