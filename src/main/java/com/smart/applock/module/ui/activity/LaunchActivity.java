/*
 * Entry screen of the app lock that decides where the user goes. With neither a pattern nor a PIN
 * stored it opens the recommendation guide. With locking disabled it goes straight to
 * LockMainActivity. Otherwise it shows an unlock page whose PIN keyboard or pattern grid is chosen
 * by the lock type in LockConfig; a correct entry opens LockMainActivity and finishes this screen,
 * and a wrong one is signalled to the side wrapper. The wrapper's toggle switches random key order
 * or pattern stealth and saves the choice to LockConfig, while an EventBus subscription kept from
 * onCreate to onDestroy lets an IntHolder of value 1 close the screen.
 */
package com.smart.applock.module.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smart.applock.module.ui.activity.base.BaseActivity;
import com.smart.applock.module.ui.widget.ApplockRightWrapper;
import com.smart.applock.module.ui.widget.locker.LockPatternView;
import com.smart.applock.module.ui.widget.locker.numberpwd.NumberKeyboard;
import com.smart.applock.module.ui.widget.locker.numberpwd.NumberPasswordProcessor;
import com.smart.applock.module.ui.widget.locker.numberpwd.PasswordCheckedListener;
import com.smart.cleaner.util.DensityUtils;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.widget.CleanerViewFlipper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.lock.core.AppLockHelper;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import lib.base.res.StringRes;
import app.lock.core.config.LockConfig;
import app.report.PageEventReporter;
import app.model.IntHolder;
import com.smart.applock.utils.Logger2;
import app.config.CleanerConfig;

import java.util.List;

public class LaunchActivity extends BaseActivity  {
    private static final String TAG = AppLockHelper.TAG;
    private NumberKeyboard numberKeyboard;
    private NumberPasswordProcessor numberProcessor;
    private CleanerViewFlipper passwordFlipper;
    private LockPatternView patternView;
    private ApplockRightWrapper rightWrapper;
    
    /**
     * Posted 600 ms after a wrong pattern to wipe the grid; the null check matters on the PIN
     * page, where patternView is never assigned.
     */
    private Runnable resetPatternRunnable = new Runnable() {
        @Override
        public void run() {
            if (patternView != null)
                patternView.clearPattern();
        }
    };
      
    /**
     * Binds every unlock view, so it must run after setContentView; each findViewById here depends
     * on the splash layout being inflated.
     */
    private void applyTransparentStatusBar() {
        passwordFlipper = (CleanerViewFlipper) findViewById(IdRes.applock_password_part);
        rightWrapper = (ApplockRightWrapper) findViewById(IdRes.right_wrapper);
        rightWrapper.setPageId(getPageName());
        // A lock type of exactly 2 selects the pattern page (flipper child 0); any other value
        // shows the PIN page (child 1).
        if (LockConfig.getInstance(this).getLockType() != 2) {
            passwordFlipper.setDisplayedChild(1);
            ((TextView) findViewById(IdRes.applock_pwd_hint)).setText(StringRes.applock_door_pin_hint);
            numberKeyboard = (NumberKeyboard) findViewById(IdRes.applock_pin_lockview);
            numberProcessor = (NumberPasswordProcessor) findViewById(IdRes.applock_number_keyboard_processor);
            // The keyboard is given the processor, and the listener set below on the processor
            // receives the pass or fail result of each entry.
            numberKeyboard.setPasswordProcessor(numberProcessor);
            numberKeyboard.setVisibility(View.VISIBLE);
            numberProcessor.setVisibility(View.VISIBLE);
            numberProcessor.setOnPswHandledListener(new PasswordCheckedListener() {
                @Override
                public void checked(boolean checked) {
                    if (checked) {
                        openLockMain();
                    } else {
                        rightWrapper.notifyPasswordError();
                    }
                }
            });
            // The saved random-keyboard setting drives both the key order and the toggle's checked
            // state, so the two start out matching.
            boolean hiddenPathChecked = LockConfig.getInstance(getApplicationContext()).isRandomKeyboard();
            numberKeyboard.setDisorganizeMode(hiddenPathChecked);
            rightWrapper.setHiddenPathChecked(hiddenPathChecked);
            rightWrapper.setHiddenPathText(getResources().getString(StringRes.Random_keyboard));               
            rightWrapper.setHiddenPathOnClickListener(new DisorganizeListener());
        } else {
            passwordFlipper.setDisplayedChild(0);
            ((TextView) findViewById(IdRes.applock_pwd_hint)).setText(StringRes.applock_door_pattern_hint);
            patternView = (LockPatternView) findViewById(IdRes.applock_pattern_lockview);
            patternView.setVisibility(View.VISIBLE);
            patternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
                @Override
				public void onPatternStart() {
                    // Cancels a reset still pending from an earlier wrong attempt, so the new
                    // stroke is not wiped while it is being drawn.
                    patternView.removeCallbacks(resetPatternRunnable);
                }

                @Override
				public void onPatternCleared() {
                }
                @Override
				public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
                    // The drawn cells are turned into a string and compared by PasswordManager
                    // against the stored pattern.
                    String strPwd = LockPatternView.patternToString(pattern);
                    if (PasswordManager.getInstance(LaunchActivity.this).checkPatternPwd(strPwd)) {
                        openLockMain();
                    } else {
                        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        // The wrong pattern stays in error mode for 600 ms before
                        // resetPatternRunnable clears it, unless a new stroke starts first.
                        patternView.postDelayed(resetPatternRunnable, 600);
                        rightWrapper.notifyPasswordError();
                    }
                }

                @Override
				public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
                }
            });
            // The stored flag means visible, while the view and toggle use the opposite sense:
            // visible true gives stealth off and an unchecked toggle.
            boolean hiddenPathChecked = LockConfig.getInstance(getApplicationContext()).isPatternVisible();
            patternView.setInStealthMode(!hiddenPathChecked);
            rightWrapper.setHiddenPathChecked(!hiddenPathChecked);
            rightWrapper.setHiddenPathText(getResources().getString(StringRes.Invisible_pattern));
            rightWrapper.setHiddenPathOnClickListener(new HiddenPathListener());
        }
    }

    /**
     * True only when both are missing; either a pattern or a PIN alone is enough to reach the
     * unlock page.
     */
    private boolean isPasswordNotSet() {
        return (!(PasswordManager.getInstance(this)).bHavePatternPwd())
            && !(PasswordManager.getInstance(this)).isHavePinPwd();
    }

    /**
     * Finishing removes the unlock page from the back stack, so pressing Back on the main screen
     * does not return here.
     */
    private void openLockMain() {
        startActivity(new Intent(this, LockMainActivity.class));
        finish();
    }

    private void openRecommendGuide() {
        startActivity(new Intent(this, RecommendGuideActivity.class));
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// The page name is set before super.onCreate runs; the wrapper and the event reports below
		// read it through getPageName.
		setPageName("a511");
        super.onCreate(savedInstanceState);
        AppLockHelper.markAppLockOpened();
        DensityUtils.init(getApplicationContext());
        // Registered before any redirect, so the subscription also exists on paths that finish
        // without a layout; onDestroy removes it.
        EventBus.getDefault().register(this);
        PasswordManager.getInstance(this);
        // A missing password is checked before the enabled flag, so a user with no password always
        // reaches the guide, even with locking disabled.
        if (isPasswordNotSet()) {
            openRecommendGuide();
        } else if (!LockConfig.getInstance(getApplicationContext()).isEnabled()) {
            openLockMain();
        } else {
            setContentView(LayoutRes.applock_activity_splash);
            applyTransparentStatusBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // rightWrapper stays null when onCreate redirected without inflating the layout, hence the
        // guard.
        if (rightWrapper != null) {
            rightWrapper.dismissPopup();
        }
    }
    /**
     * 隐藏轨迹，点击事件监听类
     */
    class HiddenPathListener implements View.OnClickListener {
        HiddenPathListener() {
        }
        @Override
        public void onClick(View v) {
            // Toggles stealth from the view's current state and saves the old stealth value as the
            // visibility, e.g. stealth on becomes off and visible true is stored.
            boolean invisible_traceflag = patternView.isInStealthMode();
            patternView.setInStealthMode(!invisible_traceflag);
            rightWrapper.setHiddenPathChecked(!invisible_traceflag);
            LockConfig.getInstance(getApplicationContext()).setPatternVisible(invisible_traceflag);
            // The reported state code is chosen from the state before the toggle.
            PageEventReporter.reportPageState(getPageName(), invisible_traceflag?"111":"110");
            if (DebugFlag.isEnabled()) {
                Logger2.log(TAG, "" + (invisible_traceflag ? "取消隐藏" : "隐藏轨迹"));
            }
        }
    }

    /**
     * 选择乱序，按钮点击事件监听类
     */
    class DisorganizeListener implements View.OnClickListener {
        DisorganizeListener() {
        }

        @Override
        public void onClick(View v) {
            // Flips the key order and saves the new value directly, unlike the pattern toggle,
            // which saves an inverted flag; the toggle's check mirrors the new mode.
            boolean invisible_inputflag = numberKeyboard.getDisorganizeMode();
            numberKeyboard.setDisorganizeMode(!invisible_inputflag);
            rightWrapper.setHiddenPathChecked(!invisible_inputflag);
            LockConfig.getInstance(getApplicationContext()).setRandomKeyboard(!invisible_inputflag);
            PageEventReporter.reportPageState(getPageName(),  invisible_inputflag?"113":"112");
            if (DebugFlag.isEnabled()) {
                Logger2.log(TAG, "" + (invisible_inputflag ? "取消乱序" : "选择乱序"));
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setPasswordSuccess(IntHolder result) {
        // Every IntHolder posted on the default bus arrives here on the main thread; only a value
        // of 1 closes the screen, and other values are ignored.
        if (result.getValue() == 1) {
            finish();
        }
    }

    @Override
    public BaseActivity getContext() {
        return this;
    }


}
