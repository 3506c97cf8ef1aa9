/*
 * Scans installed apps in the background, preselects the suggested ones, and lets the user toggle
 * lock state from a recommendation list or from a search page (pageMode 1 or 2). The dataListener
 * worker rebuilds allApps and selectedApps and then posts to uiHandler, which binds the list on
 * the main thread. Toggles keep selectedApps and protectedPackages in step, and
 * updateProtectButton enables the button only while something is selected. Tapping the button
 * calls finishSetup when both permission flags are set, and otherwise prompts for the missing
 * permission. onActivityResult checks the flags again when the settings screens return.
 */
package com.smart.applock.module.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.applock.module.receiver.HomeTabReceiver;
import com.smart.applock.module.ui.activity.base.BaseActivity;
import com.smart.applock.module.ui.adapter.RecommendAppAdapter;
import com.smart.applock.module.ui.adapter.RecommendHeaderAdapter;
import com.smart.applock.module.ui.widget.BackView;
import com.smart.applock.module.ui.widget.LinearRecyclerView;
import com.smart.applock.module.ui.widget.LoadingView;
import com.smart.applock.module.ui.window.PermissionGuideManager;
import com.smart.applock.utils.AppListSorter;
import com.smart.applock.utils.ClickThrottle;
import com.smart.applocklibrary.module.function.db.AppLockRepository;
import com.smart.applocklibrary.module.function.db.bean.AppBean;
import com.smart.cleaner.widget.CleanerViewFlipper;

import app.lock.core.ColorResources;
import app.res.color.DrawableRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.lock.core.config.LockConfig;
import app.lock.core.module.data.AppDataManager;
import app.lock.core.feature.data.DataListener;
import app.report.FunEventReporter;
import app.report.PageEventReporter;
import app.permission.PermissionSettings;
import app.dialog.QuitDialog;
import app.dialog.UsagePermissionPrompt;
import app.dialog.WindowPermissionPrompt;

import device.ContextProvider;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 推荐应用上锁的界面，同时引导设置所需权限。
 */

public class RecommendGuideActivity extends BaseActivity implements View.OnClickListener, ContextProvider {

    /**
     * Full scan result; it backs the recommendation list and is the source for every search.
     */
    private CopyOnWriteArrayList<AppBean> allApps;
    private RecommendHeaderAdapter recommendAdapter;
    private RecommendAppAdapter searchAdapter;

    /**
     * Apps currently chosen for locking; its size drives the button label and whether the button
     * can be clicked.
     */
    private CopyOnWriteArrayList<AppBean> selectedApps;
    private LinearLayout protectLayout;

    private TextView protectText;

    /**
     * Created on the main thread, so handleMessage updates views there after the worker thread has
     * filled allApps.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (recommendAdapter == null) {
                // Reuses the adapter on later scans and only swaps its data.
                recommendAdapter = new RecommendHeaderAdapter(RecommendGuideActivity.this.getBaseContext(), allApps);
            } else {
                recommendAdapter.setData(allApps);
            }
            // The click listener and protect count are applied on every delivery, so a new scan
            // refreshes both.
            appList.setAdapter(recommendAdapter);
            recommendAdapter.setOnItemClickListener(adapterItemClickListener);
            recommendAdapter.setProtectCount(protectedCount);
            updateProtectButton();
            loadingView.setVisibility(View.GONE);
        }
    };

    /**
     * Working list for the search page; it is cleared and refilled by switchPage and filterApps.
     */
    private List<AppBean> searchResults = new ArrayList<>();

    /**
     * 1 means the recommendation list is shown and 2 means the search page; onBackPressed reads
     * it.
     */
    private int pageMode = 1;

    /**
     * Number of suggested apps in the latest scan, counted whether or not they end up locked.
     */
    private int protectedCount;

    private LinearRecyclerView appList;
    private BackView backView2;
    private AppDataManager appDataManager;
    private AppLockRepository appDatabase;
    private LoadingView loadingView;

    /**
     * Runs the rebuild off the main thread, then hands off to uiHandler; OutOfMemoryError and
     * ConcurrentModificationException abandon the rebuild silently.
     */
    private DataListener dataListener = new DataListener<AppBean>() {
        @Override
        public void onDataLoaded(final List<AppBean> data) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Both counters restart, so a repeated delivery replaces the earlier
                        // selection instead of adding to it.
                        selectedApps.clear();
                        protectedCount = 0;
                        // Packages saved by an earlier finishSetup; suggested apps listed here are
                        // not preselected.
                        List<String> strings = LockConfig.getInstance(getContext()).getProtectedPackages();
                        synchronized (protectedPackages) {
                            protectedPackages.clear();
                            protectedPackages.addAll(strings);
                        }
                        for (AppBean bean : data) {
                            if (bean == null) continue;
                            if (bean.suggested) protectedCount++;
                            // For example, a suggested app whose package is absent from the saved
                            // list is marked locked and lands in selectedApps, while a suggested
                            // app that is listed keeps its current locked flag.
                            if (bean.suggested && !strings.contains(bean.pkgName)) {
                                bean.locked = true;
                            }
                            // Any bean already locked is also selected, whether or not it was
                            // suggested.
                            if (bean.locked) selectedApps.add(bean);
                        }
                        if (allApps == null) {
                            allApps = new CopyOnWriteArrayList<AppBean>();
                        }
                        allApps.clear();
                        allApps.addAll(data);
                        // allApps and selectedApps are copy-on-write, so the main thread can read
                        // them while this thread replaces their contents.
                        uiHandler.sendEmptyMessage(0);
                    } catch (OutOfMemoryError la) {

                    } catch (ConcurrentModificationException lac) {
                    }
                }
            }.start();
        }
    };

    private HomeTabReceiver titleBar;
    private ImageView searchIcon;

    private RecommendAppAdapter.OnItemClickListener searchItemClickListener = new RecommendAppAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            toggleSearchApp(position);
        }
    };

    private RecommendHeaderAdapter.OnItemClickListener adapterItemClickListener = new RecommendHeaderAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The adapter position is shifted by one before indexing getApps(), so position 1
            // selects app index 0.
            toggleRecommendApp(position - 1);
        }
    };

    private CleanerViewFlipper headerFlipper;
    private ImageView searchBackIcon;
    private EditText searchInput;
    private ImageView searchClearIcon;
    /**
     * Packages the user has unchecked; it is guarded by its own monitor because the worker thread,
     * the toggles and finishSetup all touch it.
     */
    private final HashSet<String> protectedPackages = new HashSet<>();

    /**
     * Prompts for one missing permission per call, checking usage access first and
     * display-over-apps only once usage access is granted.
     */
    private void initBackView() {
        if (!PermissionSettings.isUsageAccessFlagSet()) {
            final UsagePermissionPrompt dialog = new UsagePermissionPrompt();
            dialog.setResultListener(new UsagePermissionPrompt.ResultListener() {
                @Override
                public void onConfirm() {
                    try {
                        // Opens the system usage-access screen, then shows the delayed permit
                        // window under the "permission_usage" key.
                        PermissionSettings.openUsageAccessSettings(RecommendGuideActivity.this,RecommendGuideActivity.class);
                        PermissionSettings.showPermitWindowDelayed(RecommendGuideActivity.this, "permission_usage");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(this);
        } else if (!PermissionSettings.isOverlayFlagSet()) {
            // The overlay prompt reuses UsagePermissionPrompt's listener type.
            final WindowPermissionPrompt dialog = new WindowPermissionPrompt();
            dialog.setResultListener(new UsagePermissionPrompt.ResultListener() {
                @Override
                public void onConfirm() {
                    try {
                        PermissionSettings.openOverlaySettings(RecommendGuideActivity.this,RecommendGuideActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Flags are refreshed before the switch, so the checks below see what the user just
        // granted.
        PermissionSettings.refreshFlags((Context) this);
        switch (requestCode) {
            // Nothing happens here if usage access is still missing.
            case 3: {
                if (PermissionSettings.isUsageAccessFlagSet()) {
                    // Usage access is granted but overlay is not, so setup is marked unfinished
                    // and the overlay settings screen opens directly, without another prompt.
                    if (!PermissionSettings.isOverlayFlagSet()) {
                        LockConfig.getInstance(this).setSetupFinished(false);
                        try {
                            PermissionSettings.openOverlaySettings(this,RecommendGuideActivity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Both permissions are present, so setup is recorded as finished and the
                        // selection is saved.
                        LockConfig.getInstance(this).setSetupFinished(true);
                        finishSetup();
                    }
                }
                break;
            }
            // If overlay is still denied, setup stays marked unfinished and the user remains on
            // this screen.
            case 4:
                if (PermissionSettings.isOverlayFlagSet()) {
                    if (!LockConfig.getInstance(getBaseContext()).isSetupFinished()) {
                        LockConfig.getInstance(this).setSetupFinished(true);
                    }
                    finishSetup();
                } else {
                    LockConfig.getInstance(this).setSetupFinished(false);
                }
                break;
            default:
                break;
        }
    }

    private void applyTransparentStatusBar() {
        backView2 = (BackView) findViewById(IdRes.back_view);
        backView2.setTitleColor(ColorResources.white);
        backView2.setmBackIcon(DrawableRes.icon_back_gray);
        searchIcon = (ImageView) findViewById(IdRes.right_wrapper_search);
        searchIcon.setImageResource(DrawableRes.icon_search);
        // This second icon call follows the gray icon set above.
        backView2.setmBackIcon(DrawableRes.arrow_back_white);
        if (backView2 != null) {
            backView2.setTitleBackClickedListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExitDialog(false);
                }
            });
            // On Lollipop and later the status bar becomes translucent and the title bar's top
            // margin is zeroed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backView2.getLayoutParams();
                params.topMargin = 0;
                backView2.setLayoutParams(params);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                );
            }
        }
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon opens the search page and reports the page event.
                switchPage(2);
                PageEventReporter.reportPageState(getPageName(), "103");
            }
        });
    }


    @Override
    public BaseActivity getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back from the search page returns to the list; back from the list asks before quitting
        // (fromBack true, whereas the title back arrow passes false).
        if (pageMode == 2) {
            switchPage(1);
        } else {
            showExitDialog(true);
        }
    }

    @Override
    public void onClick(View v) {
        // ClickThrottle drops taps that come too close together.
        if (ClickThrottle.isThrottled()) {
            return;
        }
        // finishSetup runs only when both flags are already set; otherwise the next missing
        // permission is requested.
        if (PermissionSettings.isUsageAccessFlagSet() && PermissionSettings.isOverlayFlagSet()) {
            finishSetup();
        } else {
            initBackView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page name is set before super.onCreate runs, so it is already in place during the
        // base class's creation.
        setPageName("a502");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_recommend_guide);
        appDataManager = AppDataManager.getInstance(this.getApplicationContext());
        appDatabase = new AppLockRepository(getApplicationContext());
        registerHomeReceiver();
        initViews();
        // loadApps comes after initViews because it shows loadingView, and its listener later uses
        // appList.
        loadApps();
        PermissionSettings.refreshFlags((Context) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (titleBar != null) {
            this.unregisterReceiver(titleBar);
            titleBar = null;
        }
        if (appDataManager != null) {
            appDataManager.stop();
        }
        if (dataListener != null) {
            dataListener = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the permission guide window once this activity is visible again, for example after
        // coming back from a settings screen.
        if (PermissionGuideManager.getInstance(getApplicationContext()).isShowing()) {
            PermissionGuideManager.getInstance(getApplicationContext()).hide();
        }
    }

    private void finishSetup() {
        // The repository is wiped first, so it ends up holding exactly the locked apps from the
        // current selection.
        appDatabase.removeAll();
        // The reported count is the whole selection size, before the locked filter below.
        FunEventReporter.reportFunAction("3", "" + selectedApps.size());
        PageEventReporter.reportPageState(getPageName(), "115");
        // Beans that are selected but no longer locked are skipped.
        for (AppBean app : selectedApps) {
            if (app.locked) {
                appDatabase.addLock(app);
            }
        }
        // The unchecked set is saved under its lock, so no toggle or worker can change it
        // mid-save.
        synchronized (protectedPackages) {
            LockConfig.getInstance(getContext()).saveProtectedPackages(protectedPackages);
        }
        // The scanner is stopped and released before the next screen starts; this activity does
        // not finish itself.
        appDataManager.stop();
        appDataManager.release();
        startActivity(new Intent(this, SplashSetProtectInfoActivity.class));
    }

    private void initViews() {
        headerFlipper = (CleanerViewFlipper) findViewById(IdRes.recommend_guide_header_viewflipper);
        loadingView = (LoadingView) findViewById(IdRes.loadingView);
        protectLayout = (LinearLayout) findViewById(IdRes.recommend_guide_protect_layout);
        protectText = (TextView) findViewById(IdRes.recommend_guide_protect_tv);
        appList = (LinearRecyclerView) findViewById(IdRes.recommend_guide_app_list);
        // The click listener is attached after one second, so early taps on the button do nothing.
        protectLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                protectLayout.setOnClickListener(RecommendGuideActivity.this);
            }
        }, 1000);
        protectLayout.setClickable(false);
        initSearchBar();
        applyTransparentStatusBar();
    }

    private void initSearchBar() {
        searchBackIcon = (ImageView) findViewById(IdRes.searchapp_back_imgv);
        searchInput = (EditText) findViewById(IdRes.searchapp_input_et);
        searchClearIcon = (ImageView) findViewById(IdRes.searchapp_clear);
        searchBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(1);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                // Every edit, including the setText("") calls in switchPage and the clear icon,
                // goes through filterApps.
                filterApps(string);
            }
        });
        searchClearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });
    }

    private void loadApps() {
        // Both lists are created before the scan starts because the listener writes into them.
        selectedApps = new CopyOnWriteArrayList<>();
        allApps = new CopyOnWriteArrayList<>();
        loadingView.setVisibility(View.VISIBLE);
        appDataManager.scanApps(dataListener);
        appDataManager.startScan();
    }

    private void registerHomeReceiver() {
        titleBar = new HomeTabReceiver();
        // Listens for the system-dialog-close broadcast; onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(titleBar, filter);
    }

    private void toggleRecommendApp(int position) {
        // No bounds check is made on this path.
        AppBean app = recommendAdapter.getApps().get(position);
        // Gathers every bean that shares the tapped app's package, so all of them are toggled
        // together.
        List<AppBean> appBeans = appDataManager.getAppsByPackage(app.pkgName);
        if (appBeans != null && !appBeans.isEmpty()) {
            // Each bean's selection follows its locked flag as it was before the flips below: a
            // locked bean is deselected and its package marked unchecked, and an unlocked bean is
            // selected and its package unmarked.
            synchronized (protectedPackages) {
                for (AppBean item : appBeans) {
                    if (item.locked) {
                        selectedApps.remove(item);
                        protectedPackages.add(app.pkgName);
                    } else {
                        selectedApps.add(item);
                        protectedPackages.remove(item.pkgName);
                    }
                }
            }
            // With several beans, every adapter row with the same package flips, and a page event
            // is reported for each row.
            if (appBeans.size() > 1) {
                for (int n = 0; n < recommendAdapter.getApps().size(); n++) {
                    AppBean bean = recommendAdapter.getApps().get(n);
                    if (bean != null && bean.pkgName.equals(app.pkgName)) {
                        bean.locked = !bean.locked;
                        recommendAdapter.updateItem(app);
                        PageEventReporter.reportPageState(getPageName(), bean.locked ? "104" : "105");
                    }
                }
            } else {
                // With a single bean, only the tapped app flips.
                app.locked = !app.locked;
                recommendAdapter.updateItem(app);
                PageEventReporter.reportPageState(getPageName(), app.locked ? "104" : "105");
            }
        }
        // The button is refreshed even when the lookup returned nothing and nothing was toggled.
        updateProtectButton();
    }

    private void toggleSearchApp(int position) {
        // Positions outside the current search results are ignored.
        if (position < 0 || position >= searchAdapter.getApps().size()) {
            return;
        }
        AppBean app = searchAdapter.getApps().get(position);
        List<AppBean> appBeans = appDataManager.getAppsByPackage(app.pkgName);
        if (appBeans != null && !appBeans.isEmpty()) {
            synchronized (protectedPackages) {
                for (AppBean item : appBeans) {
                    if (item.locked) {
                        selectedApps.remove(item);
                        protectedPackages.add(app.pkgName);
                    } else {
                        selectedApps.add(item);
                        protectedPackages.remove(item.pkgName);
                    }
                }
            }
            if (appBeans.size() > 1) {
                for (int n = 0; n < searchAdapter.getApps().size(); n++) {
                    AppBean bean = searchAdapter.getApps().get(n);
                    if (bean != null && bean.pkgName.equals(app.pkgName)) {
                        bean.locked = !bean.locked;
                        searchAdapter.updateItem(app);
                        PageEventReporter.reportPageState(getPageName(), bean.locked ? "104" : "105");
                    }
                }
            } else {
                app.locked = !app.locked;
                searchAdapter.updateItem(app);
                PageEventReporter.reportPageState(getPageName(), app.locked ? "104" : "105");
            }
        }
        updateProtectButton();
    }


    /**
     * Page 1 shows the list and hides the keyboard; any other value shows the search page with all
     * apps and opens the keyboard.
     */
    private void switchPage(int page) {
        pageMode = page;
        if (page == 1) {
            headerFlipper.setDisplayedChild(0);
            searchResults.clear();
            // Clearing the input triggers filterApps, which may create searchAdapter even on page
            // 1.
            searchInput.setText("");
            if (recommendAdapter == null) {
                recommendAdapter = new RecommendHeaderAdapter(RecommendGuideActivity.this, allApps);
            } else {
                recommendAdapter.setData(allApps);
            }
            appList.setAdapter(recommendAdapter);
            backView2.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else {
            headerFlipper.setDisplayedChild(1);
            searchResults.clear();
            // The search page starts from a copy of every app.
            searchResults.addAll(allApps);
            if (searchAdapter == null) {
                searchAdapter = new RecommendAppAdapter(RecommendGuideActivity.this, searchResults);
                searchAdapter.setOnItemClickListener(searchItemClickListener);
            }
            appList.setAdapter(searchAdapter);
            searchAdapter.setData(searchResults);
            backView2.setVisibility(View.GONE);
            // The input is cleared after the adapter is bound, so filterApps("") shows the full
            // allApps list.
            searchInput.setText("");
            searchInput.requestFocus();
            showKeyboard(searchInput);
        }
    }


    private void filterApps(String string) {
        if (searchAdapter == null) {
            searchAdapter = new RecommendAppAdapter(RecommendGuideActivity.this, searchResults);
            searchAdapter.setOnItemClickListener(searchItemClickListener);
        }
        // A null, empty or blank query shows allApps as is and leaves searchResults untouched.
        if (string == null || TextUtils.isEmpty(string.trim())) {
            searchAdapter.setData(allApps);
        } else {
            searchResults.clear();
            // Matching is a case-insensitive substring test on appName, so the query "CAM" matches
            // "Camera".
            for (AppBean bean : allApps) {
                String appName = bean.appName;
                if (appName.toLowerCase().contains(string.toLowerCase())) {
                    searchResults.add(bean);
                }
            }
            // The matches are reordered by AppListSorter.sortByPrefix with the lower-cased query
            // before being shown.
            AppListSorter.sortByPrefix(searchResults, string.toLowerCase());
            searchAdapter.setData(searchResults);
        }
    }

    private void updateProtectButton() {
        // When selectedApps is null or empty, the label shows 0 and the button cannot be clicked.
        if (selectedApps != null && selectedApps.size() > 0) {
            protectText.setText(getResources().getString(StringRes.recommend_button_protect, "" + selectedApps.size()));
            protectLayout.setBackgroundResource(DrawableRes.recommend_protect_bg_able);
            protectLayout.setClickable(true);
        } else {
            protectText.setText(getResources().getString(StringRes.recommend_button_protect, "0"));
            protectLayout.setBackgroundResource(DrawableRes.recommend_protect_bg_unable);
            protectLayout.setClickable(false);
        }
    }


    private void showExitDialog(final boolean fromBack) {
        final QuitDialog quitDialog = new QuitDialog(this);
        quitDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK releases the dialog, finishes the activity, reports the quit and cancels any
                // running scan.
                quitDialog.release();
                RecommendGuideActivity.this.finish();
                PageEventReporter.reportPageState(quitDialog.getMessage(), "1001");
                if (RecommendGuideActivity.this.getPageName() != null) {
                    PageEventReporter.reportPageResult(RecommendGuideActivity.this.getPageName(), fromBack);
                }
                RecommendGuideActivity.this.appDataManager.cancel();
            }
        });
        quitDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only releases the dialog and reports, and the activity stays open.
                quitDialog.release();
                PageEventReporter.reportPageState(quitDialog.getMessage(), "1002");
            }
        });
        quitDialog.show();
    }

}
