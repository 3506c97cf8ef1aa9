/*
 * Guides the user to grant overlay permission. The confirm button sets awaitingPermission and asks
 * PermissionUtils to request the permission. On return, onResume finishes with RESULT_OK if the
 * permission is now granted, and clears the flag either way, so only the first resume after a
 * request counts. checkPolicy always returns true and finishes the screen itself when the base
 * policy fails.
 */
package com.smart.cleaner.boost;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.provider.UiHost;
import com.smart.cleaner.state.SharedCounter;
import app.permission.overlay.util.PermissionUtils;

/**
 * Window permission guide activity.
 */
public class WindowPermissionActivity extends BaseActivity {
	private boolean awaitingPermission = false;
	private TextView confirmButton;

	@Override
	public boolean checkPolicy() {
		// Finishes the screen itself when the base policy fails, but still reports true to the
		// caller.
		if(!super.checkPolicy()) {
			finish();
		}

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(BoostLayouts.boost_activity_window_permission);
		findViewById(ViewIdConstants.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		confirmButton = (TextView) findViewById(ViewIdConstants.btn_confirm);
		confirmButton.setText(SharedCounter.count);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the request, so the next onResume knows the user is coming back from
				// the permission screen.
				awaitingPermission = true;
				UiHost provider = UiHost.UiHostHolder.getProvider();
				PermissionUtils.requestPermission(provider.getMode(), true, null);
			}
		});

	}

	/** Detects permission grant and finishes with RESULT_OK to resume boost flow. */
	@Override
	protected void onResume() {
		super.onResume();
		// Both conditions are needed: a grant made without pressing confirm does not finish this
		// screen here.
		if (PermissionUtils.canDrawOverlays() && awaitingPermission) {
			setResult(RESULT_OK);
			finish();
		}
		// Cleared on every resume, so a later resume without a new request never finishes with
		// RESULT_OK.
		awaitingPermission = false;
	}
}
