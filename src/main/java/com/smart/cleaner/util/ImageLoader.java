/*
 * Loads a drawable resource into an ImageView with Glide, with disk caching turned off and no
 * animation. Null inputs, non-positive ids and finishing or destroyed activities are skipped, and
 * if that load throws, loadImageFallback retries with Glide's default caching and ignores any
 * further failure.
 */
package com.smart.cleaner.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {
    private static void loadImageFallback(Context context, int iconResId, ImageView iv) {
        try {
            com.bumptech.glide.Glide.with(context).load(Integer.valueOf(iconResId)).dontAnimate().into(iv);
        } catch (Exception | Error e) {
        }
    }

    public static void loadImage(Context context, int iconResId, ImageView iv) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity ac = (Activity) context;
            if (ac.isFinishing()) {
                return;
            }
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
            // alone.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && ac.isDestroyed()) {
                return;
            }
        }
        if (iconResId <= 0) {
            return;
        }
        if (iv == null) {
            return;
        }
        try {
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(Integer.valueOf(iconResId)).dontAnimate();
            requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder.into(iv);
        } catch (Exception | Error e) {
            loadImageFallback(context, iconResId, iv);
        }
    }
}
