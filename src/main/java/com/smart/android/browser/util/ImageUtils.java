package com.smart.android.browser.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;


public final class ImageUtils {

    private ImageUtils() {
    }

    /** Decodes image bytes; null when there are none or they aren't an image. */
    public static Bitmap getBitmap(byte[] data, BitmapFactory.Options options) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

}
