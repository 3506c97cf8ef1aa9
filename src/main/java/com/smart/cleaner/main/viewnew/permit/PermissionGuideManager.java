/*
 * Keeps one process-wide guide overlay controller that holds a context and its WindowManager,
 * reads the current orientation and screen size when built, and tracks whether a guide view is
 * attached to the window. getInstance creates the single instance on its first call; dismiss
 * detaches the view from the window and clears the state that isShowing checks.
 */
package com.smart.cleaner.main.viewnew.permit;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.WindowManager;

public class PermissionGuideManager {

	// 单例
	private static PermissionGuideManager instance;

	// 是否正在显示
	private boolean showing = false;
	// 旋转
	private int orientation = Configuration.ORIENTATION_PORTRAIT;
	// 浮层视图
	private PermissionGuideViewAdapter guideView;
	// 窗体
	private WindowManager windowManager;
	// 上下文
	private Context context;

	private static Handler handler = new Handler();
	/**
	 * Wraps dismiss so it can be queued on the shared static handler and run later on that
	 * handler's thread.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			dismiss();
		}
	};

	/*******************************************************
	 * 构造方法
	 *******************************************************/
	private PermissionGuideManager(Context c) {
		context = c;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		adjustLayout();
	}

	/*******************************************************
	 * 单例
	 *******************************************************/
	public static synchronized PermissionGuideManager getInstance(Context c) {
		// Only the first caller's context is kept; contexts passed on later calls are ignored.
		if (instance == null) {
			instance = new PermissionGuideManager(c);
		}
		return instance;
	}

	/*******************************************************
	 * 调整布局尺寸
	 *******************************************************/
	protected void adjustLayout() {
		// 需要长短边
		orientation = context.getResources().getConfiguration().orientation;

		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();

		int w;
		int h;

		// 横屏，比较宽高后，设定宽高属性
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			w = Math.max(width, height);
			h = Math.min(width, height);
		}else{
			w = Math.min(width, height);
			h = Math.max(width, height);
		}

	}

	/*******************************************************
	 * 取消显示
	 *******************************************************/
	public void dismiss() {
		try {
			if (this.isShowing()) {
				guideView.show();
				
				// The view is removed before the flag is cleared, so if removeView throws, the
				// catch leaves showing true and guideView still set.
				windowManager.removeView(guideView);
				showing = false;
				
				guideView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*******************************************************
	 * 判断是否显示
	 *******************************************************/
	public boolean isShowing() {
		return guideView != null && showing;
	}

}
