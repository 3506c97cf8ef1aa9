package com.smart.cleaner.base.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image loader with a Context-taking load, as the history list calls it; the context is only
 * used to skip loads for a finished activity.
 */
public class ImageLoader2 extends ImageLoader {

    public void load(Context context, ImageView view, String url, StyleHolder.CardStyle style) {
        if (context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing()) {
            return;
        }
        load(view, url, style);
    }
}
