package com.smart.cleaner.util.imageloader;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Per-view load state carried from display to a worker thread and back to the main thread.
 */
public class ImageRequest
{
    /**
     * The {@link ImageView} that might be re-used before the loading request
     * is fulfilled, so we use {@link WeakReference}
     */
    public WeakReference<View> viewRef;

    /** Cancelled flag */
    private volatile boolean cancelled;

    /** The key of the icon that will be loaded for this request */
    public String url;
    public int placeholderRes;
    public boolean useAppIcon;
    /**
     * Set by the worker before it posts to the main thread, and read only there.
     */
    public Drawable drawable;

    /**
     * Constructor
     *
     * @param imageView weak reference to the {@link ImageView} from which the
     *        request originated
     * @param url       the key of the icon that will be loaded for this request
     */
    public ImageRequest(WeakReference<View> imageView, String url, boolean useAppIcon, int placeholderRes)
    {
        this.viewRef = imageView;
        this.url = url;
        this.useAppIcon = useAppIcon;
        this.placeholderRes = placeholderRes;
    }

    /**
     * Marks the request as cancelled
     */
    public void cancel()
    {
        cancelled = true;
    }

    /**
     * A cancelled request restores the placeholder; otherwise drawable is shown, even when null.
     * The held view must be an ImageView or the cast fails.
     */
    public void applyToView()
    {
        if(viewRef == null || viewRef.get() == null)
        {
            return;
        }

        View view = viewRef.get();
        if(cancelled)
        {
            ((ImageView)view).setImageResource(placeholderRes);
        }
        else
        {
            ((ImageView)view).setImageDrawable(drawable);
        }
    }

    /**
     * Checks if the request was marked as cancelled
     *
     * @return the cancelled
     */
    public boolean isCancelled()
    {
        return cancelled;
    }

    /**
     * Same effect as applyToView; callers check cancelled and a non-null drawable first.
     */
    public void updateView()
    {
        if(viewRef == null || viewRef.get() == null)
        {
            return;
        }

        View view = viewRef.get();
        if(cancelled)
        {
            ((ImageView)view).setImageResource(placeholderRes);
        }
        else
        {
            ((ImageView)view).setImageDrawable(drawable);
        }
    }
}
