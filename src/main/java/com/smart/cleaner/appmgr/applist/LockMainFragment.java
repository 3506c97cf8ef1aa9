/*
 * Shows the app-lock main screen: a header that switches between protection-on and protection-off
 * views and shows a locked-app count, above a list of apps whose lock state the user toggles.
 * initData creates the repositories and calls loadData; the DataListener then fills the shared
 * appList, creates the counter and adapter the first time, and hides the loading view. When
 * protection is on, an item click toggles the lock state at once. When it is off, the click first
 * passes permission checks and a confirm dialog, and a binding screen if no account is bound. The
 * position is then held in pendingPosition until an EventBus event with value 6 arrives. Results
 * from the permission settings screens come back through onActivityResult and may turn protection
 * on the first time.
 */
package com.smart.cleaner.appmgr.applist;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.smart.applock.module.receiver.HomeTabReceiver;
import com.smart.applock.module.ui.activity.EmailDialogHelper;
import com.smart.applock.module.ui.activity.SettingsActivity;
import com.smart.applock.module.ui.adapter.ApplistCallback;
import com.smart.applock.module.ui.widget.LinearRecyclerView;
import com.smart.applocklibrary.module.function.db.AppLockRepository;
import com.smart.applocklibrary.module.function.db.bean.AppBean;
import com.smart.cleaner.appmgr.AppMgrActivity;
import com.smart.cleaner.appmgr.adapter.AppLockAdapter;
import com.smart.cleaner.widget.CleanerViewFlipper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import app.lock.core.AppLockHelper;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.lock.core.feature.data.AppRepository;
import app.lock.core.feature.data.DataListener;
import app.model.IntHolder;
import app.permission.PermissionSettings;
import app.report.FunEventReporter;
import app.report.PageEventReporter;
import app.lock.core.feature.stats.StatsCounter;
import app.dialog.PermissionInfoDialog;
import app.lock.ui.setup.base.BaseSetupFragment;
import app.lock.core.config.LockConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

/**
 * 设置成功后的界面
 */

public class LockMainFragment extends BaseSetupFragment implements View.OnClickListener, AppLockAdapter.ItemClickListener, ApplistCallback {

    /**
     * Receiver for system-dialog-close broadcasts; it is registered on attach, and unregistered
     * and cleared on destroy.
     */
    private HomeTabReceiver homeReceiver;

    private ImageView settingsIcon;
    private Button protectButton;
    private TextView countView;
    private CleanerViewFlipper flipper;// 头部标题栏
    private LinearRecyclerView appRecycler;
    private AppLockRepository appDb;
    private AppRepository appRepository;
    private StatsCounter statsCounter;
    /**
     * Last protection flag read from LockConfig; refreshProtectState compares the old and new
     * values to decide whether the adapter's lock state needs refreshing.
     */
    private boolean protectionEnabled;

    private AppLockAdapter adapter;
    /**
     * The list instance given to the adapter; onDataLoaded clears and refills it in place rather
     * than replacing it.
     */
    private List<AppBean> appList = new ArrayList<>();
    /**
     * Adapter position waiting for account binding to finish, or -1 when none; the dialog's OK
     * handler sets it and setPasswordSuccess uses it up.
     */
    private int pendingPosition = -1;
    // data change listener

    private DataListener dataListener = new DataListener() {
        @Override
        public void onDataLoaded(List list) {
            // A null result is ignored, which leaves the loading view showing.
            if (null != list) {
                appList.clear();
                appList.addAll(list);
                // The counter is created only on the first load; later loads keep its running
                // count, which unlockApp adjusts step by step rather than recomputing it from the
                // repository.
                if (null == statsCounter) {
                    statsCounter = new StatsCounter();
                    statsCounter.setTotalCount(appList.size());
                    statsCounter.setLockedCount(appRepository.getLockedCount());
                }
                if (null == adapter) {
                    adapter = new AppLockAdapter(getContext(), appList);
                } else {
                    adapter.setData(appList);
                }
                // The listener and adapter are set on every load, so each reload also attaches the
                // adapter to the recycler again.
                adapter.setItemClickListener(LockMainFragment.this);
                appRecycler.setAdapter(adapter);
                countView.setText(statsCounter.getLockedCount() + "");
                hideLoading();
            }
        }
    };

    private void hideLoading() {

        View rl = findViewFromLayout(IdRes.loadingView);
        rl.setVisibility(View.GONE);
    }

    /**
     * Returns true only when every permission is granted. Otherwise it opens the settings screen
     * for the first missing one, usage access before overlay, schedules the permit window with the
     * matching key, and returns false so the caller stops. If both flags are set but isAllGranted
     * still fails, nothing is opened.
     */
    private boolean checkPermissions() {
        if (PermissionSettings.isAllGranted(getContext())) {
            return true;
        } else {
            if (!PermissionSettings.isUsageAccessFlagSet()) {
                try {
                    PermissionSettings.openUsageAccessSettings(this, AppMgrActivity.class);
                    PermissionSettings.showPermitWindowDelayed(getContext(),
                            "permission_usage");
                } catch (Exception e) {
                    // ignore
                    e.printStackTrace();
                }
            } else if (!PermissionSettings.isOverlayFlagSet()) {
                try {
                    PermissionSettings.openOverlaySettings(this, AppMgrActivity.class);
                    PermissionSettings.showPermitWindowDelayed(getContext(),
                            "permission_window");
                } catch (Exception e) {
                    // ignore
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Registers the listener before asking for data, so the result is delivered even if loading
     * finishes right away.
     */
    private void loadData() {
        // start loading
        showLoading();
        // add listener for data
        appRepository.addListener(dataListener);
        // when data loaded, dataListener will be invoked.
        appRepository.loadData();
    }

    private void showFirstProtectPrompt() {
        // Runs at most once: the shown flag is saved after protection is enabled, so later calls
        // do nothing.
        if (!LockConfig.getInstance(getContext()).isProtectPromptShown()) {
            AppLockHelper.enableAppLock(getContext());
            LockConfig.getInstance(getContext()).setProtectPromptShown(true);
            FunEventReporter.reportFunDefault("13");
            refreshProtectState();
        }
    }

    public static LockMainFragment newInstance() {
        return new LockMainFragment();
    }

    private void registerHomeReceiver() {
        homeReceiver = new HomeTabReceiver();
        // Registered on the fragment's context, so onDestroyHook must unregister it on that same
        // context.
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getContext().registerReceiver(homeReceiver, homeFilter);
    }

    private void showLoading() {
        View rl = findViewFromLayout(IdRes.loadingView);
        rl.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.fragment_lockmian;
    }

    @Override
    protected void initData() {
        // Both repositories are created here and used by every later data and lock step, so
        // loadData, unlockApp and releaseResources depend on this having run.
        appDb = new AppLockRepository(getContext());
        appRepository = AppRepository.getInstance(getContext());

        refreshProtectState();

        loadData();

    }

    @Override
    protected void initViews() {
        // header view
        flipper = (CleanerViewFlipper) findViewFromLayout(IdRes.lockmain_header_layout);
        countView = (TextView) findViewFromLayout(IdRes.lockmain_header_number_tv);
        settingsIcon = (ImageView) findViewFromLayout(IdRes.lockmain_header_setting);
        protectButton = (Button) findViewFromLayout(IdRes.lockmain_header_protect_btn);
        // content view
        appRecycler = (LinearRecyclerView) findViewFromLayout(IdRes.lockmain_applist);
        // disable animation
        ((SimpleItemAnimator) appRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        settingsIcon.setOnClickListener(this);
        protectButton.setOnClickListener(this);
    }

    @Override
    protected void onAttachedHook() {
        // Paired with onDestroyHook, which unregisters the receiver and the EventBus subscription.
        registerHomeReceiver();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroyHook() {
        // Unregisters only when a receiver exists, then clears the field so a second destroy does
        // not unregister twice.
        if (null != homeReceiver) {
            getContext().unregisterReceiver(homeReceiver);
            homeReceiver = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns at once when the fragment has no context. It acts only when the first-protect prompt
     * has not been shown and all permissions are granted. It first offers the email dialog, once
     * and only without a bound account, then turns protection on through showFirstProtectPrompt.
     */
    public void maybePromptSetup() {
        if (getContext() == null) {
            return;
        }
        if (!LockConfig.getInstance(getContext()).isProtectPromptShown() && PermissionSettings.isAllGranted(getContext())) {
            if (!AppLockHelper.hasAccountBound(getContext()) && !LockConfig.getInstance(getContext()).isEmailPromptShown()) {
                EmailDialogHelper.showEmailDialog(this, null, true);
                LockConfig.getInstance(getContext()).setEmailPromptShown(true);
            }
            //提示开启应用锁
            showFirstProtectPrompt();
        }
    }

    public void refreshProtectState() {
        // Saves the previous flag so the adapter is refreshed only on a real change; flipper child
        // 0 is shown while protection is enabled and child 1 otherwise.
        boolean state = protectionEnabled;
        // local state set
        protectionEnabled = LockConfig.getInstance(getContext()).isProtectionEnabled();
        if (protectionEnabled) {
            flipper.setDisplayedChild(0);
        } else {
            flipper.setDisplayedChild(1);
        }
        if (state != protectionEnabled && adapter != null) {
            adapter.refreshLockState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission flags are refreshed before the switch, so the checks below see the state
        // after returning from settings.
        PermissionSettings.refreshFlags(getContext());
        switch (requestCode) {
            // For request code 3 usage access is checked first; if overlay is still missing,
            // checkPermissions opens the next settings screen and overlay is recorded as not
            // granted.
            case 3:
                if (PermissionSettings.isUsageAccessFlagSet()) {
                    FunEventReporter.reportFun("4", true);
                    if (PermissionSettings.isOverlayFlagSet()) {
                        FunEventReporter.reportFun("5", true);
                        LockConfig.getInstance(getContext()).setOverlayGranted(true);
                        //判断邮箱绑定
                        if (!AppLockHelper.hasAccountBound(getContext())) {
                            if (!LockConfig.getInstance(getContext()).isEmailPromptShown()) {
                                //未绑定则显示绑定弹窗
                                EmailDialogHelper.showEmailDialog(this, null, true);
                                LockConfig.getInstance(getContext()).setEmailPromptShown(true);
                            }
                        }
                        //弹窗提示并开启应用锁
                        showFirstProtectPrompt();
                        break;
                    } else {
                        checkPermissions();
                        LockConfig.getInstance(getContext()).setOverlayGranted(false);
                    }
                } else {
                    LockConfig.getInstance(getContext()).setOverlayGranted(false);
                    FunEventReporter.reportFun("4", false);
                }
                break;
            // Request code 4 checks only the overlay flag, then follows the same email prompt and
            // first-protect steps as the success path of code 3.
            case 4:
                if (PermissionSettings.isOverlayFlagSet()) {
                    FunEventReporter.reportFun("5", true);
                    LockConfig.getInstance(getContext()).setOverlayGranted(true);
                    if (!AppLockHelper.hasAccountBound(getContext())) {
                        if (!LockConfig.getInstance(getContext()).isEmailPromptShown()) {
                            EmailDialogHelper.showEmailDialog(this, null, true);
                            LockConfig.getInstance(getContext()).setEmailPromptShown(true);
                        }
                    }
                    showFirstProtectPrompt();
                } else {
                    FunEventReporter.reportFun("5", false);
                    LockConfig.getInstance(getContext()).setOverlayGranted(false);
                }

                break;
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == IdRes.lockmain_header_setting) {
            // The lock-count extra is a String when no counter exists yet and an Integer
            // otherwise, so whatever reads it must accept both types.
            Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
            //lock count

            settingsIntent.putExtra("applock_locknumber", statsCounter == null
                    ? (Serializable) (appRepository.getLockedCount() + "")
                    : (Serializable) Integer.valueOf(statsCounter.getLockedCount()));
            startActivity(settingsIntent);
            PageEventReporter.reportPageFlag(getTagName(), "102", protectionEnabled);
            FunEventReporter.reportFunDefault("9");

        } else if (id == IdRes.lockmain_header_protect_btn) {
            // The protect button does nothing once protection is on. Otherwise, with permissions
            // granted, protection is enabled at once if an account is bound, or the binding screen
            // is started and the later EventBus event enables it.
            if (!protectionEnabled) {
                if (checkPermissions()) {
                    PageEventReporter.reportPageFlag("a503", "116", false);
                    // start protection mode.
                    if (AppLockHelper.hasAccountBound(getContext())) {
                        AppLockHelper.enableAppLock(getContext());
                        PageEventReporter.reportPageFlag("a503", "1001", false);
                        refreshProtectState();
                    } else {
                        // start binding activity
                        AppLockHelper.startUnlockFromFragment(this, "email_unset", null);
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This tag is the page name passed to report calls through getTagName, as in onClick.
        setTagName("a503");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the protection flag again on each resume, so changes made while the fragment was
        // in the background show in the header.
        refreshProtectState();

    }

    @Override
    public void onStart() {
        super.onStart();
        // refresh when enter module.
        appRepository.refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setPasswordSuccess(IntHolder event) {
        // Only events carrying 6 are handled: protection is enabled, then any item click held
        // during binding is replayed and reset to -1 so it runs once.
        if (event.getValue() == 6) {
            AppLockHelper.enableAppLock(getContext());
            PageEventReporter.reportPageFlag("a503", "1001", false);
            refreshProtectState();
            if (pendingPosition >= 0) {
                unlockApp(pendingPosition);
                pendingPosition = -1;
            }
        }
    }

    /**
     * Out-of-range positions, the -1 sentinel included, are ignored; the position indexes
     * adapter.getApps() directly.
     */
    private void unlockApp(int position) {
        //update current status
        if (position < 0 || position >= adapter.getApps().size()) {
            return;
        }
        AppBean app = adapter.getApps().get(position);

        //update repository
        try {
            // Sets the priority of the matching repository entry; a
            // ConcurrentModificationException from walking the repository list is swallowed so the
            // toggle still goes ahead.
            updateAppEntry(app);
        } catch (ConcurrentModificationException ex) {

        }

        // Every entry with the same package name is toggled together, so all entries of one
        // package change state at once.
        List<AppBean> refGroup = appRepository.getSamePackageApps(app.pkgName);

        if (null == refGroup || refGroup.size() <= 0) {
            return;
        }

        // change lock state and record it to database
        for (AppBean ref : refGroup) {
            // Each entry flips on its own: an unlocked one is added to the database and counted, a
            // locked one removed and uncounted; two unlocked entries raise the count by 2.
            if (ref.locked == false) {
                appDb.addLock(ref);
                statsCounter.increment();
            } else {
                appDb.removeLock(ref.pkgName);
                statsCounter.decrement();
            }

            ref.locked = !ref.locked;
        }

        // refresh ui

        adapter.refreshItem(app);
        // The header count is redrawn from the counter after refreshItem has rebound every row of
        // the package.
        countView.setText(statsCounter.getLockedCount() + "");
    }

    @Override
    public void onAccessRequested(int index) {
        // Opens overlay settings whatever the index.
        PermissionSettings.openOverlaySettings(this, AppMgrActivity.class);
        PermissionSettings.showPermitWindowDelayed(getContext(), "permission_window");
    }

    @Override
    protected void releaseResources() {
        // Releases the repository that initData obtained through getInstance.
        if (appRepository != null) {
            appRepository.release();
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        // With protection off, the click is handled only after permissions pass and the user
        // confirms the dialog; with it on, the lock state toggles at once.
        if (!protectionEnabled) {

            if (checkPermissions()) {
                // dialog tip
                PermissionInfoDialog dialog = new PermissionInfoDialog(getContext());
                dialog.setTitleText(getResources().getString(StringRes.setting_enable_lock));
                dialog.setContentText(getResources().getString(StringRes.setting_enable_lock_dialog_message));
                dialog.setCancelText(getResources().getString(StringRes.dialog_negetive_button));
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.release();
                    }
                });
                dialog.setOkText(getResources().getString(StringRes.dialog_positive_button_yes));
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a bound account the position is saved and the toggle waits for
                        // setPasswordSuccess; with one, protection is enabled and the toggle runs
                        // now.
                        if (!AppLockHelper.hasAccountBound(getContext())) {
                            // start binding activity
                            AppLockHelper.startUnlockFromFragment(LockMainFragment.this, "email_unset", null);
                            pendingPosition = position;
                        } else {
                            AppLockHelper.enableAppLock(getContext());
                            refreshProtectState();
                            unlockApp(position);
                        }
                        dialog.release();
                    }
                });
                dialog.show();
            }

        } else {

            unlockApp(position);
        }
    }

    /**
     * Sets priority on repository entries equal to app, based on the locked flag before unlockApp
     * flips it: locked and suggested gives 2, locked and not suggested gives 3, unlocked gives 1.
     */
    private void updateAppEntry(AppBean app) {
        List<AppBean> apps = appRepository.getApps();
        if (null != apps) {
            AppBean temp = null;
            Iterator<AppBean> iter = apps.iterator();
            while (iter.hasNext()) {
                temp = iter.next();
                if (temp.equals(app)) {
                    if (temp.locked) {
                        if (temp.suggested) {
                            temp.setPriority(2);
                        } else {
                            temp.setPriority(3);
                        }
                    } else {
                        temp.setPriority(1);
                    }
                }
            }
        }
    }

    @Override
    public void onProtectEnabled() {
        refreshProtectState();
    }
}
