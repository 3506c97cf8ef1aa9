/*
 * Shows the apps from the last cached boost scan in a sticky-header list and lets the user open
 * each app's settings page to stop it. Tapping a row stores that row's view and model, opens the
 * details page and starts watching the package. When the activity restarts, onRestart checks
 * whether that app is now stopped or uninstalled; if so, it removes the app from the adapter, from
 * the memory-info cache and from ProcessHelper. The adapter's remove callback rewrites the count
 * text and, at zero, swaps the header, list and button for the complete view with recommendation
 * cards. A new intent whose "category" extra is "finish" also shows the complete view.
 */
package com.smart.cleaner.boost;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.view.complete.CompleteFragment;
import com.smart.cleaner.base.view.complete.CompleteViewNew;
import com.smart.cleaner.base.view.statescalebtn.StateScaleButton;
import com.smart.cleaner.boost.adapter.AbnormalAppAdapter;
import com.smart.cleaner.boost.core.AppSettingsWatcher;
import com.smart.cleaner.boost.core.ProcessHelper;
import com.smart.cleaner.boost.core.UserStopManager;
import com.smart.cleaner.boost.engine.data.MemoryInfoCache;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.ProcessCache;
import com.smart.cleaner.boost.OverScrollLayout;
import com.smart.cleaner.setting.recommend.RecommendManager;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.cleaner.util.ResourceUtil;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import lib.common.log.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AbnormalAppActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Set at the start of onDestroy. After that, showRecommend no longer touches the complete view.
     */
    private boolean destroyed = false;

    private AbnormalAppAdapter adapter;
    private StickyListHeadersListView listView;

    private TextView descView;
    private StateScaleButton oneKeyButton;
    private LinearLayout oneKeyLayout;

    /**
     * Replaced by a new fragment on each showCompleteView call.
     */
    private CompleteFragment completeConfig;
    private CompleteViewNew completeView;
    private LinearLayout headLayout;
    private OverScrollLayout listLayout;
    /**
     * Null until loadRecommendCards first gets a non-null list from RecommendManager, then reused.
     */
    private ArrayList<RecommendDisplayBean> recommendList;
    private BroadcastReceiver receiver;

    /**
     * Bound to the main looper, so the delayed toast from ProcessHelper.showToastDelayed is posted
     * on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set together with pendingModel on a row tap so onRestart can remove exactly that row.
     */
    private View clickedView;
    /**
     * Read and then cleared at the end of each onRestart, so a later restart without a new tap
     * does nothing.
     */
    private ProcessModel pendingModel;
    /**
     * Page code sent with the back event: "3008" from onCreate, switched to "3010" once the
     * complete view is shown.
     */
    private String currentPage = "";
    /**
     * Keeps showRecommend to a single run even if showCompleteView runs twice, for example when
     * the list empties and a "finish" intent arrives later.
     */
    private boolean commandsInitialized = false;

    /**
     * Registered in onResume and unregistered in onPause, so it reports only while this page is
     * resumed.
     */
    private ActivityEventBus.PageStateListener screenListener = new ActivityEventBus.PageStateListener() {


        @Override
        public void onStateChanged() {
            FBPageEvent.simpleReport(reportEntrys.pageEntry, "3008", "2");
        }
    };

    /**
     * Hands the recommendation cards to the complete view unless the activity is gone.
     */
    private void showRecommend() {
        if (destroyed) return;
        completeView.setmCommands(recommendList);
        completeView.setTypeFrom(401);
    }

    private void init() {
        adapter = new AbnormalAppAdapter(this);
        listView = (StickyListHeadersListView) findViewById(ViewIdConstants.list);
        descView = (TextView) findViewById(ViewIdConstants.abnormal_des);
        oneKeyButton = (StateScaleButton) findViewById(ViewIdConstants.one_key);
        completeView = (CompleteViewNew) findViewById(ViewIdConstants.clean_complete);
        headLayout = (LinearLayout) findViewById(ViewIdConstants.head);
        listLayout = (OverScrollLayout) findViewById(ViewIdConstants.list_lay);
        oneKeyLayout = (LinearLayout) findViewById(ViewIdConstants.one_key_lay);
        oneKeyButton.setOnClickListener(this);
        listView.setAdapter(adapter);


        // Takes the apps from the last boost scan's result.
        ProcessHelper.refreshCachedProcesses();
        List<ProcessModel> apps = ProcessHelper.getTopProcesses(this, false);
        adapter.setItems(apps);
        adapter.notifyDataSetChanged();

        adapter.setChildClickListener(new AbnormalAppAdapter
                .OnAbnormalChildClickListener() {

            @Override
            public void onChildClick(View view, final ProcessModel model) {
                if (null != model) {
                    PageEvent event = new PageEvent(reportEntrys.pageEntry, "3008", "4", "2");
                    DataReporter.getInstance().report(event);
                    // Stored before the settings page opens, because the answer only comes back
                    // later through onRestart.
                    clickedView = view;
                    pendingModel = model;

                    // The toast and the watcher start only if the details page opened;
                    // pendingModel is set either way, so onRestart still checks the app's state.
                    if (PackageUtils.openAppDetails(context, model.getPackageName())) {
                        ProcessHelper
                                .showToastDelayed(ResourceUtil.getStringOrEmpty(BoostStrings.
                                        boost_abnormal_app_click_force_stop), handler, AbnormalAppActivity.this);
                        UserStopManager.getInstance().startWatching(model.getPackageName(), AbnormalAppActivity.class, new AppSettingsWatcher.OnExitListener() {
                            @Override
                            public void onExit() {

                            }
                        });
                    }

                }
            }
        });
        // Read after setItems so the text counts the list just loaded; with 5 apps the description
        // string is formatted with 5.
        int count = adapter.getCount();
        Spanned txt = ProcessHelper.fromHtml(ResourceUtil.getString(BoostStrings.boost_abnormal_app_exception_des, count));
        descView.setText(txt);
        adapter.setRemoveListener(new AbnormalAppAdapter.OnAbnormalRemoveListener() {

            @Override
            public void onRemoved(ProcessModel model) {

                int remainingCount = adapter.getCount();
                Spanned remainingText = ProcessHelper.fromHtml(ResourceUtil.getString(BoostStrings.boost_abnormal_app_exception_des, remainingCount));
                descView.setText(remainingText);
                // The last app has just been removed, so the page switches to the complete view
                // with isBestState false.
                if (remainingCount == 0) {
                    showCompleteView(false);
                }
            }
        });
    }

    /**
     * Asks for cards with the same argument 3 that onCreate passed to fetchIfOnline; a null answer
     * leaves the field null, so the next call asks again.
     */
    public List loadRecommendCards() {
        if (recommendList == null)
            recommendList = RecommendManager.getInstance().getRecommendCards(3);
        return recommendList;
    }

    @Override
    public boolean onBackClick() {
        // Back always leads to BoostActivity and closes this page, then reports which state the
        // user left from through currentPage.
        startActivity(new Intent(this, BoostActivity.class));
        finish();
        PageEvent event = new PageEvent(reportEntrys.pageEntry,
                currentPage, "1", "2");
        DataReporter.getInstance().report(event);
        return super.onBackClick();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIdConstants.one_key) {
            PageEvent event = new PageEvent(reportEntrys.pageEntry,
                    "3008", "3", "2");
            DataReporter.getInstance().report(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BoostLayouts.boost_activity_abnormal_app);
        getActionBarCompat().setDisplayShowHomeEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        // Fetch starts before the list is built, and loadRecommendCards later reads the cards with
        // the same argument.
        RecommendManager.getInstance().fetchIfOnline(3);
        currentPage = "3008";
        PageEvent event = new PageEvent(reportEntrys.pageEntry,
                "3008", "", "1");
        DataReporter.getInstance().report(event);
        setActionBarTitleRes(BoostStrings.boost_abnormal_app);
        init();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
        if (null != receiver) {
            ReceiverUtils.unregisterSafely(this, receiver);
            receiver = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent carrying the "finish" category goes straight to the complete view, whatever
        // the list still holds.
        if (intent != null) {
            String flag = intent.getStringExtra("category");
            if ("finish".equals(flag)) {
                showCompleteView(false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityEventBus.getInstance().unregister(screenListener);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the app's settings page: drop the app once it is stopped or gone
        if (null != pendingModel) {
            // An app that is still running keeps its row; only a stopped or uninstalled app is
            // dropped.
            if (PackageUtils.getAppState(context, pendingModel.getPackageName()) == PackageUtils.STATE_STOPPED ||
                    !PackageUtils.isInstalled(context, pendingModel.getPackageName())) {
                if (adapter != null) {
                    adapter.removeItem(clickedView, pendingModel);
                }
                // The cache update is guarded, so a failing cast or lookup is only logged in debug
                // builds and ProcessHelper.removeProcess still runs.
                try {
                    MemoryInfoCache cache = MemoryInfoCache.getInstance();
                    ProcessCache memoryInfo2 = (ProcessCache)
                            cache.getMemoryInfo(1);
                    if (null != memoryInfo2) {
                        memoryInfo2.apply(pendingModel.getPackageName());
                    }
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        Logger.logException(e);
                    }
                }
                ProcessHelper.removeProcess(pendingModel);
            }
        }
        // Cleared whatever the outcome, so the check applies only to the restart that follows a
        // tap.
        pendingModel = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityEventBus.getInstance().register(screenListener);
    }

    /**
     * Hides the header, list and button layouts, then hands the complete view a freshly built
     * CompleteFragment; recommendations are loaded first so showRecommend has a list to pass.
     */
    private void showCompleteView(boolean isBestState) {
        currentPage = "3010";
        loadRecommendCards();
        if (!commandsInitialized) {
            showRecommend();
            commandsInitialized = true;
        }
        completeView.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        oneKeyLayout.setVisibility(View.GONE);
        completeView.setMode(false, false);
        completeView.setSingalAnimator(true);
        completeView.setIsBestStater(isBestState);
        completeConfig = CompleteFragment.newInstance(3);
        completeConfig.setReportEntrys(reportEntrys);
        completeConfig.setPageId("3009");
        completeConfig.setSourceFrom("3010");
        completeConfig.setTitleText("");
        completeView.showComplete(getSupportFragmentManager(), completeConfig);
    }
}
