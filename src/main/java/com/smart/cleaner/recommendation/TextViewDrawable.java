/*
 * A text view whose compound drawables can be given fixed sizes through XML attributes and can
 * optionally be shifted off their default positions. Attributes are read once in the constructor.
 * Each time the view's size changes, every non-null drawable gets new bounds from its configured
 * width and height, or from its intrinsic size where the configured value is zero. The drawables
 * are then set on the view again so the new bounds take effect.
 */
package com.smart.cleaner.recommendation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.drawable.Styleable;

public class TextViewDrawable extends AppCompatTextView {
    /**
     * Width from the last onSizeChanged; shifts top and bottom drawables when centering is off.
     */
    private int viewWidth;
    private int drawableLeftWidth;
    private int drawableTopWidth;
    private int drawableRightWidth;
    private int drawableBottomWidth;
    private int drawableLeftHeight;
    private int drawableTopHeight;
    private int drawableRightHeight;
    private int drawableBottomHeight;
    /**
     * When false, side drawables are raised by text height and top and bottom drawables are moved
     * left by half the view width.
     */
    private boolean isCentered = true;

    public TextViewDrawable(Context context) {
        this(context, null);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewDrawable(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs, defStyle);
    }

    /**
     * An unset dimension reads as 0, which later means the drawable's intrinsic size; centering
     * defaults to true. The TypedArray is recycled once all values are read.
     */
    private void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TextViewDrawable);
        drawableLeftWidth = a.getDimensionPixelSize(Styleable.TextViewDrawable_drawableLeftWidth, 0);
        drawableTopWidth = a.getDimensionPixelSize(Styleable.TextViewDrawable_drawableTopWidth, 0);
        drawableRightWidth = a.getDimensionPixelSize(Styleable.TextViewDrawable_drawableRightWidth, 0);
        drawableBottomWidth = a.getDimensionPixelSize(Styleable.TextViewDrawable_drawableBottomWidth, 0);
        drawableLeftHeight = a.getDimensionPixelSize(Styleable.TextViewDrawable_drawableLeftHeight, 0);
        drawableTopHeight = a.getDimensionPixelSize(Styleable.TextViewDrawable_drawableTopHeight, 0);
        drawableRightHeight = a.getDimensionPixelSize(Styleable.TextViewDrawable_drawableRightHeight, 0);
        drawableBottomHeight = a.getDimensionPixelSize(Styleable.TextViewDrawable_drawableBottomHeight, 0);
        isCentered = a.getBoolean(Styleable.TextViewDrawable_isAliganCenter, true);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // getCompoundDrawables returns left, top, right and bottom in that order, matching the
        // position codes passed to setDrawableBounds.
        Drawable drawables[] = getCompoundDrawables();
        final Drawable drawableLeft = drawables[0];
        final Drawable drawableTop = drawables[1];
        final Drawable drawableRight = drawables[2];
        final Drawable drawableBottom = drawables[3];
        if (drawableLeft != null)
            setDrawableBounds(drawableLeft, 0, drawableLeftWidth, drawableLeftHeight);
        if (drawableTop != null)
            setDrawableBounds(drawableTop, 1, drawableTopWidth, drawableTopHeight);
        if (drawableRight != null)
            setDrawableBounds(drawableRight, 2, drawableRightWidth, drawableRightHeight);
        if (drawableBottom != null)
            setDrawableBounds(drawableBottom, 3, drawableBottomWidth, drawableBottomHeight);
        // setCompoundDrawables uses each drawable's current bounds rather than its intrinsic size,
        // so setting the same drawables again applies the bounds computed above.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    /**
     * @param position 0: left     1: top   2: right    3: bottom
     */
    private void setDrawableBounds(Drawable drawable, int position, int width, int height) {
        // A zero width or height falls back to the intrinsic size, which is -1 for drawables that
        // have none.
        if (width == 0)
            width = drawable.getIntrinsicWidth();
        if (height == 0)
            height = drawable.getIntrinsicHeight();
        int left = 0, top = 0, right = 0, bottom = 0;
        switch (position) {
            case 0:
            case 2:
                // Centered leaves the default offset. Otherwise the drawable is raised by half the
                // text block less half a line: with 3 lines of 40px, top = -60 + 20 = -40, and
                // with a single line it is 0.
                if (isCentered)
                    top = 0;
                else
                    top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                left = 0;
                right = left + width;
                bottom = top + height;
                break;
            case 1:
                // Uncentered, the top drawable moves left by half the view less half its own
                // width: a 40px icon in a 300px view gets left = -150 + 20 = -130.
                if (isCentered)
                    left = 0;
                else
                    left = -viewWidth / 2 + width / 2;
                top = 0;
                right = left + width;
                bottom = top + height;
                break;
            case 3:
                if (isCentered)
                    left = 0;
                else
                    left = -viewWidth / 2 + width / 2;
                // The bottom drawable is pushed down by half the text block less half a line
                // whatever isCentered is, for example +40 with 3 lines of 40px.
                top = getLineCount() * getLineHeight() / 2 - getLineHeight() / 2;
                right = left + width;
                bottom = top + height;
                break;
            default:
                break;
        }
        // Bounds are relative to where TextView places each compound drawable, so zero offsets
        // keep its default position.
        drawable.setBounds(left, top, right, bottom);
    }
}
