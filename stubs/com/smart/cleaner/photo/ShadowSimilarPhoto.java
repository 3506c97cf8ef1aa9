package com.smart.cleaner.photo;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native "similar-photo" library, which can't be had under Robolectric, the
 * host: a shadow of SimilarPhoto (named in src/test/resources/robolectric.properties, shadows=)
 * that computes the photo hash and the comparison in Java.
 */
@Implements(SimilarPhoto.class)
public class ShadowSimilarPhoto {

    /** No native library to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * Writes the gray level of each pixel of bitmap into bitmapHelp (as its alpha) and the mean
     * gray level (0 to 255) of its four quarters into hash: top left, top right, bottom left,
     * bottom right.
     */
    @Implementation
    protected static void photoHash(Bitmap bitmap, Bitmap bitmapHelp, int[] hash) {
        int w = Math.min(bitmap.getWidth(), bitmapHelp.getWidth());
        int h = Math.min(bitmap.getHeight(), bitmapHelp.getHeight());
        long[] sums = new long[4];
        int[] counts = new int[4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int pixel = bitmap.getPixel(x, y);
                int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                bitmapHelp.setPixel(x, y, Color.argb(gray, 0, 0, 0));
                int quarter = (y * 2 / h) * 2 + x * 2 / w;
                sums[quarter] += gray;
                counts[quarter]++;
            }
        }
        for (int i = 0; i < 4 && i < hash.length; i++) {
            hash[i] = counts[i] == 0 ? 0 : (int) (sums[i] / counts[i]);
        }
    }

    /**
     * How alike two gray thumbnails are, each from 0 to 1: [0] pixel by pixel, [1] their row
     * means, [2] their column means, [3] their 16-bin gray histograms (intersection).
     */
    @Implementation
    protected static float[] compare(Bitmap bitmap1, Bitmap bitmap2) {
        int w = Math.min(bitmap1.getWidth(), bitmap2.getWidth());
        int h = Math.min(bitmap1.getHeight(), bitmap2.getHeight());
        if (w == 0 || h == 0) {
            return new float[4];
        }
        long pixelDiff = 0;
        long[] rows1 = new long[h], rows2 = new long[h], cols1 = new long[w], cols2 = new long[w];
        int[] hist1 = new int[16], hist2 = new int[16];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int g1 = Color.alpha(bitmap1.getPixel(x, y));
                int g2 = Color.alpha(bitmap2.getPixel(x, y));
                pixelDiff += Math.abs(g1 - g2);
                rows1[y] += g1;
                rows2[y] += g2;
                cols1[x] += g1;
                cols2[x] += g2;
                hist1[g1 >> 4]++;
                hist2[g2 >> 4]++;
            }
        }
        double rowDiff = 0;
        for (int y = 0; y < h; y++) {
            rowDiff += Math.abs(rows1[y] - rows2[y]) / (double) w;
        }
        double colDiff = 0;
        for (int x = 0; x < w; x++) {
            colDiff += Math.abs(cols1[x] - cols2[x]) / (double) h;
        }
        int common = 0;
        for (int i = 0; i < 16; i++) {
            common += Math.min(hist1[i], hist2[i]);
        }
        return new float[] {
                (float) (1 - pixelDiff / (255.0 * w * h)),
                (float) (1 - rowDiff / (255.0 * h)),
                (float) (1 - colDiff / (255.0 * w)),
                common / (float) (w * h)};
    }
}
