/*
 * Hosts a permission guide: it inflates one of two layouts depending on whether the API level is
 * below M, finds the inner PermissionGuide view and forwards start, reset and setTitle to it. Any
 * touch on itself, a click on the root view or the back key dismisses the guide through the
 * PermissionGuideManager singleton.
 */
package com.smart.notify.view.permit;


import com.smart.notify.view.notificationpermit.PermissionGuideManager;
import com.smart.cleaner.appmgr.view.permit.PermissionGuide;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.res.ids.ViewIds;
import app.lock.core.LayoutRes;

public class PermissionGuideViewAdapter extends FrameLayout implements PermissionGuide {
	private PermissionGuide permissionView;
	/**
	 * Last non-empty title given to setTitle.
	 */
	String title;
	public PermissionGuideViewAdapter(Context context) {
		super(context);
		initView(context);
	}

	public PermissionGuideViewAdapter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PermissionGuideViewAdapter(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	
	private void initView(Context context){
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			inflate(context, LayoutRes.velvotra_permission_guide_window2, this);
		} else {
			inflate(context, LayoutRes.velvotra_permission_guide_window_l2, this);
		}
		// The inflated layout must hold this id on a view implementing PermissionGuide, or the
		// cast or later calls fail.
		permissionView = (PermissionGuide) findViewById(ViewIds.permission_guide_view);
		if (!TextUtils.isEmpty(title)) {
			permissionView.setTitle(title);
		}
		setClickable(true);
		findViewById(ViewIds.root_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionGuideManager.getInstance(getContext()).dismiss();
			}
		});

		// Returns true for every event, so each touch event, not just the first, calls dismiss.
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				PermissionGuideManager.getInstance(getContext()).dismiss();
				return true;
			}
		});

	}
	
	@Override
	public void start(){
		permissionView.start();
	}

	@Override
	public void reset() {
		permissionView.reset();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Both the down and the up of the back key are consumed, and each calls dismiss.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			PermissionGuideManager.getInstance(getContext()).dismiss();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void setTitle(String content){
		// Null or empty titles are ignored, keeping the previous one.
		if (!TextUtils.isEmpty(content)) {
			this.title = content;
			if (permissionView != null) {
				permissionView.setTitle(title);
			}
		}
	}
	
}
