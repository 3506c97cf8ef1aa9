/*
 * Shows a numeric PIN unlock screen: the on-screen keyboard feeds digits to a password processor,
 * and the screen closes when the processor reports a match. The base onCreate calls
 * applyTransparentStatusBar. That method inflates a header stub by launch source, links keyboard
 * and processor, and calls onSdk23Start to set up the random-keyboard toggle. onStart runs later
 * and loads the stored random-keyboard flag into the keyboard and the toggle, so it relies on
 * those fields already being assigned during onCreate.
 */
package com.smart.applock.module.ui.activity.unlock;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.smart.applock.module.ui.activity.base.BaseActivity;
import com.smart.applock.module.ui.widget.ApplockRightWrapper;
import com.smart.applock.module.ui.widget.locker.numberpwd.NumberKeyboard;
import com.smart.applock.module.ui.widget.locker.numberpwd.NumberPasswordProcessor;
import com.smart.applock.module.ui.widget.locker.numberpwd.PasswordCheckedListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.MiscResources;
import app.lock.core.StringRes;
import app.model.IntHolder;
import app.lock.core.config.LockConfig;

public class PinUnlockActivity extends UnlockActivity {
    private NumberKeyboard numberKeyboard;
    private NumberPasswordProcessor passwordProcessor;
    private ApplockRightWrapper rightWrapper;

    @Override
    protected int initBackView() {
        return LayoutRes.activity_pin_lock_layout;
    }

    @Override
    public BaseActivity getContext() {
        return this;
    }


    private void onSdk23Start() {
        rightWrapper = (ApplockRightWrapper) findViewById(IdRes.right_wrapper);
        rightWrapper.setPageId(getPageName());

        rightWrapper.setHiddenPathText(getResources().getString(StringRes.Random_keyboard));
        rightWrapper.setHiddenPathOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the keyboard's shuffle mode, then shows and saves the new value, so the
                // keyboard, the checkbox and the stored setting all hold the same value.
                boolean disorganizeMode = numberKeyboard.getDisorganizeMode();
                numberKeyboard.setDisorganizeMode(!disorganizeMode);
                rightWrapper.setHiddenPathChecked(!disorganizeMode);
                LockConfig.getInstance(getApplicationContext()).setRandomKeyboardEnabled(!disorganizeMode);
            }
        });
    }

    @Override
    public void applyTransparentStatusBar() {
        // In the space manager branch, the formatted clear-data title is written into the hint
        // view of the clear-data stub.
        if (isFromSpaceManager()) {
            ViewStub viewStub = (ViewStub) findViewById(IdRes.stub_clear_unlock);
            viewStub.inflate();
            ((TextView) findViewById(IdRes.applock_pwd_hint)).setText(getResources().getString(StringRes.unlock_clean_data_title, getResources().getString(StringRes.appname_for_applock)));
        } else if (isFromEmailUnset()){
            ViewStub viewStub = (ViewStub) findViewById(IdRes.stub_unlock);
            viewStub.inflate();
            ((TextView) findViewById(IdRes.applock_pwd_hint)).setText(StringRes.pwd_foremail_hint_pin);
        } else {
            ViewStub viewStub = (ViewStub) findViewById(IdRes.stub_unlock);
            viewStub.inflate();
            ((TextView) findViewById(IdRes.applock_pwd_hint)).setText(StringRes.applock_door_pin_hint);
        }
        numberKeyboard = (NumberKeyboard) findViewById(IdRes.number_keyboard);
        passwordProcessor = (NumberPasswordProcessor) findViewById(IdRes.number_keyboard_processor);
        // A match posts 5 for the space manager source or 6 for the email-unset source, then
        // finishes. A mismatch only triggers the error signal on the side wrapper; this class
        // clears no input.
        passwordProcessor.setOnPswHandledListener(new PasswordCheckedListener() {
            @Override
            public void checked(boolean result) {
                if (result) {
                    if (isFromSpaceManager()) {
                        EventBus.getDefault().post(new IntHolder(5));
                    } else if (isFromEmailUnset()) {
                        EventBus.getDefault().post(new IntHolder(6));
                    }
                    finish();
                } else {
                    rightWrapper.notifyPasswordError();
                }
            }
        });
        // Without this link, key presses never reach the processor, so the check above never runs.
        numberKeyboard.setPasswordProcessor(passwordProcessor);

        getBackView().setBackIconVisible(View.VISIBLE);
        getBackView().setTitleBackClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        onSdk23Start();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishSplash(IntHolder input) {
        int value = input.getValue();
        if (2 == value) {
            // finish the unlock activity
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPageName("a511");
        super.onCreate(savedInstanceState);
        // super.onCreate has already built the views by this point. Portrait is forced unless the
        // allow_rotation resource is true.
        if (!getResources().getBoolean(MiscResources.allow_rotation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every start, so a value saved elsewhere shows the next time the screen
        // becomes visible.
        boolean isEnabled = LockConfig.getInstance(getApplicationContext()).isRandomKeyboardEnabled();
        numberKeyboard.setDisorganizeMode(isEnabled);
        rightWrapper.setHiddenPathChecked(isEnabled);
    }
}
