/*
 * Draws another view's current rendering into this ImageView. It reaches the source only through a
 * SoftReference, which lets the source be collected, after which nothing is drawn. setSrcView
 * stores the source and update requests a redraw. shot is a separate helper that copies any view's
 * drawing cache into a standalone Bitmap.
 */
package com.smart.cleaner.junk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.SoftReference;

public class CloneView extends AppCompatImageView {

    private SoftReference<View> srcViewRef;

    public CloneView(Context context) {
        super(context);
    }

    public CloneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View getSrcView() {
        if (srcViewRef == null) return null;
        else {
            return srcViewRef.get();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View view = getSrcView();
        // super.onDraw is not called, so an image drawable set on this ImageView is never painted;
        // only the source view appears, and nothing when the reference is unset or cleared.
        if (view != null) view.draw(canvas);

    }

    /**
     * 设置完源头之后就要update()一下
     */
    public void setSrcView(View view) {
        srcViewRef = new SoftReference<>(view);
    }

    /**
     * The cache bitmap is copied before destroyDrawingCache releases it, so the returned bitmap
     * outlives the cache. It is null when getDrawingCache gives null.
     */
    public Bitmap shot(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap cache = view.getDrawingCache();
        Bitmap buffer = cache == null ? null : cache.copy(cache.getConfig(), false);
        view.destroyDrawingCache();
        return buffer;
    }

    public void update() {
        // postInvalidate lets update be called from a non-UI thread.
        postInvalidate();
    }
}
