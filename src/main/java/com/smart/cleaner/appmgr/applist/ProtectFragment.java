/*
 * Asks the user to re-enter the existing lock credential, showing either a pattern grid or a PIN
 * keyboard depending on the stored lock type. initViews picks the branch once: lock type 2 selects
 * the pattern view, and any other value selects the PIN keyboard with its processor. It wires the
 * matching success and failure handling and binds the right-side wrapper's toggle to stealth mode
 * or to disorganize mode. A correct entry switches LockTabManager from the protect tab to the lock
 * main tab, and a wrong one signals the wrapper. onResume re-reads LockConfig so the active view
 * follows stored settings, and the two inner listeners keep view, checkbox and config in step.
 */
package com.smart.cleaner.appmgr.applist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smart.applock.module.ui.widget.ApplockRightWrapper;
import com.smart.applock.module.ui.widget.locker.LockPatternView;
import com.smart.applock.module.ui.widget.locker.numberpwd.NumberKeyboard;
import com.smart.applock.module.ui.widget.locker.numberpwd.NumberPasswordProcessor;
import com.smart.applock.module.ui.widget.locker.numberpwd.PasswordCheckedListener;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;
import com.smart.cleaner.widget.CleanerViewFlipper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.lock.core.config.LockConfig;
import app.model.IntHolder;
import app.report.PageEventReporter;
import app.lock.ui.setup.base.BaseSetupFragment;

import java.util.List;

public class ProtectFragment extends BaseSetupFragment {

    public static ProtectFragment newInstance() {
        return new ProtectFragment();
    }

    /**
     * Looked up in initViews for both branches; it shows the mode toggle and is notified of every
     * wrong entry.
     */
    private ApplockRightWrapper rightWrapper;
    private CleanerViewFlipper flipper;
    /**
     * Only one of patternView or keyboard with passwordProcessor is looked up, depending on lock
     * type; the others stay null, which is why clearPatternRunnable and onResume check for null.
     */
    private NumberPasswordProcessor passwordProcessor;

    private LockPatternView patternView;
    private NumberKeyboard keyboard;

    /**
     * Posted on patternView 600 ms after a wrong pattern to wipe the error display; onPatternStart
     * removes it so a pattern the user has already begun redrawing is not cleared under them.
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
    protected int getLayoutId() {
        return LayoutRes.fragment_protect;
    }

    @Override
    protected void initViews() {
        rightWrapper = findViewFromLayout(IdRes.right_wrapper);
        // Page id a511 matches the tag name set in onCreate, which the toggle listeners pass to
        // the event reporter.
        rightWrapper.setPageId("a511");

        flipper = findViewFromLayout(IdRes.applock_password_part);

        // 2: 图案密码
        if (LockConfig.getInstance(getContext()).getLockType() == 2) {
            // Flipper child 0 holds the pattern UI and child 1 the PIN UI; the lock type check
            // above chooses between them.
            flipper.setDisplayedChild(0);
            ((TextView)findViewFromLayout(IdRes.applock_pwd_hint)).setText(StringRes.applock_door_pattern_hint);

            patternView = findViewFromLayout(IdRes.applock_pattern_lockview);
            patternView.setVisibility(View.VISIBLE);
            patternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
                @Override
                public void onPatternStart() {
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
                    // The drawn cells are turned into a string so PasswordManager can compare it
                    // with the stored pattern; on success the grid is cleared and the protect tab
                    // gives way to the lock main tab.
                    String pwd = LockPatternView.patternToString(pattern);
                    if (PasswordManager.getInstance(getContext()).checkPatternPwd(pwd)) {
                        //密码验证通过
                        patternView.clearPattern();
                        //切换tab
                        LockTabManager.getInstance().switchTab("applock_protect", "applock_lockmain");
                    } else {
                        //密码错误,显示错误图形状态并600毫秒后清空状态
                        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        // The Wrong display stays until clearPatternRunnable runs 600 ms later,
                        // unless a new pattern starts first and cancels it.
                        patternView.postDelayed(clearPatternRunnable, 600);
                        rightWrapper.notifyPasswordError();
                    }
                }
            });

            // The checkbox shows the inverse of the stored stealth flag, and onResume passes the
            // same negated flag to the view, so a stored true leaves the box unchecked and the
            // view out of stealth; a checked box means the view is in stealth mode.
            boolean isStealthMode = LockConfig.getInstance(getContext()).isStealthMode();
            //设置模式与文字状态相反!
            rightWrapper.setHiddenPathChecked(!isStealthMode);
            rightWrapper.setHiddenPathText(getResources().getString(StringRes.Invisible_pattern));
            rightWrapper.setHiddenPathOnClickListener(new StealthToggleListener());
        } else {
            flipper.setDisplayedChild(1);
            ((TextView)findViewFromLayout(IdRes.applock_pwd_hint)).setText(StringRes.applock_door_pin_hint);

            keyboard = findViewFromLayout(IdRes.applock_pin_lockview);
            // The processor collects the digits typed on the keyboard, so it is handed to the
            // keyboard before input starts; its verdict arrives in the listener below.
            passwordProcessor = findViewFromLayout(IdRes.applock_number_keyboard_processor);
            keyboard.setPasswordProcessor(passwordProcessor);
            keyboard.setVisibility(View.VISIBLE);
            passwordProcessor.setVisibility(View.VISIBLE);
            passwordProcessor.setOnPswHandledListener(new PasswordCheckedListener() {
                @Override
                public void checked(boolean success) {
                    // 密码验证通过
                    if(success) {
                        //切换tab
                        LockTabManager.getInstance().switchTab("applock_protect", "applock_lockmain");
                    } else {
                        rightWrapper.notifyPasswordError();
                    }
                    // Reset runs after both outcomes, so each attempt starts from an empty entry.
                    passwordProcessor.reset();
                }
            });

            // Unlike stealth, the disorganize flag is applied directly, not inverted, to both the
            // keyboard and the checkbox.
            boolean isDisorganizeMode = LockConfig.getInstance(getContext()).isDisorganizeMode();
            keyboard.setDisorganizeMode(isDisorganizeMode);
            rightWrapper.setHiddenPathChecked(isDisorganizeMode);
            rightWrapper.setHiddenPathText(getResources().getString(StringRes.Random_keyboard));
            rightWrapper.setHiddenPathOnClickListener(new DisorganizeToggleListener());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void onAttachedHook() {
        // Registered here and unregistered in onDestroyHook, so setPasswordSuccess receives
        // IntHolder events on the main thread only between attach and destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroyHook() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTagName("a511");
    }

    @Override
    public void onResume() {
        super.onResume();
        //实时更新绘图状态
        if (LockConfig.getInstance(getContext()).getLockType() == 2) {
            // Holds the negated stored flag, matching the inverted checkbox in initViews; only the
            // view that initViews looked up is updated, so the null checks cover the branch that
            // was not taken.
            boolean isStealthMode = !LockConfig.getInstance(getContext()).isStealthMode();
            boolean isTactileFeedbackEnabled = LockConfig.getInstance(getContext()).isTactileFeedbackEnabled();
            if(patternView != null) {
                patternView.setInStealthMode(isStealthMode);
                patternView.setTactileFeedbackEnabled(isTactileFeedbackEnabled);
            }
        } else {
            if(keyboard != null) {
                boolean isDisorganizeMode = LockConfig.getInstance(getContext()).isDisorganizeMode();
                keyboard.setDisorganizeMode(isDisorganizeMode);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setPasswordSuccess(IntHolder holder){
        holder.getValue();
    }

    //------inner-----
    class DisorganizeToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The current mode is read from the keyboard, not from the config, and the flipped
            // value is written to keyboard, checkbox and config alike; for example false becomes
            // true everywhere and code 112 is reported, while true becomes false and 113 is
            // reported.
            boolean isDisorganizeMode = keyboard.getDisorganizeMode();
            keyboard.setDisorganizeMode(!isDisorganizeMode);
            rightWrapper.setHiddenPathChecked(!isDisorganizeMode);
            LockConfig.getInstance(getContext()).setDisorganizeMode(!isDisorganizeMode);

            PageEventReporter.reportPageState(getTagName(), !isDisorganizeMode ? "112" : "113");
        }
    }

    class StealthToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The view state is flipped and the checkbox follows it, but the config receives the
            // old view value, which keeps the stored flag the inverse of the view: a view leaving
            // stealth (true to false) stores true. Code 110 is reported when stealth turns on and
            // 111 when it turns off.
            boolean isStealthMode = patternView.isInStealthMode();
            patternView.setInStealthMode(!isStealthMode);
            rightWrapper.setHiddenPathChecked(!isStealthMode);
            LockConfig.getInstance(getContext()).setStealthMode(isStealthMode);

            PageEventReporter.reportPageState(getTagName(), !isStealthMode ? "110" : "111");
        }
    }

}
