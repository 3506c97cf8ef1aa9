/*
 * Bridges to the native similar-photo library, loaded at class initialization, to hash one bitmap
 * and compare two.
 */
package com.smart.cleaner.photo;

import android.graphics.Bitmap;

public class SimilarPhoto {

    static {
        System.loadLibrary("similar-photo");
    }

    public static native void photoHash(Bitmap bitmap, Bitmap bitmapHelp, int[] hash);

    public static native float[] compare(Bitmap bitmap1, Bitmap bitmap2);
}
