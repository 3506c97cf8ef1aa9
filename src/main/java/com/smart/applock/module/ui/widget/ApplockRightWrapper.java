/*
 * Lock-screen settings widget whose popup holds a forget-password entry and a hidden-path checkbox
 * row. The base constructor calls initViews, which finds the popup views and runs refreshViews to
 * decide whether forget-password is shown. Wrong-password reports enter through setPasswordError
 * and are counted only while countError is true. Every third counted error toggles the popup open
 * with a ripple on forget-password, clears the count and stops counting until refreshViews or
 * setCountError(true) runs again.
 */
package com.smart.applock.module.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.applock.module.ui.activity.password.ForgetPassWordActivity;
import com.smart.applock.module.ui.window.permission.spirit.RippleTextView;
import com.smart.applocklibrary.module.unlock.control.helper.WindowLockHelper;
import com.smart.cleaner.base.utils.DebugFlag;

import app.device.buildprop.GoogleAccountHelper;
import app.lock.core.AppLockHelper;
import app.lock.core.ColorResources;
import app.res.color.DrawableRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.report.PageEventReporter;
import com.smart.applock.utils.Logger2;

public class ApplockRightWrapper extends BaseRightWrapper implements View.OnClickListener {

	private RippleTextView forgetPasswordView;
	private RelativeLayout hiddenPathWrapper;
	private TextView hiddenPathTextView;
	private ImageView hiddenPathCheckBox;

	private int passwordErrorCount = 0;//密码错误次数, 到3次重置为0

	/**
	 * Field initializers run after the base constructor returns, so these values overwrite
	 * whatever initViews set during construction.
	 */
	private boolean countError = true; //当前状态错误是否需要计入错误次数

	public interface PasswordErrorListener {
		/**
		 * 密码错误次数够
		 */
		void onErrorLimitReached();
	}

	public ApplockRightWrapper(Context context) {
		super(context);
	}

	public ApplockRightWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ApplockRightWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ApplockRightWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Runs at the error limit. showPopup toggles, so if the popup is already open this closes it
	 * instead. Counting is then switched off so later errors are ignored.
	 */
	private void resetAfterErrorLimit() {
		forgetPasswordView.setTextColor(getResources().getColor(ColorResources.forget_password_tip_text));
		showPopup();
		forgetPasswordView.startRipple(0,0,0);
		passwordErrorCount = 0;
		setCountError(false);
	}

	@Override
	protected void initViews(View v) {
		forgetPasswordView = (RippleTextView) v.findViewById(IdRes.pop_applock_right_forgetpwd);
		hiddenPathWrapper = (RelativeLayout) v.findViewById(IdRes.pop_applock_right_hiddenpath_wrapper);
		hiddenPathTextView = (TextView) v.findViewById(IdRes.pop_applock_right_hiddenpath_tv);
		hiddenPathCheckBox = (ImageView) v.findViewById(IdRes.pop_applock_right_hiddenpath_cb);

		refreshViews();
	}

	public void refreshViews() {
		// Forget-password is shown only when an account is bound or the Google account name is
		// non-empty; otherwise it is hidden.
		if (AppLockHelper.hasAccountBound(getContext())
				|| !TextUtils.isEmpty(GoogleAccountHelper.getAccountName(getContext()))) {
			forgetPasswordView.setVisibility(View.VISIBLE);
			forgetPasswordView.setOnClickListener(this);
		} else {
			forgetPasswordView.setVisibility(View.GONE);
		}

		// Turns counting back on after resetAfterErrorLimit switched it off.
		setCountError(true);
	}

	/**
	 * Counts an error without a listener to notify.
	 */
	public void notifyPasswordError() {
		setPasswordError(null);
	}

	@Override
	public void onClick(View v) {
		// Lets the base class handle the settings button and festival clicks first.
		super.onClick(v);
		if (v.getId() == IdRes.pop_applock_right_forgetpwd) {
			openForgetPasswordActivity();
			dismissPopup();

			PageEventReporter.reportPageState(getPageId(), "101");
			if (DebugFlag.isEnabled()) {
				Logger2.log(AppLockHelper.TAG, "忘记密码点击");
			}
		} 
	}

	protected void openForgetPasswordActivity() {
		Intent intent = new Intent(getContext(), ForgetPassWordActivity.class);
		// NEW_TASK lets startActivity work when this view's context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
		// The lock window is removed after the activity is started.
		WindowLockHelper.getInstance(getContext()).remove();
	}

	public void setCountError(boolean isCountError) {
		this.countError = isCountError;
	}

	@Override
	protected int getPopViewLayoutId() {
		return LayoutRes.popupwindow_applock_rightwrapper;
	}

	/**
	 * Swaps the checkbox image, since it is an ImageView rather than a real CheckBox.
	 */
	public void setHiddenPathChecked(boolean isChecked) {
		if(isChecked){
			hiddenPathCheckBox.setImageResource(DrawableRes.app_select_checkbox);
		}else{
			hiddenPathCheckBox.setImageResource(DrawableRes.app_unselect_checkbox);
		}
	}

	public void setHiddenPathOnClickListener(OnClickListener onClickListener){
		hiddenPathWrapper.setOnClickListener(onClickListener);
	}


	public void setHiddenPathText(String txt){
		hiddenPathTextView.setText(txt);
	}

	/**
	 * Example: with counting on, calls one and two raise the count to 1 and 2. Call three reaches
	 * 3 % 3 == 0, resets, and then notifies the listener. Calls after that are ignored until
	 * counting is re-enabled.
	 */
	public void setPasswordError(PasswordErrorListener listener) {
		if (countError) {
			passwordErrorCount++;
			if (passwordErrorCount % 3 == 0) {
				resetAfterErrorLimit();
				if (listener != null) {
					listener.onErrorLimitReached();
				}
			}
		}
	}

}
