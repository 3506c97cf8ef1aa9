/*
 * Base for a bar whose settings button opens a popup menu anchored below it. Construction inflates
 * the default layout into this view and wires the settings button. It then inflates the subclass
 * popup from getPopViewLayoutId and hands it to initViews, so both abstract methods run before
 * subclass fields are initialized. Clicks on the settings button toggle the popup and report page
 * state under the id given to setPageId.
 */
package com.smart.applock.module.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.smart.antivirus.DimenRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.report.PageEventReporter;

public abstract class BaseRightWrapper extends LinearLayout implements View.OnClickListener {

	protected View settingButton; //设置按钮;
	protected PopupWindow popupWindow;
	protected View popView; // popupwindow弹窗;
	private String pageId;


	public BaseRightWrapper(Context context) {
		// The shorter constructors chain to the three-argument one, so initLayout runs exactly
		// once.
		this(context, null);
	}

	public BaseRightWrapper(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseRightWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initLayout();
	}

	public BaseRightWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initLayout();
	}

	private void initLayout() {
		initDefaultView();
		inflatePopView();
	}

	private void inflatePopView() {
		popView = View.inflate(getContext(), getPopViewLayoutId(), null);
		initViews(popView);
	}


	public void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	protected void initDefaultView() {
		View.inflate(getContext(), LayoutRes.view_default_right_wrapper, this);
		settingButton = findViewById(IdRes.setting);

		settingButton.setOnClickListener(this);
	}


	protected abstract int getPopViewLayoutId();

	protected abstract void initViews(View popView);

	protected void showPopup() {
		// Acts as a toggle: an open popup is closed; otherwise a new PopupWindow is built on every
		// show.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			// Showing is skipped only when the hosting Activity is finishing; non-Activity
			// contexts always show.
			if (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing()) {
				popupWindow = new PopupWindow(popView,
						getResources().getDimensionPixelOffset(DimenRes.window_setting_popup_width),
						LayoutParams.WRAP_CONTENT, true);

				popupWindow.setOutsideTouchable(true);
				// A background is set so the focusable popup can be dismissed by outside touches.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());

				// The x offset is minus the popup width plus half the button width, so the popup's
				// right edge sits at the button's centre. For example, width 200 and button 48
				// give -176. The y offset raises the popup by the right-margin dimension.
				popupWindow.showAsDropDown(settingButton, -getResources().getDimensionPixelOffset(DimenRes.window_setting_popup_width) + settingButton.getWidth() / 2,
						-getResources().getDimensionPixelOffset(DimenRes.window_setting_popup_right_margin));
			}
		}
	}

	/**
	 * Stays null until setPageId is called, and reports then pass null.
	 */
	public String getPageId() {
		return pageId;
	}

	public void onAfterInit() {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.setting) {
			showPopup();
			PageEventReporter.reportPageState(getPageId(), "118");
		} 
		else if (v.getId() == IdRes.gif_festival) {
			PageEventReporter.reportPageState(getPageId(), "125");
		}
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

}
