/*
 * Shows the antivirus result screen for the case where no threat was found: a RecyclerView whose
 * first row is a result header, followed by recommendation, ad and footer cards. On view creation
 * the fragment builds a RecommendListPresenter from the virus and file counts in its arguments.
 * The presenter answers through showRecommendations, which on its first successful call creates a
 * TimedGroupAdapter and registers one delegate per bean class, and on later calls only swaps the
 * item list. When the header animation ends, touch reaches the list and the presenter flushes
 * cached cards and trims ad cards. onResume queries other modules through DelegateHub and
 * schedules removal of cards whose condition no longer holds, via a Handler that deletes them
 * after a delay, while the other lifecycle callbacks time the page, report once on stop and
 * release presenter, receiver and views.
 */
package com.smart.antivirus.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.AntiVirusIgnoreActivity;
import com.smart.antivirus.AntivirusActivity;
import com.smart.cleaner.screenlock.LayoutIds;
import com.smart.antivirus.StringResourceIds;
import com.smart.cleaner.ViewIds;
import com.smart.antivirus.event.AntivirusPageTimeEvent;
import com.smart.antivirus.expandable.TimedGroupAdapter;
import com.smart.antivirus.resultlist.ResultHeaderAdapter;
import com.smart.antivirus.result.Refreshable;
import com.smart.antivirus.result.ResultHeaderItem;
import com.smart.antivirus.result2.RecommendListPresenter;
import com.smart.antivirus.result2.RecommendListView;
import com.smart.antivirus.sdkwrapper.AppLabelHelper;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.ui.AntivirusCounter;
import com.smart.cleaner.base.ui.BoostFlags;
import com.smart.cleaner.base.ui.StatusHolder;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.view.complete.AdPvReportAdapter;
import com.smart.antivirus.fragment.AppLockRecommendAdapter;
import com.smart.cleaner.base.view.complete.AutoCleanRecommendAdapter;
import com.smart.cleaner.base.view.complete.BrowserCardAdapter;
import com.smart.cleaner.base.view.complete.CompleteFragment;
import com.smart.cleaner.base.view.complete.CpuFahrenheitAdapter;
import com.smart.cleaner.base.view.complete.FootAdapter;
import com.smart.cleaner.base.view.complete.FootData;
import com.smart.cleaner.base.view.complete.ItemMarker;
import com.smart.cleaner.base.view.complete.LoadMoreScrollListener;
import com.smart.cleaner.base.view.complete.PositionListener;
import com.smart.cleaner.base.view.complete.RecommendCardAdapter;
import com.smart.cleaner.base.view.complete.RecommendGameBoostAdapter;
import com.smart.cleaner.base.view.complete.RecommendSoreItemView;
import com.smart.cleaner.base.view.complete.Recommend10002Adapter;
import com.smart.cleaner.base.view.complete.Recommend17002Adapter;
import com.smart.cleaner.base.view.complete.Recommend19001Adapter;
import com.smart.cleaner.base.view.complete.Recommend19002Adapter;
import com.smart.cleaner.base.view.complete.Recommend20001Adapter;
import com.smart.cleaner.base.view.complete.Recommend20002Adapter;
import com.smart.cleaner.base.view.complete.Recommend21001Adapter;
import com.smart.cleaner.base.view.complete.Recommend21002Adapter;
import com.smart.cleaner.base.view.complete.Recommend21003Adapter;
import com.smart.cleaner.base.view.complete.Recommend21004Adapter;
import com.smart.cleaner.base.view.complete.Recommend22001Adapter;
import com.smart.cleaner.base.view.complete.Recommend22002Adapter;
import com.smart.cleaner.base.view.complete.Recommend23001Adapter;
import com.smart.cleaner.base.view.complete.RemoveAnimator;
import com.smart.cleaner.base.view.complete.ScoreCardAdapter;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.setting.recommend.RecommendCache;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.setting.recommend.bean.CpuFahrenheitDisplayBean;
import com.smart.cleaner.setting.recommend.bean.PlaceHolderItem;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay10002Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay17002Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay19001Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay19002Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay20001Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay20002Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay21001Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay21002Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay21003Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay21004Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay22001Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay22002Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay23001Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayAppLockBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBroswerBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayGameBoostBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayScoreBean;
import com.smart.cleaner.setting.recommend.bean.SettingRecommendDisplayBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.ReceiverUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.cleaner.widget.CleanerLinearLayoutManager;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;
import framework.core.extras.stats.ItemMarkerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * No exception found in the antivirus result page, subject to dynamic card recommendation
 */
public class NoVirusFragment extends BaseFragment implements RecommendListView, ItemMarker {
    /**
     * Bundle keys shared by newInstance, which writes the counts, and setupViews, which reads them
     * back; both sides must use the same key for the counts to arrive.
     */
    private static String VIRUS_NUM_KEY = "virusnumkey";
    private static String FILE_NUM_KEY = "filenumkey";
    private RecyclerView recyclerView;
    private TimedGroupAdapter adapter;
    /**
     * Created as StatusHolder.of(1) on the first showRecommendations call; when scrolling goes
     * idle while it reports active, its state is set to 0.
     */
    private StatusHolder loadMoreHelper;
    /**
     * Read by the RecyclerView touch listener in setupViews: while false, that listener returns
     * true and so consumes every touch, keeping the list from scrolling; onAnimEnd sets it true,
     * after which touches reach the list.
     */
    private boolean touchBlocked = false;
    private RecommendListPresenter presenter;
    private BroadcastReceiver receiver;
    private Refreshable activityCallback;
    private boolean fromAntivirusPage;
    private CleanerLinearLayoutManager layoutManager;
    private ResultHeaderAdapter animHelper;
    /**
     * Captured lazily from the toolbar on the first updateTitle call, before any change, and put
     * back whenever the header row is at the top again.
     */
    private String title;   // Original title
    /**
     * Set when the instance is constructed, so onStop measures time from creation, not from when
     * the view first appeared.
     */
    private final long createTime = System.currentTimeMillis();
    /**
     * Makes onStop send the page-time event at most once per fragment instance, even if the
     * fragment is stopped and started several times.
     */
    private boolean stopReported = false;
    private FootAdapter footView;
    /**
     * Filled in onActivityCreated and read in onPause, where the page-finish report is sent only
     * if showAd is true.
     */
    private ArrayList<RecommendDisplayBean> recommendDisplays;
    private Boolean showAd;
    private SparseBooleanArray visibilityMap;
    /**
     * Run from onActivityCreated in place of the default result head when ads are to be shown; it
     * has to be set before that callback to take effect.
     */
    public Runnable noVirusCallback;
    /**
     * List shared with the handler: each remove method points it at adapter.items before
     * scheduling messages, and handleMessage removes from this same list.
     */
    List<? extends ItemModel> items;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * fragment; each message carries the card in obj and the removal style in what.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj is the card recorded when the removal was scheduled, and items is the list taken
            // from adapter.items by the remove methods; its current position is looked up here.
            int pos = items.indexOf(msg.obj);
            // The card may already be gone, for example after an earlier message or a new
            // setItems; looking it up by object instead of the index captured when scheduling
            // keeps positions right: with [A, S1, B, S2] and both S cards scheduled, removing S1
            // moves S2 from index 3 to 2.
            if (pos < 0) {
                return;
            }
            // Case 0 hands the whole list back to the adapter, while cases 1 and 2 announce only
            // the one removed position, so the item animator set in showRecommendations can
            // animate that row out.
            switch (msg.what) {
                case 0:
                    items.remove(pos);
                    adapter.setItems(items);
                    break;
                case 1:
                    items.remove(pos);
                    adapter.notifyItemRemoved(pos);
                    break;
                case 2:
                    items.remove(pos);
                    adapter.notifyItemRemoved(pos);
                    break;
                default:
                    break;
            }
        }
    };
    private long totalVisibleTime;
    private long resumeTime;
    /**
     * Called from onPause and whenever scrolling goes idle; returns early while the view or
     * adapter is absent or the layout manager is not a LinearLayoutManager, and creates
     * visibilityMap on first use.
     */
    private void recordVisibleRange() {
        if (recyclerView == null) {
            return;
        }

        int height = recyclerView.getHeight();
        if (visibilityMap == null) {
            visibilityMap = new SparseBooleanArray();
        }
        if (adapter == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        final int lastPos = linearLayoutManager.findLastVisibleItemPosition();
        final int firstPos = linearLayoutManager.findFirstVisibleItemPosition();

    }

    /**
     * Schedules, one second later, removal of each score card whose code is 14001 or 14003, then
     * shows the thank-you toast at once; onResume calls it when the selected score is 5.
     */
    public void removeScoreCards() {
        if (adapter != null) {
            items = adapter.items;
            // Caching the size works here because nothing is removed inside the loop; the removals
            // happen later in handleMessage.
            int length = items.size();

            for (int i = 0; i < length; i++) {
                if (items.get(i) instanceof RecommendDisplayScoreBean) {
                    int itemCode = ((RecommendDisplayScoreBean) items.get(i)).code;
                    if (itemCode == 14001 || itemCode == 14003) {
                        Message msg = Message.obtain();
                        msg.arg1 = i;
                        msg.what = 0;
                        msg.obj = items.get(i);
                        handler.sendMessageDelayed(msg, 1000);
                    }
                }
            }

            Toast.makeText(hostContext,hostContext.getString(StringResourceIds.result_thank_score), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Schedules removal, 200 ms later, of each app-lock card with code 10001; onResume calls it
     * when the app-lock module reports true. Message type 2 makes handleMessage notify just that
     * one row.
     */
    public void removeAppLockCards() {
        if (adapter != null) {
            items = adapter.items;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof RecommendDisplayAppLockBean) {
                    if (((RecommendDisplayAppLockBean) items.get(i)).code == 10001) {
                        Message msg = Message.obtain();
                        msg.arg1 = i;
                        msg.what = 2;
                        msg.obj = items.get(i);
                        handler.sendMessageDelayed(msg, 200);
                    }

                }
            }
        }
    }

    /**
     * Same pattern for RecommendDisplayBean cards with code 11004, using message type 1; onResume
     * calls it when the count returned by the velvotra module is below 10.
     */
    public void removeVelvoTraCard() {
        if (adapter != null) {
            items = adapter.items;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof RecommendDisplayBean) {
                    if (((RecommendDisplayBean) items.get(i)).code == 11004) {
                        Message msg = Message.obtain();
                        msg.arg1 = i;
                        msg.what = 1;
                        msg.obj = items.get(i);
                        handler.sendMessageDelayed(msg, 200);
                    }

                }
            }
        }
    }

    /**
     * Called on every scroll event and does nothing off the antivirus page. While the first
     * visible row is not the header, the toolbar shows the header's title text; once the header
     * row is back on top, the saved original title is restored.
     */
    private void updateTitle() {
        if (!fromAntivirusPage) {
            return;
        }
        // Read only once, before this method changes anything, so a later call cannot capture a
        // title this method itself set.
        if (title == null) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                title = activity.initToolbar().getTitle().toString();
            }
        }
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && recyclerView != null && title != null) {
            View firstChild = recyclerView.getChildAt(0);
            if (firstChild == null) {
                return;
            }
            // Leaves the toolbar alone when it has no title view to change.
            if (ViewAnimationHelper.findToolbarTitleView(activity.initToolbar()) == null) {
                return;
            }
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(firstChild);
            if (viewHolder == null) {
                return;
            }
            if (!(viewHolder instanceof ResultHeaderAdapter.HeaderViewHolder)) {
                activity.initToolbar().setTitle(animHelper.getHolder().getTitle().getText().toString());
            } else {
                activity.initToolbar().setTitle(title);
            }
        }
    }

    /**
     * Builds the presenter and its package receiver only once per fragment instance, so a
     * recreated view reuses both; the listeners and loadRecommendations run on every call.
     */
    private void setupViews() {
        if (presenter == null) {
            Bundle args = getArguments();
            int virusNum = 0, fileNum = 0;
            if (args != null) {
                // Missing arguments leave both counts at 0.
                virusNum = args.getInt(VIRUS_NUM_KEY);
                fileNum = args.getInt(FILE_NUM_KEY);
            }
            presenter = RecommendListPresenter.create(virusNum, fileNum);
            presenter.setView(this);
            receiver = presenter.registerPackageReceiver((Activity) hostContext);
        }
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return !touchBlocked;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                updateTitle();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateTitle();
            }
        });
        // Results come back asynchronously or synchronously through showRecommendations, which
        // needs recyclerView already set.
        presenter.loadRecommendations();
    }

    /**
     * Changes the scene code the presenter reports with, then sends a display report immediately;
     * does nothing before setupViews has built the presenter or after onDestroy cleared it.
     */
    public void updatePresenterKey(String key) {
        if (presenter != null) {
            presenter.sceneCode = key;
            presenter.reportDisplay();
        }
    }

    /**
     * Runs before onViewCreated, so fromAntivirusPage and activityCallback are set by the time
     * setupViews, onResume, onAnimEnd and onStop read them.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fromAntivirusPage = activity instanceof AntivirusActivity;
        if (DebugFlag.isEnabled()) {
            Logger2.info("---->>", "是否attach的杀毒页面: " + fromAntivirusPage);
        }
        if (activity instanceof Refreshable) {
            activityCallback = (Refreshable) activity;
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.antivirus_fragment_novirus;
    }

    /**
     * Releases what outlives the view: the presenter link, the package receiver registered in
     * setupViews, and the header listeners, whose anonymous classes hold a reference to this
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (receiver != null) {
            ReceiverUtils.unregisterSafely(hostContext.getApplicationContext(), receiver);
            receiver = null;
        }
        if (animHelper != null) {
            animHelper.animEndListener = null;
            animHelper.resultListener = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (loadMoreHelper != null) {
            loadMoreHelper = null;
        }
        ImageLoader.getInstance().cleanCache();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending card removals; without this a delayed message could reach handleMessage
        // after adapter is cleared below.
        handler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            adapter = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (loadMoreHelper != null) {
            loadMoreHelper = null;
        }
        ImageLoader.getInstance().cleanCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        recordVisibleRange();
        // Adds the time since the last onResume; resumeTime is set near the end of each onResume,
        // so the sum covers only resumed periods.
        totalVisibleTime += System.currentTimeMillis() - resumeTime;

        Activity activity = getActivity();
        // The finish report goes out only when the activity is actually closing and
        // onActivityCreated decided to show ads.
        if (activity != null && activity.isFinishing()) {
            if (recommendDisplays != null && showAd != null && showAd) {
                RecommendHelper.onPageFinish(getActivity(), recommendDisplays);
            }
        }

        if (DebugFlag.isEnabled()) {
            Log.e("NoVirusFragment", "NoVirusFragment is onPause");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset to 0 after use, so score cards are removed once per selection and not again on
        // every later resume.
        if (RecommendSoreItemView.selectedScore==5) {
            removeScoreCards();
            RecommendSoreItemView.selectedScore = 0;
        }

        try {
            // Any failure, including a missing or non-numeric result, is swallowed and the card
            // stays in the list.
            String result = DelegateHub.getInstance().call("com.clean.earth.module.velvotra", 3, null).getString("result");
            int cnt = Integer.parseInt(result);
            if (cnt < 10) {
                removeVelvoTraCard();
            }
        } catch (Exception e) {
        }

        try {
            // Only DelegateException is caught here; the app-lock cards are removed only when the
            // module reports true.
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.applock", 0, null, BaseApplication.getContext());
            boolean appLockStatus = result.getBoolean("result");
            Logger2.debug("CardCondition", "appLockStatus----------------" + appLockStatus);

            if (appLockStatus) {
                removeAppLockCards();
            }
        } catch (DelegateException e1) {
            e1.printStackTrace();

        }

        resumeTime = System.currentTimeMillis();
        if (presenter != null) {
            presenter.refreshActionStates();
        }
        if (fromAntivirusPage) {
            AntivirusCounter.setAntivirusCount(0);
        }
        // Refreshes the first highlighted auto-clean card found on screen, 100 ms later, if the
        // screen-lock module reports it enabled; the break stops the scan after that one card.
        if (AppLabelHelper.initialized && AppLabelHelper.state > -1) {
            if (recyclerView != null) {
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View itemView = recyclerView.getChildAt(i);
                    if (itemView == null) {
                        continue;
                    }
                    final RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
                    if (viewHolder == null) {
                        continue;
                    }
                    if (viewHolder instanceof AutoCleanRecommendAdapter.AutoCleanViewHolder) {
                        final AutoCleanRecommendAdapter.AutoCleanViewHolder holder = (AutoCleanRecommendAdapter.AutoCleanViewHolder) viewHolder;
                        if (holder.highlighted) {
                            holder.cleanItemView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.screenlock", 10001, null);
                                        boolean enableKey = result.getBoolean("key_screen_lock_enabled");
                                        if (enableKey) {
                                            holder.cleanItemView.refreshState();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }, 100);
                            break;
                        }
                    }
                }
            }
        }
        // The label flags are reset on every resume, whether or not the refresh above ran, so the
        // refresh applies only to the resume right after they were set.
        AppLabelHelper.state = -1;
        AppLabelHelper.initialized = false;
        // A finished boost triggers a full rebind of every row through refreshActions.
        if (BoostFlags.finished) {
            refreshActions();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (stopReported) {
            return;
        }
        stopReported = true;
        if (fromAntivirusPage) {
            // Example: created at 10000 ms and first stopped at 25000 ms, the event reports 15000
            // ms.
            long intervalTime = System.currentTimeMillis() - createTime;
            AntivirusPageTimeEvent.report(AntivirusActivity.getReportPageId(), "6002", intervalTime);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before setupViews, which attaches its listeners to this view.
        recyclerView = (RecyclerView) getRootView().findViewById(ViewIds.recycleView);
        setupViews();
        if (fromAntivirusPage) {
            AntivirusActivity.setPageCode("6002");
        }
    }

    /**
     * Returns true when ItemMarkerHelper.getRate() is below the cloud-configured percentMcsAd,
     * e.g. rate 0.3 against 0.5 gives true and 0.6 gives false; any exception, such as absent
     * config, yields false.
     */
    private boolean shouldShowMcsAd() {
        boolean ret = false;
        try {
            double percentMcsAd = CloudControlCache.getInstance().getDisplayBean().commonCfg.percentMcsAd;
            double rate = ItemMarkerHelper.getRate();
            if (DebugFlag.isEnabled()) {
                Logger2.debug("NoVirusFragment", "mcs ad rate=" + rate + " percent=" + percentMcsAd);
            }
            if (rate < percentMcsAd) {
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Stores the counts in the arguments bundle, where they survive fragment recreation and are
     * read back by setupViews.
     */
    public static NoVirusFragment newInstance(int virusNum, int fileNum) {
        Bundle args = new Bundle();
        args.putInt(VIRUS_NUM_KEY, virusNum);
        args.putInt(FILE_NUM_KEY, fileNum);
        NoVirusFragment f = new NoVirusFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void showRecommendations(final List<ItemModel> items, int dislayRecommendCount) {
        // A null list on the first call builds nothing, so a later call still takes this
        // first-call branch.
        boolean isFirstRun = adapter == null;
        if (isFirstRun && items != null) {
            adapter = new TimedGroupAdapter(items);
            loadMoreHelper = StatusHolder.of(1);
            FootData footData = new FootData();
            footView = new FootAdapter(AntivirusActivity.getReportPageId(), AntiVirusIgnoreActivity.entrySource);
            footView.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.verbose("NoVirusFragment", "footViewOnClick startLoadMore");
                    }
                }
            });
            layoutManager = new CleanerLinearLayoutManager(hostContext);
            animHelper = new ResultHeaderAdapter(true);

            animHelper.resultListener = new ResultHeaderAdapter.ScanResultListener() {
            };

            // Computed once and captured by both the header end listener and the scroll listener,
            // so ad trimming and ad adding use the same decision.
            final boolean mcsAdRateLow = shouldShowMcsAd();
            animHelper.animEndListener = new ResultHeaderAdapter.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    // From here on the touch listener returns false and the list scrolls normally.
                    touchBlocked = true;
                    if (presenter != null) {
                        presenter.flushCachedRecommendations();
                        // items here is this method's parameter, which shadows the field, so it is
                        // the list the adapter was built with that gets trimmed.
                        presenter.removeAdCards(items, mcsAdRateLow);
                    }
                    if (activityCallback != null) {
                        activityCallback.refresh();
                    }
                    if (DebugFlag.isEnabled()) {
                        Logger2.verbose("NoVirusFragment", "onAnimEnd");
                    }
                }
            };
            animHelper.callback = new ResultHeaderAdapter.UiPoster() {
                @Override
                public void post(Runnable todo) {
                    View view = findViewInRoot(ViewIds.view_color_holder);
                    ViewAnimationHelper.showWithFade(view, todo);
                    if (DebugFlag.isEnabled()) {
                        Logger2.verbose("NoVirusFragment", "doAnim");
                    }
                }
            };
            // Each register call maps a bean class to the delegate that binds rows of that class.
            adapter.register(ResultHeaderItem.class, animHelper);

            RecommendCardAdapter recommendCardAdapter = new RecommendCardAdapter(getContext());
            // These card delegates get the recyclerView field and the adapter, so the view must
            // already be assigned in onViewCreated before the first call.
            ScoreCardAdapter scoreCardAdapter = new ScoreCardAdapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter);
            AppLockRecommendAdapter appLockRecommendAdapter = new AppLockRecommendAdapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter);
            BrowserCardAdapter browserCardAdapter = new BrowserCardAdapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter);
            RecommendGameBoostAdapter recommendGameBoostAdapter = new RecommendGameBoostAdapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter);
            recommendCardAdapter.setCardColor(0);
            // ARGB 0xffffffff is opaque white text.
            recommendCardAdapter.setTextColor(0xffffffff);
            recommendCardAdapter.setEntry("6002", AntivirusActivity.getReportPageId(), reportEntrys);
            adapter.register(RecommendDisplayBean.class, recommendCardAdapter);
            adapter.register(RecommendDisplayScoreBean.class, scoreCardAdapter);
            adapter.register(RecommendDisplayAppLockBean.class, appLockRecommendAdapter);
            adapter.register(RecommendDisplayBroswerBean.class, browserCardAdapter);
            adapter.register(RecommendDisplayGameBoostBean.class, recommendGameBoostAdapter);


            adapter.register(RecommendDisplay10002Bean.class,new Recommend10002Adapter(hostContext,AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay20001Bean.class,new Recommend20001Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay20002Bean.class,new Recommend20002Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay21001Bean.class,new Recommend21001Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay21002Bean.class,new Recommend21002Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay21003Bean.class,new Recommend21003Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay21004Bean.class,new Recommend21004Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay22001Bean.class,new Recommend22001Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay22002Bean.class,new Recommend22002Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay23001Bean.class,new Recommend23001Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay17002Bean.class,new Recommend17002Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay19001Bean.class,new Recommend19001Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));
            adapter.register(RecommendDisplay19002Bean.class,new Recommend19002Adapter(hostContext, AntiVirusIgnoreActivity.entrySource, "", reportEntrys,recyclerView,adapter));

            AutoCleanRecommendAdapter autoCleanRecommendAdapter=new AutoCleanRecommendAdapter(getContext(),"6002",AntivirusActivity.getReportPageId());
            adapter.register(SettingRecommendDisplayBean.class, autoCleanRecommendAdapter);

            CpuFahrenheitAdapter cpuFahrenheitAdapter=new CpuFahrenheitAdapter(getContext(),AntivirusActivity.getReportPageId());
            adapter.register(CpuFahrenheitDisplayBean.class, cpuFahrenheitAdapter);

            adapter.register(PlaceHolderItem.class, new AdPvReportAdapter(BaseApplication.getContext(), "6002"));
            adapter.register(FootData.class, footView);


            final ViewGroup refView = recyclerView;
            // Returning here leaves adapter assigned, so later calls take the else branch and only
            // set items.
            if (refView == null)
                return;
            final ViewTreeObserver vto = refView.getViewTreeObserver();
            // Removes itself on the first layout pass; the pre-JELLY_BEAN branch uses the older
            // method name because removeOnGlobalLayoutListener was added in API 16.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (vto.isAlive() && recyclerView != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            vto.removeOnGlobalLayoutListener(this);
                        } else {
                            vto.removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });

            recyclerView.setLayoutManager(layoutManager);
            // The item animator set here handles the single-row notifyItemRemoved calls made by
            // handleMessage.
            recyclerView.setItemAnimator(new RemoveAnimator());
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    if (DebugFlag.isEnabled()) {
                        Logger2.verbose("NoVirusFragment", "getItemOffsets position %d", position);
                    }
                }
            });
            if (DebugFlag.isEnabled()) {
                Logger2.verbose("NoVirusFragment", "recommendCount %d", dislayRecommendCount);
            }
            // dislayRecommendCount is handed to LoadMoreScrollListener; onLoadMore in this
            // fragment only logs.
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager, dislayRecommendCount) {
                @Override
                public void onLoadMore() {
                    if (DebugFlag.isEnabled()) {
                        Logger2.verbose("NoVirusFragment", "onLoadMore");
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.verbose("NoVirusFragment", "onScrollStateChanged");
                    }
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:

                            // Every idle state passes through here, so recordVisibleRange runs
                            // after each scroll ends.
                            recordVisibleRange();
                            if (DebugFlag.isEnabled()) {
                                Logger2.verbose("NoVirusFragment", "onScrollStateChanged SCROLL_STATE_IDLE");
                            }
                            if (loadMoreHelper != null && loadMoreHelper.isActive()) {
                                loadMoreHelper.setState(0);
                                if (DebugFlag.isEnabled()) {
                                    Logger2.verbose("NoVirusFragment", "处理滑动重新加载的情况");
                                }

                            }


                            //反病毒列表滑到指定位置要填充广告数据
                            if (layoutManager.findFirstVisibleItemPosition() <= 3) {
                                if (DebugFlag.isEnabled()) {
                                    Logger2.verbose("NoVirusFragment", "反病毒滑到第三个卡片, before addAdCards");
                                }
                                int itemSize = items.size();
                                if (presenter != null) {
                                    presenter.addAdCards(items, mcsAdRateLow);
                                    if (items.size() > itemSize) {
                                        if (adapter != null) {
                                            adapter.setItems(items);
                                        }
                                        if (DebugFlag.isEnabled()) {
                                            Logger2.verbose("NoVirusFragment", "反病毒增加了新的广告卡片，并且刷新");

                                        }
                                    }
                                }
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            break;
                    }
                }
            });
        } else {
            // Later calls replace the whole list; the delegates registered in the first call stay
            // in place.
            if (adapter != null && items != null) {
                adapter.setItems(items);
                if (DebugFlag.isEnabled()) {
                    Logger2.verbose("NoVirusFragment", "mAdapter.setItems");
                }
            }
        }
    }
    public void setUnusedCallback(PositionListener listener) {

    }

    /**
     * Full rebind of every row, called from onResume after a boost finishes and also part of
     * RecommendListView.
     */
    @Override
    public void refreshActions() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Same full rebind as refreshActions; a no-op once onDestroyView or onDestroy cleared the
     * adapter.
     */
    @Override
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded here and kept, together with showAd, for the page-finish report in onPause.
        recommendDisplays = RecommendCache.getInstance().loadRecommendations(4);
        showAd = RecommendHelper.shouldShowAd(this.recommendDisplays);
        // When ads are shown, noVirusCallback, if set, takes the place of the default header shown
        // by CompleteFragment.showResultHead.
        if (showAd) {
            if (noVirusCallback != null) {
                // Display Ad Callback
                noVirusCallback.run();
            } else {
                CompleteFragment.showResultHead(this.getActivity(), ResourceUtil.getStringOrEmpty(StringResourceIds.title_activity_antivirus));
            }
        }
    }
}
