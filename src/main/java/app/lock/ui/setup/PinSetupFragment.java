/*
 * Lets the user type a PIN twice on a number keyboard and saves it when both entries match. The
 * keyboard reports entries through NumberChangeListener to onPinEntered, which uses firstPin to
 * tell the first entry from the confirmation. A match stores the PIN, sets the unlock level to 1
 * and posts IntHolder(1) on the default EventBus at once, while a mismatch shows an error and
 * starts over.
 */
package app.lock.ui.setup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.lock.ui.setup.NumberChangeListener;
import com.smart.applock.module.ui.widget.locker.numberpwd.NumberKeyboard;
import com.smart.applock.module.ui.widget.locker.numberpwd.NumberPasswordProcessor;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;

import de.greenrobot.event.EventBus;

import app.config.CleanerConfig;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.lock.ui.setup.base.BaseSetupFragment;
import app.model.IntHolder;

public class PinSetupFragment extends BaseSetupFragment {

    private NumberKeyboard keyboard;
    private NumberPasswordProcessor passwordProcessor;
    private TextView hintView;

    public static PinSetupFragment newInstance() {
        Bundle args = new Bundle();
        PinSetupFragment fragment = new PinSetupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only selects the hint texts in updateHint and onPinEntered; it does not change how PINs are
     * checked.
     */
    private boolean doubleMode = false;

    public void setDoubleMode(boolean mode) {
        doubleMode = mode;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.fragment_set_pinlock;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initViews() {
        keyboard = (NumberKeyboard) rootView.findViewById(IdRes.number_keyboard);
        passwordProcessor = (NumberPasswordProcessor) rootView.findViewById(IdRes.number_keyboard_processor);
        keyboard.setPasswordProcessor(passwordProcessor);
        hintView = (TextView) rootView.findViewById(IdRes.window_pin_lock_tip);

        keyboard.setOnNumberChangedListener(new NumberChangeListener() {
            @Override
            public void onNumberChanged(String pin, boolean isInput) {
                // Only changes flagged as input reach onPinEntered; all other changes are ignored.
                if (isInput) {
                    onPinEntered(rootView, pin);
                }
            }
        });
        updateHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            firstPin = null;
            // initViews assigns keyboard and passwordProcessor together, so a non-null keyboard
            // means both are ready; a page that becomes visible always restarts at the first
            // entry.
            if (keyboard != null) {
                keyboard.resetInput();
                passwordProcessor.reset();
            }
            if (hintView != null)
                updateHint();
        }
    }

    @Override
    protected void initData() {

    }

    private String firstPin;

    private void onPinEntered(View view, String pin) {
        // An empty firstPin marks the first entry, which is stored while the keyboard and
        // processor are cleared for the confirmation.
        if (TextUtils.isEmpty(firstPin)) {
            if (doubleMode) {
                hintView.setText(StringRes.pwdset_hint_double_pin);
            } else {
                hintView.setText(StringRes.passcode_re_enter_passcode);
            }
            firstPin = pin;
            keyboard.resetInput();
            passwordProcessor.reset();
        } else {
            if (pin.equals(firstPin)) {
                PasswordManager.getInstance(getActivity()).setPinPwd(pin);
                CleanerConfig.getInstance(getActivity()).setUnlockLevel(1);
                postSetupEvent();
            } else {
                // On a mismatch firstPin is cleared and the opening hint restored, so entering
                // 1234 and then 1243 means the PIN must be typed twice again.
                keyboard.resetInput();
                passwordProcessor.showError();
                firstPin = null;
                updateHint();
            }
        }
    }

    private void updateHint() {
        if (doubleMode) {
            hintView.setText(StringRes.pwdset_hint_newpwd_pin);
        } else {
            hintView.setText(StringRes.passcodelock_prompt_message);
        }
    }

    private void postSetupEvent() {
        EventBus.getDefault().post(new IntHolder(1));
    }
}
