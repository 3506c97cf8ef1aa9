/*
 * Settings page for the app lock, with rows for turning the lock on or off, changing the password,
 * picking the relock time, setting the email, vibration feedback, and one secure-part switch. What
 * that last switch does depends on LockConfig.isSecurePartEnabled. All state lives in LockConfig:
 * onStart reads it back through refreshStatus, and each click writes it and then updates only the
 * matching row. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 * While registered, an IntHolder event of 6 turns the lock on after a password has been set
 * elsewhere.
 */
package com.smart.applock.module.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.smart.applock.module.ui.activity.base.BaseActivity;
import com.smart.applock.module.ui.activity.password.PasswordResetActivity;
import com.smart.applock.module.ui.widget.OnLockTimeSelectedListener;
import com.smart.applock.module.ui.window.LockModePopupWindow;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ToastUtil2;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.lock.core.AppLockHelper;
import app.lock.core.ArrayResources;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.model.IntHolder;
import app.report.PageEventReporter;
import app.dialog.FunctionCloseDialog;
import app.lock.core.config.LockConfig;
import app.lock.LockManager;

/**
 * 上锁设置页面
 * */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
	private View rootView;
	private SwitchCompat appLockSwitch;
	private TextView appLockStatusText;
	private TextView appLockHintText;
	private SwitchCompat vibrationSwitch;
	private TextView lockModeText;
	private TextView emailHintText;
	private ImageView emailRedDot;
	private ScrollView scrollView;
	private TextView securePartTitle;
	private SwitchCompat securePartSwitch;
	private TextView securePartHint;
	/**
	 * Count taken from the launching intent's "applock_locknumber" extra, 0 when absent, and shown
	 * only in the hint text.
	 */
	private int lockNumber;

	@Override
	public BaseActivity getContext() {
		return SettingsActivity.this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The page name set here is what getPageName() returns for every event this screen
		// reports.
		setPageName("a506");
		super.onCreate(savedInstanceState);
		lockNumber=getIntent().getIntExtra("applock_locknumber",0);
		setContentView(LayoutRes.applock_activity_setting);
		// Despite its name, this binds every view, wires the click listeners and sizes the scroll
		// view, so it must run after setContentView.
		applyTransparentStatusBar();
		// Registered for the IntHolder events handled by setPasswordSuccess; the matching
		// unregister is in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void applyTransparentStatusBar() {
		rootView = findViewById(IdRes.root_view);
		scrollView = (ScrollView) findViewById(IdRes.setting_scrollview);
		appLockStatusText = (TextView) findViewById(IdRes.setting_enableApplock_tv);
		appLockHintText = (TextView) findViewById(IdRes.setting_enableApplock_hint_tv);
		appLockSwitch = (SwitchCompat) findViewById(IdRes.setting_enableApplock_switchCompat);
		lockModeText = (TextView) findViewById(IdRes.setting_lockmode_tv);
		// The stored lock time index picks the label from lock_screen_mode_value, so it must lie
		// inside that array.
		lockModeText.setText(getResources().getStringArray(ArrayResources.lock_screen_mode_value)[AppLockHelper.getLockTimeIndex(this)]);
		emailHintText = (TextView) findViewById(IdRes.setting_email_hint);
		emailRedDot = (ImageView) findViewById(IdRes.setting_email_red);
		securePartTitle = (TextView) findViewById(IdRes.setting_securepart_title);
		securePartSwitch = (SwitchCompat) findViewById(IdRes.setting_securepart_switchcompat);
		securePartHint = (TextView) findViewById(IdRes.setting_securepart_hint);
		vibrationSwitch = (SwitchCompat) findViewById(IdRes.setting_vibration_feedback_switchcompat);
		findViewById(IdRes.setting_enableApplock_layout).setOnClickListener(this);
		findViewById(IdRes.setting_password_modify).setOnClickListener(this);
		findViewById(IdRes.setting_lockmode_layout).setOnClickListener(this);
		findViewById(IdRes.setting_email_layout).setOnClickListener(this);
		findViewById(IdRes.setting_vibration_feedback_layout).setOnClickListener(this);
		findViewById(IdRes.setting_securepart_layout).setOnClickListener(this);
		// lockNumber is turned into a string before formatting, so the resource receives text, not
		// an int.
		appLockHintText.setText(getResources().getString(
				StringRes.lockset_status_open_hint,lockNumber+""));

		// Scroll view height is the screen height minus 56dp minus the status bar; with a 1920 px
		// screen, 168 px for 56dp and a 72 px bar, it gets 1680 px. The width of -1 is
		// MATCH_PARENT.
		int screenHeight = DensityUtils.getScreenHeight(this);
		int StatusBarHeight = DensityUtils.getStatusBarHeight();
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, screenHeight
				- DensityUtils.dp2px(56.0F) - StatusBarHeight));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Refreshing in onStart rather than onCreate lets every switch and label pick up config
		// changed on other screens each time the page comes back.
		refreshStatus();
	}

	@Override
	public void onClick(View view) {
		// Each row id routes to its own action; an id not listed here does nothing.
		if (view.getId() == IdRes.setting_enableApplock_layout) {
			toggleAppLock();
		} else if (view.getId() == IdRes.setting_password_modify) {
			openPasswordReset();
		} else if (view.getId() == IdRes.setting_lockmode_layout) {
			showLockModeDialog();
			PageEventReporter.reportPageState(getPageName(), "119");
		}  else if (view.getId() == IdRes.setting_email_layout) {
			showEmailDialog();
			PageEventReporter.reportPageState(getPageName(), "114");
		}  else if (view.getId() == IdRes.setting_securepart_layout) {
			toggleSecurePart();
		} else if (view.getId() == IdRes.setting_vibration_feedback_layout) {
			// Vibration is flipped directly in LockConfig, reported as 108 when turned on and 109
			// when turned off, and then the switch is synced.
			boolean vibrationEnabled = !LockConfig.get(this).isVibrationEnabled();
			LockConfig.get(this).setVibrationEnabled(vibrationEnabled);
			PageEventReporter.reportPageState(getPageName(), vibrationEnabled ? "108" : "109");
			setVibrationChecked(vibrationEnabled);
		}
	}
	/**
	 * Turning the lock on needs a bound account. Without one, it opens the unlock screen with
	 * "email_unset" and the switch stays as it was; with one, it enables at once. Both cases
	 * report 106. Turning the lock off always goes through the confirmation dialog.
	 */
	private void toggleAppLock() {
		if (!LockConfig.get(this).isEnabled()) {
			if (!AppLockHelper.hasAccountBound(getContext())) {
				AppLockHelper.startUnlockFromContext(getContext(), "email_unset", null);
			} else {
				AppLockHelper.enableAppLock(this);
				refreshAppLockSwitch(true);
			}
			PageEventReporter.reportPageState(getPageName(), "106");
			return;
		} else {
			initBackView();
		}
	}

	private void openPasswordReset() {
		PasswordResetActivity.launch((Context) this);
		PageEventReporter.reportPageState(getPageName(), "120");
	}

	/**
	 * The chosen index i reads the time from lock_screen_mode_time and the label from
	 * lock_screen_mode_value, so the two arrays must keep the same length and order.
	 */
	private void showLockModeDialog() {
		LockModePopupWindow lockModePopupWindow = new LockModePopupWindow(this);
		lockModePopupWindow.setPkgName(getPageName());
		lockModePopupWindow.setSelectedIndex(AppLockHelper.getLockTimeIndex(this));
		lockModePopupWindow.setListener(new OnLockTimeSelectedListener() {
			@Override
			public void onLockTimeSelected(int i, String str) {
				LockManager.getInstance().setLockTime(getResources().getIntArray(ArrayResources.lock_screen_mode_time)[i]);
				lockModeText.setText(getResources().getStringArray(ArrayResources.lock_screen_mode_value)[i]);
				ToastUtil2.showToast(getString(StringRes.success) + " !");
			}
		});
		lockModePopupWindow.show(rootView);
	}
	
	/**
	 * isSecurePartEnabled decides which flag is flipped. True flips pattern hiding, reporting 111
	 * when it is now hidden and 110 otherwise; false flips PIN hiding, reporting 112 or 113. The
	 * same value picks the row texts in refreshSecurePart.
	 */
	private void toggleSecurePart() {
		boolean isPatternVisible = LockConfig.get(this).isSecurePartEnabled();
		if (isPatternVisible) {

			boolean patternHidden = !LockConfig.get(this).isPatternHidden();
			LockConfig.get(this).setPatternHidden(patternHidden);
			PageEventReporter.reportPageState(getPageName(), patternHidden ? "111" : "110");
		} else {
			boolean pinHidden = !LockConfig.get(this).isPinHidden();
			LockConfig.get(this).setPinHidden(pinHidden);
			PageEventReporter.reportPageState(getPageName(), pinHidden ? "112" : "113");
		}
		refreshSecurePart(isPatternVisible);
	}
	
	
	/**
	 * Uses the activity overload that falls back to the stored email; a save shows a toast and
	 * refreshes the email row, and a skip changes nothing here.
	 */
	private void showEmailDialog() {
		EmailDialogHelper.showEmailDialog(getContext(), new EmailDialogHelper.OnSuccessListener() {
			@Override
			public void onSuccess() {
				Toast.makeText(SettingsActivity.this, StringRes.save_successful,
						Toast.LENGTH_SHORT).show();
				refreshEmailStatus();
			}
		});
	}
	
	/**
	 * Reads every setting from LockConfig again and rewrites all rows, so no view keeps state from
	 * before the page was left.
	 */
	private void refreshStatus() {
		refreshAppLockSwitch(LockConfig.get(this).isEnabled());
		setVibrationChecked(LockConfig.get(this).isVibrationEnabled());
		refreshSecurePart(LockConfig.get(this).isSecurePartEnabled());
		refreshEmailStatus();
	}
	
	private void refreshEmailStatus() {
		// The red dot and the unset hint show while no account is bound; once one is bound, the
		// dot is hidden.
		if (!AppLockHelper.hasAccountBound(getContext())) {
			emailHintText.setText(getResources().getString(StringRes.lockset_button_email_unset));
			emailRedDot.setVisibility(View.VISIBLE);
		} else {
			emailHintText.setText(getResources().getString(StringRes.lockset_button_email_set));
			emailRedDot.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * In pattern mode the switch is checked while the pattern is not hidden; in PIN mode it is
	 * checked while PIN hiding is on.
	 */
	private void refreshSecurePart(boolean isPatternVisible) {
		if (isPatternVisible) {
			securePartTitle.setText(StringRes.Invisible_pattern);
			securePartSwitch.setChecked(! LockConfig.get(this).isPatternHidden());
			securePartHint.setText(StringRes.lockset_hiddenpwd_pattern);
		} else {
			securePartTitle.setText(StringRes.Random_keyboard);
			securePartSwitch.setChecked(LockConfig.get(this).isPinHidden());
			securePartHint.setText(StringRes.lockset_hiddenpwd_pin);
		}
	}
	
	private void setVibrationChecked(boolean checked) {
		vibrationSwitch.setChecked(checked);
	}
	
	private void refreshAppLockSwitch(boolean isEnabled) {
		if (isEnabled) {
			appLockSwitch.setChecked(true);
			appLockStatusText.setText(StringRes.lockset_status_open);
		} else {
			appLockSwitch.setChecked(false);
			appLockStatusText.setText(StringRes.lockset_status_close);
        }
	}

	/**
	 * Confirmation before disabling: OK disables the lock through the application context and
	 * unchecks the switch, while cancel only closes and leaves the lock on. Both report under the
	 * dialog's message rather than the page name.
	 */
	private void initBackView() {
		final FunctionCloseDialog dialog = new FunctionCloseDialog(this);
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppLockHelper.disableAppLock(getApplicationContext());
				refreshAppLockSwitch(false);
				PageEventReporter.reportPageState(dialog.getMessage(), "1001");
				dialog.release();
			}
		});
		dialog.setCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.release();
				PageEventReporter.reportPageState(dialog.getMessage(), "1002");
			}
		});
		dialog.show();
	}
	
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void setPasswordSuccess(IntHolder event) {
		if (event.getValue() == 6) {
			AppLockHelper.enableAppLock(getContext());
			refreshAppLockSwitch(true);
		}
	}
}
