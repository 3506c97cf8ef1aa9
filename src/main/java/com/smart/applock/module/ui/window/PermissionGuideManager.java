/*
 * Process-wide singleton that puts an animated permission guide view into a full-screen overlay
 * window and removes it later. showPermissionGuide adds the view and starts its animation 300 ms
 * after adding it. A repeat call while the guide is shown schedules hide 4 s later instead of
 * adding a second view. State lives in guideView and shown, and all timers run on one static
 * Handler.
 */
package com.smart.applock.module.ui.window;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.smart.applock.module.ui.widget.PermissionGuideView;
import com.smart.cleaner.util.DensityUtils;

import java.lang.reflect.Field;

public class PermissionGuideManager {
	private static PermissionGuideManager instance;
	private boolean shown = false;
	private PermissionGuideView guideView;
	private WindowManager windowManager;
	private Context context;
	private int orientation = Configuration.ORIENTATION_PORTRAIT;
	/**
	 * Created when the class is first loaded and bound to that thread's Looper, so the class must
	 * first be used on a thread that has one, such as the main thread.
	 */
	private static Handler handler = new Handler();

	private PermissionGuideManager(Context context) {
		this.context = context;
		this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		updateOrientation();
	}

	/**
	 * Keeps the application context, so the singleton never holds an Activity. Contexts passed on
	 * later calls are ignored. The first call needs a non-null context because the constructor
	 * uses it.
	 */
	public synchronized static PermissionGuideManager getInstance(Context context) {
		if (instance == null) {
			if (context != null) {
				context = context.getApplicationContext();
			}
			instance = new PermissionGuideManager(context);
		}
		return instance;
	}

	private Runnable dismissTask = new Runnable() {
		@Override
		public void run() {
			hide();
		}

	};

	/**
	 * Cancels any pending delayed hide first, so it cannot fire against a later view. When shown,
	 * it stops the animation, removes the view and clears both fields. Otherwise it only removes a
	 * view that exists without the shown flag. Exceptions from removal are printed and swallowed.
	 */
	public void hide() {
		handler.removeCallbacks(dismissTask);
		try {
			if (isShowing()) {
				guideView.stop();
				windowManager.removeViewImmediate(guideView);
				shown = false;
				guideView = null;
			} else {
				if (guideView != null) {
					windowManager.removeViewImmediate(guideView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isShowing() {
		return guideView != null && shown;
	}

	/**
	 * Exceptions from addView, such as a missing overlay permission, reach the caller with shown
	 * still false.
	 */
	public synchronized void showPermissionGuide(String permission) throws Exception {
		if (isShowing()) {
			// Auto-hide is scheduled only on a repeat call. After the first show the guide stays
			// until hide runs or the method is called again.
			handler.postDelayed(dismissTask, 4000);
			return;
		}
		guideView = new PermissionGuideView(context);
		guideView.setPermissionType(permission);
		updateOrientation();

		// The 1024 sizes and the initial type are overwritten just below.
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
                1024, 1024, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);

		wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;

		// Overlay type by API level: 26 and up uses TYPE_APPLICATION_OVERLAY, 25 uses
		// TYPE_SYSTEM_ALERT, below 19 uses TYPE_PHONE, and 19 to 24 use TYPE_TOAST.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
			wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		} else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		} else {
			wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		}

		getStatusBarHeight(context);
		// Publishes the status bar height through DensityUtils before the view is added.
		DensityUtils.setStatusBarHeight(getStatusBarHeight(context));

		wmParams.gravity = Gravity.TOP;

		guideView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		windowManager.addView(guideView, wmParams);
		shown = true;

		// Starts the animation after 300 ms. The null check covers a hide that ran during the
		// delay.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (guideView != null) {
					guideView.start();
				}
			}
		}, 300);
	}

	protected void updateOrientation() {
		orientation = context.getResources().getConfiguration().orientation;
		int w = windowManager.getDefaultDisplay().getWidth();
		int h = windowManager.getDefaultDisplay().getHeight();
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Math.max(w, h);
			Math.min(w, h);
		} else {
			Math.min(w, h);
			Math.max(w, h);
		}
	}

	/**
	 * 获取应用程序 状态栏高度
	 */
	private int getStatusBarHeight(Context context) {
		// Looks up the internal status_bar_height dimen id by reflection and converts it to
		// pixels. It returns 0 if any step throws, for example when that class or field cannot be
		// reached.
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}
}
