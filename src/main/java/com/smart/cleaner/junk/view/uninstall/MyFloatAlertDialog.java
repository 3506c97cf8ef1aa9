/*
 * Runs an alert dialog in a floating window and passes title, message, view and key events to a
 * MyAlertController. The Builder fills its params, creates the dialog, applies the params to the
 * controller and shows it using the root view's window token. The controller is built only when
 * setRootView leaves mView non-null. A failure while showing is caught, and it is logged only when
 * the debug flag is on.
 */
package com.smart.cleaner.junk.view.uninstall;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

public class MyFloatAlertDialog extends FloatAlertWindowBase implements
		DialogInterface {
	private MyAlertController mAlert;
	
	protected MyFloatAlertDialog(Context context) {
		setRootView();
		if (null == mView) return;
		// mView must be ready first, because the controller works on this view.
		mAlert = new MyAlertController(context, this, mView);
		}

	@Override
	public void cancel() {

	}

	@Override
	public void dismiss() {
		close();

	}

	public View getView() {
		return mAlert.getView();
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		// This runs after the base setup, so the controller's content is installed into a window
		// that has already been created.
		mAlert.installContent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The controller sees each key first, and the base class gets only the keys it leaves
		// unhandled.
		if (mAlert.onKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mAlert.onKeyUp(keyCode, event))
			return true;
		return super.onKeyUp(keyCode, event);
	}

	public void setMessage(CharSequence message) {
		mAlert.setMessage(message);
	}

	public void setTitle(CharSequence title) {
		mAlert.setTitle(title);
	}

	public void setView(View view) {
		mAlert.setView(view);
	}

	public static class Builder extends BuilderBase<Builder>{
		public Builder(Context context) {
			super(context, 2);
		}
		
		@Override
		public MyFloatAlertDialog create() {
			MyFloatAlertDialog dialog = new MyFloatAlertDialog(P.mContext);
			P.apply(dialog.mAlert);
			if (P.mOnKeyListener != null) {
				dialog.setOnKeyListener(P.mOnKeyListener);
			}
			return dialog;
		}

		@Override
		public MyFloatAlertDialog show() {
			final MyFloatAlertDialog dialog = create();
			try {
				// The dialog is returned even when showing fails.
				dialog.show(dialog.mView, dialog.mView.getWindowToken());
			} catch (Exception e) {
				if (DebugFlag.isEnabled()){
					e.printStackTrace();
					Logger2.logException(e);
				}
			}
			return dialog;
		}
		
		@Override
		public MyFloatAlertDialog showIsOutsideCancelable(
				boolean isOutsideCheck) {
			// This stays null if create throws, so callers can get null back.
			MyFloatAlertDialog alert = null;
			try {
				alert = this.create();
				alert.setCanceledOnTouchOutside(isOutsideCheck);
				alert.show(alert.mView, alert.mView.getWindowToken());
			} catch (Exception e) {
				if (DebugFlag.isEnabled())
					Logger2.logException(e);
			}
			return alert;
		}
	}
	
}
