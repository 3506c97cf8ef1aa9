/*
 * Shows a result page as a RecyclerView driven by a MultiTypeAdapter whose first items are a
 * ScoreData head and a CompleteAdItem, with recommendation cards appended when the head animation
 * ends. On its first call, loadRecommendations builds the adapter and registers one item adapter
 * per bean class; later calls only swap the items. removeAdCards and addAdCards share adItems: ad
 * beans whose slot RecommendManager rejects are parked there, and a scroll listener moves them
 * back once they are admitted. onResume asks DelegateHub modules for state and queues delayed
 * messages on messageHandler, which takes matching cards out of the adapter. The setters must run
 * before loadRecommendations to reach the adapters it creates, and the lifecycle callbacks report
 * stay time and drop view references.
 */
package com.smart.cleaner.base.view.complete;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.applock.utils.Logger2;
import ext.common.util.anim.AnimUtils;
import com.smart.phone.cleaner.R;

import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.base.cache.CacheManager;
import com.smart.cleaner.base.ui.BoostFlags;
import com.smart.cleaner.base.ui.StatusHolder;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FinishPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.setting.recommend.bean.AdvertiseInstallItem;
import com.smart.cleaner.setting.recommend.bean.AppInstallDisplayBean;
import com.smart.cleaner.setting.recommend.bean.PermissionRecommendDisplayBean;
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
import com.smart.cleaner.setting.recommend.RecommendCache;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.setting.recommend.RecommendManager;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.cleaner.util.support.ViewFinder;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CompleteFragment extends BaseFragment implements ItemMarker {

    /**
     * Public and read only by showResultHead's caller path; readToolbarTitle fills it from the
     * activity's Toolbar only while it is still null, so a value assigned from outside before
     * loadRecommendations takes precedence.
     */
    public String toolbarTitle;
    /**
     * Sent with every report event and handed to the head, foot and card adapters; onCreateView
     * replaces an empty value with "1002", while null is left unchanged.
     */
    private String pageId;
    /**
     * Never null, because setSourceFrom maps null to ""; while it is empty, loadRecommendations
     * skips the per-card FinishPageEvent reports.
     */
    private String sourceFrom = "";
    /**
     * Read from the "pageType" argument in onViewInflated; it selects the RecommendCache entry
     * and, through mapPageType, the cloud scroll-control index.
     */
    private int pageType;
    /**
     * -1 means unset, and onViewInflated then copies pageType into it; canShowAdAt and the ad
     * adapters receive it as the source of the page.
     */
    private int sourceType = -1;
    /**
     * Only a positive value is passed to the head adapter as its animation duration.
     */
    private int extraCode;
    /**
     * When true, the head adapter gets auto-hide and, if present, animListener; when false,
     * animListener is never handed on.
     */
    private boolean autoHide = false;
    /**
     * Told 1 or 0 when the head's result animation starts; see the listener set in
     * loadRecommendations.
     */
    private PositionListener visibilityListener;
    /**
     * fromCache, showFinished and callback are copied into the head adapter only when
     * loadRecommendations first builds the adapter; changing them later has no effect on that
     * head.
     */
    private boolean fromCache;
    private boolean showFinished;
    private Runnable callback;
    /**
     * Entry data passed to almost every card adapter; it must be set before the first
     * loadRecommendations call to reach them.
     */
    private Entrys reportEntrys2;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    /**
     * Handles FootData items; its click runs onLoadEmpty with the data of the load that created
     * it.
     */
    private FootAdapter itemClickAdapter;
    /**
     * Passed to the head adapter as its top offset, and only when greater than zero.
     */
    private int offset;
    /**
     * Recreated as StatusHolder.of(1) on each load; when the list comes to rest while it is still
     * active, the scroll listener sets it to 0 and calls onLoadEmpty. It is nulled when the view
     * or the fragment is destroyed.
     */
    private StatusHolder cardCounter;
    /**
     * Loaded from RecommendCache for pageType at the end of loadRecommendations; onPause hands it
     * to RecommendHelper when the activity is finishing.
     */
    private ArrayList<RecommendDisplayBean> recommendItems;
    /**
     * Boxed Boolean, so onPause checks it for null before unboxing; it holds
     * RecommendHelper.shouldShowHead of the cached items.
     */
    private Boolean shouldShowAd = false;
    private HeadAnimAdapter headAnimView;
    private AppInstallAdapter adapterInstall;
    private RecommendCardAdapter adapterNormal;
    private PermissionCardAdapter adapterPermission;
    /**
     * Holding area for ad beans (type "0", code not 5) that were refused a slot; removeAdCards
     * fills it and addAdCards drains it, both kept in order by recommendComparator.
     */
    private List<RecommendDisplayBean> adItems = new ArrayList<>();
    /**
     * The list from the latest loadRecommendations call; allItemsCanScroll reads it.
     */
    private List<RecommendDisplayBean> recommendList = null;
    /**
     * Sorts by ascending order, returning only the sign of the difference: order 3 against 7 gives
     * sub -4 and so -1, placing the first bean earlier.
     */
    private Comparator<RecommendDisplayBean> recommendComparator = new Comparator<RecommendDisplayBean>() {
        @Override
        public int compare(RecommendDisplayBean o1, RecommendDisplayBean o2) {
            int sub = o1.order - o2.order;
            if (sub > 0) {
                return 1;
            } else if (sub < 0) {
                return -1;
            }

            return 0;
        }
    };
    private boolean animFinished;
    /**
     * True from onViewCreated until onDestroyView; onAnimationEnd appends cards only while it
     * holds, so an animation ending after the view is gone adds nothing.
     */
    private boolean viewReady;
    /**
     * Handed to the head adapter only when autoHide is set; see setAnimListener.
     */
    private HeadAnimView.AntivirusResultListener animListener;
    /**
     * Called at the end of every head animation, whether or not cards were added.
     */
    private OnEndListener onEndListener;
    /**
     * Sum of the resume-to-pause intervals in ms, for example resumed at 10000 and paused at 13500
     * adds 3500; it is reported and reset in onDestroyView.
     */
    private long stayDuration;
    private long resumeTime;

    /**
     * Stores pageType in the argument Bundle, which the framework keeps across re-creation; the
     * setters below are not kept that way.
     */
    public static CompleteFragment newInstance(int pageType) {
        CompleteFragment fragment = new CompleteFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created only while no adapter exists, then reused by later loads and by the scroll listener.
     */
    private ScrollSpeedLinearLayoutManger layoutManager;
    /**
     * Kept so the next load can detach the previous listener first; without that, listeners from
     * earlier loads would stack and each would act on its own stale list.
     */
    private RecyclerView.OnScrollListener loadMoreListener;

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * A null source becomes "", so later equals checks and reports never see null.
     */
    public void setSourceFrom(String from) {
        sourceFrom = from;
        if (sourceFrom == null) {
            sourceFrom = "";
        }
    }

    public void setShowFinished(boolean showFinished) {
        this.showFinished = showFinished;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** The tag the fragment is added under. */
    public static String getFragmentTag() {
        return CompleteFragment.class.getName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.result_fragment_complete;
    }

    @Override
    protected void onViewInflated(LayoutInflater inflater, Bundle savedInstanceState) {
        super.onViewInflated(inflater, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            pageType = args.getInt("pageType");
            if (sourceType < 0) {
                //如果没有来源的话，设置来源
                sourceType = pageType;
            }
        }
        recyclerView = (RecyclerView) findViewInRoot(R.id.recycleView);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if ("".equals(pageId)) {
            pageId = "1002";
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (cardCounter != null) {
            cardCounter = null;
        }
        CacheManager.getInstance().cleanCache();
        if (DebugFlag.isDebug()) {
            Logger2.debug(CompleteFragment.getLogTag(), "onDestroy");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        PageTimeEvent event = new PageTimeEvent(pageId, sourceFrom, String.valueOf(stayDuration));
        DataReporter.getInstance().report(event);
        stayDuration = 0;
        if (adapter != null) {
            adapter = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (cardCounter != null) {
            cardCounter = null;
        }
        if (DebugFlag.isDebug()) {
            Logger2.debug(CompleteFragment.getLogTag(), "onDestroyView");
        }
        CacheManager.getInstance().cleanCache();
    }

    @Override
    public void onPause() {
        long currentTime = System.currentTimeMillis();
        stayDuration += currentTime - resumeTime;
        super.onPause();
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing() && recommendItems != null
                && shouldShowAd != null && shouldShowAd) {
            RecommendHelper.onPageFinishing(getActivity(), recommendItems);
        }
        if (DebugFlag.isDebug()) Log.e(getLogTag(), "CompleteFragment is onPause");
    }

    /**
     * Draws AnimUtils.nextRate and returns true when the draw is below the cloud percentMcsAd;
     * with a percent of 0.3, a draw of 0.12 gives true and 0.5 gives false. Any exception, such as
     * missing config, yields false.
     */
    private boolean isMcsAdRateLow() {
        boolean isMcsAdRateLow = false;
        try {
            double mcsAdPercent = CloudControlCache.getInstance().getDisplayBean().commonCfg.percentMcsAd;
            double rate = AnimUtils.nextRate();
            if (DebugFlag.isDebug()) {
                Logger2.verbose(CompleteFragment.getLogTag(), "mcs ad rate=" + rate + " percent=" + mcsAdPercent, new Object[0]);
            }
            if (rate < mcsAdPercent) {
                isMcsAdRateLow = true;
            }
        } catch (Exception e) {
            // ignore
        }
        return isMcsAdRateLow;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A score of 5 chosen on the score card triggers the thanks and removal once; resetting it
        // to 0 stops a repeat on the next resume.
        if (RecommendSoreItemView.selectedScore == 5) {
            this.showScoreThanks();
            RecommendSoreItemView.selectedScore = 0;
        }
        try {
            // The module returns its count as a string; below 10 the notify cards are queued for
            // removal, and a missing bundle or an unparsable value is swallowed.
            String countString = DelegateHub.getInstance().call("com.clean.earth.module.velvotra", 3, null).getString("result");
            if (Integer.parseInt(countString) < 10) {
                this.checkNotifyItem();
            }
        } catch (Exception ignored) {
        }
        try {
            String handleAppLock = "com.clean.earth.module.applock";
            // Only DelegateException is caught here, so other failures of this call propagate out
            // of onResume.
            Bundle bundle = DelegateHub.getInstance().call(handleAppLock, 0, null, BaseApplication.getContext());
            boolean isUnlock = bundle.getBoolean("result");
            if (isUnlock) {
                this.checkAppLockItem();
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        // Set after the delegate calls, so their time is not counted as stay time.
        resumeTime = System.currentTimeMillis();
        if (BoostFlags.running) {
            BoostFlags.running = false;
        }
        // Only after a scan that reported a virus count does it search the attached child views
        // for the auto-clean card with code 4001, refresh it when the screen lock module says it
        // is enabled, and stop at the first match.
        if (BoostFlags.scanning && recyclerView != null && BoostFlags.virusCount > -1) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (view != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                    if (viewHolder instanceof AutoCleanRecommendAdapter.AutoCleanViewHolder) {
                        AutoCleanRecommendAdapter.AutoCleanViewHolder holder = (AutoCleanRecommendAdapter.AutoCleanViewHolder) viewHolder;
                        if (holder.getData().code == 4001) {
                            try {
                                boolean enabled = DelegateHub.getInstance().call("com.clean.earth.module.screenlock", 10001, null).getBoolean("key_screen_lock_enabled");
                                if (enabled) {
                                    holder.cleanItemView.refreshState();
                                }
                            } catch (Exception ignored) {
                            }
                            holder.cleanItemView.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                }
                            }, 100);
                            break;
                        }
                    }
                }
            }
        }
        // Reset whether or not a card was found, so the refresh above runs at most once per scan.
        BoostFlags.virusCount = -1;
        BoostFlags.scanning = false;
        // A finished flag from elsewhere forces a full rebind of the current items.
        if (BoostFlags.finished) {
            refreshAdapter();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        adapterNormal = new RecommendCardAdapter(getContext());
        adapterInstall = new AppInstallAdapter(getContext());
        adapterPermission = new PermissionCardAdapter(getContext());
        if (DebugFlag.isDebug()) {
            Logger2.debug(CompleteFragment.getLogTag(), "onViewCreated");
        }
    }

    // Removes the item at msg.arg1 from the adapter's list and animates the removal
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (isDetached()) {
                return;
            }

            if (adapter == null) {
                return;
            }

            // what 0, 1 and 2 come from showScoreThanks, checkNotifyItem and checkAppLockItem
            // respectively; all three are handled the same way.
            switch (msg.what) {
                case 0:
                    // The item in obj was queued 200 or 1000 ms earlier and is looked up again
                    // in the adapter's current list.
                    removeQueuedItem(msg);
                    break;
                case 1:
                    removeQueuedItem(msg);
                    break;
                case 2:
                    removeQueuedItem(msg);
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * Finds the queued bean by msg.obj in the adapter's current list instead of using arg1, so
     * shifts since queuing do not matter: a card queued at position 3 after an earlier removal is
     * found and removed at 2. If the list was replaced and the bean is gone, nothing happens.
     */
    private void removeQueuedItem(Message msg) {
        List<? extends ItemModel> items = adapter.items;
        int position = items.indexOf(msg.obj);
        if (position >= 0) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    /**
     * Scratch reference shared by the three check methods; each one overwrites it with the
     * adapter's current list.
     */
    List<? extends ItemModel> itemList;

    /**
     * Queues every RecommendDisplayAppLockBean with code 10001 for removal after 200 ms; the list
     * is not changed during the loop, so the indexes stay valid while it runs.
     */
    public void checkAppLockItem() {
        if (adapter != null) {
            itemList = adapter.items;
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i) instanceof RecommendDisplayAppLockBean) {
                    int code = ((RecommendDisplayAppLockBean) itemList.get(i)).code;
                    if (code == 10001) {
                        Message message = Message.obtain();
                        message.arg1 = i;
                        message.obj = itemList.get(i);
                        message.what = 2;
                        messageHandler.sendMessageDelayed(message, 200);
                    }

                }
            }
        }
    }

    /**
     * Matches any RecommendDisplayBean, subclasses included, whose code is 11004, and queues each
     * match for removal after 200 ms.
     */
    public void checkNotifyItem() {
        if (adapter != null) {
            itemList = adapter.items;
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i) instanceof RecommendDisplayBean) {
                    int code = ((RecommendDisplayBean) itemList.get(i)).code;
                    if (code == 11004) {
                        Message message = Message.obtain();
                        message.arg1 = i;
                        message.obj = itemList.get(i);
                        message.what = 1;
                        messageHandler.sendMessageDelayed(message, 200);
                    }

                }
            }
        }
    }

    /**
     * Queues score cards with code 14001 or 14003 for removal after 1000 ms; the thank-you toast
     * shows whenever an adapter exists, even if no card matched.
     */
    public void showScoreThanks() {
        if (adapter != null) {
            itemList = adapter.items;
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i) instanceof RecommendDisplayScoreBean) {
                    int code = ((RecommendDisplayScoreBean) itemList.get(i)).code;
                    if (code == 14001 || code == 14003) {
                        Message message = Message.obtain();
                        message.arg1 = i;
                        message.obj = itemList.get(i);
                        message.what = 0;
                        messageHandler.sendMessageDelayed(message, 1000);
                    }
                }
            }
            Toast.makeText(hostContext, hostContext.getString(R.string.result_thank_score), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Synchronized and guarded by isPreparing against re-entry; its lasting effect is creating
     * hiddenItems the first time it runs with a non-null view and adapter.
     */
    private synchronized void prepareItems() {
        // Guard against re-entry while a previous call is still running
        if (isPreparing) {
            return;
        }
        isPreparing = true;
        if (recyclerView == null) {
            return;
        }
        recyclerView.getHeight();
        if (hiddenItems == null) {
            hiddenItems = new SparseBooleanArray();
        }
        if (adapter == null) {
            isPreparing = false;
            return;
        }

        recyclerView.getLayoutManager();
        isPreparing = false;
    }

    private boolean isPreparing = false;

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setExtraCode(int code) {
        extraCode = code;
    }

    @Override
    public void setReportEntrys(Entrys reportEntrys) {
        reportEntrys2 = reportEntrys;
    }

    public void setFromCache(boolean mFromCache) {
        this.fromCache = mFromCache;
    }

    public void setCallback(Runnable runnable) {
        callback = runnable;
    }

    /**
     * Returns without effect if data or list is null or the view is not there yet. The first call
     * builds and wires the adapter; later calls replace its items with list alone, without the
     * head. Both paths replace the scroll listener and reload the cached recommendations.
     */
    public void loadRecommendations(final ScoreData data, final List<RecommendDisplayBean> list, final int recommendCount) {
        if (data == null || list == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        // Captured before removeAdCards can shrink the list, so the load-more listener is given
        // the full incoming count.
        final int itemCount = list.size();
        recommendList = list;
        if (adapter == null) {
            layoutManager = new ScrollSpeedLinearLayoutManger(hostContext);
        }
        layoutManager.findFirstVisibleItemPosition();
        layoutManager.setScrollEnabled(true);
        final FootData footData = new FootData();
        cardCounter = StatusHolder.of(1);
        if (DebugFlag.isDebug()) {
            Logger2.debug(CompleteFragment.getLogTag(), "LoadStatus.newInstance showItem");
        }
        // Drawn once per load and reused by both removeAdCards and addAdCards, so parking and
        // re-admitting ads use the same rate decision.
        final boolean mcsRateLow = isMcsAdRateLow();
        if (adapter == null && list != null) {
            // Raw list handed to the MultiTypeAdapter constructor: the ScoreData head at position
            // 0 and the CompleteAdItem at 1, with cards appended in onAnimationEnd.
            final List items = new ArrayList<>();
            items.add(data);
            items.add(new CompleteAdItem());
            adapter = new MultiTypeAdapter(items);
            // The head adapter takes its settings from fields set before this call; values changed
            // afterwards are not copied in.
            headAnimView = new HeadAnimAdapter(pageId, sourceFrom, pageType);
            if (autoHide) {
                headAnimView.setAutoHide(autoHide);
                if (animListener != null) {
                    headAnimView.setCircleAnimatorListener(animListener);
                }
            }
            if (offset > 0) {
                headAnimView.setTopOffset(offset);
            }
            headAnimView.setShowResultAnim(fromCache);
            headAnimView.setSingleAnimator(showFinished);
            if (extraCode > 0) headAnimView.setDuangAnimDuration(extraCode);
            if (callback != null) headAnimView.setAnimatorSetEndRunnable(callback);
            itemClickAdapter = new FootAdapter(pageId, sourceFrom);
            itemClickAdapter.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLoadEmpty(data, list, footData);
                }
            });

            AutoCleanRecommendAdapter autoCleanRecommendAdapter = new AutoCleanRecommendAdapter(hostContext, sourceFrom, pageId, reportEntrys2);

            ScoreCardAdapter scoreCardAdapter = new ScoreCardAdapter(hostContext, sourceFrom, pageId, reportEntrys2,
                    recyclerView, this.adapter);
            AppLockCardAdapter appLockCardAdapter = new AppLockCardAdapter(hostContext, sourceFrom, pageId, reportEntrys2,
                    recyclerView, this.adapter);
            BrowserCardAdapter browserCardAdapter = new BrowserCardAdapter(hostContext, sourceFrom, pageId, reportEntrys2,
                    recyclerView, this.adapter);
            RecommendGameBoostAdapter recommendGameBoostAdapter = new RecommendGameBoostAdapter(hostContext, sourceFrom, pageId, reportEntrys2,
                    recyclerView, this.adapter);
            // Both list adapters count from position 0, and only adapterNormal gets the
            // recommendCount limit.
            adapterNormal.setStartPosition(0);
            adapterNormal.setRecommendCount(recommendCount);
            adapterNormal.setEntry(sourceFrom, pageId, reportEntrys2);
            adapterPermission.setStartPosition(0);
            adapterPermission.setEntry(sourceFrom, pageId, reportEntrys2);
            adapterInstall.setReportInfo(sourceFrom, pageId, reportEntrys2);

            // One item adapter per bean class; a bean whose class is not registered here cannot be
            // shown by this adapter.
            adapter.register(ScoreData.class, headAnimView);
            adapter.register(PermissionRecommendDisplayBean.class, adapterPermission);
            adapter.register(RecommendDisplayBean.class, adapterNormal);
            adapter.register(AppInstallDisplayBean.class, adapterInstall);
            adapter.register(SettingRecommendDisplayBean.class, autoCleanRecommendAdapter);
            adapter.register(RecommendDisplayScoreBean.class, scoreCardAdapter);
            adapter.register(RecommendDisplayAppLockBean.class, appLockCardAdapter);
            adapter.register(RecommendDisplayBroswerBean.class, browserCardAdapter);
            adapter.register(RecommendDisplayGameBoostBean.class, recommendGameBoostAdapter);
            Recommend10002Adapter recommend10002Adapter = new Recommend10002Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay10002Bean.class, recommend10002Adapter);
            Recommend20001Adapter recommend20001Adapter = new Recommend20001Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay20001Bean.class, recommend20001Adapter);
            Recommend20002Adapter recommend20002Adapter = new Recommend20002Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay20002Bean.class, recommend20002Adapter);
            Recommend21001Adapter recommend21001Adapter = new Recommend21001Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay21001Bean.class, recommend21001Adapter);
            Recommend21002Adapter recommend21002Adapter = new Recommend21002Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay21002Bean.class, recommend21002Adapter);
            Recommend21003Adapter recommend21003Adapter = new Recommend21003Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay21003Bean.class, recommend21003Adapter);
            Recommend21004Adapter recommend21004Adapter = new Recommend21004Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay21004Bean.class, recommend21004Adapter);

            Recommend22001Adapter recommend22001Adapter = new Recommend22001Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay22001Bean.class, recommend22001Adapter);
            Recommend22002Adapter recommend22002Adapter = new Recommend22002Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay22002Bean.class, recommend22002Adapter);
            Recommend23001Adapter recommend23001Adapter = new Recommend23001Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay23001Bean.class, recommend23001Adapter);

            Recommend17002Adapter recommend17002Adapter = new Recommend17002Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay17002Bean.class, recommend17002Adapter);
            Recommend19001Adapter recommend19001Adapter = new Recommend19001Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay19001Bean.class, recommend19001Adapter);
            Recommend19002Adapter recommend19002Adapter = new Recommend19002Adapter(hostContext, sourceFrom, pageId, reportEntrys2, recyclerView, this.adapter);
            adapter.register(RecommendDisplay19002Bean.class, recommend19002Adapter);
            // The install-ad adapter gets the same rate decision as the ad filtering above.
            AdvertiseInstallAdapter advertiseInstallAdapter = new AdvertiseInstallAdapter(getContext(), sourceType, sourceFrom, reportEntrys2, mcsRateLow);
            adapter.register(AdvertiseInstallItem.class, advertiseInstallAdapter);
            adapter.register(PlaceHolderItem.class, new AdPvReportAdapter(getContext(), sourceFrom));
            adapter.register(CompleteAdItem.class, new CompleteAdAdapter(hostContext, sourceType));
            adapter.register(FootData.class, itemClickAdapter);

            // RemoveAnimator animates the notifyItemRemoved calls made by removeQueuedItem.
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new RemoveAnimator());
            list.size();
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, //item的位置信息
                                           View view, // item的view
                                           RecyclerView parent,//recycleView
                                           RecyclerView.State state//recycleView状态
                ) {
                    super.getItemOffsets(outRect, view, parent, state);
                    parent.getChildAdapterPosition(view);
                }
            });
            recyclerView.setAdapter(adapter);

            // Runs once: it unregisters itself on the first global layout, using the method name
            // that exists on the running API level.
            final ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (viewTreeObserver.isAlive()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        } else {
                            viewTreeObserver.removeGlobalOnLayoutListener(this);
                        }
                        if (recyclerView == null) {
                            return;
                        }
                    }
                }
            });
            // Reports 1 only when some card forbids scrolling and the page itself may not scroll;
            // for example, pageType 28 with one card whose canScroll is false gives 1, and
            // otherwise 0.
            headAnimView.setResultAnimatorStartListener(new HeadAnimView.ResultAnimatorStartListener() {
                @Override
                public void onStart() {
                    boolean scrollVisible = !allItemsCanScroll() && !canPageScroll();
                    final int visibility = scrollVisible ? 1 : 0;
                    if (visibilityListener != null) {
                        visibilityListener.onPositionSelected(visibility);
                    }
                }
            });
            headAnimView.setAntivirusResultListener(new HeadAnimView.AntivirusResultListener() {
                @Override
                public void onCancel() {
                    // A cancelled animation adds no cards and skips onEndListener.
                    animFinished = true;
                }

                @Override
                public void onAnimationEnd() {
                    // Sorts the list, parks refused ads in adItems and appends the rest after the
                    // head items; if RecyclerView is mid-layout, the notify is posted 100 ms
                    // later, because RecyclerView rejects data-change notifications during layout.
                    if (viewReady && list != null && list.size() > 0) {
                        removeAdCards(list, mcsRateLow);
                        items.addAll(list);
                        if (adapter != null) {
                            if (recyclerView.isComputingLayout()) {
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }, 100);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        animFinished = true;
                        if (DebugFlag.isDebug()) {
                            Logger2.debug(CompleteFragment.getLogTag(), "CompleteFragment, 有网络，上报广告PV");
                        }
                    }
                    // Called after every completed animation, even when no cards were added or the
                    // view is gone.
                    if (onEndListener != null) {
                        onEndListener.onEnd();
                    }
                }
            });
            // Reports one FinishPageEvent per bean, with "1" and its code, before ad filtering, so
            // ads that will be parked are reported too.
            List<RecommendDisplayBean> uomlist_pv = list;
            if (!"".equals(sourceFrom) && uomlist_pv != null) {
                for (RecommendDisplayBean recommendDisplayBean : uomlist_pv) {
                    FinishPageEvent event = new FinishPageEvent(pageId, sourceFrom, recommendDisplayBean.getContentId(), "1", recommendDisplayBean.code);
                    DataReporter.getInstance().report(event);
                }
            }
        } else {
            // Replaces the items with list alone, without the ScoreData head or CompleteAdItem.
            if (list != null) {
                Logger2.debug(CompleteFragment.getLogTag(), " notifyDataSetChanged size %d", list.size());
                adapter.setItems(list);
            }
        }
        if (DebugFlag.isDebug()) {
            Logger2.debug(CompleteFragment.getLogTag(), "recommendCount %d", itemCount);
        }
        final FootData finalFootData = footData;
        if (loadMoreListener != null) {
            recyclerView.removeOnScrollListener(loadMoreListener);
        }
        // Built on layoutManager and the pre-filter count; it captures this load's data, list and
        // footData, which is why it is rebuilt on each load.
        loadMoreListener = new LoadMoreScrollListener(layoutManager, itemCount) {
            @Override
            public void onLoadMore() {
                onLoadEmpty(data, list, finalFootData);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (DebugFlag.isDebug()) {
                    Logger2.debug(CompleteFragment.getLogTag(), "onScrollStateChanged");
                }
                // On rest: run prepareItems, retry a pending load once if cardCounter is active,
                // and, while the first visible position is 3 or less, try to re-admit parked ads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    prepareItems();
                    if (cardCounter != null && cardCounter.isActive()) {
                        cardCounter.setState(0);
                        onLoadEmpty(data, list, finalFootData);
                        if (DebugFlag.isDebug()) {
                            Logger2.debug(CompleteFragment.getLogTag(), "处理滑动重新加载的情况");
                        }
                    }
                    if (layoutManager.findFirstVisibleItemPosition() <= 3) {
                        if (DebugFlag.isDebug()) {
                            Logger2.debug(CompleteFragment.getLogTag(), "滑到第三个卡片, before addAdCards");
                        }
                        // If the list grows, for example from 6 to 8 after two parked ads are
                        // admitted, the adapter is given a new list made of the head data followed
                        // by the sorted cards.
                        int preSize = list.size();
                        addAdCards(list, mcsRateLow);
                        if (list.size() > preSize) {
                            List items = new ArrayList<>();
                            items.add(data);
                            items.addAll(list);
                            if (adapter != null) {
                                adapter.setItems(items);
                            }
                            if (DebugFlag.isDebug()) {
                                Logger2.debug(CompleteFragment.getLogTag(), "增加了新的广告卡片，并且刷新");
                            }
                        }
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        // Cached recommendations decide whether the extra head view is shown; a non-null
        // showRunnable replaces the default showResultHead.
        recommendItems = RecommendCache.getInstance().loadRecommendations(pageType);

        shouldShowAd = RecommendHelper.shouldShowHead(recommendItems);

        if (shouldShowAd) {
            if (showRunnable != null) {
                showRunnable.run();
            } else {
                readToolbarTitle();
                showResultHead(getActivity(), toolbarTitle);
            }
        }
    }

    /**
     * Public hook; when set, it runs instead of readToolbarTitle and showResultHead.
     */
    public Runnable showRunnable;

    private void onLoadEmpty(final ScoreData data, List<RecommendDisplayBean> list, FootData finalFootData) {
    }

    public void refreshAdapter() {
        // Copied to a local so a concurrent null assignment in onDestroyView cannot hit between
        // the check and the call.
        RecyclerView.Adapter currentAdapter = adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Created lazily by prepareItems.
     */
    private SparseBooleanArray hiddenItems;

    public static String getLogTag() {
        return "CompleteFragment";
    }

    /**
     * Has no effect until loadRecommendations has created headAnimView.
     */
    public void setAnimEnabled(boolean enabled) {
        if (headAnimView != null) {
            headAnimView.playAnimation(enabled);
        }
    }

    public void setTitleText(String title) {
    }

    /**
     * Adds an extra header, inflated with the application context, on top of the activity's decor
     * view once ActivityUtil reports shown. When shown is false, the header is pushed down by the
     * status bar height and a shadow view three units taller than the status bar is added after
     * it, so it draws above. The done button finishes the activity, and a non-blank title replaces
     * the layout's title.
     */
    public static void showResultHead(final Activity activity, final String title) {
        if (activity == null) {
            return;
        }
        ActivityUtil.checkWindowVisibility(activity, new ActivityUtil.ResultCallback() {

            @Override
            public void onResult(boolean shown) {
                if (activity.isFinishing()) {
                    return;
                }
                ViewGroup container = (ViewGroup) activity.getWindow().getDecorView();
                View inflated = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.result_layout_ad22_head, container, false);
                inflated.setClickable(true);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) inflated.getLayoutParams();
                if (layoutParams != null && !shown) {
                    layoutParams.topMargin += DensityUtils.getStatusBarHeight();
                }
                if (title != null && title.trim().length() > 0) {
                    ((TextView) inflated.findViewById(R.id.title)).setText(title);
                }
                inflated.findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        try {
                            activity.finish();
                        } catch (Exception e) {
                        }
                    }
                });
                container.addView(inflated);
                if (!shown) {
                    View shadow = new View(activity);
                    shadow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.getStatusBarHeight() + 3));
                    shadow.setClickable(true);
                    shadow.setBackgroundColor(Color.parseColor("#3F465F"));
                    container.addView(shadow);
                }
            }
        });
    }

    /**
     * Callback with no arguments used both for the end of the head animation and by
     * setAnimListener's wrapper.
     */
    public interface OnEndListener {

        void onEnd();
    }

    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    /**
     * Page type 28 never scrolls; unmapped types, a missing cloud config or a failing check all
     * allow scrolling. For example, pageType 3 maps to 1 and asks isResultCanScroll(1).
     */
    public boolean canPageScroll() {
        if (pageType == 28) {
            return false;
        }

        int type = mapPageType(pageType);
        if (type == -1) {
            return true;
        }
        CloudControlDisplayBean controlDisplayBean = CloudControlCache.getInstance().getDisplayBean();
        if (controlDisplayBean != null && controlDisplayBean.resultPageControl != null) {
            try {
                return controlDisplayBean.resultPageControl.isResultCanScroll(type);
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }

    /**
     * True for a null or empty list; false as soon as one card has canScroll false.
     */
    public boolean allItemsCanScroll() {
        if (recommendList != null && !recommendList.isEmpty()) {
            for (RecommendDisplayBean bean : recommendList) {
                if (!bean.canScroll) {
                    return false;
                }
            }
        }

        return true;
    }

    // Maps a page type to the index used by the cloud result-page scroll control
    private int mapPageType(int pageType) {
        // For example, pageType 8 yields index 3, while 6, 7 or 28 yield -1, which canPageScroll
        // treats as scrollable.
        switch (pageType) {
            case 1:
                return 4;
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 5;
            case 8:
                return 3;
            default:
                return -1;
        }
    }

    public void setVisibilityListener(PositionListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Parks only ad beans (type "0", code not 5) and skips one already present according to
     * equals; anything else is just logged in debug builds.
     */
    private void addAdItem(RecommendDisplayBean bean) {
        if (adItems != null && bean.type.equals("0") && bean.code != 5 && !adItems.contains(bean)) {
            adItems.add(bean);
        } else {
            if (DebugFlag.isDebug()) {
                Logger2.warn(CompleteFragment.getLogTag(), "CompleteFragemnt mAdItemList is null");
            }
        }
    }

    /**
     * Sorts the list, then numbers the ad beans 1, 2, 3 in order; each number is checked by
     * RecommendManager, and a refused bean moves to adItems. Non-ad beans never advance the
     * number, and refused ads still do. Example: with ads at numbers 1, 2 and 3 where only 2 is
     * refused, the second ad is parked.
     */
    private synchronized void removeAdCards(List<RecommendDisplayBean> recommendList, boolean isRateLow) {
        if (DebugFlag.isDebug()) {
            Logger2.debug(CompleteFragment.getLogTag(), "removeAdCards before size is = %s", recommendList.size());
            Logger2.debug(CompleteFragment.getLogTag(), "removeAdCards before aditems size is = %s", adItems.size());
        }
        Collections.sort(recommendList, recommendComparator);
        Iterator<RecommendDisplayBean> iterator = recommendList.iterator();
        int index = 1;
        while (iterator.hasNext()) {
            RecommendDisplayBean bean = iterator.next();
            //广告过滤
            if (bean.type != null && bean.type.equals("0") && bean.code != 5) {
                if (!canShowAdAt(index, isRateLow)) {
                    addAdItem(bean);
                    iterator.remove();
                }
                index++;
            }
        }

        Collections.sort(adItems, recommendComparator);
        if (DebugFlag.isDebug()) {
            Logger2.debug(CompleteFragment.getLogTag(), "removeAdCards after size is = %s", recommendList.size());
            Logger2.debug(CompleteFragment.getLogTag(), "removeAdCards after aditems size is = %s", adItems.size());
        }
    }

    /**
     * RecommendManager decides from the source type, the 1-based ad number and the rate flag.
     */
    private boolean canShowAdAt(int index, boolean isRateLow) {
        return RecommendManager.getInstance().shouldShowAd(sourceType, index, isRateLow);
    }

    /**
     * Numbers the parked ads from 1 again, in their sorted order, moves each one that is now
     * admitted back into recommendList, and re-sorts it. For example, if parked ads 1 and 2 are
     * checked and only 1 is admitted, one card returns and one stays parked.
     */
    private synchronized void addAdCards(List<RecommendDisplayBean> recommendList, boolean isRateLow) {
        if (DebugFlag.isDebug()) {
            Logger2.debug(CompleteFragment.getLogTag(), "addAdCards before size is = %s", recommendList.size());
            Logger2.debug(CompleteFragment.getLogTag(), "addAdCards before aditems size is = %s", adItems.size());
        }
        if (adItems != null) {
            Iterator<RecommendDisplayBean> iterator = adItems.iterator();
            int index = 1;
            while (iterator.hasNext()) {
                RecommendDisplayBean bean = iterator.next();
                if (bean.type != null && bean.type.equals("0") && bean.code != 5) {
                    if (canShowAdAt(index, isRateLow)) {
                        recommendList.add(bean);
                        iterator.remove();
                    }
                    index++;
                }
            }
            Collections.sort(recommendList, recommendComparator);

            if (DebugFlag.isDebug()) {
                Logger2.debug(CompleteFragment.getLogTag(), "addAdCards after size is = %s", recommendList.size());
                Logger2.debug(CompleteFragment.getLogTag(), "addAdCards after aditems size is = %s", adItems.size());
            }
        }
    }

    /** Calls listener when the head animation ends (a cancelled animation also ends it). */
    public void setAnimListener(final OnEndListener listener) {
        // Only stored; it reaches the head adapter if set before loadRecommendations builds it and
        // autoHide is true.
        setAnimListener(listener == null ? null : new HeadAnimView.AntivirusResultListener() {
            @Override
            public void onAnimationEnd() {
                listener.onEnd();
            }

            @Override
            public void onCancel() {
                listener.onEnd();
            }
        });
    }

    public void setAnimListener(HeadAnimView.AntivirusResultListener animListener) {
        // Same rule as above: stored here, applied once in loadRecommendations and only when
        // autoHide is set.
        this.animListener = animListener;
    }

    private void readToolbarTitle() {
        // Runs at most until a title is found; it searches the decor view for a Toolbar, and any
        // failure, such as a null title, leaves toolbarTitle null.
        if (this.toolbarTitle != null) {
            return;
        }

        final Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        try {
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            final View toolbarView = ViewFinder.findViewByClass(decorView, Toolbar.class);
            if (toolbarView != null) {
                this.toolbarTitle = ((Toolbar) toolbarView).getTitle().toString();
            }
        } catch (final Exception ignore) {}
    }
}
