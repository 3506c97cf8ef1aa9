/*
 * Full-screen container inflated from a layout that holds the actual PermissionGuide view, to
 * which it forwards setTitle, startGuide and cancelHide. Any touch, a click on the root view or
 * the Back key asks the PermissionGuideManager singleton to dismiss the overlay.
 */
package com.smart.notify.view.notificationpermit;

import com.smart.cleaner.appmgr.view.permit.PermissionGuide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.res.ids.ViewIds;
import app.lock.core.LayoutRes;
import com.smart.cleaner.appmgr.view.permit.PermissionGuide;

/**
 * 权限讲师
 * 
 * 
 */
public class PermissionGuideViewAdapterNotification extends FrameLayout implements PermissionGuide {
	private PermissionGuide permissionGuideView;
	/**
	 * 初始化标题文字
	 */
	String title;

	public PermissionGuideViewAdapterNotification(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public PermissionGuideViewAdapterNotification(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PermissionGuideViewAdapterNotification(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, LayoutRes.velvotra_permission_guide_window_notification, this);
		permissionGuideView = (PermissionGuide) findViewById(ViewIds.permission_guide_view);
		if (!TextUtils.isEmpty(title)) {
			permissionGuideView.setTitle(title);// 再设置一次标题
		}
		// 防止点击
		setClickable(true);
		findViewById(ViewIds.root_view).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionGuideManager.getInstance(getContext()).dismiss();
			}
		});
		// Every touch is consumed and triggers a dismiss, so touches inside this window never
		// reach the views beneath it.
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				PermissionGuideManager.getInstance(getContext()).dismiss();
				return true;// 防止无效的触摸

			}
		});
	}

	@Override
	public void cancelHide() {
		permissionGuideView.cancelHide();
	}

	@Override
	public void startGuide() {
		permissionGuideView.startGuide();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed here so the overlay closes instead of the key travelling further.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			PermissionGuideManager.getInstance(getContext()).dismiss();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void setTitle(String title) {
		// Null or empty titles are ignored, and the previous title stays in place.
		if (!TextUtils.isEmpty(title)) {
			this.title = title;
			if (permissionGuideView != null) {
				permissionGuideView.setTitle(this.title);
			}
		}
	}
}
