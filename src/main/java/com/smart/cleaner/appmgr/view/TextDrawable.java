/*
 * Draws a CharSequence with a TextPaint, either as one StaticLayout sized to the text's
 * single-line width or along textPath. The constructor reads the theme's textAppearance style for
 * size, typeface, style and colour, falling back to 15 px black. Setters that affect measurement
 * call updateLayout, which rebuilds the layout and the intrinsic bounds and invalidates the
 * drawable. The paint colour follows drawable state through a ColorStateList.
 */
package com.smart.cleaner.appmgr.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextDrawable extends Drawable {

    /**
     * Single-attribute query used to find the theme's textAppearance style id.
     */
    private static final int[] TEXT_APPEARANCE_ATTRS = new int[] {
            android.R.attr.textAppearance
    };

    /**
     * Order matters, because getIndex returns positions in this array. The constructor's cases 0
     * to 3 therefore mean size, typeface, style and colour.
     */
    private static final int[] textAttrs = new int[] {
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
    };
    /**
     * When non-null, draw uses drawTextOnPath and updateLayout keeps no layout.
     */
    private Path textPath;
    private CharSequence text = "";
    private TextPaint paint;

    /**
     * Source of the intrinsic size. It is empty, reporting -1, only when no layout exists.
     */
    private Rect textBounds;

    private StaticLayout layout;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private ColorStateList textColors;

    private Resources resources;

    public TextDrawable(Context context){

        resources = context.getResources();

        textBounds = new Rect();

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.density = resources.getDisplayMetrics().density;
        paint.setDither(true);

        //get attribute Appearance
        TypedArray a = context.getTheme().obtainStyledAttributes(TEXT_APPEARANCE_ATTRS);
        // -1 when the theme defines no textAppearance, leaving every default in place.
        int ap = a.getResourceId(0, -1);
        a.recycle();

        TypedArray appearance = null;
        if (ap != -1) {
            appearance = context.obtainStyledAttributes(ap, textAttrs);
        }


        ColorStateList textColor = null;

        // In pixels, since setTextSize passes it straight to the paint.
        int textSize = 15;

        int styleIndex = -1;

        int typefaceIndex = -1;

        if (appearance != null) {
            for (int i = 0; i < appearance.getIndexCount(); i++) {
                int attr = appearance.getIndex(i);
                switch (attr) {
                    case 0:
                        textSize = appearance.getDimensionPixelSize(attr, textSize);
                        break;
                    case 1:
                        typefaceIndex = appearance.getInt(attr, typefaceIndex);
                        break;
                    case 2:
                        styleIndex = appearance.getInt(attr, styleIndex);
                        break;
                    case 3:
                        textColor = appearance.getColorStateList(attr);
                        break;
                }
            }
            appearance.recycle();
        }

        // Must run before anything reads textColors. It also applies the colour for the current
        // state right away.
        setTextColor(textColor == null ? ColorStateList.valueOf(0xFF000000) : textColor);
        // layout is still null, so this always builds the first layout even if the size matches
        // the paint's default.
        this.setTextSize(textSize);

        //android.R.attr.typeface
        Typeface font = null;
        // Typeface values 1, 2 and 3 choose sans, serif and monospace. Anything else, including
        // the -1 default, leaves null, meaning the default font.
        switch (typefaceIndex) {
            case 1:
                font = Typeface.SANS_SERIF;
                break;
            case 2:
                font = Typeface.SERIF;
                break;
            case 3:
                font = Typeface.MONOSPACE;
                break;
        }

        applyTypefaceStyle(font, styleIndex);
    }


    /**
     * 应用字体及样式, 字体本身不支持的粗体/斜体用画笔模拟
     * @param typeface
     * @param style
     */
    public void applyTypefaceStyle(Typeface typeface, int style) {
        // need holds the requested bits the font lacks. Example: style BOLD_ITALIC (3) on a font
        // that has only BOLD (1) gives need 2, so there is no fake bold and the skew is -0.25.
        if (style > 0) {
            if (typeface == null) {
                typeface = Typeface.defaultFromStyle(style);
            } else {
                typeface = Typeface.create(typeface, style);
            }

            setTypeface(typeface);
            // now compute what (if any) algorithmic styling is needed
            int typefaceStyle = typeface != null ? typeface.getStyle() : 0;
            int need = style & ~typefaceStyle;
            paint.setFakeBoldText((need & Typeface.BOLD) != 0);
            paint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        } else {
            paint.setFakeBoldText(false);
            paint.setTextSkewX(0);
            setTypeface(typeface);
        }
    }


    /**
     * Compares by identity, so the layout is rebuilt only when a different Typeface object is
     * given.
     */
    public void setTypeface(Typeface tf) {
        if (paint.getTypeface() != tf) {
            paint.setTypeface(tf);

            updateLayout();
        }
    }

    /**
     * The width is the ceiling of the text's desired single-line width, so only explicit line
     * breaks wrap. For example, 87.3 becomes 88.
     */
    private void updateLayout() {
        if (textPath != null) {
            layout = null;

            textBounds.setEmpty();
        } else {
            final double width = Math.ceil(Layout.getDesiredWidth(text, paint));
            layout = new StaticLayout(text, paint, (int) width, alignment, 1.f, 0.f, false);

            textBounds.set(0, 0, layout.getWidth(), layout.getHeight());
        }

        this.invalidateSelf();
    }

    /**
     * The layout is drawn at its own size from the bounds' top-left corner, not scaled to fit the
     * bounds.
     */
    @Override
    public void draw(Canvas canvas) {

        Rect r = getBounds();

        int count = canvas.save();

        canvas.translate(r.left, r.top);

        if (textPath == null) {
            layout.draw(canvas);
        } else {
            canvas.drawTextOnPath(text.toString(), textPath, 0, 0, paint);
        }

        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {

        // Only the paint changes here, so nothing invalidates the drawable.
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (paint.getColorFilter() != cf) {
            paint.setColorFilter(cf);
        }
    }

    @Override
    public int getOpacity() {
        // Always translucent, since glyphs leave transparent gaps.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return textBounds.isEmpty() ? -1 : textBounds.right - textBounds.left;
    }

    @Override
    public int getIntrinsicHeight() {
        return textBounds.isEmpty() ? -1 : textBounds.bottom - textBounds.top;
    }

    /**
     * Also rebuilds when no layout exists yet, which the constructor relies on.
     */
    private void setTextSize(float textSize) {
        if (textSize != paint.getTextSize() || layout == null) {
            paint.setTextSize(textSize);
            updateLayout();
        }
    }

    /**
     * After setBounds, the intrinsic size reports the bounds' size until the next updateLayout.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        textBounds.set(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return applyStateColor(state);
    }

    /**
     * A state with no match falls back to -1, which is opaque white. It returns true only when the
     * colour changed, which tells the framework to redraw.
     */
    private boolean applyStateColor(int[] state) {
        int color = textColors.getColorForState(state, -1);
        if (paint.getColor() != color) {
            paint.setColor(color);
            return true;
        }
        return false;
    }

    @Override
    public boolean isStateful() {
        return textColors.isStateful();
    }

    /**
     * Applies the colour for the current state at once rather than waiting for a state change.
     */
    public void setTextColor(ColorStateList textColors) {
        this.textColors = textColors;
        applyStateColor(getState());
    }
}
