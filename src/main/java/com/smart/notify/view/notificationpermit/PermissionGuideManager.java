/*
 * Process-wide singleton that shows a full-screen guide view as an overlay window and removes it
 * again. show adds the view to the WindowManager and starts its guide animation 300 ms later.
 * Calling show again while the view is visible only schedules a dismiss 4000 ms later. dismiss
 * removes the window, drops the view, then fires the dismiss listener once and clears it; the
 * title persists across shows.
 */
package com.smart.notify.view.notificationpermit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import com.smart.cleaner.util.DensityUtils;

import java.lang.reflect.Field;

/**
 * 引导管理
 * 
 * 
 */
public class PermissionGuideManager {
	/**
	 * Created on the first getInstance call; later calls ignore their context argument and return
	 * the same instance.
	 */
	private static PermissionGuideManager instance = null;
	private WindowManager windowManager;
	private Context context;
	private PermissionGuideViewAdapterNotification guideView;
	private boolean showing = false;
	private int orientation = Configuration.ORIENTATION_PORTRAIT;

	public static synchronized PermissionGuideManager getInstance(Context context) {
		if (instance == null)
			instance = new PermissionGuideManager(context);
		return instance;
	}

	private PermissionGuideManager(Context context) {
		this.context = context;
		windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		updateOrientation();
	}

	protected void updateOrientation() {
		// Records the current orientation from the configuration of the stored context's
		// resources.
		orientation = context.getResources().getConfiguration().orientation;
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		int width;
		int height;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			width = Math.max(screenWidth, screenHeight);
			height = Math.min(screenWidth, screenHeight);
		} else {
			width = Math.min(screenWidth, screenHeight);
			height = Math.max(screenWidth, screenHeight);
		}
	}

	private String title;
	/** 消失监听 */
	private DismissListener dismissListener;
	// 延迟关闭的引导
	private static Handler handler = new Handler();
	private Runnable dismissRunnable = new Runnable() {

		@Override
		public void run() {
			dismiss();
		}
	};

	public void dismiss() {
		// Any pending delayed dismiss is cancelled first, so it cannot run a second time after
		// this call.
		handler.removeCallbacks(dismissRunnable);
		try {
			if (isShowing()) {

				guideView.cancelHide();
				windowManager.removeView(guideView);
				showing = false;
				guideView = null;
			}
			// The listener runs even when nothing was showing. It is cleared afterwards, so it
			// fires at most once per setDismissListener.
			if (dismissListener != null) {
				dismissListener.onDismiss();
				dismissListener = null;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public PermissionGuideManager setTitle(String string) {
		title = string;
		// If a guide view exists, its title is updated in place; otherwise the stored title is
		// applied on the next show.
		if (guideView != null) {
			guideView.setTitle(title);
		}
		return this;
	}

	public boolean isShowing() {
		return guideView != null && showing;
	}

	public synchronized void show() throws Exception {
		if (isShowing()) {
			// A repeated call while the view is visible adds no new window, only a dismiss
			// scheduled 4000 ms later.
			handler.postDelayed(dismissRunnable, 4000);
			return;
		} else {
			guideView = new PermissionGuideViewAdapterNotification(context);
			guideView.setTitle(title);
			updateOrientation();
			final int flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			final WindowManager.LayoutParams wlParams = new WindowManager.LayoutParams(1024, 1024,
					WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, flags, PixelFormat.TRANSLUCENT);
			wlParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			wlParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			// The window type depends on the API level: application overlay from O, toast type
			// from KitKat, and phone type below that.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				wlParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				wlParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			} else {
				wlParams.type = WindowManager.LayoutParams.TYPE_PHONE;

			}

			int statusBarHeight = getStatusBarHeight(context);
			DensityUtils.saveStatusBarHeight(context, getStatusBarHeight(context));
			wlParams.gravity = Gravity.TOP;
			guideView.measure(0, 0);
			windowManager.addView(guideView, wlParams);
			showing = true;
			// The guide animation starts 300 ms after the window is added. The null check covers a
			// dismiss that happens within that delay.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (guideView != null) {
						guideView.startGuide();
					}
				}
			}, 300);
		}
	}

	/**
	 * 获取状态栏高度
	 *
	 * @param context context
	 * @return 状态栏高度
	 */
	private int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the platform's internal status_bar_height dimension id by reflection and
			// converts it to pixels. Any failure is printed and 0 is returned.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * 消失监听
	 *
	 *
	 */
	public interface DismissListener {
		void onDismiss();
	}

	public PermissionGuideManager setDismissListener(DismissListener dismissListener) {

		this.dismissListener = dismissListener;
		return this;
	}

}
