/*
 * Builds the list of installed apps that can still be added to the boost whitelist and shows it
 * once it is ready. initData runs a BoostTask at level 1. Its end callback filters the scanned
 * processes, and mergeWhiteList puts the stored whitelist first, then adds the scanned apps not
 * already in it. WhiteListHandler takes that merged list and, on a TaskExecutor thread, collects
 * the installed packages that are neither in it nor this app. It orders them by running state and
 * posts them back to itself to fill displayList and swap the loading view for the list or the
 * empty tip. A change reported by the adapter makes back return result code 2.
 */
package com.smart.cleaner.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.boost.adapter.WhiteListAdapter;
import com.smart.cleaner.boost.core.StateFlags;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.ProcessCache;
import com.smart.cleaner.boost.scan.BoostTask;
import com.smart.cleaner.boost.scan.ScanState;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.junk.view.CustomLoading;
import com.smart.cleaner.util.PackageUtils;
import androidx.collection.ArrayMap;
import com.smart.mig.commonframework.base.BaseApplication;
import lib.common.log.util.Logger;
import app.deviceinfo.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BoostAddWhiteListActivity extends BaseActivity
        implements WhiteListAdapter.OnWhiteListChangedListener {

    /**
     * Shared with the adapter, which gets this same list in the constructor; the handler refills
     * it in place so the adapter keeps seeing the current contents.
     */
    private List<WhiteListAdapter.WhiteListItem> displayList =
            new ArrayList<>();
    private WhiteListAdapter adapter;

    private ListView listView;
    private CustomLoading loadingView;
    private TextView emptyTipView;
    private WhiteListHandler handler;
    private String pageEntry;
    /**
     * Set by onListChanged and read by onBackClick to decide whether to set result 2.
     */
    private boolean whiteListChanged = false;

    /**
     * Adapter and handler exist before onCreate, so initViews can bind the adapter; the handler
     * uses the looper of the thread that builds the activity.
     */
    public BoostAddWhiteListActivity() {
        super();
        adapter = new WhiteListAdapter(this, displayList);
        handler = new WhiteListHandler(this);
    }

    /**
     * Only onScanEnd does work; a missing or non-ProcessCache result returns without posting
     * anything to the handler.
     */
    private void initData() {
        ScanState state = new ScanState();
        state.level = 1;
        BoostTask task = new BoostTask(this, state);
        task.start(new BoostTask.ScanListener() {
            @Override
            public void onScanStart(int from) {
            }

            @Override
            public void onScanProgress(int from, Object extra) {
            }

            @Override
            public void onScanEnd(int from, Object result) {
                if (result == null || !(result instanceof ProcessCache)) {
                    return;
                }

                ProcessCache memoryInfo = (ProcessCache) result;
                List<ProcessModel> nodes = memoryInfo.getProcesses();
                if (DebugFlag.isEnabled()) {
                    Logger.log(TAG,
                            "-->:: onScanFinish results.size = " + nodes.size());
                }

                List<ProcessModel> whiteModels = new ArrayList<>();
                for (ProcessModel node : nodes) {
                    int mark = WhiteListManager.getInstance()
                            .getMark(1, node.getPackageName());
                    // A node is kept if it is selected, or if it is neither hidden nor carries a
                    // mark with high bits; for example an unselected hidden node is dropped, while
                    // an unselected visible node with a plain mark is kept.
                    if (node.selected || !(node.isHidden() || StateFlags.hasHighBits(mark))) {
                        whiteModels.add(node);
                    }
                }

                if (DebugFlag.isEnabled()) {
                    Logger.log(TAG,
                            "-->:: onScanFinish (mIsHide)whiteModels.size = " + whiteModels.size());
                }
                mergeWhiteList(whiteModels);
            }

            @Override
            public void onScanStopped(int from, Object result) {
            }

        });
    }

    private void initViews() {
        listView = (ListView) findViewById(ViewIdConstants.list_view);
        loadingView = (CustomLoading) findViewById(ViewIdConstants.image_loading);
        emptyTipView = (TextView) findViewById(ViewIdConstants.nothing_can_add_tv);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.loading();
        listView.setAdapter(adapter);
    }

    /**
     * Merge example: stored whitelist {a, b} and scanned {b, c} give totals {a, b, c}. If the
     * manager returns null, totals is just the scanned list. The package match is a nested loop,
     * so the cost is scanned count times whitelist size.
     */
    private void mergeWhiteList(final List<ProcessModel> whiteModels) {
        ArrayList<ProcessModel> totals = new ArrayList<>();
        List<ProcessModel> whiteList = WhiteListManager.getInstance()
                .getWhiteList(1);
        if (whiteList == null) {
            totals.addAll(whiteModels);
        } else {
            if (DebugFlag.isEnabled()) {
                Logger.log(TAG,
                        "-->:: dataBase whiteList.size\uff1a" + whiteList.size());
            }
            totals.addAll(whiteList);
            for (ProcessModel model : whiteModels) {
                boolean isHide = true;
                for (ProcessModel processModel : whiteList) {
                    if (model.getPackageName().equals(processModel.getPackageName())) {
                        isHide = false;
                        break;
                    }
                }
                if (isHide) {
                    totals.add(model);
                }
            }
            totals.trimToSize();
            whiteList.clear();
        }

        // The merged list travels as the message object; the handler does the slow package work
        // off this thread.
        Message message = handler.obtainMessage(WhiteListHandler.MSG_NORMAL_WHITE_LIST, totals);
        handler.sendMessage(message);
    }

    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        // Reports the time spent on this page, taken from getElapsedTime.
        PageTimeEvent event = new PageTimeEvent(pageEntry,
                "3005",
                String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(event);
    }

    @Override
    public boolean onBackClick() {
        FBPageEvent event = new FBPageEvent(pageEntry,
                "3005",
                "1",
                "2");
        DataReporter.getInstance().report(event);
        // Result 2 is set only after the adapter reported a change; otherwise the result is left
        // as it was.
        if (whiteListChanged) {
            setResult(2);
        }
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BoostLayouts.boost_activity_add_white_list);
        getActionBarCompat().setDisplayShowHomeEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        // Views and adapter are bound before initData starts the scan, so the handler finds them
        // when results arrive.
        initViews();
        initData();
        setActionBarTitleRes(BoostStrings.boost_title_activity_add_white_list);
        // With an intent present but no "pageEntry" extra, getStringExtra yields null, and that
        // null goes into the reports.
        pageEntry = getIntent() == null ? "" : getIntent().getStringExtra("pageEntry");
        FBPageEvent event = new FBPageEvent(pageEntry,
                "3005",
                null,
                "1");
        DataReporter.getInstance().report(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onListChanged() {
        FBPageEvent event = new FBPageEvent(
                pageEntry, "3005",
                "2", "2");
        DataReporter.getInstance().report(event);
        whiteListChanged = true;
        if (displayList.size() <= 0) {
            listView.setVisibility(View.GONE);
            emptyTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the activity weakly, so messages that arrive after it is collected are dropped.
     * MSG_NORMAL_WHITE_LIST starts the background collection, and MSG_SORTED_WHITE_LIST applies
     * the finished list on the handler's thread.
     */
    private static class WhiteListHandler extends Handler {
        private static final int MSG_NORMAL_WHITE_LIST = 1;
        private static final int MSG_SORTED_WHITE_LIST = 2;

        private final WeakReference<BoostAddWhiteListActivity> activityRef;

        private WhiteListHandler(BoostAddWhiteListActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BoostAddWhiteListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_NORMAL_WHITE_LIST:
                    if (msg.obj != null) {
                        final List<ProcessModel> results = (List<ProcessModel>) msg.obj;
                        // Listing packages and sorting run on TaskExecutor; sendMessage hands the
                        // result back to the handler's own looper, where touching the views is
                        // allowed.
                        TaskExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ArrayMap<String, WhiteListAdapter.WhiteListItem> appMap = collectInstalledApps(results);
                                List<WhiteListAdapter.WhiteListItem> itemList = sortByRunningState(appMap);
                                Message message = obtainMessage();
                                message.what = MSG_SORTED_WHITE_LIST;
                                message.obj = itemList;
                                sendMessage(message);
                            }
                        });
                    }
                    break;
                case MSG_SORTED_WHITE_LIST:
                    if (msg.obj != null) {
                        List<WhiteListAdapter.WhiteListItem> list = (List<WhiteListAdapter.WhiteListItem>) msg.obj;
                        // Contents are copied into the adapter's list, and the temporary list is
                        // cleared afterwards.
                        activity.displayList.clear();
                        activity.displayList.addAll(list);
                        list.clear();
                        activity.adapter.notifyDataSetChanged();
                        activity.loadingView.stop();
                        activity.loadingView.setVisibility(View.GONE);
                        // An empty result shows the empty tip instead of the list.
                        if (activity.displayList.size() > 0) {
                            activity.listView.setVisibility(View.VISIBLE);
                            activity.emptyTipView.setVisibility(View.GONE);
                        } else {
                            activity.listView.setVisibility(View.GONE);
                            activity.emptyTipView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Running user apps first, then running system apps, then all the others.
     */
    private static List<WhiteListAdapter.WhiteListItem> sortByRunningState(ArrayMap<String, WhiteListAdapter.WhiteListItem> appMap) {
        List<WhiteListAdapter.WhiteListItem> itemList = new ArrayList<>();
        if (appMap == null || appMap.isEmpty()) return itemList;

        ActivityManager am = (ActivityManager)
                BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);

        List<WhiteListAdapter.WhiteListItem> fgList = new ArrayList<>();
        List<WhiteListAdapter.WhiteListItem> bgList = new ArrayList<>();

        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (null != runningApps) {
            for (ActivityManager.RunningAppProcessInfo info : runningApps) {
                if (info.pkgList != null && info.pkgList.length > 0) {
                    WhiteListAdapter.WhiteListItem item = appMap.get(info.pkgList[0]);
                    if (item != null) {
                        if (item.system) {
                            bgList.add(item);
                        } else {
                            fgList.add(item);
                        }
                        appMap.remove(info.pkgList[0]);
                    }
                }
            }
        }

        itemList.addAll(fgList);
        itemList.addAll(bgList);
        if (appMap.size() > 0) {
            itemList.addAll(appMap.values());
        }
        fgList.clear();
        bgList.clear();
        appMap.clear();
        return itemList;
    }

    /**
     * The map is keyed by package name, so a package appears at most once. The input results and
     * the installed-package list are cleared after use, and an empty map is returned when no
     * packages are reported.
     */
    private static ArrayMap<String, WhiteListAdapter.WhiteListItem> collectInstalledApps(List<ProcessModel> results) {
        ArrayMap<String, WhiteListAdapter.WhiteListItem> allShow = new ArrayMap<>();
        List<PackageInfo> allApps = PackageManagerHelper.getInstance().getInstalledPackages();
        if (allApps == null || allApps.size() == 0) return allShow;

        for (PackageInfo info : allApps) {
            if (isAddableApp(results, info.packageName)) {
                WhiteListAdapter.WhiteListItem item = new WhiteListAdapter.WhiteListItem();
                item.packageName = info.packageName;
                item.label = PackageUtils.getAppLabel(
                        BaseApplication.getContext(), info.packageName);
                // The system flag is a bit test: the item counts as system only if FLAG_SYSTEM is
                // set in the application flags.
                item.system = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
                allShow.put(item.packageName, item);
            }
        }
        results.clear();
        allApps.clear();
        if (DebugFlag.isEnabled()) {
            Logger.log(TAG,
                    "-->:: getAllShown size " + allShow.size());
        }
        return allShow;
    }

    /**
     * Rejects an empty name, this app's own package and any package already in results. The check
     * is a linear scan per package, so the total cost is installed count times results size.
     */
    private static boolean isAddableApp(List<ProcessModel> results, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) return false;
        if (pkgName.equals(BaseApplication.getContext().getPackageName())) return false;
        if (results != null && results.size() > 0) {
            for (ProcessModel result : results) {
                if (pkgName.equals(result.getPackageName())) {
                    return false;
                }
            }
        }
        return true;
    }

}
