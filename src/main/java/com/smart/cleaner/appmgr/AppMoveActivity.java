/*
 * Lists the installed apps whose entries have locationAuto set, lets the user check some of them
 * and move them through the adapter, and shows a header with their count and total size. onCreate
 * builds the views, then initData either asks AppManagerModel for a fresh scan or restores the
 * list from the saved bundle, and it registers packageListener, the event_app_move listener and
 * two receivers. Model callbacks fill or trim packageInfos, and the UI work is posted to handler,
 * where refreshAll recomputes the header, sorts the list and rebuilds the adapter and button
 * state. onDestroy unregisters the listeners and receivers and clears the static selection.
 */
package com.smart.cleaner.appmgr;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.appmgr.adapter.AppMoveAdapter;
import com.smart.cleaner.appmgr.appmanager.AppListListener;
import com.smart.cleaner.appmgr.appmanager.AppManagerModel;
import com.smart.cleaner.appmgr.appmanager.UsageStatsHelper;
import com.smart.cleaner.appmgr.appmanager.bean.AppFilterSettings;
import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.helper.AppComparators;
import com.smart.cleaner.appmgr.util.DeviceUtils;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.util.DeviceInfo;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;
import com.smart.framework.notification.EventListener;
import com.smart.framework.notification.NotificationCenter;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppMoveActivity extends BaseActivity implements View.OnClickListener {
    private final String tag = AppMoveActivity.class.getSimpleName();
    /**
     * The list behind both the header and the adapter: initViews passes it to each new
     * AppMoveAdapter, and packageListener clears and refills it.
     */
    private ArrayList<InstalledPackageInfo> packageInfos;
    /**
     * Set from the checked count or from a case 1 move event, and read in onResume to restore the
     * button layout's visibility.
     */
    private boolean hasMovableApps = false;
    LinearLayout uninstallMoveLayout;
    TextView appCountView;
    Button moveButton;

    private AppMoveAdapter adapter;
    RecyclerView recyclerView;


    /**
     * 应用列表
     */
    private static List<InstalledPackageInfo> cachedPackages;
    /**
     * This receiver and storageReceiver are created by AppManagerModel in initData and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver storageReceiver;
    /**
     * Created in the constructor, so it uses the looper of the thread that builds the activity.
     * Model callbacks post their list and view updates here, and onDestroy drops any that are
     * still pending.
     */
    private Handler handler;
    /**
     * appCount and totalSize are written to the saved bundle but are recomputed from packageInfos
     * by updateHeader rather than read back.
     */
    private int appCount;
    private String totalSize;
    /**
     * Comes from the selected_tab_index extra (default 0). Values 0, 1 and 2 choose the analytics
     * codes, and any other value sends no page report.
     */
    private int selectedTabIndex;
    private String lastLanguage;


    public AppMoveActivity() {
        super();
        this.packageInfos = new ArrayList<>();
        this.handler = new Handler();
        this.appCount = 0;
        this.totalSize = "";
        this.selectedTabIndex = 0;
    }


    /**
     * Both branches return uninstallMoveLayout, so this is the layout that setButtonLayoutVisible
     * shows and hides.
     */
    private LinearLayout getMoveLayout() {
        return isBlockedModelWithStorageMounted() ? uninstallMoveLayout : uninstallMoveLayout;
    }

    /**
     * Runs from onCreate, from the posted scan runnable and from every refreshAll. Each run
     * attaches a new AppMoveAdapter over packageInfos, so the checked state is kept on the items
     * and in AppMoveAdapter.selectedApps (see onPackagesRemoved) rather than in an adapter
     * instance.
     */
    private void initViews() {
        appCountView = (TextView) findViewById(AppMgrIds.app_num);
        TextView totalSizeView = (TextView) findViewById(AppMgrIds.app_total_size);
        moveButton = (Button) findViewById(AppMgrIds.btn_move_move);
        uninstallMoveLayout = (LinearLayout) findViewById(AppMgrIds.lay_uninstall_and_move);
        recyclerView = (RecyclerView) findViewById(AppMgrIds.rv_app_move);
        adapter = new AppMoveAdapter(this, this.packageInfos, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        moveButton.setOnClickListener(this);


    }


    /**
     * Sent only from onClick, just before a move starts. Tab 2 reports the page entry only when
     * usage access is granted, and otherwise uses its own code.
     */
    private void reportPageShow() {
        PageEvent pageEvent = null;
        switch (this.selectedTabIndex) {
            case 0:
                pageEvent = new PageEvent("4001", "4017", "4", "2");
                break;
            case 1:
                pageEvent = new PageEvent("4004", "4017", "4", "2");
                break;
            case 2:
                if (UsageStatsHelper.hasUsageAccessPermission()) {
                    pageEvent = new PageEvent(this.getPageEntry(), "4017", "4", "2");
                } else {
                    pageEvent = new PageEvent("4005", "4017", "4", "2");
                }
                break;
        }
        if (pageEvent != null) {
            DataReporter.getInstance().report(pageEvent);
        }
    }


    /**
     * Besides the back report, records preEntry for the next page. For tab 2 with usage access, it
     * reports the page entry but records "4007".
     */
    private void reportPageBack() {
        PageEvent pageEvent = null;
        switch (this.selectedTabIndex) {
            case 0:
                pageEvent = new PageEvent("4001", "4017", "1", "2");
                this.reportEntrys.preEntry = "4001";
                break;
            case 1:
                pageEvent = new PageEvent("4004", "4017", "1", "2");
                this.reportEntrys.preEntry = "4004";
                break;
            case 2:
                if (UsageStatsHelper.hasUsageAccessPermission()) {
                    pageEvent = new PageEvent(this.getPageEntry(), "4017", "1", "2");
                    this.reportEntrys.preEntry = "4007";
                } else {
                    pageEvent = new PageEvent("4005", "4017", "1", "2");
                    this.reportEntrys.preEntry = "4005";
                }
                break;
            default:
                break;
        }
        if (pageEvent != null) {
            DataReporter.getInstance().report(pageEvent);
        }
    }

    /**
     * The steps run on handler in this order: header, sort, a new adapter, then button visibility.
     * The visibility step reads the checked count from the adapter that was just attached.
     */
    private void refreshAll() {
        if (handler != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    updateHeader(true);
                    sortAndRefreshList();
                    initViews();
                    updateButtonVisibility();
                }
            });
        }
    }


    /**
     * Adds the raw totalSize of every listed app before formatting. An empty list sums to 0.
     */
    private String sumSizeText() {
        long sum = 0;
        for (int i = 0; i < packageInfos.size(); i++) {
            sum += packageInfos.get(i).totalSize;
        }
        return SizeFormatter.formatSize(sum);
    }

    /**
     * Shows the move button layout only while at least one app is checked. Zero checked hides it
     * and clears hasMovableApps.
     */
    private void updateButtonVisibility() {
        if (adapter != null) {
            if (adapter.getCheckedCount() < 1) {
                hasMovableApps = false;
                setButtonLayoutVisible(false);
            } else {
                hasMovableApps = true;
                setButtonLayoutVisible(true);
            }
        }
    }


    /**
     * Example: 3 apps whose sizes add up to some formatted text S give the resource string filled
     * with "3" and S, and both values are then colored.
     */
    private void updateHeader(boolean updateSize) {
        this.appCount = this.packageInfos.size();
        String appNumStr = "" + this.appCount;
        String appSize = this.sumSizeText();
        String tmpStr = StringUtils.format(
                ResourceUtil.getStringOrEmpty(AppMgrString.appmgr_move_app_values), appNumStr,
                appSize);
        String[] highlightStrings = new String[]{appNumStr, appSize};
        SpannableStringBuilder spanString = null;
        // buildHighlightedText can throw when a value is not found in the text. The exception is
        // swallowed, and the header falls back to the uncolored string below.
        try {
            spanString = this.buildHighlightedText(tmpStr, highlightStrings);
        } catch (Exception e) {
        }
        if (spanString != null) {
            this.appCountView.setText(spanString);
        } else {
            this.appCountView.setText(tmpStr);
        }
        // Every caller in this class passes true, so totalSize is kept in step with the list each
        // time.
        if (updateSize) {
            this.totalSize = sumSizeText();
        }
    }

    /**
     * Reports how long the page was shown before the base class's own stop handling runs.
     */
    @Override
    protected void onStopExtra() {
        PageTimeEvent pageTimeEvent = new PageTimeEvent("4016", "4017",
                String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(pageTimeEvent);
        super.onStopExtra();
    }

    public String getFunEntry() {
        return reportEntrys.funEntry;
    }

    public String getPageEntry() {
        return reportEntrys.pageEntry;
    }


    /**
     * True only on a device that DeviceUtils flags as blocked and when external storage is
     * mounted.
     */
    boolean isBlockedModelWithStorageMounted() {
        return DeviceUtils.isBlockedModel()
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * Does nothing when there is no adapter or the list is empty. Otherwise the list is sorted in
     * place with the default comparator.
     */
    public void sortAndRefreshList() {
        if (this.adapter == null || this.packageInfos == null
                || this.packageInfos.size() == 0) {
            return;
        }
        // A sort failure is ignored, and the adapter is still notified, so the list shows in its
        // current order.
        try {
            Collections.sort(this.packageInfos, AppComparators.getDefaultComparator());
        } catch (Exception e) {
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Sends the back report for the current tab before the base class handles the back action.
     */
    @Override
    public boolean onBackClick() {
        this.reportPageBack();
        return super.onBackClick();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        if (AppMgrIds.btn_move_move == v.getId()) {
            // A move needs a non-empty list and an adapter. The adapter receives handler and the
            // function entry, and the outcome comes back later as an event_app_move notification.
            if (this.packageInfos != null && this.packageInfos.size() > 0 && adapter != null) {
                this.reportPageShow();
                adapter.moveCheckedApps(handler, getFunEntry());
            }
        }
    }


    /**
     * The content view must be set before initViews can find its views. initData runs after
     * initViews, so the listeners it registers always find an adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppMgrLayouts.appmgr_activity_appmove);
        this.getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        this.getActionBarCompat().setHomeButtonEnabled(true);

        setActionBarTitleRes(AppMgrString.appmgr_move_title);

        initViews();

        initData(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Undoes each registration that initData made: the event listener, both receivers and,
        // below, packageListener.
        if (eventListener != null) {
            NotificationCenter.getInstance().unregister("event_app_move", eventListener);
            eventListener = null;
        }
        if (packageReceiver != null) {
            ReceiverUtils.unregisterSafely(this, packageReceiver);
        }
        if (this.storageReceiver != null) {
            ReceiverUtils.unregisterSafely(this, storageReceiver);
        }
        super.onDestroy();
        // The selection is static, so clearing it here keeps a later instance of this screen from
        // starting with old checks.
        AppMoveAdapter.selectedApps.clear();
        AppManagerModel.getInstance().registerCallback();
        AppManagerModel.getInstance().unregisterListener(packageListener);

        // A null token removes every pending runnable, so no posted refresh touches the views
        // after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Restores the button layout from hasMovableApps and re-sorts the list, since package data may
     * have changed while the screen was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (hasMovableApps) {
            setButtonLayoutVisible(true);
        } else {
            setButtonLayoutVisible(false);
        }
        String newLanguage = getResources().getConfiguration().locale.getLanguage();
        // lastLanguage is set only in initData. After a language change, every later
        // resume rebuilds the header.
        if (lastLanguage != null && !lastLanguage.equalsIgnoreCase(newLanguage)) {
            updateHeader(true);
        }

        sortAndRefreshList();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only after the scan has finished. Without it, initData on restore finds
        // no list and starts a new scan.
        if (AppManagerModel.getInstance().isScanFinished()) {
            outState.putParcelableArrayList("package_infos", this.packageInfos);
            outState.putInt("app_num", this.appCount);
            outState.putString("app_total_size", this.totalSize);
            outState.putInt("current_label_select", this.selectedTabIndex);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * A successful move reports "2" and a failed one "3", under the current tab's code. Tab 2
     * always uses "4007" here, whatever the usage access state.
     */
    private void reportMoveResult(boolean result) {
        String tmpResult = null;
        if (result) {
            tmpResult = "2";
        } else {
            tmpResult = "3";
        }
        PageEvent pageEvent = null;
        switch (selectedTabIndex) {
            case 0:
                pageEvent = new PageEvent("4001", "4017", tmpResult, "2");
                break;
            case 1:
                pageEvent = new PageEvent("4004", "4017", tmpResult, "2");
                break;
            case 2:
                pageEvent = new PageEvent("4007", "4017", tmpResult, "2");
                break;
            default:
                break;
        }
        if (pageEvent != null) {
            DataReporter.getInstance().report(pageEvent);
        }
    }

    public void setButtonLayoutVisible(boolean visible) {
        // Returning early when the state already matches avoids needless layout passes.
        LinearLayout layout = this.getMoveLayout();
        if (visible) {
            if (layout.getVisibility() == View.VISIBLE) {
                return;
            }
            layout.setVisibility(View.VISIBLE);
        } else {
            if (layout.getVisibility() == View.GONE) {
                return;
            }
            if (this.uninstallMoveLayout.getVisibility() == View.VISIBLE) {
                this.uninstallMoveLayout.setVisibility(View.GONE);
            }
            layout.setVisibility(View.GONE);
        }
    }


    /**
     * Receives scan and package events from AppManagerModel. Registered in initData and
     * unregistered in onDestroy.
     */
    private AppListListener packageListener = new AppListListener() {
        @Override
        public void onPackagesRemoved(List<InstalledPackageInfo> appList) {
            if (appList == null) {
                return;
            }

            // The list is rebuilt from the full list passed in. Each app's checked flag is copied
            // from selectedApps, so selections survive the rebuild, and only apps with
            // locationAuto set are kept.
            AppMoveActivity.this.packageInfos.clear();
            for (int i = 0; i < appList.size(); i++) {
                InstalledPackageInfo tmp = appList.get(i);
                if (AppMoveAdapter.selectedApps.contains(tmp)) {
                    tmp.checked = true;
                } else {
                    tmp.checked = false;
                }
                if (tmp.locationAuto) {
                    AppMoveActivity.this.packageInfos.add(tmp);
                }
            }

            // Header, sort, adapter and buttons are then refreshed together on handler.
            refreshAll();
        }

        @Override
        public void onFinished() {
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        updateHeader(true);
                    }
                });
            }
        }

        @Override
        public void onPackageSelected(InstalledPackageInfo tmp) {
            packageInfos.add(tmp);
        }

        @Override
        public void onStarted() {
            refreshAll();
        }

        @Override
        public void onPackageRemoved(final InstalledPackageInfo tmp) {
            if (tmp == null) {
                return;
            }
            // The static cache and the selection lose the app right away. The list change itself
            // is posted, so it happens on the handler's thread together with the adapter
            // notification and the header update.
            if (cachedPackages != null) {
                cachedPackages.remove(tmp);
            }
            AppMoveAdapter.selectedApps.remove(tmp);

            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        packageInfos.remove(tmp);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        updateHeader(true);
                    }
                });
            }
        }

    };

    /**
     * Listens for event_app_move. The AppFilterSettings fields carry the move data: sortMode picks
     * the action, showSystem is the move result, ascending is the button visibility and
     * filterCount is the position to scroll to. Events with a null type, another type, null data
     * or another sortMode are ignored.
     */
    class MoveEventListener implements EventListener<AppFilterSettings> {

        @Override
        public void onEvent(String eventType, AppFilterSettings eventData) {
            if (eventType == null) {
                return;
            }
            if ("event_app_move".equals(eventType)) {
                if (eventData != null) {
                    // 0: report the move result; 1: update the button layout and scroll position
                    switch (eventData.sortMode) {
                        case 0: {
                            reportMoveResult(eventData.showSystem);
                            break;
                        }
                        case 1:
                            setButtonLayoutVisible(eventData.ascending);
                            hasMovableApps = eventData.ascending;
                            // Scrolling is skipped when the list or its layout manager is not set
                            // up yet.
                            if (recyclerView != null) {
                                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                                if (manager != null) {
                                    manager.scrollToPosition(eventData.filterCount);
                                }
                            }
                    }
                }

            }
        }
    }

    /**
     * Registered in initData, unregistered and set to null in onDestroy.
     */
    private MoveEventListener eventListener = new MoveEventListener();

    /**
     * Colors the first occurrence of target[0] and target[1] in text and returns null when fewer
     * than two targets are given. If a target is missing, indexOf gives -1 and setSpan throws.
     * Since only the first occurrence is found, a count such as "1" also matches an earlier "1"
     * elsewhere in the text.
     */
    private SpannableStringBuilder buildHighlightedText(String text, String[] target) {
        SpannableStringBuilder spanString = null;
        if (target != null && target.length >= 2) {
            int beginIndex = text.indexOf(target[0]);
            int endIndex = beginIndex + target[0].length();

            int beginIndexps = text.indexOf(target[1]);
            int endIndexps = beginIndexps + target[1].length();

            int color = ResourceUtil.getColor(AppMgrColor.appmgr_move_sd_title_value_color);
            spanString = new SpannableStringBuilder(text);
            spanString.setSpan(new ForegroundColorSpan(color), beginIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Because this span is exclusive at the start and inclusive at the end, text typed
            // right after the size would also take the color.
            spanString.setSpan(new ForegroundColorSpan(color), beginIndexps, endIndexps,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spanString;
    }

    /**
     * Reads the tab index, then either starts a scan or restores the list, and in both cases
     * registers the listeners and receivers and records the current language for onResume.
     */
    private void initData(Bundle savedInstanceState) {
        if (this.getIntent() != null) {
            selectedTabIndex = this.getIntent().getIntExtra("selected_tab_index", 0);
        }
        if (savedInstanceState == null) {
            // The scan is posted rather than run inline, so it starts after onCreate returns. A
            // device check from DeviceInfo decides whether loadAppList gets true or false.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (DeviceInfo.isTclS720t()) {
                        AppManagerModel.getInstance().loadAppList(true);
                        initViews();
                    } else {
                        AppManagerModel.getInstance().loadAppList(false);
                        initViews();
                    }

                }

            });

        } else {
            // Restoring happens only while the list is empty. A restored list also restores the
            // tab index, and refreshAll then recomputes the header from it.
            if (packageInfos.isEmpty()) {
                ArrayList<InstalledPackageInfo> tmpPackageInfos = savedInstanceState
                        .getParcelableArrayList("package_infos");
                if (tmpPackageInfos != null && !tmpPackageInfos.isEmpty()) {
                    packageInfos.addAll(tmpPackageInfos);
                    if (DebugFlag.isEnabled())
                        Logger2.log(tag, " \u6709\u6570\u636e mPackageInfos.size %d", packageInfos.size());
                    selectedTabIndex = savedInstanceState.getInt("current_label_select");
                    refreshAll();
                } else {
                    // With no saved list (the scan had not finished when state was saved), a new
                    // scan is started, and its callbacks fill the list.
                    AppManagerModel.getInstance().loadAppList(false);
                    refreshAll();
                }
            }

        }
        AppManagerModel.getInstance().registerListener(packageListener);
        NotificationCenter.getInstance().register("event_app_move",
                eventListener);
        packageReceiver = AppManagerModel.getInstance().createPackageReceiver(this);
        storageReceiver = AppManagerModel.getInstance().createMediaReceiver(this);
        // Stored only here. onResume compares it with the current language to decide whether to
        // rebuild the header.
        lastLanguage = getResources().getConfiguration().locale.getLanguage();
    }
}
