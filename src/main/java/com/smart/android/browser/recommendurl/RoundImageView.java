/*
 * Draws a site tile clipped to a rounded rectangle whose corner radius is 0.2 of the shorter side.
 * setIcon shows a bitmap through the normal ImageView drawing. setDefaultIconByUrl switches to a
 * letter tile: it sets mLetter and the tile colour, clears the drawable and invalidates. onDraw
 * then paints the coloured tile and a centred letter instead of the image.
 */
package com.smart.android.browser.recommendurl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A site icon with rounded corners. Without an icon it draws the first letter of the site's host
 * on a colour picked from the host, so a site always gets the same tile.
 */
public class RoundImageView extends ImageView {

    /**
     * Palette for letter tiles. colorFor picks an entry from the host's hash, so the length of the
     * array sets how many colours the tiles cycle through.
     */
    static final int[] TILE_COLORS = {0xFF4CAF50, 0xFF2196F3, 0xFFFF9800, 0xFF9C27B0, 0xFFF44336,
            0xFF009688, 0xFF3F51B5, 0xFF795548};

    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * When this is non-null, onDraw paints the letter tile. setIcon clears it so the bitmap shows.
     */
    private String mLetter;
    private float mRadiusRatio = 0.2f;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    /** Shows a bitmap icon for a site. */
    public void setIcon(String url, Bitmap icon) {
        mLetter = null;
        setImageBitmap(icon);
    }

    /** Shows the letter tile of a site. */
    public void setDefaultIconByUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            // A url that parses without a host, such as a bare "example.org" with no scheme, uses
            // the whole url as the host text.
            host = url;
        }
        if (host != null && host.startsWith("www.")) {
            host = host.substring(4);
        }
        mLetter = TextUtils.isEmpty(host) ? "?" : host.substring(0, 1).toUpperCase();
        mTilePaint.setColor(colorFor(host));
        setImageDrawable(null);
        invalidate();
    }

    static int colorFor(String host) {
        int h = host == null ? 0 : host.hashCode();
        // Masking the sign bit keeps the index non-negative for negative hashes: a hash of -5
        // becomes 2147483643, and 2147483643 % 8 picks entry 3. A null host maps to entry 0.
        return TILE_COLORS[(h & 0x7fffffff) % TILE_COLORS.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A 48x40 view gets a corner radius of 40 * 0.2 = 8.
        float r = Math.min(w, h) * mRadiusRatio;
        mRect.set(0, 0, w, h);
        mClip.reset();
        mClip.addRoundRect(mRect, r, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        if (mLetter != null) {
            canvas.drawRect(mRect, mTilePaint);
            mTextPaint.setTextSize(Math.min(w, h) * 0.5f);
            // ascent is negative and descent is positive. Subtracting their mean from h/2 puts the
            // middle of the glyph box on the view's centre line, so the letter sits vertically
            // centred.
            float y = h / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            canvas.drawText(mLetter, w / 2, y, mTextPaint);
        } else {
            super.onDraw(canvas);
        }
        // Pairs with the save above, so the rounded clip does not carry over into later drawing on
        // the canvas.
        canvas.restore();
    }
}
