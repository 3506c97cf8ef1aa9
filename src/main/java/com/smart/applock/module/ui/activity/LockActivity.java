/*
 * Checks lock permissions before opening LockMainActivity. When launched with action_skip 2, or on
 * any new intent, it sends the user to the usage-access settings and then to the overlay settings.
 * onActivityResult re-reads the permission flags, records the outcome in LockConfig and reports
 * it. A failure to open a settings screen falls back to opening LockMainActivity and closing
 * SplashSetProtectInfoActivity and this screen.
 */
package com.smart.applock.module.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.smart.applock.module.ui.activity.base.BaseActivity;
import com.smart.cleaner.util.ActivityHelper;

import app.lock.core.config.LockConfig;
import app.report.FunEventReporter;
import app.permission.PermissionSettings;

public class LockActivity extends BaseActivity {
	/**
	 * Holds the action_skip extra, -1 when absent; only 2 starts the permission flow from
	 * onCreate.
	 */
	public int skipAction = 0;

	@Override
	public BaseActivity getContext() {
		return this;
	}

	private void applyTransparentStatusBar() {
		Intent intent = new Intent(LockActivity.this, LockMainActivity.class);
		// CLEAR_TOP removes any activities above an existing LockMainActivity in the task instead
		// of stacking a second copy on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finishActivitiesOfClass(SplashSetProtectInfoActivity.class);
		finish();
	}

	private void initBackView() {
		// Usage access is requested before overlay; the last branch covers both flags being set
		// while isAllGranted still returns false.
		if (PermissionSettings.isAllGranted(this)) {
			applyTransparentStatusBar();
		} else if (!PermissionSettings.isUsageAccessFlagSet()) {
			try {
				PermissionSettings.openUsageAccessSettings(LockActivity.this, LockActivity.class);
				PermissionSettings.showPermitWindowDelayed(this, "permission_usage");
			} catch (Exception e) {
				e.printStackTrace();
				applyTransparentStatusBar();
			}
		} else if (!PermissionSettings.isOverlayFlagSet()) {
			try {
				PermissionSettings.openOverlaySettings(LockActivity.this, LockActivity.class);
			} catch (Exception e) {
				e.printStackTrace();
				applyTransparentStatusBar();
			}
		} else {
			applyTransparentStatusBar();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The flags are refreshed first so the checks below see what the user changed in settings.
		PermissionSettings.refreshFlags(this);
		switch (requestCode) {
		case 3:
			if (PermissionSettings.isUsageAccessFlagSet()) {
				FunEventReporter.reportFun("4", true);
				if (PermissionSettings.isOverlayFlagSet()) {
					FunEventReporter.reportFun("5", true);
					LockConfig.getInstance(this).setPermissionGranted(true);
					applyTransparentStatusBar();
				} else {
					LockConfig.getInstance(this).setPermissionGranted(false);
					try {
						PermissionSettings.openOverlaySettings(LockActivity.this, LockActivity.class);
					} catch (Exception e) {
						e.printStackTrace();
						applyTransparentStatusBar();
					}
				}
			} else {
				// When usage access is refused, the overlay request is skipped and the user goes
				// straight to the main screen.
				LockConfig.getInstance(this).setPermissionGranted(false);
				FunEventReporter.reportFun("4", false);
				applyTransparentStatusBar();
			}
			break;
		case 4:
			if (PermissionSettings.isOverlayFlagSet()) {
				FunEventReporter.reportFun("5", true);
				if (!LockConfig.getInstance(getBaseContext()).isPermissionGranted()) {
					LockConfig.getInstance(this).setPermissionGranted(true);
				}
			} else {
				LockConfig.getInstance(this).setPermissionGranted(false);
				FunEventReporter.reportFun("5", false);
			}
			// After the overlay step the main screen opens whether the permission was granted or
			// not.
			applyTransparentStatusBar();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityHelper.onPreCreate(this);
		super.onCreate(savedInstanceState);
		skipAction = getIntent().getIntExtra("action_skip", -1);
		if (skipAction == 2) {
			initBackView();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike onCreate, a new intent runs the flow without checking action_skip.
		initBackView();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
