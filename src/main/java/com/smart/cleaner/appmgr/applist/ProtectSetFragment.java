/*
 * Hosts the screen where a new unlock credential is chosen: a two-page pager switched by a text
 * button. It also finishes first-time setup once a password is set. An IntHolder event with value
 * 1 marks setup completed, if it was not already, and starts the permission chain. Usage access
 * comes first and overlay second, each opened in system settings with a delayed hint window and
 * resumed in onActivityResult. Every branch of that chain ends in reportProtectSet, which moves
 * from the protect-set tab to the lock main tab, whether permissions were granted, refused or
 * failed to open.
 */
package com.smart.cleaner.appmgr.applist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.smart.applock.module.ui.adapter.AppPagerAdapter;
import com.smart.applock.module.ui.widget.NoTouchScrollViewPager;
import com.smart.cleaner.appmgr.AppMgrActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.lock.core.config.LockConfig;
import app.model.IntHolder;
import app.permission.PermissionSettings;
import app.report.FunEventReporter;
import app.lock.ui.setup.base.BaseSetupFragment;

/**
 * 设置解锁密码页
 */
public class ProtectSetFragment extends BaseSetupFragment {

    /**
     * The pager holds the two credential pages; the switch button in initDataData flips between
     * item 0 and item 1.
     */
    private NoTouchScrollViewPager viewPager;
    private AppPagerAdapter pagerAdapter;
    private TextView switchTextView;

    public static ProtectSetFragment newInstance() {
        return new ProtectSetFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Switches from the protect-set tab to the lock main tab; it is the common exit of
     * checkPermissions and of both handled result codes in onActivityResult.
     */
    private void reportProtectSet() {
        LockTabManager.getInstance().switchTab("applock_protect_set", "applock_lockmain");
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.fragment_protect_set;
    }

    @Override
    protected void initViews() {
        viewPager = findViewFromLayout(IdRes.protect_set_viewpager);
        switchTextView = findViewFromLayout(IdRes.protect_set_switch_tv);
    }

    @Override
    protected void initData() {
        switchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between page 0 and page 1; from 0 it goes to 1, and from 1 or any other
                // item it goes back to 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() == 0) ? 1 : 0);
            }
        });
        viewPager.setScanScroll(false);
        pagerAdapter = new AppPagerAdapter(getChildFragmentManager(), false);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled also fires for setCurrentItem changes, so the label tracks the
                // page in view: position 0 shows the pwdset_switch_pin text, and any later
                // position shows the pwdset_switch_pattern text.
                if (position == 0) {
                    switchTextView.setText(StringRes.pwdset_switch_pin);
                } else {
                    switchTextView.setText(StringRes.pwdset_switch_pattern);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void onAttachedHook() {
        // Registered here and unregistered in onDestroyHook, so setPasswordSuccess only receives
        // events while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroyHook() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setPasswordSuccess(IntHolder holder){
        // Only value 1 acts, and only the first time: the completed flag is checked before it is
        // set, so a repeated event with 1 neither reports again nor restarts the permission chain.
        int src = holder.getValue();
        if (src == 1) {
            if(!LockConfig.getInstance(getContext()).isSetupCompleted()) {
                LockConfig.getInstance(getContext().getApplicationContext()).setSetupCompleted(true);
                FunEventReporter.reportFunDefault("10");

                checkPermissions();
            }
        }
    }

    /**
     * If everything is granted, setup finishes at once. Otherwise the accessibility flag is asked
     * first, then overlay. Each request continues in onActivityResult. An exception while opening
     * settings is printed, and setup finishes.
     */
    private void checkPermissions() {
        if (PermissionSettings.isAllGranted(this.getContext())) {
            reportProtectSet();
        } else if (!PermissionSettings.isUsageAccessFlagSet()) {
            try {
                PermissionSettings.openUsageAccessSettings(this, AppMgrActivity.class);
                // The hint window is scheduled after the settings screen is requested; if either
                // call throws, the trace is printed and setup ends without that permission.
                PermissionSettings.showPermitWindowDelayed(getContext(), "permission_usage");
            } catch (Exception e) {
                e.printStackTrace();
                reportProtectSet();
            }
        } else if (!PermissionSettings.isOverlayFlagSet()) {
            try {
                PermissionSettings.openOverlaySettings(this, AppMgrActivity.class);
                PermissionSettings.showPermitWindowDelayed(getContext(), "permission_window");
            } catch (Exception e) {
                e.printStackTrace();
                reportProtectSet();
            }
        } else {
            //已授权
            reportProtectSet();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Flags are refreshed before the switch so the checks below see the state the user left in
        // settings, not the cached one.
        PermissionSettings.refreshFlags(getContext());
        switch (requestCode) {
            // Code 3 re-checks usage access. If it is granted, setup ends when overlay is already
            // on; otherwise the overlay settings are opened next. If it is refused, the window
            // permission is recorded as false and setup ends without asking for overlay.
            case 3:
                if (PermissionSettings.isUsageAccessFlagSet()) {
                    FunEventReporter.reportFun("4",true);
                    if (PermissionSettings.isOverlayFlagSet()) {
                        FunEventReporter.reportFun("5",true);

                        //使用记录当前权限状态.
                        LockConfig.getInstance(getContext()).setWindowPermission(true);
                        //已授权
                        reportProtectSet();
                    } else {
                        //使用记录当前权限状态.
                        LockConfig.getInstance(getContext()).setWindowPermission(false);
                        try {
                            PermissionSettings.openOverlaySettings(this, AppMgrActivity.class);
                            PermissionSettings.showPermitWindowDelayed(getContext(), "permission_window");
                        } catch (Exception e) {
                            e.printStackTrace();
                            reportProtectSet();
                        }
                    }
                } else {
                    //使用记录当前权限状态.
                    LockConfig.getInstance(getContext()).setWindowPermission(false);
                    FunEventReporter.reportFun("4",false);
                    reportProtectSet();
                }
                break;
            // Code 4 checks overlay only and always ends setup afterwards; a grant is recorded
            // only when no window permission was recorded before, while a refusal always
            // overwrites the record with false.
            case 4:
                if (PermissionSettings.isOverlayFlagSet()) {
                    FunEventReporter.reportFun("5",true);
                    if(!LockConfig.getInstance(getContext()).isWindowPermissionRecorded()) {
                        //使用记录当前权限状态.
                        LockConfig.getInstance(getContext()).setWindowPermission(true);
                    }
                } else {
                    //使用记录当前权限状态.
                    LockConfig.getInstance(getContext()).setWindowPermission(false);
                    FunEventReporter.reportFun("5",false);
                }
                reportProtectSet();
                break;
            // Any other request code leaves setup and the current tab unchanged.
            default:
                break;
        }
    }
}
