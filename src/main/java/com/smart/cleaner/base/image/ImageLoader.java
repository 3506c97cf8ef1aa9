/*
 * Loads images into ImageViews through Glide as one shared loader, and skips views whose context
 * is gone. Every public load variant ends in load(ImageView, String, CardStyle), which checks the
 * context, turns the CardStyle into Glide RequestOptions through options, and starts the request;
 * cleanCache clears Glide's memory cache through the application context.
 */
package com.smart.cleaner.base.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.smart.cleaner.base.view.complete.CardStyle;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Loads remote or local images into views through Glide, styled by a CardStyle.
 */
public class ImageLoader {

    private static volatile ImageLoader instance;

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * A null context, or an activity that is finishing or destroyed, makes the load be skipped,
     * since Glide rejects requests for a destroyed activity.
     */
    private static boolean usable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            return !a.isFinishing() && !a.isDestroyed();
        }
        return true;
    }

    private static RequestOptions options(Context context, CardStyle style) {
        RequestOptions options = new RequestOptions();
        if (style == null) {
            return options;
        }
        // A resource id of 0 means the style sets no placeholder or error image.
        if (style.getPlaceholder() != 0) {
            options = options.placeholder(style.getPlaceholder());
        }
        if (style.getError() != 0) {
            options = options.error(style.getError());
        }
        // Width and height are in dp and are turned into rounded pixels only when both are
        // positive: 45 dp at density 1.5 gives 67.5 + 0.5, so 68 px. Otherwise Glide sizes the
        // image to the view.
        if (style.width > 0 && style.height > 0) {
            float d = context.getResources().getDisplayMetrics().density;
            options = options.override((int) (style.width * d + 0.5f), (int) (style.height * d + 0.5f));
        }
        // RGB_565 asks Glide for two bytes per pixel instead of four, with no alpha.
        if (style.bitmapConfig == Bitmap.Config.RGB_565) {
            options = options.format(DecodeFormat.PREFER_RGB_565);
        }
        return options;
    }

    /** Loads url (a web address, file path or content uri) into view. */
    public void load(ImageView view, String url, CardStyle style) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (!usable(context)) {
            return;
        }
        RequestBuilder<?> builder = Glide.with(context).load(url).apply(options(context, style));
        builder.into(view);
    }

    /**
     * The Context-taking load, as the history list calls it; the context is only used to skip
     * loads for a finished activity.
     */
    public void load(Context context, ImageView view, String url, StyleHolder.CardStyle style) {
        // Only isFinishing is checked here; the destroyed check follows in load, through the
        // view's own context.
        if (context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing()) {
            return;
        }
        load(view, url, style);
    }

    public void loadImage(ImageView view, String url, CardStyle style) {
        load(view, url, style);
    }

    public void loadImage(Context context, ImageView view, String url, CardStyle style) {
        // The context is not used; the view's context decides.
        load(view, url, style);
    }

    public void displayImage(ImageView view, String url, CardStyle style) {
        load(view, url, style);
    }

    /** Clears the memory cache; must run on the main thread. */
    public void cleanCache() {
        Context context = BaseApplication.getContext();
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
