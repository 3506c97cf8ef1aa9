package com.smart.cleaner.base.view.complete;

import android.graphics.Bitmap;

/**
 * How a card image loads: the resource shown while loading and on failure, an optional decode
 * size and bitmap config. The placeholder and error resources can be set under any of their
 * names; the first non-zero one is used.
 */
public class CardStyle {

    public int placeholderRes;
    public int placeholderResId;
    public int loadingResId;
    public int errorRes;
    public int errorResId;
    public int failResId;
    /** Decode size in dp; 0 keeps the image's own size. */
    public int width;
    public int height;
    public Bitmap.Config bitmapConfig;

    public int getPlaceholder() {
        return placeholderRes != 0 ? placeholderRes : placeholderResId != 0 ? placeholderResId : loadingResId;
    }

    public int getError() {
        return errorRes != 0 ? errorRes : errorResId != 0 ? errorResId : failResId;
    }
}
