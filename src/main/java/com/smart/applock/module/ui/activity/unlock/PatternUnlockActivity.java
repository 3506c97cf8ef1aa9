/*
 * Shows a drawn-pattern unlock screen and closes it once the drawn pattern matches the stored one.
 * The base onCreate sets this layout and then calls applyTransparentStatusBar. That method
 * inflates a header stub chosen by launch source, registers this activity as the pattern listener
 * and then sets up the stealth toggle. Each finished pattern reaches onPatternDetected, which
 * either posts a source-specific bus event and finishes, or marks the pattern wrong and schedules
 * a delayed clear that a new stroke cancels.
 */
package com.smart.applock.module.ui.activity.unlock;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.smart.applock.module.ui.activity.base.BaseActivity;
import com.smart.applock.module.ui.widget.ApplockRightWrapper;
import com.smart.applock.module.ui.widget.locker.LockPatternView;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.model.IntHolder;
import app.lock.core.config.LockConfig;

import java.util.List;

public class PatternUnlockActivity extends UnlockActivity implements LockPatternView.OnPatternListener {

    private LockPatternView patternView;
    private ApplockRightWrapper rightWrapper;

    @Override
    protected int initBackView() {
        // The base onCreate uses this as the content view, so every stub and view id looked up
        // later must exist in this layout.
        return LayoutRes.activity_pattern_lock_layout;
    }

    @Override
    public BaseActivity getContext() {
        return this;
    }

    /**
     * Must run after patternView is assigned, because both the click handler and the initial state
     * read and write it.
     */
    private void onSdk23Start() {
        rightWrapper = (ApplockRightWrapper) findViewById(IdRes.right_wrapper);
        rightWrapper.setPageId(getPageName());
        rightWrapper.setHiddenPathOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the view's current stealth state and shows the flipped value on the
                // checkbox, so the view and the checkbox change together.
                boolean isInStealthMode = patternView.isInStealthMode();
                patternView.setInStealthMode(!isInStealthMode);
                rightWrapper.setHiddenPathChecked(!isInStealthMode);
                LockConfig.getInstance(getApplicationContext()).setPatternHiddenEnabled(isInStealthMode);
            }
        });

        // The view and the checkbox both start from the negation of the stored flag, so they begin
        // in step.
        boolean stealthModeEnabled = LockConfig.getInstance(getApplicationContext()).isPatternHidden();
        patternView.setInStealthMode(!stealthModeEnabled);
        rightWrapper.setHiddenPathText(getApplicationContext().getResources().getString(StringRes.Invisible_pattern));
        rightWrapper.setHiddenPathChecked(!stealthModeEnabled);
    }

    @Override
    public void applyTransparentStatusBar() {
        // Only one stub is inflated. The space manager source gets the clear-data stub; every
        // other source gets the standard stub, with a hint text chosen by source.
        if (isFromSpaceManager()) {
            ViewStub viewStub = (ViewStub) findViewById(IdRes.stub_clear_unlock);
            viewStub.inflate();
            ((TextView) findViewById(IdRes.unlock_clean_data_title)).setText(getResources().getString(StringRes.unlock_clean_data_title, getResources().getString(StringRes.appname_for_applock)));
        } else if (isFromEmailUnset()) {
            ViewStub viewStub = (ViewStub) findViewById(IdRes.stub_unlock);
            viewStub.inflate();
            ((TextView) findViewById(IdRes.applock_pwd_hint)).setText(StringRes.pwd_foremail_hint_pattern);
        } else {
            ViewStub viewStub = (ViewStub) findViewById(IdRes.stub_unlock);
            viewStub.inflate();
            ((TextView) findViewById(IdRes.applock_pwd_hint)).setText(StringRes.applock_door_pattern_hint);
        }
        patternView = (LockPatternView) findViewById(IdRes.window_pattern_lock_default);
        patternView.setOnPatternListener(this);

        // The base onCreate installs the same back listener again after this method returns, so
        // both paths lead to onBackPressed.
        if (getBackView() != null) {
            getBackView().setTitleBackClickedListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        onSdk23Start();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishSplash(IntHolder input) {
        // A bus value of 2 closes this screen; any other value is ignored.
        int value = input.getValue();
        if (2 == value) {
            // finish the unlock activity
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page id is set before super.onCreate, which sets the same id again before its own
        // parent runs.
        setPageName("a511");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPatternStart() {
        // remove clear pattern runnable
        patternView.removeCallbacks(clearPatternRunnable);
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
        // Success posts 5 for the space manager source or 6 for the email-unset source, and no
        // event for other sources, then finishes.
        String pin = LockPatternView.patternToString(pattern);
        boolean result = PasswordManager.getInstance(getBaseContext()).checkPatternPwd(pin);
        if (result) {
            if (isFromSpaceManager()) {
                EventBus.getDefault().post(new IntHolder(5));
            } else if (isFromEmailUnset()) {
                EventBus.getDefault().post(new IntHolder(6));
            }
            finish();
        } else {
            // The pattern stays shown as wrong for 600 ms, then is cleared, unless a new stroke
            // starts first and onPatternStart removes the pending clear.
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            patternView.postDelayed(clearPatternRunnable, 600L);
            rightWrapper.notifyPasswordError();
        }
    }

    /**
     * Posted by onPatternDetected and removed by onPatternStart; the null check covers a run
     * before patternView is assigned.
     */
    private Runnable clearPatternRunnable = new Runnable() {

        @Override
        public void run() {
            if (patternView != null) {
                patternView.clearPattern();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        this.finish();
    }

}
