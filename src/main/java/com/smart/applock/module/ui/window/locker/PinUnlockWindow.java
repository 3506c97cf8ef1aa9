/*
 * Shows a PIN-lock screen where a number keyboard feeds digits to a password processor, which
 * reports success or failure to unlock or show an error. initContent wires the keyboard to the
 * processor and then sets up the random-keyboard toggle; onStart resets both widgets and reapplies
 * the saved shuffle mode each time the window is shown. The browser entrance in initViews matches
 * the pattern window's.
 */
package com.smart.applock.module.ui.window.locker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.smart.applock.module.ui.widget.locker.numberpwd.NumberKeyboard;
import com.smart.applock.module.ui.widget.locker.numberpwd.NumberPasswordProcessor;
import com.smart.applock.module.ui.widget.locker.numberpwd.PasswordCheckedListener;
import com.smart.applock.module.ui.window.locker.UnlockWindow;
import com.smart.applocklibrary.module.unlock.control.library.annotation.WindowType;
import com.smart.cleaner.base.utils.DebugFlag;

import app.lock.core.AppLockHelper;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.lock.core.config.LockConfig;
import app.report.PageEventReporter;
import com.smart.applock.utils.Logger2;

/**
 * 数字解锁页
 */

@UnlockWindow(type = WindowType.PinType)
public class PinUnlockWindow extends BaseUnlockWindow {

    /**
     * Both widgets are assigned in initAd and are null until initContent has run.
     */
    private NumberKeyboard numberKeyboard;
    private NumberPasswordProcessor passwordProcessor;
    private RelativeLayout browserEntranceLayout;

    public PinUnlockWindow(Context originContext, Object keyTag,
                           Object payload) {
        super(originContext, keyTag, payload);
    }

    /**
     * Makes the processor view visible again on every start.
     */
    private void showPasswordProcessor() {
        findViewById(IdRes.number_keyboard_processor).setVisibility(View.VISIBLE);
    }

    private void initAd() {
        numberKeyboard = (NumberKeyboard) findViewById(IdRes.number_keyboard);
        passwordProcessor = (NumberPasswordProcessor) findViewById(IdRes.number_keyboard_processor);
        // The keyboard forwards key presses to the processor, which decides when a PIN is complete
        // and calls the checked listener with the verification result.
        numberKeyboard.setPasswordProcessor(passwordProcessor);
        passwordProcessor.setOnPswHandledListener(new PasswordCheckedListener() {
            @Override
            public void checked(boolean success) {
                if (success) {
                    // 验证成功
                    onUnlocked(WindowType.PinType);
                } else {
                    // 错误提示
                    rightWrapper.notifyPasswordError();
                }
            }
        });
    }

    /**
     * 初始话公共部分
     */
    private void initBaseViews() {
        // Reads the saved shuffle mode into the keyboard; numberKeyboard must already be set by
        // initAd.
        rightWrapper.setHiddenPathText(getApplicationContext().getResources()
                .getString(StringRes.Random_keyboard));
        numberKeyboard.setDisorganizeMode(LockConfig.getInstance(
                getApplicationContext()).isDisorganizeMode());

        rightWrapper.setHiddenPathOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new shuffle state is stored directly, so LockConfig and the keyboard always
                // agree; "113" is reported when turning shuffle off and "112" when turning it on.
                boolean dOrRandom = numberKeyboard.getDisorganizeMode();

                numberKeyboard.setDisorganizeMode(!dOrRandom);
                rightWrapper.setHiddenPathChecked(!dOrRandom);
                LockConfig.getInstance(getApplicationContext()).setDisorganizeMode(!dOrRandom);
                if (dOrRandom) {
                    PageEventReporter.reportPageState(getPageId(), "113");
                    if (DebugFlag.isEnabled()) {
                        Logger2.log(AppLockHelper.TAG, "关闭乱序");
                    }
                } else {
                    PageEventReporter.reportPageState(getPageId(), "112");
                    if (DebugFlag.isEnabled()) {
                        Logger2.log(AppLockHelper.TAG, "打开乱序");
                    }
                }
            }
        });
    }

    /**
     * 重置键盘主题
     */
    private void updateBackground() {
        // Null resets the keyboard to its default theme.
        numberKeyboard.setTheme(null);
    }

    @Override
    public void initViews() {
        PageEventReporter.reportPageAction(getPageId(), "pb", "0");
        browserEntranceLayout = (RelativeLayout) findViewById(IdRes.pbroswer_entrance_layout);
        browserEntranceLayout.setVisibility(View.VISIBLE);
        browserEntranceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openBrowser = new Intent();
                // Opens the browser activity by class name with the page id and fixed extras, then
                // reports the click and stores a fixed entry index.
                openBrowser.setClassName(context, "com.smart.android.browser.BrowserActivity");
                openBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                openBrowser.putExtra("entry", getPageId());
                openBrowser.putExtra("more_feature", 1);// 浏览器更多页面跳转参数
                openBrowser.putExtra("browser_open_type", 1);
                startActivity(openBrowser);
                PageEventReporter.reportPageAction(getPageId(), "pb", "1");
                LockConfig.getInstance(context).setBrowserEntryIndex(-99);
            }
        });
    }

    @Override
    public void initContent() {
        // initAd must come first because initBaseViews dereferences numberKeyboard.
        initAd();
        initBaseViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public synchronized void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        showPasswordProcessor();
        updateBackground();
        // Clearing the processor and keyboard ensures digits typed during an earlier showing do
        // not carry over.
        passwordProcessor.reset();
        numberKeyboard.reset();
        boolean disorganizeMode = LockConfig.getInstance(
                getApplicationContext()).isDisorganizeMode();
        // Reapplies the saved mode in case it changed since initBaseViews ran.
        numberKeyboard.setDisorganizeMode(disorganizeMode);
        rightWrapper.setHiddenPathChecked(disorganizeMode);
    }

    @Override
    public int getLayout(int themeIndex) {
        // Theme 1 selects the alternate PIN layout; any other index uses the default layout.
        switch (themeIndex) {
            case 0:
                return LayoutRes.window_pin_lock_layout_def;
            case 1:
                return LayoutRes.window_pin_lock_layout;
        }
        return LayoutRes.window_pin_lock_layout_def;
    }
}
