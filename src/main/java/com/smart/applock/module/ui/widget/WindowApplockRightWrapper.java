/*
 * Popup menu built on ApplockRightWrapper with three options: choosing a lock time, calling
 * AppLockHelper.openLockScreen, and showing an UnlockPopupWindow. initViews makes this object the
 * click listener for the three option views. After the superclass's own handling, onClick routes
 * each id to its private action. The two popup actions show a new window over the root view, call
 * dismissPopup and report a page-state code for getPageId(); the settings action only opens the
 * screen and reports.
 */
package com.smart.applock.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.smart.applock.module.ui.window.LockModePopupWindow;
import com.smart.applock.module.ui.window.UnlockPopupWindow;
import com.smart.applock.module.ui.window.permission.spirit.RippleTextView;
import com.smart.cleaner.util.ToastUtil2;

import app.report.PageEventReporter;
import app.lock.LockManager;
import app.lock.core.AppLockHelper;
import app.lock.core.ArrayResources;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;

public class WindowApplockRightWrapper extends ApplockRightWrapper {
    private RippleTextView lockModeView;

    private UnlockPopupWindow.UnlockCallback unlockCallback;

    public WindowApplockRightWrapper(Context context) {
        super(context);
    }

    public WindowApplockRightWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowApplockRightWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WindowApplockRightWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Shows the lock-time chooser preselected at the stored index. A choice maps its position
     * through the lock_screen_mode_time integer array to the time handed to LockManager, so the
     * array must line up with the chooser's options; a success toast follows.
     */
    private void resetAfterErrorLimit() {
        final LockModePopupWindow lockModeWin = new LockModePopupWindow(getContext());
        lockModeWin.setPkgName(getPageId());
        lockModeWin.setSelectedIndex(AppLockHelper.getLockTimeIndex(getContext()));
        lockModeWin.setListener(new OnLockTimeSelectedListener() {
            @Override
            public void onLockTimeSelected(int position, String label) {
                LockManager.getInstance().setLockTime(getResources().getIntArray(ArrayResources.lock_screen_mode_time)[position]);
                ToastUtil2.showToast(getResources().getString(StringRes.success) + " !");
            }
        });
        lockModeWin.show(getRootView());
        dismissPopup();
        PageEventReporter.reportPageState(getPageId(), "117");
    }

    private void showUnlockDialog() {
        final UnlockPopupWindow unlockPopupWindow = new UnlockPopupWindow(getContext());
        unlockPopupWindow.setPkgName("a516");
        // Passes whatever setUnlockCallback last stored, which is null if it was never called.
        unlockPopupWindow.setCallback(unlockCallback);
        unlockPopupWindow.show(getRootView());
        dismissPopup();
        PageEventReporter.reportPageState(getPageId(), "127");
    }

    private void openApplockSettings() {
        AppLockHelper.openLockScreen(getContext());
        PageEventReporter.reportPageState(getPageId(), "126");
    }

    @Override
    protected void initViews(View root) {
        // The root must contain all three option ids, since each lookup is used without a null
        // check.
        lockModeView = (RippleTextView)root.findViewById(IdRes.pop_applock_right_lockmode);
        lockModeView.setOnClickListener(this);
        root.findViewById(IdRes.pop_applock_right_toapplock).setOnClickListener(this);
        root.findViewById(IdRes.pop_applock_right_nolock).setOnClickListener(this);

        super.initViews(root);
    }

    @Override
    protected int getPopViewLayoutId() {
        return LayoutRes.popupwindow_applock_window_rightwrapper;
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the click first; an id outside the three options triggers nothing
        // more here.
        super.onClick(v);
        if (v.getId() == IdRes.pop_applock_right_lockmode) {
            resetAfterErrorLimit();
        } else if (v.getId() == IdRes.pop_applock_right_toapplock) {
            openApplockSettings();
        } else if (v.getId() == IdRes.pop_applock_right_nolock) {
            showUnlockDialog();
        }
    }

    public void setUnlockCallback(UnlockPopupWindow.UnlockCallback unlockCallback) {
        this.unlockCallback = unlockCallback;
    }
}
