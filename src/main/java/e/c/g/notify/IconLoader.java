/*
 * Loads icons into ImageViews off the main thread, backed by a soft-reference cache keyed by the
 * url string. load cancels any earlier request for the same view and serves a cached drawable at
 * once. Otherwise it records a new ImageRequest in the weak-keyed targets map and submits a
 * LoadTask to the ComparableExecutor. The task rechecks the cache, fetches the icon, and posts
 * message 36 with the drawable or 37 for the default to the main-thread handler, which applies it
 * unless the request was cancelled.
 */
package e.c.g.notify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.smart.cleaner.appmgr.util.PackageInfoUtils;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.imageloader.ComparableExecutor;
import com.smart.cleaner.util.imageloader.ImageRequest;
import com.smart.mig.commonframework.base.BaseApplication;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IconLoader {
	/**
	 * Every access synchronises on the map itself. The soft references let the collector reclaim
	 * drawables, so an entry can still yield null and force a reload.
	 */
	private HashMap<String, SoftReference<Drawable>> cache = new HashMap<>(100, 0.75f);

	private static volatile IconLoader instance;

	private volatile boolean paused = false;

	private ThreadPoolExecutor executor;

	private Object executorLock = new Object();

	private static Object instanceLock = new Object();

	private Context context;

	/**
	 * The ImageViews are weak keys, so a view the UI drops also drops its pending request entry.
	 */
	final Map<Object, ImageRequest> targets;

	private IconLoader(Context context) {
		this.context = context;
		ensureExecutor();
		this.targets = new WeakHashMap<>();
	}

	/**
	 * Double-checked under executorLock. It is called from the constructor, so executor is set
	 * before submit can run.
	 */
	private void ensureExecutor() {
		if (executor == null) {
			synchronized (executorLock) {
				if (executor == null) {
					executor = new ComparableExecutor(1, 5, 2, TimeUnit.SECONDS,  new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
						@Override
						public Thread newThread(Runnable r) {
							Thread t = new Thread(r);
							t.setName("icon-loader");
							return t;
						}
					});

				}
			}
		}
	}

	public static IconLoader getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new IconLoader(BaseApplication.getContext());
				}
			}
		}
		return instance;
	}

	public void clearCache() {
		synchronized (cache) { cache.clear(); }
	}

	public void load(ImageView target, final String url,boolean useAppIcon,int defaultResId) {
		if (paused) {
			return;
		}
		if (target == null || TextUtils.isEmpty(url)) {
			return;
		}
		// Cancelling the earlier request keeps a slower task from later painting a stale icon into
		// a reused view.
		ImageRequest request = targets.get(target);
		if (request != null) {
			request.cancel();
		}

		SoftReference<Drawable> softRef;
		synchronized (cache) { softRef = cache.get(url); }
		if (softRef != null) {
			Drawable cacheDrawable = softRef.get();
			if (cacheDrawable != null) {
				target.setImageDrawable(cacheDrawable);
				return;
			}
		}

		request = new ImageRequest(new WeakReference<>(target), url,useAppIcon, defaultResId);
		targets.put(target, request);
		submit(request);
	}

	private void submit(ImageRequest request) {
		LoadTask task = new LoadTask(request);
		executor.submit(task);
	}

	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 36: //图标已加载
					ImageRequest request = (ImageRequest) msg.obj;
					if (!request.isCancelled() && request.drawable != null) {
						request.updateView();
					}
					break;
				case 37: //加载失败，使用默认图
					request = (ImageRequest) msg.obj;
					// The fallback is applied only when the request was not cancelled.
					if (!request.isCancelled()) {
						request.applyToView();
					}
					break;
			}
		}
	};

	class LoadTask implements Runnable, Comparable{
		private ImageRequest request;
		private long startNanos = 0;

		public LoadTask(ImageRequest request) {
			this.request = request;
			startNanos = System.nanoTime();
		}

		/**
		 * A later-created task compares as smaller. Example: tasks started at 100 and 200 ns give
		 * 200 first in a PriorityBlockingQueue that orders by this comparison.
		 */
		@Override
		public int compareTo(Object o) {
			if (o instanceof LoadTask){
				LoadTask otherTask = (LoadTask) o;
				return Long.compare(otherTask.startNanos, startNanos);
			}
			return 0;
		}

		@Override
		public void run() {
			Drawable drawable = null;

			SoftReference<Drawable> softReference;
			// The second cache check catches icons stored by another task after load looked.
			synchronized (cache) { softReference = cache.get(request.url); }
			if (softReference != null) {
				drawable = softReference.get();
			}
			if (drawable != null) {
				request.drawable = drawable;
				Message message = handler.obtainMessage(36);
				message.obj = request;
				handler.sendMessage(message);
				return;
			}

			// useAppIcon decides which helper receives the url string.
			if (request.useAppIcon){
				drawable = PackageInfoUtils.getAppIcon(context,request.url);
			}else{
				drawable= PackageUtils.getIcon(request.url);
			}

			if (drawable != null) {
				request.drawable = drawable;
				Message message = handler.obtainMessage(36);
				message.obj = request;
				handler.sendMessage(message);
				synchronized (cache) { cache.put(request.url, new SoftReference<Drawable>(drawable)); }
			} else {
				Message message = handler.obtainMessage(37);
				message.obj = request;
				handler.sendMessage(message);
			}
		}
	}
}
