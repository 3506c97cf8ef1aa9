/*
 * Shows the installed apps for uninstalling and follows each uninstall through to a result dialog.
 * onCreate builds the views, then starts a load through AppManagerModel. The load's callbacks in
 * appManagerListener update the shared InstalledAppManager lists and call updateAppItems to
 * rebuild the RecyclerView rows. With usage-stats access, the rows are split under two headers
 * into apps unused for 30 days and the rest; without it they form one flat list. The clean button
 * opens a confirmation whose confirm calls the adapter's uninstall. Each removal callback shrinks
 * the pending list, and once it is empty a result dialog is shown one second later, or on the next
 * onResume if the screen was paused.
 */
package com.smart.cleaner.appmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.appmgr.adapter.UninstallAdapter;
import com.smart.cleaner.appmgr.appmanager.AppListListener;
import com.smart.cleaner.appmgr.AppManagerInitializer;
import com.smart.cleaner.appmgr.appmanager.AppManagerModel;
import com.smart.cleaner.appmgr.appmanager.AppMgrController;
import com.smart.cleaner.appmgr.appmanager.bean.AppEvent2;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.dialog.UninstallConfirmDialogFragment;
import com.smart.cleaner.appmgr.dialog.UninstallResultDialogFragment;
import com.smart.cleaner.appmgr.uninstall.UninstallMonitor;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.model.ActionEvent;
import com.smart.cleaner.setting.rate.RateConfig;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.DeviceInfo;
import com.smart.cleaner.widget.CleanerViewFlipper;
import com.smart.phone.cleaner.R.id;
import com.smart.framework.notification.EventListener;
import com.smart.framework.notification.NotificationCenter;

import de.greenrobot.event.EventBus;
import app.lock.core.AppLockHelper;
import com.smart.applock.utils.Logger2;
import app.launcher.CleanerIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * 卸载信息管理界面
 */
public class AppUnInstallActivity extends BaseActivity implements View.OnClickListener{

    private final String tag = AppUnInstallActivity.class.getSimpleName();
    private CleanerViewFlipper viewFlipper;
    private UninstallAdapter adapter;
    /**
     * Created with the activity, so posted work runs on the main thread; onDestroy drops every
     * pending callback, including the result dialog and adapter refreshes.
     */
    private Handler handler = new Handler();
    private RecyclerView recyclerView;
    /**
     * Passed to the adapter once in initViews and then cleared and refilled in place, never
     * reassigned; type 0 entries are headers and type 1 entries are app rows.
     */
    private List<UninstallAdapter.UninstallItem> items = new ArrayList<>();
    private Button cleanButton;
    /**
     * Filled by splitAppsByLastUse with apps not used for at least 30 days; commonApps below takes
     * the rest.
     */
    private List<InstalledPackageInfo> unusedApps = new ArrayList<>();
    private List<InstalledPackageInfo> commonApps = new ArrayList<>();
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver sizeReceiver;
    private BroadcastReceiver mediaReceiver;
    /**
     * This app's own first install time; stays 0 if the lookup in loadFirstInstallTime fails.
     */
    private long firstInstallTime;
    private SystemDialogReceiver systemDialogReceiver;
    /**
     * True only between onResume and onPause; the delayed result dialog is dropped while false and
     * is retried from onResume.
     */
    private boolean resumed = false;
    private AppMgrEventListener eventListener = new AppMgrEventListener();

    /**
     * Callbacks from AppManagerModel; each one that changes the shared lists ends with
     * updateAppItems, so the rows always reflect InstalledAppManager.
     */
    private AppListListener appManagerListener = new AppListListener() {
        @Override
        public void onStarted() {
            if(DebugFlag.isEnabled()) {
                Log.d("AppManager","-------onAllComplete---------");
            }

        }

        @Override
        public void onPackageSelected(InstalledPackageInfo appInfo) {
            if(DebugFlag.isEnabled()) {
                Log.d("AppManager","-------onNewPackageInstalled---------"+appInfo.appName);
            }
            // The package is marked non-system, and its last-used time is set to this app's
            // install time. splitAppsByLastUse therefore files it as unused once 30 days have
            // passed since this app was installed.
            appInfo.systemApp = false;
            appInfo.lastUsedTime = firstInstallTime;
            // addApp appends and re-sorts the whole list with the manager's current comparator.
            InstalledAppManager.getInstance().addApp(appInfo);
            updateAppItems();
        }

        @Override
        public void onPackageRemoved(InstalledPackageInfo appInfo) {
            // The package leaves both the shown list and the pending list, so the pending check
            // below counts it as done.
            InstalledAppManager.getInstance().removeApp(appInfo);
            InstalledAppManager.getInstance().removePending(appInfo);
            if(DebugFlag.isEnabled()) {
                Log.d("AppManager","-------onPackageUninstalled---------" + appInfo.appName);
            }

            // An empty pending list means every app queued for uninstall has reported back, so the
            // result dialog is scheduled and the button disabled.
            if (InstalledAppManager.getInstance().getPendingList() != null &&
                    InstalledAppManager.getInstance().getPendingList().isEmpty()) {
                //all uninstalled appinfo have got results
                if(DebugFlag.isEnabled()) {
                    Log.d("AppManager", "-------onPackageUninstalled---------showUninstallComplete"
                            + appInfo.appName);
                }
                showUninstallResult();
                updateCleanButton(false);
            }

            updateAppItems();
            // Uninstalls reached from the advanced-clean entry are also recorded with their total
            // size in RecommendHelper.
            if(isFromAdvancedClean()){
                RecommendHelper.markUninstalled();
                RecommendHelper.addUninstalledSize(appInfo.totalSize);
            }
        }

        @Override
        public void onPackagesRemoved(List<InstalledPackageInfo> appInfos) {
            if (appInfos == null) {
                return;
            }
            if(DebugFlag.isEnabled()) {
                Log.d("AppManager", "-------onBaseInfoFinished---------" + appInfos.size());
            }
            // The whole list is replaced and shown at once; DataUpdateTask then sets the same list
            // again off the main thread and refreshes once more when it finishes.
            InstalledAppManager.getInstance().setApps(appInfos);
            updateAppItems();
            new DataUpdateTask(appInfos).start();
        }

        @Override
        public void onFinished() {
            if(DebugFlag.isEnabled()) {
                Log.d("AppManager", "-------onGetAppSizeInfo---------");
            }

        }
    };

    /**
     * True only when the page entry is exactly "advancedclean"; any exception while reading the
     * entry yields false.
     */
    private boolean isFromAdvancedClean() {
        try{
            String entry = reportEntrys.pageEntry;
            if(entry != null && "advancedclean".equals(entry)){
                return true;
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    /**
     * 在后台线程中更新应用列表
     */
    class DataUpdateTask extends Thread {

        /**
         * List handed over by onPackagesRemoved; it may be null, and the start log counts that as
         * 0.
         */
        private List<InstalledPackageInfo> apps;

        public DataUpdateTask(List<InstalledPackageInfo> apps) {
            this.apps = apps;
        }

        @Override
        public void run() {
            if(DebugFlag.isEnabled()) {
                Log.d("AppManager", "-DataUpdateTask------doInBackground---------start:" + (apps == null ? 0 : apps.size()));
            }
            InstalledAppManager.getInstance().setApps(apps);
            if(DebugFlag.isEnabled()) {
                Log.d("AppManager", "-DataUpdateTask------doInBackground---------end:");
            }
            refreshOnMainThread();
        }

        /**
         * updateAppItems touches views, so it is posted to the main looper; it is skipped if the
         * activity is already finishing.
         */
        protected void refreshOnMainThread() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    updateAppItems();
                }
            });
        }

    }

    /**
     * Reads this package's own PackageInfo; on NameNotFoundException only the stack trace is
     * printed and firstInstallTime keeps its value.
     */
    private void loadFirstInstallTime () {
        PackageManager packageMg = getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageMg.getPackageInfo(getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to "event_appmgr" so the button can be toggled from outside. The button starts
     * disabled, and the adapter is bound to items before the first updateAppItems fills it.
     */
    private void initViews() {
        NotificationCenter.getInstance().addListener("event_appmgr", eventListener);
        viewFlipper = findViewById(id.act_uninstall_viewflipper);
        recyclerView = findViewById(id.act_uninstall_recycleview);
        cleanButton = findViewById(id.act_uninstall_cleanbtn);
        cleanButton.setOnClickListener(this);
        updateCleanButton(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new UninstallAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        updateAppItems();
    }

    /**
     * The three returned receivers are kept so unregisterAppReceivers can release them in
     * onDestroy.
     */
    private void registerAppReceivers() {
        AppManagerModel.getInstance().registerListener(appManagerListener);
        packageReceiver = AppManagerModel.getInstance().createPackageReceiver(this);
        sizeReceiver = AppManagerModel.getInstance().createMediaReceiver(this);
        mediaReceiver = AppMgrController.getInstance().registerActionReceiver(this);
    }

    private void registerSystemDialogReceiver() {
        systemDialogReceiver = new SystemDialogReceiver();
        IntentFilter intentFilter=new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(systemDialogReceiver, intentFilter);
    }

    /**
     * Runs one second later on the activity handler. It does nothing if the activity is finishing,
     * is not resumed, or has no selected apps, so a call made while paused has no effect until
     * onResume calls again.
     */
    private void showUninstallResult() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                if (!resumed) {
                    return;
                }

                if(adapter.selectedApps.isEmpty()) {
                    return;
                }

                if(DebugFlag.isEnabled()) {
                    Log.d("AppManager", "-------showUninstallComplete---------showUninstallComplete");
                }
                // Package names are copied before showResults because the selection is cleared
                // right after it.
                ArrayList<String> pkgNames = new ArrayList<String>();
                for(InstalledPackageInfo info: adapter.selectedApps) {
                    pkgNames.add(info.packageName);
                }
                UninstallResultDialogFragment fragment = new UninstallResultDialogFragment();
                try {
                    fragment.showResults(adapter.selectedApps, getFragmentManager(), "UninstallResultDialogFragment", getPageEntry());
                    // Clearing the selection makes later calls from onResume return early, so the
                    // dialog appears once per batch.
                    adapter.selectedApps.clear();
                    RateConfig.incrementFirstTrig();
                    PageEvent pageEvent = new PageEvent(getPageEntry(), "4012",
                            "", "3");
                    DataReporter.getInstance().report(pageEvent);
                } catch (Exception e) {
                    if(DebugFlag.isEnabled()) {
                        Logger2.printException(e);
                    }
                }

                Intent intent = CleanerIntents.getCleanerIntent(getApplicationContext());
                intent.putStringArrayListExtra("pkgnames", pkgNames);
                intent.putExtra("service_check_type", 6);
                // Broadcasts an ActionEvent of type 6 carrying the uninstalled package names on
                // the default EventBus.
                EventBus.getDefault().post(new ActionEvent(6, 0, pkgNames));

                // The pending list is emptied whether or not the dialog could be shown.
                InstalledAppManager.getInstance().clearPending();
            }
        }, 1 * 1000);
    }

    /**
     * Each receiver is nulled after unregistering, so a second call finds nothing left to release.
     */
    private void unregisterAppReceivers() {
        AppManagerModel.getInstance().unregisterListener(appManagerListener);
        if (packageReceiver != null) {
            ReceiverUtils.unregisterSafely(this, packageReceiver);
            packageReceiver = null;
        }
        if (sizeReceiver != null) {
            ReceiverUtils.unregisterSafely(this, sizeReceiver);
            sizeReceiver = null;
        }
        if (mediaReceiver != null) {
            ReceiverUtils.unregisterSafely(this, mediaReceiver);
            mediaReceiver = null;
        }
    }

    private void unregisterAllReceivers() {
        if(systemDialogReceiver != null) {
            unregisterReceiver(systemDialogReceiver);
            systemDialogReceiver = null;
        }

        unregisterAppReceivers();
    }

    /**
     * Event type 0 enables the button only while apps are pending, type 1 uses the event's own
     * enabled flag, and any other type is ignored.
     */
    class AppMgrEventListener implements EventListener<AppEvent2>{
        @Override
        public void onEvent(String actionName, AppEvent2 actionData) {
            if (actionName != null && "event_appmgr".equals(actionName)
                    && actionData != null) {
                if(0 == actionData.eventType) {
                    updateCleanButton(InstalledAppManager.getInstance().getPendingList().isEmpty() ? false : true);
                } else if (1 == actionData.eventType) {
                    updateCleanButton(actionData.enabled);
                }
            }
        }
    }

    class SystemDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent){
            String action = intent.getAction();
            boolean isHomeKeyEvent = Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action);
        }
    }

    /**
     * Rebuilds items from InstalledAppManager's list; the list is never null because getApps
     * creates it on demand.
     */
    private void updateAppItems() {
        if(DebugFlag.isEnabled()) {
            Log.d("AppManager","-------updateAppItems---------");
        }
        List<InstalledPackageInfo> list = InstalledAppManager.getInstance().getApps();
        boolean empty = list.isEmpty();
        // Child 1 is shown for an empty list and child 0 otherwise.
        if (empty) {
            viewFlipper.setDisplayedChild(1);
        } else {
            viewFlipper.setDisplayedChild(0);
        }

        boolean hasPermission = AppLockHelper.hasUsageStatsAccess(getApplicationContext());
        if(hasPermission) {
            // setSortOrder only swaps the comparator; the app list itself is not re-sorted here.
            InstalledAppManager.getInstance().setSortOrder(2);
            splitAppsByLastUse();

            items.clear();
            // A header row carries its title and whether its group has any apps; each app row that
            // follows uses type 1 with -1 as its last argument.
            items.add(new UninstallAdapter.UninstallItem(0, AppMgrString.appmgr_used_uncommonly,
                    unusedApps.size() > 0, null));
            if(DebugFlag.isEnabled()) {
                Log.d("AppManager","-------updateAppItems-------updateCommonlyApp--true");
            }
            for (InstalledPackageInfo appInfo : unusedApps) {
                items.add(new UninstallAdapter.UninstallItem(1, appInfo, -1));
            }

            items.add(new UninstallAdapter.UninstallItem(0,
                    AppMgrString.appmgr_used_commonly, commonApps.size() > 0, null));

            // sortList also replaces the manager's stored comparator with order 0, so later addApp
            // and setApps calls sort by that order.
            InstalledAppManager.getInstance().sortList(commonApps, 0);
            for(InstalledPackageInfo appInfo : commonApps) {
                items.add(new UninstallAdapter.UninstallItem(1, appInfo, -1));
            }

            // statsReported limits the group counts to one report per activity instance; it waits
            // for the first non-empty split.
            if (!statsReported && (unusedApps.size() > 0 || commonApps.size() > 0)) {
                reportPageEventCount("7", unusedApps.size());
                reportPageEventCount("8", commonApps.size());
                statsReported = true;
            }
            // The adapter is told 300 ms later, after items has been refilled.
            notifyAdapterDelayed(300);

        } else {
            if(DebugFlag.isEnabled()) {
                Log.d("AppManager", "-------updateAppItems------no permission");
            }
            // Without usage access, the whole list is re-sorted with order 0 and shown flat with
            // no headers.
            InstalledAppManager.getInstance().setSortOrder(0);
            InstalledAppManager.getInstance().resortApps();

            items.clear();
            for (InstalledPackageInfo appInfo : list) {
                items.add(new UninstallAdapter.UninstallItem(1, appInfo, -1));
            }
            notifyAdapterDelayed(300);

            // Only the total count is reported here, under action "8", once per instance.
            if (!statsReported) {
                reportPageEventCount("8", list != null ? list.size() : 0);
                statsReported = true;
            }
        }
    }

    /**
     * Rebuilds both groups from scratch on every call, so repeated refreshes never duplicate apps.
     */
    private void splitAppsByLastUse() {
        if(DebugFlag.isEnabled()) {
            Log.d("AppManager","-------updateCommonlyApp---------");
        }
        unusedApps.clear();
        commonApps.clear();

        List<InstalledPackageInfo> list = InstalledAppManager.getInstance().getApps();

        for(InstalledPackageInfo info: list) {
            if(DebugFlag.isEnabled()) {
                Log.d("AppManager","appinfo:" + ((info == null ? "null" : info.appName))+"===lastTime:"+info.lastUsedTime);
            }
            // Example: last used 31 days ago gives 2678400 s, which is at least 2592000, so the
            // app is unused; 29 days gives 2505600 s, so it is common. A lastUsedTime of 0 always
            // lands in the unused group.
            long lastTime = System.currentTimeMillis() - info.lastUsedTime;
            // not used for 30 days (in seconds)
            if (lastTime / 1000L >= 2592000L) {
                unusedApps.add(info);
            } else {
                commonApps.add(info);
            }
        }
    }

    @Override
    public boolean onBackClick() {
        return super.onBackClick();
    }

    /**
     * return fun entry source, falls back to the page entry
     */
    public String getFunEntry(){
        // Blank means empty after trimming whitespace.
        String from = reportEntrys.funEntry;
        if(from == null || from.trim().isEmpty()){
            from = getPageEntry();
        }
        return from;
    }

    public String getPageEntry(){
        return reportEntrys.pageEntry;
    }

    /**
     * Does nothing before initViews has created the adapter; both report entries are passed along
     * with the request.
     */
    public void uninstallSelected() {
        if(adapter != null){
            adapter.uninstallSelected(getPageEntry(), getFunEntry());
        }
    }

    /**
     * Only the dialog's confirm reaches uninstallSelected; a failure to show the dialog is logged
     * and swallowed.
     */
    public void showUninstallConfirm() {
        UninstallConfirmDialogFragment fragment = new UninstallConfirmDialogFragment();
        fragment.setConfirmListener(new UninstallConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                uninstallSelected();
            }
        });

        try{
            fragment.showConfirm(getFragmentManager(), "UninstallTipDialogFragment", getPageEntry());
        }catch(Exception e){
            Logger2.error(tag, e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        showUninstallConfirm();
        reportPageEvent("2", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppMgrLayouts.appmgr_activity_uninstall);
        getActionBarCompat().setHomeButtonEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(true);
        setActionBarTitleRes(AppMgrString.appmgr_uninstall_title);
        registerSystemDialogReceiver();
        initData(savedInstanceState);
        initViews();
        registerAppReceivers();
        reportPageEvent("1", "1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(eventListener != null){
            NotificationCenter.getInstance().removeListener("event_appmgr", eventListener);
            eventListener = null;
        }
        UninstallMonitor.getInstance().reset();
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        InstalledAppManager.getInstance().clearAll();
        AppManagerModel.getInstance().registerCallback();
        items.clear();
        commonApps.clear();
        unusedApps.clear();
        unregisterAllReceivers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Catches a result that arrived while paused: if apps were selected and nothing is pending any
     * more, the dialog is scheduled again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if(adapter != null && !adapter.selectedApps.isEmpty()) {
            if(InstalledAppManager.getInstance().getPendingList() != null &&
                    InstalledAppManager.getInstance().getPendingList().isEmpty()) {
                if(DebugFlag.isEnabled()) {
                    Log.d("AppManager", "-------onResume---------showUninstallComplete");
                }
                showUninstallResult();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * On a fresh start, the list load is posted, so it runs only after onCreate has finished and
     * the listener is registered. On recreation, a list the manager still holds is reused;
     * otherwise the list is taken from "package_infos" or loaded again.
     */
    private void initData(Bundle savedInstanceState) {
        loadFirstInstallTime();
        new AppManagerInitializer();

        if(savedInstanceState == null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                     AppManagerModel.getInstance().loadAppList(DeviceInfo.isTclS720t());
                }
            });
        }else{
            if (InstalledAppManager.getInstance().getAppCount() == 0) {
                ArrayList<InstalledPackageInfo> pkgInfos = savedInstanceState.getParcelableArrayList("package_infos");
                if(pkgInfos != null && !pkgInfos.isEmpty()) {
                    InstalledAppManager.getInstance().setApps(pkgInfos);
                }else{
                    AppManagerModel.getInstance().loadAppList(false);
                }
            }
        }
    }

    private boolean statsReported = false;

    /**
     * When enabled, the label shows the summed totalSize of the pending apps. SizeFormatter fills
     * size[0] with the number and size[1] with the unit, so an empty pending list shows a size of
     * 0.
     */
    private void updateCleanButton(boolean enabled) {
        if (enabled) {
            cleanButton.setClickable(true);
            cleanButton.setBackgroundResource(AppmgrDrawableRes.appmgr_btn_green_bg);
            cleanButton.setTextColor(getResources().getColor(AppMgrColor.appuninstall_able_color));
            long res = 0;
            if (InstalledAppManager.getInstance().getPendingList() != null &&
                    !InstalledAppManager.getInstance().getPendingList().isEmpty()) {
                for(InstalledPackageInfo info: InstalledAppManager.getInstance().getPendingList()) {
                    res += info.totalSize;
                }
            }
            String[] size = new String[2];
            SizeFormatter.formatSize(res, size);
            cleanButton.setText(
                    ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_clean) + "  " + size[0] + " " + size[1]);
        } else {
            cleanButton.setClickable(false);
            cleanButton.setBackgroundResource(AppmgrDrawableRes.appmgr_btn_unable);
            cleanButton.setTextColor(getResources().getColor(AppMgrColor.appuninstall_unable_color));
            cleanButton.setText(AppMgrString.appmgr_clean);
        }
    }

    /**
     * Refreshes the adapter after delayMills on the activity handler; posts that are still queued
     * are dropped in onDestroy.
     */
    public void notifyAdapterDelayed(long delayMills) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }, delayMills);
        }
    }

    /**
     * Reports an "appsuninstall" event with the given action and label and an empty last field.
     */
    public static void reportPageEvent(String action, String label) {
        FBPageEvent pageEvent = new FBPageEvent(null,"appsuninstall",
                action, label, "");
        DataReporter.getInstance().report(pageEvent);
    }

    /**
     * Like reportPageEvent, but with an empty label and the count written as text in the last
     * field.
     */
    public static void reportPageEventCount(String action, int count) {
        FBPageEvent pageEvent = new FBPageEvent(null,"appsuninstall",
                action, "", "" + count);
        DataReporter.getInstance().report(pageEvent);
    }
}
