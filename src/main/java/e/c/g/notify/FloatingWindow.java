/*
 * Holds one full-screen, translucent overlay window shared across the process and created lazily.
 * getInstance publishes the instance with a compare-and-set loop. The constructor fetches
 * WindowManager from the application context and prepares the layout params. removeFromWindow
 * detaches the container under the instance's lock.
 */
package e.c.g.notify;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.screenlock.LayoutIds;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import java.util.concurrent.atomic.AtomicReference;

public class FloatingWindow {
	private volatile boolean attached;
	private static AtomicReference<FloatingWindow> instance = new AtomicReference<>();
	private WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;
	private ViewGroup container;

	private FloatingWindow() {
		windowManager = (WindowManager)
				BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
		initLayoutParams();
	}

	/**
	 * When threads race, each may construct a window, but only the first compareAndSet wins. A
	 * loser drops its object, loops, and returns the winner.
	 */
	public static FloatingWindow getInstance() {
		for (; ; ) {
			FloatingWindow window = instance.get();
			if (window != null) {
				return window;
			}

			window = new FloatingWindow();
			if (instance.compareAndSet(null, window)) {
				return window;
			}
		}
	}

	public static String reportId;

	/**
	 * Falls back to "7001" only while the public field is null. Any value assigned to reportId is
	 * returned unchanged.
	 */
	public static String getReportId() {
		if (reportId == null) {
			reportId = "7001";
		}
		return reportId;
	}

	private void initLayoutParams() {
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = LayoutIds.window_anim;
		// The window type is chosen by platform level, with KITKAT as the boundary.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		} else {
			layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		}
	}

	/**
	 * The view is removed from WindowManager before its children are cleared. If removal throws,
	 * attached stays true and the error is logged only in debug builds.
	 */
	public void removeFromWindow() {
		synchronized (this) {
			try {
				if (attached) {
					if (container != null) {
						windowManager.removeView(container);
						container.removeAllViews();
					}
					attached = false;
				}
			} catch (Exception e) {
				if (DebugFlag.isEnabled()) {
					Logger2.log(e);
				}
			}
		}
	}
}
