/*
 * Shows the installed apps with suggested ones preselected and lets the user choose which to lock
 * before moving to the password-setting tab. The presenter loads the apps and calls dataCallback,
 * which on a new thread rebuilds selectedApps, allApps and the suggested count. It then posts to
 * uiHandler, which fills the adapter on the main thread. A tap toggles an app together with every
 * app sharing its package, keeping selectedApps and lockedPackages in step, and the protect button
 * mirrors the selection size. Pressing the button rewrites the lock repository from selectedApps,
 * saves lockedPackages to LockConfig and switches from the recommend tab to the protect-set tab.
 */
package com.smart.cleaner.appmgr.applist;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.applock.module.receiver.HomeTabReceiver;
import com.smart.applock.module.ui.widget.LinearRecyclerView;
import com.smart.applock.module.ui.widget.LoadingView;
import com.smart.applock.utils.ClickThrottle;
import com.smart.applock.module.ui.window.PermissionGuideManager;
import com.smart.applocklibrary.module.function.db.AppLockRepository;
import com.smart.applocklibrary.module.function.db.bean.AppBean;
import com.smart.cleaner.appmgr.adapter.AppListAdapter2;
import com.smart.cleaner.widget.CleanerViewFlipper;

import app.res.color.DrawableRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.lock.core.config.LockConfig;
import app.lock.core.module.recommend.RecommendCallback;
import app.lock.core.module.recommend.RecommendPresenter;
import app.report.FunEventReporter;
import app.report.PageEventReporter;
import app.lock.ui.setup.base.BaseSetupFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecommendFragment extends BaseSetupFragment implements View.OnClickListener{
    private RecommendPresenter presenter;

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    private LinearRecyclerView appList;
    private LinearLayout protectLayout;
    private TextView protectButtonText;
    private AppListAdapter2 listAdapter;

    /**
     * Holds package names the user turned off: toggleApp adds a package when its app is deselected
     * and removes it when the app is selected, and the loader preselects only suggested apps whose
     * package is absent. The set is saved to LockConfig when protect is pressed.
     */
    private final HashSet<String> lockedPackages = new HashSet<>();
    private List<String> recommendPackageList = new ArrayList<>();
    /**
     * Copy-on-write lists, because the loader thread clears and refills them while the main
     * thread's adapter and click handling may be reading them.
     */
    private CopyOnWriteArrayList<AppBean> allApps;
    private CopyOnWriteArrayList<AppBean> selectedApps;
    private AppLockRepository lockDao;

    private LoadingView loadingView;
    /**
     * 推荐应用总数
     */
    private int hadProtectCount = 0;


    /**
     * Receives CLOSE_SYSTEM_DIALOGS broadcasts; registered in onAttachedHook and unregistered and
     * nulled in onDestroyHook.
     */
    private HomeTabReceiver homeTabReceiver;

    private RecommendCallback dataCallback = new RecommendCallback<AppBean>() {
        @Override
        public void onDataLoaded(final List<AppBean> apps) {
            new Thread() {
                @Override
                public void run() {

                    // Returns without touching the lists once the fragment is detached;
                    // handleMessage repeats a similar check before using any view.
                    if (isDetached()) { //防止修改数据异常
                        return;
                    }

                    selectedApps.clear();
                    hadProtectCount = 0;

                    lockedPackages.clear();
                    // This local list shadows the field: the field is refilled from it, and the
                    // loop below tests membership in the local list.
                    List<String> lockedPackages = LockConfig.getInstance(getContext()).getLockedPackages();
                    RecommendFragment.this.lockedPackages.addAll(lockedPackages);

                    // Example: a suggested app whose package is not in the stored list becomes
                    // locked and selected. A suggested app whose package is in the list keeps its
                    // own locked value, and an app already locked is selected even if it is not
                    // suggested. With three suggested apps, hadProtectCount ends at 3.
                    for (AppBean bean : apps) {
                        if (bean.suggested) {
                            hadProtectCount++;
                        }
                        if (bean.suggested && !lockedPackages.contains(bean.pkgName)) {
                            bean.locked = true;
                        }
                        if (bean.locked) {
                            selectedApps.add(bean);
                        }
                    }

                    if(allApps == null) {
                        allApps = new CopyOnWriteArrayList<>();
                    }
                    allApps.clear();
                    allApps.addAll(apps);
                    // The view update is handed to the main thread as message 0, so this thread
                    // never touches views.
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(0);
                    }
                }
            }.start();
        }
    };

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. If the fragment is detached or has no context, it drops all queued messages
     * and returns without touching views.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (isDetached() || getContext() == null) {
                uiHandler.removeCallbacksAndMessages(null);
                return;
            }

            if (listAdapter == null) {
                // The adapter is created once and only gets new data afterwards, but the adapter,
                // click listener and title count are applied again on every load.
                listAdapter = new AppListAdapter2(getContext(), allApps);
            } else {
                listAdapter.setData(allApps);
            }
            appList.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(itemClickListener);
            // The number of suggested apps, not of selected ones, is passed as the adapter's title
            // count.
            listAdapter.setTitleCount(hadProtectCount);

            updateProtectButton();
            loadingView.setVisibility(View.GONE);
        }

    };

    /**
     * Row positions include the header row, so a tap on row 3 toggles index 2 of the adapter's app
     * list.
     */
    private AppListAdapter2.OnItemClickListener itemClickListener = new AppListAdapter2.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            //由于头部列表头部的存在此处的实际角标应该减一.
            toggleApp(pos-1);
        }
    };


    private void registerHomeReceiver() {
        homeTabReceiver =  new HomeTabReceiver();
        IntentFilter intFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // Listens for the system broadcast that asks open system dialogs to close; the receiver is
        // unregistered in onDestroyHook.
        getContext().registerReceiver(homeTabReceiver, intFilter);
    }

    /**
     * Labels the button with the selection size and makes it clickable only when at least one app
     * is selected; with none it shows 0, switches to the disabled background and stops taking
     * clicks. When detached, it only clears pending handler messages, and a null label means the
     * views are not set up yet.
     */
    private void updateProtectButton() {
        if(isDetached()){
            // defense for datacallback or itemclickcallback.
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
            }
            return;
        }
        if(protectButtonText == null) {
            return;
        }
        if (selectedApps != null && selectedApps.size() > 0) {
            protectButtonText.setText(getResources().getString(StringRes.recommend_button_protect,""+selectedApps.size()));
            protectLayout.setBackgroundResource(DrawableRes.recommend_protect_bg_able);
            protectLayout.setClickable(true);
        } else {
            protectButtonText.setText(getResources().getString(StringRes.recommend_button_protect,"0"));
            protectLayout.setBackgroundResource(DrawableRes.recommend_protect_bg_unable);
            protectLayout.setClickable(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.fragment_recommend;
    }

    @Override
    protected void initViews() {
        CleanerViewFlipper headerViewFlipper = findViewFromLayout(IdRes.recommend_guide_header_viewflipper);
        loadingView = findViewFromLayout(IdRes.loadingView);
        protectLayout = findViewFromLayout(IdRes.recommend_guide_protect_layout);
        protectButtonText = findViewFromLayout(IdRes.recommend_guide_protect_tv);
        appList = findViewFromLayout(IdRes.recommend_guide_app_list);
    }

    @Override
    protected void initData() {
        // The callback is set before load so the loaded list reaches dataCallback.
        presenter = RecommendPresenter.create(getContext());

        lockDao = new AppLockRepository(getContext());
        selectedApps = new CopyOnWriteArrayList<>();
        allApps = new CopyOnWriteArrayList<>();

        //开始加载应用
        loadingView.setVisibility(View.VISIBLE);
        presenter.setCallback(dataCallback);
        presenter.load();

        // The button starts unclickable until updateProtectButton sees a selection after loading.
        protectLayout.setClickable(false);
        protectLayout.setOnClickListener(this);
    }

    @Override
    protected void releaseResources() {
        if(presenter != null) {
            presenter.release();
        }

        if (dataCallback != null) {
            dataCallback = null;
        }
    }

    @Override
    protected void onAttachedHook() {
        registerHomeReceiver();
    }

    @Override
    protected void onDestroyHook() {
        if (homeTabReceiver != null) {
            getContext().unregisterReceiver(homeTabReceiver);
            homeTabReceiver = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        if(ClickThrottle.isThrottled()) {
            return;
        }
        // The repository is emptied and rebuilt from selectedApps, so apps deselected here drop
        // out of it; only beans still marked locked are added. Code 115 and the selection size are
        // reported before anything is saved.
        lockDao.removeAll();
        FunEventReporter.reportFunAction("3", selectedApps.size()+"");
        PageEventReporter.reportPageState(getTagName(), "115");

        for (AppBean bean : selectedApps) {
            if (bean.locked) {
                lockDao.addLock(bean);
            }
        }

        final LockConfig configManager = LockConfig.getInstance(getContext());
        configManager.setLockedPackages(lockedPackages);

        // The presenter is released and cleared before leaving for the protect-set tab.
        presenter.release();
        presenter.clear();

        LockTabManager.getInstance().switchTab("applock_recommend", "applock_protect_set");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTagName("a502");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending message so handleMessage does not run against a destroyed fragment.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start hides the permission guide window if it is still showing.
        if(PermissionGuideManager.getInstance(getContext()).isShowing()) {
            PermissionGuideManager.getInstance(getContext()).hide();
        }
    }

    //------inner

    private void toggleApp(int pos) {

        // pos indexes the adapter's app list, which excludes the header row.
        AppBean bean = listAdapter.getAppList().get(pos);
        // Every app sharing the tapped package toggles together; if the presenter returns null or
        // an empty list, nothing changes except the button refresh.
        List<AppBean> sameTypeAppInfos = presenter.findSamePackageApps(bean.pkgName);
        if (sameTypeAppInfos != null && !sameTypeAppInfos.isEmpty()) {
            for (AppBean samebean : sameTypeAppInfos) {
                // selectedApps and lockedPackages follow each bean's state before its flag is
                // flipped below: a locked bean leaves the selection and its package is marked as
                // turned off.
                if (samebean.locked) {
                    selectedApps.remove(samebean);
                    lockedPackages.add(bean.pkgName);
                } else {
                    selectedApps.add(samebean);
                    lockedPackages.remove(samebean.pkgName);
                }
            }
            // With several apps in one package, each list entry with that package flips its own
            // flag and reports code 104 if it is now locked or 105 if not; with a single app, only
            // the tapped bean flips.
            if (sameTypeAppInfos.size() > 1) {
                for(int i = 0; i < listAdapter.getAppList().size(); i++){
                    AppBean app = listAdapter.getAppList().get(i);
                    if (app != null && app.pkgName.equals(bean.pkgName)) {
                        app.locked = !app.locked;
                        listAdapter.refreshItem(bean);
                        PageEventReporter.reportPageState(getTagName(), app.locked ? "104" : "105");
                    }
                }
            } else {//刷新列表
                bean.locked = !bean.locked;
                listAdapter.refreshItem(bean);
                PageEventReporter.reportPageState(getTagName(), bean.locked ? "104" : "105");
            }
        }

        //按钮文本
        updateProtectButton();
    }

}
