/*
 * Loads icons into ImageViews off the main thread, backed by a static, soft-referenced memory
 * cache keyed by the url string. displayWithPlaceholder shows a placeholder, serves a cache hit at
 * once, and otherwise records an ImageRequest for the view and queues a LoadTask on the executor.
 * The task checks the cache again, loads, caches and posts the result to the main-thread handler,
 * which applies it only if no newer display call for the same view has cancelled the request.
 * getDrawable is a blocking path sharing the same cache.
 */
package com.smart.cleaner.util.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.smart.cleaner.appmgr.util.PackageInfoUtils;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import app.resources.color.ResourceIds;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IconLoader
{
    private Context context;

    /**
     * Volatile for the double-checked locking in getInstance; destroy resets it to null so the
     * next getInstance builds a fresh loader.
     */
    private static volatile IconLoader instance;

    private volatile boolean destroyed = false;

    private Object executorLock = new Object();
    private ThreadPoolExecutor executor;
    /**
     * Maps each view to its latest request; weak keys let views that are no longer referenced drop
     * out without explicit removal.
     */
    final Map<Object, WeakReference<ImageRequest>> viewRequests;
    /**
     * Static, so cached icons outlive one loader instance; every access synchronizes on the map
     * itself because worker and caller threads share it.
     */
    private static HashMap<String, SoftReference<Drawable>> memoryCache =
            new HashMap<String, SoftReference<Drawable>>(100, 0.75f);

    private static Object instanceLock = new Object();

    private IconLoader(Context context)
    {
        this.context = context;
        initExecutor();
        viewRequests = new WeakHashMap<Object, WeakReference<ImageRequest>>();
    }

    public static IconLoader getInstance()
    {
        if (instance == null)
        {
            synchronized (instanceLock)
            {
                if (instance == null)
                {
                    instance = new IconLoader(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    private void initExecutor()
    {
        if (executor == null)
        {
            synchronized (executorLock)
            {
                if (executor == null)
                {
                    // With an unbounded LinkedBlockingQueue the pool stays at its one core thread,
                    // so loads run one after another and the maximum of five is not reached.
                    executor = new ThreadPoolExecutor(1, 5, 2, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override public Thread newThread(Runnable runnable)
                        {
                            Thread t = new Thread(runnable);
                            t.setName("icon-loader");
                            return t;
                        }
                    });
                }
            }
        }
    }

    public void destroy()
    {
        // Set first so display and getDrawable calls racing with teardown return early.
        destroyed = true;
        clearCache();

        executor.shutdown();
        executor.setCorePoolSize(0);
        instance = null;
    }

    public void clearCache()
    {
        synchronized (memoryCache) { memoryCache.clear(); }
    }

    public void display(final ImageView imageView, String url, boolean useAppIcon)
    {
        displayWithPlaceholder(imageView, url, useAppIcon, ResourceIds.base_junk_useless_apk);
    }

    public void displayWithPlaceholder(final ImageView imageView, String url, boolean useAppIcon, int placeholderRes)
    {
        if (destroyed)
        {
            return;
        }
        if (imageView == null)
        {
            return;
        }

        // The placeholder goes in before any lookup so a reused view never keeps showing a
        // previous icon while this one loads.
        imageView.setImageResource(placeholderRes);
        if (TextUtils.isEmpty(url))
        {
            return;
        }

        // Cancelling the view's earlier request stops its late result from overwriting the icon
        // asked for now.
        WeakReference<ImageRequest> existingRequestRef = viewRequests.get(imageView);
        if (existingRequestRef != null)
        {
            ImageRequest existingRequest = existingRequestRef.get();
            if (existingRequest != null)
            {
                existingRequest.cancel();
            }
        }

        SoftReference<Drawable> ref;
        synchronized (memoryCache) { ref = memoryCache.get(url); }
        if (ref != null)
        {
            Drawable bitmap = ref.get();
            if (bitmap != null)
            {
                imageView.setImageDrawable(bitmap);
                return;
            }
            else
            {
                // The soft reference was cleared by the garbage collector, so the stale entry is
                // dropped and the icon is loaded again.
                synchronized (memoryCache) { memoryCache.remove(url); }
            }
        }

        ImageRequest newRequest = new ImageRequest(new WeakReference<View>(imageView), url, useAppIcon, placeholderRes);
        viewRequests.put(imageView, new WeakReference<ImageRequest>(newRequest));

        submitTask(newRequest);
    }

    /**
     * Loads on the calling thread and, unlike the LoadTask path, always uses
     * PackageInfoUtils.getAppIcon whatever kind of url is given.
     */
    public Drawable getDrawable(String url)
    {
        if (destroyed)
        {
            return null;
        }
        if (TextUtils.isEmpty(url))
        {
            return null;
        }

        SoftReference<Drawable> ref;
        synchronized (memoryCache) { ref = memoryCache.get(url); }
        if (ref != null)
        {
            Drawable drawable = ref.get();
            if(drawable != null)
            {
                return drawable;
            }
        }

        // A null icon is cached as well; the next call finds an empty reference and tries again.
        Drawable d = PackageInfoUtils.getAppIcon(context, url);
        synchronized (memoryCache) { memoryCache.put(url, new SoftReference<Drawable>(d)); }
        return d;
    }

    private void submitTask(ImageRequest imageRequest)
    {
        LoadTask task = new LoadTask(imageRequest);
        executor.submit(task);
    }

    class LoadTask implements Runnable
    {
        private ImageRequest request;

        public LoadTask(ImageRequest imageRequest)
        {
            this.request = imageRequest;
        }

        @Override public void run()
        {
            Drawable drw = null;
            SoftReference<Drawable> ref;
            // The cache is checked again on the worker, since an earlier task for the same url may
            // have filled it after this one was queued.
            synchronized (memoryCache) { ref = memoryCache.get(request.url); }
            if (ref != null)
            {
                drw = ref.get();
            }
            if (drw != null)
            {
                request.drawable = drw;
                // Views may only be touched on the main thread, so the update is posted to the
                // main-looper handler and cancellation is rechecked there.
                handler.post(new Runnable() {
                    @Override public void run()
                    {
                        if (!request.isCancelled() && request.drawable != null)
                        {
                            request.updateView();
                        }
                    }
                });
                return;
            }

            Drawable drawable = null;
            // useAppIcon picks PackageInfoUtils.getAppIcon; otherwise PackageUtils.loadDrawable is
            // given the url.
            if(request.useAppIcon)
            {
                drawable = PackageInfoUtils.getAppIcon(context, request.url);
            }
            else {
                drawable = PackageUtils.loadDrawable(request.url);
            }
            if (drawable != null)
            {
                request.drawable = drawable;
                synchronized (memoryCache) { memoryCache.put(request.url, new SoftReference<Drawable>(drawable)); }
                handler.post(new Runnable() {
                    @Override public void run()
                    {
                        if (!request.isCancelled() && request.drawable != null)
                        {
                            request.updateView();
                        }
                    }
                });
            }
            else
            {
                // A failed load is reported through the handler, whose fail case calls applyToView
                // on the main thread unless the request was cancelled.
                handler.sendMessage(handler.obtainMessage(ICON_LOADED_FAIL_EVENT, request));
            }
        }
    }

    private static final int ICON_LOADED_OK_EVENT = 36;
    private static final int ICON_LOADED_FAIL_EVENT = 37;

    /**
     * Bound to the main looper, so handleMessage and posted runnables run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case ICON_LOADED_OK_EVENT:
                {
                    ImageRequest imageRequest = (ImageRequest) msg.obj;
                    if (!imageRequest.isCancelled() && imageRequest.drawable != null)
                    {
                        imageRequest.updateView();
                    }
                    break;
                }
                case ICON_LOADED_FAIL_EVENT:
                {
                    ImageRequest imageRequest = (ImageRequest) msg.obj;
                    if (!imageRequest.isCancelled())
                    {
                        imageRequest.applyToView();
                    }
                    break;
                }
            }
        }
    };
}
