/*
 * Runs the memory boost screen. On creation it either opens straight to a stored clean result, or
 * scans running processes, filters them into a selectable list and lets the user kill the checked
 * ones. A BoostTask produces the scan result, filterBoostable trims it, and onScanFinished shows
 * it after the result is posted to the main handler; when boosting is supported and something is
 * checked, the rocket animation plays and its callback runs finishRocketClean. Kills go through
 * killProcesses as a CleanRequest to CleanRunner, and the complete view is shown by
 * showCleanComplete, which can wait for an interstitial. checkedSize, the memory of the checked
 * processes, drives the header flips, the button text and the page ids reported with analytics
 * events, and each posted UI step checks shouldAbort first.
 */
package com.smart.cleaner.boost;

import com.smart.phone.cleaner.R;
import com.smart.cleaner.boost.task.clean.CleanRunner;

import com.smart.cleaner.batterysaver.CleanResult;

import com.smart.cleaner.boost.task.clean.CleanRequest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.adlibrary.loader.adver.AdHelper;
import com.smart.cleaner.adlibrary.loader.adver.ad.AdEventListener;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.TipWindow;
import com.smart.cleaner.base.utils.analytics.bean.BoostEvent;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.base.view.complete.CompleteFragment;
import com.smart.cleaner.base.view.complete.CompleteViewNew;
import com.smart.cleaner.base.view.complete.HeadAnimView;
import com.smart.cleaner.base.view.complete.PositionListener;
import com.smart.cleaner.boost.adapter.ProcessRecyclerAdapter;
import com.smart.cleaner.boost.animation.BoostAnimationFrame;
import com.smart.cleaner.boost.core.AppSettingsWatcher;
import com.smart.cleaner.boost.core.BoostCountRecorder;
import com.smart.cleaner.boost.core.BoostExperimentConfig;
import com.smart.cleaner.boost.core.MemoryUtils;
import com.smart.cleaner.boost.core.OneTapShortcutManager;
import com.smart.cleaner.boost.core.ProcessComparator;
import com.smart.cleaner.boost.core.StateFlags;
import com.smart.cleaner.boost.core.UserStopManager;
import com.smart.cleaner.boost.engine.data.ListHolder;
import com.smart.cleaner.boost.engine.data.MemoryInfoCache;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.popup.BoostMenuPopup;
import com.smart.cleaner.boost.task.clean.CleanRequest;
import com.smart.cleaner.boost.task.clean.CleanRunner;
import com.smart.cleaner.boost.scan.BoostTask;
import com.smart.cleaner.boost.scan.ScanState;
import com.smart.cleaner.boost.color.state.BoostStateHelper;
import com.smart.cleaner.batterysaver.CleanResult;
import com.smart.cleaner.boost.ProcessCache;
import com.smart.cleaner.boost.view.BaseItemAnimator;
import com.smart.cleaner.boost.view.BoostHeaderView;
import com.smart.cleaner.boost.view.CustomGridLayoutManager;
import com.smart.cleaner.boost.view.FlipAnimation;
import com.smart.cleaner.boost.view.InterceptFrameLayout;
import com.smart.cleaner.boost.ObservableRecyclerView;
import com.smart.cleaner.boost.ProcessActionPopup;
import com.smart.cleaner.boost.view.ProcessViewHolder;
import com.smart.cleaner.boost.view.RedPointDrawable;
import com.smart.cleaner.boost.view.SwipeItemAnimator;
import com.smart.cleaner.boost.BaseHeaderAdapter;
import com.smart.cleaner.boost.view.headerAdapter.InflatingHeaderHolder;
import com.smart.cleaner.boost.view.rocket.CleanCallback;
import com.smart.cleaner.boost.view.rocket.RocketAnimatorView;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.gamemgr.GameManager;
import com.smart.cleaner.gamebox.prefs.GameBoxPreferences;
import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;
import com.smart.cleaner.junk.view.ObservableScrollViewCallbacks;
import com.smart.cleaner.junk.view.ScrollState;
import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.setting.rate.RateConfig;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.setting.recommend.RecommendManager;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.ActivityRouter;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.ColorPalettes;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ImageLoader;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.shortvideo.app.McsKtKt;

import kit.data.cache.Prefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.dialog.PermissionKeyDialog;
import app.permission.PermissionSettings;
import com.smart.applock.utils.Logger2;
import app.deviceinfo.TaskExecutor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Implements the flip, adapter check and click, scroll and clean-result callbacks itself, so the
 * header animation, the list adapter, the scroll view and the rocket view all report back into
 * this activity's fields.
 */
public class BoostActivity extends BaseActivity implements View.OnClickListener, FlipAnimation.FlipListener, ProcessRecyclerAdapter.OnCheckedChangedListener, ObservableScrollViewCallbacks, ProcessRecyclerAdapter.OnProcessClickListener, CleanCallback.ResultCallback {
    public static final String TAG = BoostActivity.class.getSimpleName();
    /**
     * Launch source read from the intent in onCreate. Being static, it outlives the instance; the
     * value "boost_shortcut" switches the reported function and page entry to "4", and onBackClick
     * sets it to null after routing a shortcut launch to the main screen.
     */
    public static String fromWhere = "";
    RocketAnimatorView rocketView;

    private View morePointView;
    /**
     * Set when a flip animation starts and cleared in onProgress once the flip passes its halfway
     * point, so the header content is swapped only once per flip.
     */
    private boolean animating;
    private BoostHeaderView headerView;
    private FlipAnimation scaleAnimation;
    private Button boostButton;
    private ViewGroup boostButtonLayout;
    private ViewGroup rootLayout;
    private ProcessRecyclerAdapter processAdapter;
    /**
     * Read once in onCreate when no stored result exists; usedMemory is total minus available and
     * is the divisor for the freed percentage in updateResult.
     */
    private long totalMemory, usedMemory, availableMemory;
    private InterceptFrameLayout interceptLayout;
    private FrameLayout loadingFrame;
    /**
     * Fake scan progress in percent, grown by animateProgress in random steps until it reaches
     * maxPercent or the scan ends.
     */
    private int progress = 0;
    /**
     * Target percent for the progress animation, taken from MemoryUtils.getProcessMemory(1) in
     * onCreate and again before a rescan in onActivityResult.
     */
    private int maxPercent;
    /**
     * True once the screen is in, or heading into, the complete state; it stops animateProgress,
     * and it is the skipAnim value passed to showCleanComplete from several paths.
     */
    private boolean completeShown = false;
    /**
     * Lets startScanOrPermission start only one scan; it is cleared when a scan starts and set
     * again only by onActivityResult before a rescan.
     */
    private boolean needScan = true;

    /**
     * Seeded with the thread's CPU time and used only for the random size of each progress step.
     */
    private Random random = new Random(SystemClock.currentThreadTimeMillis());

    /**
     * Once true, animateProgress stops stepping and jumps straight to maxPercent.
     */
    private boolean scanDone = false;  //是否已扫描完毕

    /**
     * Set when onCreate receives a saved bundle; the next onResume clears it together with
     * forceStopping instead of starting a rescan.
     */
    private boolean restoredFromState = false;
    /**
     * True while an outside force-stop flow is active, set by a "finish" intent. While set,
     * onComplete does not show the result, updateResult passes it to the adapter's size lookup, it
     * survives recreation, and onResume rescans once when the activity was not just restored.
     */
    private boolean forceStopping = false;
    /**
     * Within this class it is only logged in onRestart and reset to -1 in onResume.
     */
    public int accJumpFlag = -1;
    /**
     * When non-empty in onRestart, with boosting supported and no completed clean, the rocket is
     * replayed for the selected processes; onResume resets it to null, which TextUtils.isEmpty
     * treats as empty.
     */
    public String pendingCategory = "";
    private boolean paused = false;
    private ObservableRecyclerView recyclerView;
    private ViewGroup recyclerLayout;
    private CustomGridLayoutManager layoutManager;
    private CompleteViewNew completeView;
    /**
     * Upper bound in pixels, from resources, for the header dash translation in onScrollChanged;
     * the fading edge length is subtracted from it.
     */
    private int maxTopTranslation;
    private int fadingEdgeLength;
    /**
     * Process whose action popup was opened last; onRestart checks whether its package changed
     * state while the user was away, acts on it, then always clears it.
     */
    private ProcessModel pendingModel;
    /**
     * Packages reported stopped by a "finish" intent; updateResult sums their sizes through the
     * adapter and then clears and nulls the list, so each list is used for one result only.
     */
    private List<String> stoppedPkgNames;
    private BoostAnimationFrame meterView;
    /**
     * Set when onCreate opens straight to a stored result; together with adShown it makes onResume
     * show the complete view once more and then reset both flags.
     */
    private boolean pendingResultRefresh = false;
    /**
     * Whether showAdIfReady found the interstitial ready and showed it.
     */
    private boolean adShown = false;
    /**
     * Built on the first showCleanComplete call; while it exists, later calls return right after
     * updating the shared views.
     */
    private CompleteFragment completeFragment;
    /**
     * Set when the complete view is shown; afterwards updateProgress applies the main color and
     * onRestart no longer replays the rocket.
     */
    private boolean cleanCompleted = false;
    /**
     * Swipe animator created in init; it is detached while the list is replaced by the selected
     * processes and then reattached, and its remove duration times the rocket finish.
     */
    private BaseItemAnimator itemAnimator;
    private ImageView gifView;
    /**
     * Set when adjustHeaderForList runs before the first row has a view holder; onResume retries
     * while the header is not yet adjusted.
     */
    private boolean headerPending = false;
    /**
     * Keeps register and unregister idempotent; it is set even when registration threw, so
     * unregistering then also swallows its error.
     */
    private boolean receiverRegistered = false;
    /**
     * Set by the home-key receiver; the next onResume hides the rocket, shows the button layout,
     * may restart the page in restartIfExpired, and then clears it.
     */
    private boolean leftInBackground = false;
    private ImageView moreMenuView;
    /**
     * The running scan; onDestroy clears its listener.
     */
    private BoostTask scanTask;
    /**
     * Direction of the current flip, read by onProgress at the halfway point: true comes from
     * animateToBoost and shows released memory, false from animateToClean and shows the percent
     * value.
     */
    private boolean scaleIn = true;
    private float pivotX;
    private float pivotY;
    /**
     * Main-thread handler used for every delayed UI step; shouldAbort while finishing and
     * onDestroy both remove all of its callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on the main thread when a scan result is delivered; from then on updateBoostButton also
     * makes the button layout visible at its default height.
     */
    private volatile boolean scanFinished = false;
    /**
     * True once the first list row has been sized to the header height; onScrollChanged does
     * nothing until then.
     */
    private boolean headerAdjusted = false;
    private int headerHeight;
    String category;
    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS carries a "reason" extra; only the "homekey" reason is treated
     * as the user pressing home.
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    onHomeKey();
                }
            }
        }
    };
    private ImageView gameBoostButton;
    private TextView gameBoostDot;

    /**
     * checkedSize is the memory of the checked processes, kept incrementally by onCheckedChanged
     * and re-read from the adapter elsewhere; zero means nothing to boost and picks the empty
     * result page id. totalSize is the memory of every listed process.
     */
    private long checkedSize, totalSize;
    /**
     * Base time for a debug-only timing log in onScanFinished.
     */
    private long scanBaseTime = 0;
    /**
     * pageStartTime is reset when a scan starts and scanStartTime when its result arrives; their
     * difference is reported as the scan duration, and onStopExtra measures stay time from one or
     * the other depending on the page.
     */
    long pageStartTime = System.currentTimeMillis(), scanStartTime = System.currentTimeMillis();
    /**
     * cleanStartTime is set when a kill starts and cleanEndTime when updateResult shows the freed
     * size; the difference is reported as the clean time.
     */
    long cleanStartTime = System.currentTimeMillis();
    long cleanEndTime = System.currentTimeMillis();
    /**
     * Holds the formatted selected size, set after a scan and after each flip; reportCleanEvent
     * sends it as the scan size.
     */
    String timeText = "";
    /**
     * Time of the last accepted boost click, used to drop repeat clicks within one second.
     */
    private long lastClickTime = 0L;
    /**
     * When the complete fragment reports position 1, the toolbar's navigation icon is swapped for
     * the close icon.
     */
    private PositionListener toolbarListener = new PositionListener() {
        @Override
        public void onPositionSelected(int selectedPosition) {
            if (selectedPosition == 1) {
                initToolbar().setNavigationIcon(R.drawable.ad_close);
            }
        }
    };
    /**
     * Registered in onResume and removed in onPause, so the leave event is only reported while
     * this page is between those two calls.
     */
    private ActivityEventBus.PageStateListener mainPageListener = new ActivityEventBus.PageStateListener() {
        @Override
        public void onLeave() {
            if ("3001".equals(getCurrentPageId())) { //扫描中推出
                BoostEvent event = new BoostEvent(getEventFunEntry(), "5", "2");
                DataReporter.getInstance().report(event);
            }
        }
    };
    /**
     * When the complete fragment's head animation ends, an interstitial is shown if one is ready;
     * otherwise the complete view is built if no fragment exists yet, or the fragment's animation
     * is switched off. Closing the ad in showAdIfReady switches it back on.
     */
    private HeadAnimView.AntivirusResultListener headAnimListener = new HeadAnimView.AntivirusResultListener() {
        @Override
        public void onAnimationEnd() {
            if (!showAdIfReady()) {
                if (completeFragment == null) {
                    showCleanComplete(false);
                } else {
                    completeFragment.setAnimEnabled(false);
                }
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Builds the boostable list from a scan result: anything that is not a ProcessCache, or has a
     * null item list, gives null. System processes and those whose memory size is at or below
     * 10.24 are dropped; protected ones are kept; the rest are kept only when their whitelist mark
     * fails StateFlags.isVisible and passes StateFlags.hasHighBits. The kept models are sorted
     * with ProcessComparator, and an empty list can be returned.
     */
    public static List<ProcessModel> filterBoostable(Object data) {
        if (data instanceof ProcessCache) {
            List<ProcessModel> list = ((ProcessCache) data).getItems();
            if (list != null) {
                List<ProcessModel> result = new ArrayList<ProcessModel>();
                for (ProcessModel model : list) {
                    if (model.isSystem) {
                        continue;
                    }
                    if (model.getMemorySize() <= 10.24) {
                        continue;
                    }
                    final int mark = WhiteListManager.getInstance().getMark(1, model.getPackageName());
                    if (model.isProtected()) {
                        result.add(model);
                    } else if (!StateFlags.isVisible(mark)) {
                        if (StateFlags.hasHighBits(mark)) {
                            result.add(model);
                        }
                    }
                }
                Collections.sort(result, new ProcessComparator());
                return result;
            }
        }
        return null;
    }

    /**
     * Before leaving, a still non-empty cached process list marks the stored clean result for id 1
     * as false, and the exit page is reported. A null source finishes directly; a shortcut launch
     * opens the main activity and clears fromWhere before the base back handling runs.
     */
    @Override
    public boolean onBackClick() {
        ListHolder holder = (ProcessCache) MemoryInfoCache.getInstance().getMemoryInfo(1);
        if (holder != null) {
            List items = holder.getItems();
            if (items != null && !items.isEmpty()) {
                BoostStateHelper.setCleanResult(1, false);
            }
        }

        reportPageExit();

        // fromWhere is also null here after a shortcut launch has already been routed once, so
        // that later back press simply finishes.
        if (fromWhere == null) {
            finish();
            return true;
        } else if (fromWhere.equals("boost_shortcut")) {
            try {
                // The main activity is found by class name; if it cannot be found, the exception
                // is printed and the base back handling still runs.
                Class<?> mainActivityClazz = Class.forName("com.smart.cleaner.main.MainActivity");
                Intent intent = new Intent(this, mainActivityClazz);
                startActivity(intent);
                fromWhere = null;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return super.onBackClick();
        }
        return super.onBackClick();
    }

    /**
     * Returns whether interstitial 5 was ready, and stores the answer in adShown. When the ad
     * closes on a live activity, an existing complete fragment in the complete state gets its
     * animation re-enabled; otherwise the complete view is shown, with skipAnim equal to
     * completeShown.
     */
    public boolean showAdIfReady() {
        adShown = AdHelper.INSTANCE.isInterstitialReady(5);
        if (adShown) {
            AdHelper.INSTANCE.showInterstitial(5, new AdEventListener() {
                @Override
                public void onAdShown(int config) {
                }

                @Override
                public void onAdClicked(int config) {
                }

                @Override
                public void onAdClosed(int config) {
                    if (isFinishing()) {
                        return;
                    }
                    if (completeShown && completeFragment != null) {
                        completeFragment.setAnimEnabled(true);
                    } else {
                        showCleanComplete(completeShown);
                    }
                }
            });
        }
        return adShown;
    }

    /**
     * Dispatches clicks from the boost button, the lucky-draw icon and the overflow menu icon.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.boost_btn) {

            // Clicks within 1000 ms of the last accepted click are dropped; clicks at 0 ms and 600
            // ms run doBoost once, and a third at 1200 ms runs it again.
            if (System.currentTimeMillis() - lastClickTime < 1000L)
                return;
            else
                lastClickTime = System.currentTimeMillis();
            doBoost();

            // These counters run after doBoost even when nothing was checked and doBoost only
            // showed the result.
            BoostCountRecorder.addBoostCount(BaseApplication.getContext(), 1L, true);
            RecommendHelper.recordBoostClick();

        } else if (id == R.id.gif) {
            // The lucky-draw screen opens only when the random draw in isLuckyDrawChance passes,
            // so some taps do nothing.
            if (isLuckyDrawChance()) {
                ActivityRouter.launchActivity(
                        context,
                        "com.air.clean.earth.main.view.luckydraw.LuckyDrawActivity",
                        "3011",
                        "",
                        "3011",
                        null
                );
            }
        } else if (R.id.menu_action_more == id) {
            showMoreMenu();
        }
    }

    private void setGifSize(int width, int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gifView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        gifView.setLayoutParams(layoutParams);
    }

    /**
     * Wraps a boost event with the current function entry and the fixed source "2".
     */
    private void reportBoostEvent(String event) {
        BoostEvent boostEvent = new BoostEvent(getEventFunEntry(), event, getEventSource());
        DataReporter.getInstance().report(boostEvent);
    }

    /**
     * Returns the stored function entry, replaced by "4" for shortcut launches.
     */
    public String getEventFunEntry() {
        String funEntry = reportEntrys.funEntry;
        if (fromWhere != null && fromWhere.equals("boost_shortcut")) {
            funEntry = "4";
        }
        return funEntry;
    }

    /**
     * Shortcut launches give "4" here too; any other launch uses the stored page entry, which can
     * differ from the function entry.
     */
    public String getEventPageEntry() {
        String eventEntry = getEventFunEntry();
        if ("4".equals(eventEntry)) {
            return "4";
        }
        return reportEntrys.pageEntry;
    }

    /**
     * Starts loading interstitial 5 only when it is not already ready, so the complete flow can
     * show it later without loading it twice.
     */
    public void preloadInterstitial() {
        if (!AdHelper.INSTANCE.isInterstitialReady(5)) {
            AdHelper.INSTANCE.loadInterstitial(this, 5, null);
        }
    }

    /**
     * Gives the complete view the recommend cards for id 3, the same id fetched in onCreate, and
     * tags them with source type 101.
     */
    public void showRecommend() {
        ArrayList<RecommendDisplayBean> displayBeans = RecommendManager.getInstance().getRecommendCards(3);
        completeView.setmCommands(displayBeans);
        completeView.setTypeFrom(101);
    }

    public void hideMoreRedDot() {
        morePointView.setVisibility(View.GONE);
    }

    /**
     * Reports leaving the current page, stores it as the previous entry, adds a boost event when
     * leaving during the scan, then saves the entries under this class name for the next screen to
     * read.
     */
    private void reportPageExit() {
        String exitPageId = getCurrentPageId();
        FBPageEvent event = new FBPageEvent(getEventPageEntry(), exitPageId, "1", "2");
        DataReporter.getInstance().report(event);
        reportEntrys.preEntry = exitPageId;

        if ("3001".equals(exitPageId)) {
            reportBoostEvent("4"); // 扫描中关闭界面
        }

        EntrysRegistry.putEntrys(BoostActivity.class.getName(), reportEntrys);
    }

    /**
     * Picks the page id from what is visible, in priority order: the complete view first, then the
     * loading frame, and otherwise the result page, which depends on checkedSize.
     */
    private String getCurrentPageId() {
        String pageId;
        if (completeView.getVisibility() == View.VISIBLE) {
            pageId = "3003"; //加速页
        } else if (loadingFrame.getVisibility() == View.VISIBLE) {
            pageId = "3001"; //扫描中
        } else {
            pageId = getCompletePageId();
        }
        return pageId;
    }

    private String getCompletePageId() {
        return checkedSize == 0 ? "3007" : "3002"; //空白扫描结果页面 / 扫描结果页面
    }

    /**
     * The lucky-draw icon is sized to 24 dp square and loaded here but left hidden, with this
     * activity as its click listener.
     */
    private void initGifView() {
        gifView = (ImageView) findViewById(R.id.gif);
        if (gifView != null) {
            setGifSize(DensityUtils.dpToPx(24.0F), DensityUtils.dpToPx(24.0F));
            ImageLoader.loadImage(this, AppUtils.getLuckyDrawIconRes(), gifView);
            gifView.setVisibility(View.GONE);
            gifView.setOnClickListener(this);
        }
    }

    /**
     * Looks up every view used later. The boost button layout starts at zero height and invisible;
     * updateBoostButton or the end of a flip later gives it its default height.
     */
    private void findViews() {
        gameBoostButton = (ImageView) findViewById(R.id.menu_action_game_boost);
        gameBoostDot = (TextView) findViewById(R.id.menu_action_game_boost_dot);
        interceptLayout = (InterceptFrameLayout) findViewById(R.id.intercept_lay);
        headerView = (BoostHeaderView) findViewById(R.id.top_content);
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        boostButton = (Button) findViewById(R.id.boost_btn);
        boostButtonLayout = (ViewGroup) findViewById(R.id.boost_btn_lay);
        boostButtonLayout.getLayoutParams().height = 0;
        boostButtonLayout.invalidate();
        boostButton.setVisibility(View.INVISIBLE);
        boostButtonLayout.setVisibility(View.INVISIBLE);
        recyclerView = (ObservableRecyclerView) findViewById(R.id.recyclerView);
        recyclerLayout = (ViewGroup) findViewById(R.id.recyclerViewLayout);
        rocketView = (RocketAnimatorView) findViewById(R.id.rocket_anim_view);
        loadingFrame = (FrameLayout) findViewById(R.id.custom_loading_frame);
        completeView = (CompleteViewNew) findViewById(R.id.clean_complete);
        moreMenuView = (ImageView) findViewById(R.id.menu_action_more);
        moreMenuView.setOnClickListener(this);
        morePointView = findViewById(R.id.more_red_point);
        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            morePointView.setBackground(new RedPointDrawable());
        } else {
            morePointView.setBackgroundDrawable(new RedPointDrawable());
        }
        meterView = (BoostAnimationFrame) findViewById(R.id.boost_meter);
        initGifView();
    }

    //判断用户是否有转盘机会
    private boolean isLuckyDrawChance() {
        boolean hasChance = true;
        CloudControlDisplayBean bean = CloudControlCache.getInstance().getDisplayBean();
        if (bean == null) {
            return hasChance;
        }
        CloudControlDisplayBean.LuckyDrawIconBean luckyDrawIconBean = bean.luckyDrawIconBean;
        if (luckyDrawIconBean == null) {
            return hasChance;
        }
        int lucky_draw_entry = luckyDrawIconBean.lucky_draw_entry;
        // With no cloud config the chance is granted. Otherwise a number from 1 to 100 is drawn,
        // and the chance passes when it is at most lucky_draw_entry: an entry of 30 passes draws 1
        // to 30, an entry of 0 never passes, and 100 always does.
        int random = new Random().nextInt(100) + 1;

        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "随机数 = " + random + " 转盘入口的概率 = " + lucky_draw_entry);
        }
        if (random > lucky_draw_entry) {
            hasChance = false;
        }
        return hasChance;
    }

    /**
     * Handles a boost press: counts it, schedules the main color after 300 ms, and with nothing
     * checked just reports and shows the result. Otherwise it stores the remaining running count
     * and whether every listed process was selected, kills the selected ones, narrows the list to
     * them and plays the rocket after 300 ms. The final page event is reported whenever the
     * checked size is non-zero, even if the adapter has no selected processes.
     */
    private void doBoost() {
        OneTapShortcutManager.getInstance().reportOneTap();

        {
            //加速按钮点击次数统计
            PrefsHelper prefs = BoostPrefs.getInstance();
            // Read-increment-write counter of boost presses, kept in BoostPrefs.
            prefs.putInt("boost_num", prefs.getInt("boost_num", 0) + 1);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldAbort()) {
                    return;
                }
                applyMainColor();
            }
        }, 300);
        if (checkedSize == 0) {
            FBPageEvent event = new FBPageEvent(getEventPageEntry(), getCompletePageId(), "13", "2");
            DataReporter.getInstance().report(event);

            showResult(true, false);
            return;
        }

        if (null == processAdapter) return;

        final List<ProcessModel> list = processAdapter.getSelectedProcesses();
        if (null != list && !list.isEmpty()) {
            List<ProcessModel> allRunningList = processAdapter.getProcesses();
            // The remaining count is written only when it cannot go negative; 8 listed and 3
            // selected stores 5.
            if (allRunningList != null && allRunningList.size() >= list.size()) {
                BoostPrefs.getInstance().setRunningAppCount(processAdapter.getProcesses().size() - list.size());
            }
            headerView.animate().translationY(0).setDuration(100).start();
            // The stored result for id 1 is cleared and reset, then set to true only when every
            // listed process was selected, otherwise false.
            BoostStateHelper.setCleanResult(1, null);
            BoostStateHelper.resetState(1);
            BoostExperimentConfig.saveBoostTime(System.currentTimeMillis());

            if (allRunningList != null && allRunningList.size() == list.size()) {
                BoostStateHelper.setCleanResult(1, true);
            } else {
                BoostStateHelper.setCleanResult(1, false);
            }

            hideMoreRedDot();
            cleanStartTime = System.currentTimeMillis();
            killProcesses(list);

            // The item animator is detached so replacing the list with only the selected processes
            // does not animate; playRocketOnly reattaches it before timing the rocket finish.
            recyclerView.setItemAnimator(null);
            processAdapter.setProcesses(list);
            processAdapter.notifyDataSetChanged();

            recyclerView.scrollToPosition(0);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldAbort()) {
                        return;
                    }
                    playRocketOnly();
                }
            }, 300);
        }
        FBPageEvent event = new FBPageEvent(getEventPageEntry(), getCompletePageId(), "2", "2");
        DataReporter.getInstance().report(event);
    }

    /**
     * Stores the home press in elapsed realtime so restartIfExpired can measure time away
     * independently of the wall clock.
     */
    private void onHomeKey() {
        this.leftInBackground = true;
        BoostPrefs.getInstance().setHomeKeyTime(SystemClock.elapsedRealtime());
    }

    /**
     * Registration errors are swallowed, and the flag is still set so the receiver is not
     * registered twice.
     */
    private void registerHomeReceiver() {
        if (!receiverRegistered) {
            try {
                IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                registerReceiver(homeKeyReceiver, filter);
            } catch (Exception e) {

            }
            receiverRegistered = true;
        }
    }

    /**
     * Only unregisters after a registration attempt; errors are swallowed and the flag is cleared
     * either way.
     */
    private void unregisterHomeReceiver() {
        if (receiverRegistered) {
            try {
                unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {

            }
            receiverRegistered = false;
        }
    }

    /**
     * Shows the rocket and finishes it after the item animator's remove duration plus 100 ms per
     * fully visible row. With a 120 ms remove duration and row 4 as the last fully visible one,
     * the delay is 520 ms; with no fully visible row the position is -1, which takes 100 ms off
     * the delay.
     */
    private void playRocketOnly() {
        // The layout manager is cast to LinearLayoutManager for the last-visible lookup; init
        // installs a CustomGridLayoutManager.
        final LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int lastPos = llm.findLastCompletelyVisibleItemPosition();
        recyclerView.setItemAnimator(itemAnimator);
        long delay = itemAnimator.getRemoveDuration() + lastPos * 100;

        //然后执行展示火箭动画
        rocketView.setVisibility(View.VISIBLE);
        // Clearing forceStopping lets onComplete show the result when this clean completes.
        forceStopping = false;
        rocketView.setBackgroundColor(ResourceUtil.getColor(R.color.boostengine_rocket_bg_90));

        rocketView.setIsStatic(false);
        rocketView.setRocketUpCallback(null);
        rocketView.playRocketSimple(false, this, 0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldAbort()) {
                    return;
                }
                rocketView.onCleanFinish();
            }
        }, delay);
    }

    /**
     * Paints the root layout and the action bar with the same main top color.
     */
    private void applyMainColor() {
        int mainColor = ResourceUtil.getColor(R.color.boostengine_main_top_color);
        rootLayout.setBackgroundColor(mainColor);
        setActionBarColor(mainColor);
    }

    /**
     * Fills the complete view with the freed size and percent. When a stopped-package list exists,
     * its size from the adapter is used, falling back to checkedSize when that is zero, and the
     * list is consumed. The percent is clearedSize*100/usedMemory in whole numbers, clamped to
     * 1..99: 300 of 2000 gives 15, 5 of 2000 gives 0 and becomes 1, and 2000 of 2000 gives 100 and
     * becomes 99.
     */
    private void updateResult() {
        if (processAdapter == null) {
            return;
        }
        long clearedSize = processAdapter.getSizeByPackages(stoppedPkgNames, forceStopping);
        if (stoppedPkgNames != null) {
            clearedSize = clearedSize == 0 ? checkedSize : clearedSize;
            stoppedPkgNames.clear();
            stoppedPkgNames = null;
        }
        forceStopping = false;
        completeView.setMode(false, false);
        completeView.setCleanValueAndUnit(clearedSize);
        int per = Math.round(clearedSize * 100L / usedMemory);
        if (per < 1) {
            per = 1;
        }
        if (per >= 100) {
            per = 99;
        }
        String boostInfo = per + "% " + ResourceUtil.getStringOrEmpty(R.string.result_boost_ram_free);
        completeView.setBoostInfo(boostInfo);
        cleanEndTime = System.currentTimeMillis();
        String eventTime = String.valueOf(cleanEndTime - cleanStartTime);
        // Sends the selected-size text, the total list size, the clean duration in ms, the checked
        // size and the percent.
        reportCleanEvent(timeText, SizeFormatter.formatSize(totalSize), eventTime, SizeFormatter.formatSize(checkedSize), String.valueOf(per) + "%");
    }

    // 隐藏加载中效果
    private void hideLoading() {
        // Only switches the view's mode and hides loading; the freed values are not filled on this
        // path.
        completeView.setMode(false, true);
        loadingFrame.setVisibility(View.GONE);
    }

    /**
     * Adds the processes to the clean history, stores their count as the running app count when
     * non-empty, and sends one CleanRequest of type 1 with a new list holding them to CleanRunner.
     * A null list still sends a request, with an empty process list.
     */
    private void killProcesses(List<ProcessModel> list) {
        com.smart.cleaner.setting.history.cache.HistoryManager.getInstance().addCleaned(list);
        // 结束运行中的达标App个数
        if (null != list && list.size() != 0) {
            BoostPrefs.getInstance().setRunningAppCount(list.size());
        }
        CleanRequest request = new CleanRequest();
        request.type = 1;
        CleanResult result = new CleanResult();
        result.processes = new ArrayList<>();
        if (null != list) {
            result.processes.addAll(list);
        }
        request.results.put(1, result);
        CleanRunner runner = new CleanRunner(this, request);
        runner.execute(new CleanRunner.BoostTaskCallback());
    }

    /**
     * Hides loading and reads the selected size from the adapter. With a selection, the header
     * flips into boost mode after one second; with none, the header row is sized, scrolling and
     * touch are enabled and the button is updated at once.
     */
    private void showScanResult() {
        headerView.resetNumberTextSize();
        loadingFrame.setVisibility(View.GONE);
        checkedSize = processAdapter.getSelectedSize();
        if (checkedSize != 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldAbort()) {
                        return;
                    }
                    animateToBoost();
                }
            }, 1000);
        } else {
            adjustHeaderForList();
            layoutManager.setScrollEnabled(true);
            interceptLayout.setIntercept(false);
            updateBoostButton();
        }

    }

    /**
     * Called as the flip advances; once past the halfway point it swaps the header content a
     * single time, showing released against total memory when flipping in or the percent value
     * when flipping out.
     */
    @Override
    public void onProgress(float progress) {
        if (animating) {
            if (progress > 0.5f) {
                if (scaleIn) {
                    if (processAdapter != null) {
                        checkedSize = processAdapter.getSelectedSize();
                        totalSize = processAdapter.getTotalSize();
                    }
                    headerView.showReleasedMemory(checkedSize, totalSize);
                    animating = false;
                } else {
                    headerView.setPercentModeValue(maxPercent);
                    animating = false;
                }
            }
        }
    }

    @Override
    public int computeExtraHeadOffsetsY() {
        return 0;
    }

    /**
     * Makes the spacer row as tall as the header view and clears the list layout's BELOW rule, so
     * the list can scroll behind the header. If row 0 has no view holder yet, headerPending stays
     * true for onResume to retry.
     */
    private void adjustHeaderForList() {
        headerPending = true;
        headerHeight = headerView.getHeight();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder != null) {
            holder.itemView.getLayoutParams().height = headerHeight;
            holder.itemView.requestLayout();
            RelativeLayout.LayoutParams rll = (RelativeLayout.LayoutParams) recyclerLayout.getLayoutParams();
            rll.addRule(RelativeLayout.BELOW, 0);
            headerAdjusted = true;
            headerPending = false;
        }
    }

    /**
     * While forceStopping is set the completion is ignored, because onNewIntent already showed the
     * result for that flow; otherwise the complete message is posted to the main thread.
     */
    @Override
    public void onComplete(boolean success, Object obj) {

        if (!forceStopping) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (shouldAbort()) {
                        return;
                    }
                    showCompleteMessage();
                }
            });
        }
    }

    /**
     * Refreshes the permission flags for every result. Any request code other than 1 tries to scan
     * once the usage access flag is set, which only starts a scan while needScan is true. Request
     * 1 with result 2, before the complete state, resets the progress and scan flags and the
     * header texts and starts a fresh scan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionSettings.refreshFlags(this);
        if (requestCode != 1) {
            if (PermissionSettings.isUsageAccessFlagSet()) {
                startScanOrPermission();
            }
        } else if (resultCode == 2 && !completeShown) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "onActivityResult mNeedUpdateData");
            }
            needScan = true;
            progress = 0;
            scanDone = false;
            maxPercent = MemoryUtils.getProcessMemory(1);
            headerView.setReleaseTextVisible(false);
            headerView.setTotalMemorySize(R.string.boost_used);
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "onActivityResult startScan");
            }
            startScanOrPermission();
        }
    }

    /**
     * Sets up the layout and then either opens a stored clean result or reads memory figures and
     * runs init, whose first pre-draw starts the scan. Saved state brings back forceStopping and
     * checkedSize, and a restored force stop clears the pending state for id 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromWhere = getIntent().getStringExtra("fromWhere");
        BoostEvent.functionEntry = getEventFunEntry();

        setContentView(R.layout.boost_activity_new);
        findViews();
        if (fromWhere != null && fromWhere.equals("boost_shortcut")) {
            FBPageEvent event = new FBPageEvent("5013", getCompletePageId(), "", "1");
            DataReporter.getInstance().report(event);
        }
        registerHomeReceiver();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (savedInstanceState != null) {
            restoredFromState = true;
            forceStopping = savedInstanceState.getBoolean("force_stopping");
            checkedSize = savedInstanceState.getLong("checkdedSize");
        }

        if (forceStopping) {
            BoostStateHelper.clearPending(1);
        }
        RecommendManager.getInstance().fetchIfOnline(3);

        // With a stored result, the screen goes straight to the complete view with the meter
        // hidden and preloads the interstitial; onResume later re-shows the result once if an ad
        // was shown.
        if (BoostStateHelper.hasCleanResult(1)) {
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "showComplete 2 onCreate");

            }
            completeShown = true;
            pendingResultRefresh = true;
            showResult(true, false);
            meterView.setVisibility(View.GONE);
            preloadInterstitial();
        } else {
            completeShown = false;
            totalMemory = MemoryUtils.getTotalMemory();
            availableMemory = MemoryUtils.getAvailableMemory();
            // Used memory is total minus available; 4000 total with 1500 available gives 2500.
            usedMemory = totalMemory - availableMemory;
            maxPercent = MemoryUtils.getProcessMemory(1);
            init();
            scanDone = false;
            boostButton.setEnabled(false);
            FBPageEvent event = new FBPageEvent(getEventPageEntry(), "3001", "", "1");
            DataReporter.getInstance().report(event);
        }
        setActionBarTitleRes(R.string.boost_title_activity);

        AdHelper.INSTANCE.loadNativeAd(this, 4, null);
        // The game boost icon reads a different cloud flag per stage: boost_top_icon_0 here, _1
        // after the scan and _2 on the complete view.
        updateGameBoostButton(CloudControlCache.getInstance().getGameBoxBean().guide.boost_top_icon_0 == 1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionSettings.refreshFlags(this);
        }

    }

    /**
     * Does nothing unless a game box shortcut exists. Then it shows or hides the game icon and its
     * count badge, hiding the badge when the suggest count is zero; tapping reports the click,
     * hides the badge and opens game boost.
     */
    private void updateGameBoostButton(boolean showButton) {
        if (GameBoxPreferences.getInstance(getApplicationContext()).hasShortcut()) {
            if (showButton) {
                gameBoostButton.setVisibility(View.VISIBLE);
                if (GameManager.getInstance().suggestCount > 0) {
                    gameBoostDot.setVisibility(View.VISIBLE);
                } else {
                    gameBoostDot.setVisibility(View.GONE);
                }
                gameBoostDot.setText(String.valueOf(GameManager.getInstance().suggestCount));
                gameBoostButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FBPageEvent event = new FBPageEvent(getEventPageEntry(), getCurrentPageId(), "24", "2", "游戏加速按钮");
                        DataReporter.getInstance().report(event);
                        gameBoostDot.setVisibility(View.GONE);
                        GameBoostActivity.startFromEntry1(BoostActivity.this);

                    }
                });
            } else {
                gameBoostButton.setVisibility(View.GONE);
                gameBoostDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the button and the list and shows the complete view with its freed values filled.
     */
    public void showCompleteMessage() {
        boostButton.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);
        if (DebugFlag.isEnabled()) {
            Logger2.info(TAG, "showComplete 1 showBoostResult");
        }
        showResult(false, false);
    }

    /**
     * Drops the complete fragment, detaches the scan listener and removes every pending handler
     * callback before clearing the home-key time and unregistering the receiver.
     */
    @Override
    public void onDestroy() {
        completeFragment = null;
        if (null != gifView) {
            gifView = null;
        }

        if (scanTask != null) {
            scanTask.setListener(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        BoostPrefs.getInstance().clearHomeKeyTime();
        leftInBackground = false;
        unregisterHomeReceiver();
        IconLoader.getInstance().clearCache();
        super.onDestroy();
    }

    /**
     * A "finish" category marks the end of an outside force-stop flow: forceStopping is set, the
     * stopped package list is kept for updateResult and the complete view is shown at once. A
     * background task then applies each package to the cached process list and kills the selected
     * processes of that package, or kills all selected ones when no list was sent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null == intent) return;

        category = intent.getStringExtra("category");
        if ("finish".equals(category)) {
            forceStopping = true;
            stoppedPkgNames = intent.getStringArrayListExtra("stoped_pkgname_list");
            // A copy is taken because updateResult, run by showCompleteMessage just below, clears
            // and nulls stoppedPkgNames before the background task reads the packages.
            final List<String> pkgNames = stoppedPkgNames == null ? null : new ArrayList<String>(stoppedPkgNames);
            showCompleteMessage();
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    final ListHolder holder = (ProcessCache) MemoryInfoCache.getInstance().getMemoryInfo(1);
                    if (holder != null) {
                        if (pkgNames != null) {
                            for (String pkgName : pkgNames) {
                                holder.apply(pkgName);
                                // If the adapter is gone, the remaining packages are skipped as
                                // well.
                                if (processAdapter == null) {
                                    return;
                                }
                                List<ProcessModel> models = processAdapter.getSelectedProcesses();
                                List<ProcessModel> kills = new ArrayList<ProcessModel>();
                                if (models != null) {
                                    for (ProcessModel model : models) {
                                        if (pkgName.equals(model.getPackageName())) {
                                            kills.add(model);
                                        }
                                    }
                                }

                                killProcesses(kills);
                            }
                        } else {
                            if (processAdapter != null) {
                                List<ProcessModel> models = processAdapter.getSelectedProcesses();
                                killProcesses(models);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so the leave listener is active only while the
        // page is resumed.
        ActivityEventBus.getInstance().unregister(mainPageListener);
    }

    /**
     * When returning from another screen, replays the rocket if a category is pending, boosting is
     * supported, the clean has not completed and processes are selected. It then checks the
     * process last opened in the popup: if its package state equals PackageUtils.STATE_ENABLED or
     * it is no longer installed, it is removed, the header flips when the selection crosses zero,
     * and the cached list is updated.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (DebugFlag.isEnabled()) {
            Logger2.verbose(TAG, "onRestart mIsJumpToAcc = %b", accJumpFlag);
        }

        BoostPrefs.getInstance();
        refreshRedDot();
        if (!TextUtils.isEmpty(pendingCategory) && BoostPrefs.getInstance().isBoostSupported() && !cleanCompleted) {
            if (processAdapter != null) {
                List<ProcessModel> models = processAdapter.getSelectedProcesses();
                if (models != null && !models.isEmpty()) {
                    rocketView.setVisibility(View.VISIBLE);

                    rocketView.hideRocketButton();
                    rocketView.setIsStatic(false);
                    rocketView.setRocketUpCallback(new CleanCallback.SimpleCallback() {
                        @Override
                        public void onDone() {
                            finishRocketClean();
                        }
                    });

                    rocketView.playRocketSimple(false, BoostActivity.this, 0);
                }
            }
        }

        updateBoostButton();
        if (pendingModel != null) {
            if (PackageUtils.getPackageState(context, pendingModel.getPackageName()) == PackageUtils.STATE_ENABLED ||
                    !PackageUtils.isPackageInstalled(context, pendingModel.getPackageName())) {
                if (processAdapter != null) {
                    long orign = processAdapter.getSelectedSize();
                    processAdapter.removeProcess(pendingModel);
                    checkedSize = processAdapter.getSelectedSize();
                    // The flip follows how the selection crossed zero: to clean mode when it
                    // dropped to zero, to boost mode when it rose from zero, and otherwise only
                    // the meter is refreshed.
                    if (checkedSize == 0L) {
                        if (orign != 0) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (shouldAbort()) {
                                        return;
                                    }
                                    animateToClean();
                                }
                            }, 300);

                        }
                    } else if (orign == 0) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (shouldAbort()) {
                                    return;
                                }
                                animateToBoost();
                            }
                        }, 300);
                    } else {
                        updateMeterValue();
                    }
                }
                // Updating the cached list is wrapped so an error there is only logged in debug
                // builds.
                try {
                    final ListHolder holder = (ProcessCache) MemoryInfoCache.getInstance().getMemoryInfo(1);
                    if (holder != null) {
                        holder.apply(pendingModel.getPackageName());
                    }
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.error(e);
                    }
                }
            }
        }
        pendingModel = null;
        updateBoostButton();
        if (completeView != null) {
            completeView.hideComplete();
        }
        if (processAdapter != null) {
            processAdapter.notifyDataSetChanged();
        }

    }

    private void refreshRedDot() {
        hideMoreRedDot();
    }

    /**
     * The main block runs only while paused is false. After recreation it just clears the restore
     * flags, otherwise a pending force stop starts a rescan; after a home press it hides the
     * rocket and shows the button layout. restartIfExpired runs before leftInBackground is
     * cleared, because it relies on that flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!paused) {
            boostButton.setText(R.string.boost_acceleration);

            IconLoader.getInstance().clearCache();
            if (!headerAdjusted && headerPending) {
                adjustHeaderForList();
            }
            if (restoredFromState) {
                restoredFromState = false;
                forceStopping = false;
            } else if (forceStopping) {
                forceStopping = false;
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "onResume startScan");
                }
                startScanOrPermission();
            }

            if (leftInBackground) {
                refreshRedDot();
                rocketView.setVisibility(View.GONE);
                boostButtonLayout.setVisibility(View.VISIBLE);
            }

            updateBoostButton();

            TipWindow.getInstance().dismiss();

            accJumpFlag = -1;
            pendingCategory = null;
            restartIfExpired();
            if (processAdapter != null) {
                processAdapter.notifyDataSetChanged();
            }

            leftInBackground = false;
        }
        // Re-shows the stored result once when it was opened directly and an ad was shown for it.
        if (pendingResultRefresh && adShown) {
            showCleanComplete(completeShown);
            adShown = false;
            pendingResultRefresh = false;
        }
        ActivityEventBus.getInstance().register(mainPageListener);
    }

    /**
     * A stored home time of -1 means none was recorded. With elapsed realtime, a press at
     * 1,000,000 ms and a return at 1,400,000 ms is 400,000 ms away, over 300,000, so the stored
     * time is cleared and this activity finishes and starts a fresh instance.
     */
    private void restartIfExpired() {
        //从后台回来，超过5分钟，重启当前页面
        if (leftInBackground) {
            long current = SystemClock.elapsedRealtime();
            long homePress = BoostPrefs.getInstance().getHomeKeyTime();
            if (homePress == -1L) {
                return;
            }
            //大于5分钟
            if (current - homePress > 300000L) {
                BoostPrefs.getInstance().clearHomeKeyTime();
                finish();
                Intent intent = new Intent(context, BoostActivity.class);
                ActivityUtil.startIntentSafely(context, intent);
            }
        }
    }

    /**
     * Returns true only when the activity is finishing, and then also removes every pending
     * callback so later posted steps are dropped as well.
     */
    private boolean shouldAbort() {
        if (isFinishing()) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps forceStopping and checkedSize across recreation; the key "checkdedSize" must match the
     * one read in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("force_stopping", forceStopping);
        outState.putLong("checkdedSize", checkedSize);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Reports stay time: the scanning page counts from the scan start, the two result pages count
     * from when the scan result arrived, and any other page reports nothing.
     */
    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        String pageId = getCurrentPageId();
        long now;
        long start;
        if ("3001".equals(pageId)) {
            now = System.currentTimeMillis();
            start = pageStartTime;
        } else {
            if (!"3007".equals(pageId) && !"3002".equals(pageId)) {
                return;
            }
            now = System.currentTimeMillis();
            start = scanStartTime;
        }
        long stayTime = now - start;
        PageTimeEvent event = new PageTimeEvent(getEventPageEntry(), pageId, String.valueOf(stayTime));
        DataReporter.getInstance().report(event);
    }

    private String getEventSource() {
        return "2";
    }

    /**
     * Moves the header dash up by a quarter of the scroll, capped at maxTopTranslation minus the
     * fading edge and never below zero; scroll 200 with a cap of 300 minus 20 gives -50. Once the
     * scroll reaches the header height minus the fading edge, the translation goes back to zero.
     * Nothing moves before the header row is adjusted.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int translation = Math.max(Math.min((scrollY / 4), (maxTopTranslation - fadingEdgeLength)), 0);
        if (!headerAdjusted) {
            return;
        }
        if (scrollY >= headerHeight - fadingEdgeLength) {
            headerView.setDashLayoutTranslationY(0);
        } else {
            headerView.setDashLayoutTranslationY(-translation);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Creates the item animator and the process adapter and wraps it in a header adapter with one
     * spacer row and no footer. Attaching the adapter, layout manager and listeners, reading the
     * fading edge and starting the scan with scrolling disabled are all deferred to the first
     * pre-draw, when the list has been laid out.
     */
    private void init() {
        itemAnimator = new SwipeItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        maxTopTranslation = getResources().getDimensionPixelOffset(R.dimen.boost_normal_max_top_translationY);
        processAdapter = new ProcessRecyclerAdapter(this);
        recyclerView.setScrollViewCallbacks(this);
        final BaseHeaderAdapter adapter = new BaseHeaderAdapter(1, 0, processAdapter) {
            @Override
            public RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int position) {
                return new InflatingHeaderHolder(inflater, parent, R.layout.boost_item_header_spacing);
            }

            @Override
            public RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int position) {
                return null;
            }

            @Override
            public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

            }
        };

        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                recyclerView.setAdapter(adapter);
                layoutManager = new CustomGridLayoutManager(BoostActivity.this);
                recyclerView.setLayoutManager(layoutManager);
                boostButton.setOnClickListener(BoostActivity.this);
                if (processAdapter != null) {
                    processAdapter.setCheckChangeListener(BoostActivity.this);
                    processAdapter.setChildClickListener(BoostActivity.this);
                }
                fadingEdgeLength = recyclerView.getVerticalFadingEdgeLength();
                layoutManager.setScrollEnabled(false);
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "mRecyclerView addOnPreDrawListener startScan");
                }
                BoostActivity.this.startScanOrPermission();
                // Returning false cancels this frame's draw; the listener has already removed
                // itself, so this setup runs once.
                return false;
            }
        });
    }

    /**
     * Opens the overflow menu titled with the current page id and reports the menu click.
     */
    private void showMoreMenu() {
        BoostMenuPopup menu = new BoostMenuPopup(this);
        menu.setSubtitle(getEventPageEntry());
        menu.setTitle(getCurrentPageId());
        menu.show(moreMenuView);
        FBPageEvent event = new FBPageEvent(getEventPageEntry(), getCurrentPageId(), "18", "2");
        DataReporter.getInstance().report(event);
    }

    /**
     * On Android O and later, when the usage access flag is missing, a permission dialog is shown
     * instead of scanning: OK opens usage access settings, cancel or back finishes the activity,
     * and if building the dialog throws, the scan goes ahead. The scan runs only while needScan is
     * set and init has created the adapter; it clears the list, shows loading, starts the fake
     * progress and the meter animation, and launches BoostTask.
     */
    private void startScanOrPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionSettings.isUsageAccessFlagSet()) {
                try {
                    final PermissionKeyDialog dialog = new PermissionKeyDialog(this);
                    dialog.setTitleText(getString(R.string.permit_dialog_title, getString(R.string.appname_for_applock)));
                    dialog.setContentText(getString(R.string.permit_dialog_message,
                            getString(R.string.appname_for_applock)));

                    dialog.setOkText(getString(R.string.dialog_positive_button));
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                PermissionSettings.openUsageAccessSettings(BoostActivity.this, BoostActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            dialog.release();
                        }
                    });

                    dialog.setCancelText(getString(R.string.dialog_negetive_button));
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.release();
                            finish();
                        }
                    });

                    dialog.setKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialogInterface.dismiss();
                                finish();
                                return true;
                            }
                            return false;
                        }
                    });

                    dialog.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (needScan && processAdapter != null) {
            animateProgress();
            reportBoostEvent("1");
            pageStartTime = System.currentTimeMillis();

            processAdapter.setProcesses(null);
            processAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);

            loadingFrame.setVisibility(View.VISIBLE);
            needScan = false;
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "start--ord--start--scanGame");
            }
            scanTask = new BoostTask(BaseApplication.getContext(), ScanState.obtain());
            meterView.startProgressAnimation();
            scanTask.start(new BoostTask.BoostTaskListener() {
                @Override
                public void onResult(int type, final Object obj) {
                    // The meter is stopped through runOnMain and the filtered list is handed over
                    // through the handler, so all UI work happens on the main thread whichever
                    // thread delivers the result.
                    McsKtKt.runOnMain(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            meterView.endProgressAnimation();
                            return Unit.INSTANCE;
                        }
                    });
                    scanStartTime = System.currentTimeMillis();
                    try {
                        // Filtering happens before posting, and postAtFrontOfQueue puts the result
                        // ahead of progress ticks already queued.
                        final List<ProcessModel> list = filterBoostable(obj);
                        handler.postAtFrontOfQueue(new Runnable() {
                            @Override
                            public void run() {
                                if (shouldAbort()) {
                                    return;
                                }
                                scanFinished = true;
                                onScanFinished(list);
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * A null or empty list marks the complete state, stores zero running apps and shows the empty
     * complete view. Otherwise the adapter gets the list, the counts and sizes are stored and
     * reported, and showScanResult runs after 150 ms. If boosting is supported and checkedSize is
     * non-zero, the rocket plays straight away and its done callback runs finishRocketClean.
     */
    public void onScanFinished(List<ProcessModel> list) {
        updateGameBoostButton(CloudControlCache.getInstance().getGameBoxBean().guide.boost_top_icon_1 == 1);
        refreshRedDot();
        long scanProcessFinish2UITime = Calendar.getInstance().getTimeInMillis();
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "scanProcessFinish2UI distance time = %d", (scanProcessFinish2UITime - scanBaseTime));
        }
        String totalSizeText = SizeFormatter.formatSize(totalSize);
        if (list == null || list.isEmpty()) {
            completeShown = true;
            BoostPrefs.getInstance().setRunningAppCount(0);
            //展示空空如也内容
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "showComplete 3 scanProcessFinish2UI");
            }
            meterView.setVisibility(View.GONE);
            showResult(completeShown, false);

            FBPageEvent event = new FBPageEvent(getEventPageEntry(), "3001", "3", "1"); //扫描结果为空
            DataReporter.getInstance().report(event);
            reportScanEvent("2", "0", totalSizeText);
        } else {
            if (processAdapter != null) {
                processAdapter.setProcesses(list);
                processAdapter.notifyDataSetChanged();

                if (list.size() != 0) {
                    BoostPrefs.getInstance().setRunningAppCount(list.size());
                }
                if (!BoostPrefs.getInstance().isBoostSupported()) {
                    long selectedSize = processAdapter.getSelectedSize();
                    FBPageEvent event = new FBPageEvent(getEventPageEntry(), selectedSize == 0L ? "3007" : "3002", "", "1");
                    DataReporter.getInstance().report(event);
                }
                totalSize = processAdapter.getTotalSize();
                Prefs.getInstance().setTotalSize(processAdapter.getSelectedSize());
                timeText = SizeFormatter.formatSize(processAdapter.getSelectedSize());
                totalSizeText = SizeFormatter.formatSize(totalSize);
                reportScanEvent("2", timeText, totalSizeText);
            }
            BoostPrefs.getInstance().setRunningAppsMemorySize(totalSizeText);
            recyclerView.scrollToPosition(0);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            scanDone = true;
            headerView.fixNumberMinWidth();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldAbort()) {
                        return;
                    }
                    showScanResult();
                }
            }, 150);
        }
        interceptLayout.setIntercept(false);
        if (BoostPrefs.getInstance().isBoostSupported() && checkedSize != 0) {
            boostButtonLayout.setVisibility(View.GONE);
            rocketView.setVisibility(View.VISIBLE);
            int mainColor = ResourceUtil.getColor(R.color.boostengine_rocket_bg_90);
            rocketView.setBackgroundColor(mainColor);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (shouldAbort()) {
                        return;
                    }
                    int mainColor = ResourceUtil.getColor(R.color.boostengine_rocket_bg_90);
                    rootLayout.setBackgroundColor(mainColor);
                    setActionBarColor(mainColor);
                }
            });
            rocketView.setVisibility(View.VISIBLE);
            rocketView.setIsStatic(false);
            rocketView.setRocketUpCallback(new CleanCallback.SimpleCallback() {
                @Override
                public void onDone() {
                    if (isFinishing()) {
                        return;
                    }

                    // isDestroyed needs API 17, so older versions rely on the isFinishing check
                    // above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                        return;
                    }
                    finishRocketClean();
                }
            });
            hideMoreRedDot();
            rocketView.playRocketSimple(false, BoostActivity.this, 0);
        }
    }

    /**
     * Runs the same kill sequence as doBoost when the automatic rocket is done: it stores the
     * remaining count and clean result, kills the selected processes and narrows the list to them.
     * The rocket then finishes after the remove duration plus 100 ms per fully visible row, and
     * the main color is applied after 300 ms. Both callers reach it only after init has created
     * the adapter.
     */
    private void finishRocketClean() {
        final List<ProcessModel> list = processAdapter.getSelectedProcesses();
        if (null != list && !list.isEmpty()) {
            List<ProcessModel> allRunningList = processAdapter.getProcesses();
            if (allRunningList != null && allRunningList.size() >= list.size()) {
                BoostPrefs.getInstance().setRunningAppCount(processAdapter.getProcesses().size() - list.size());
            }
            headerView.animate().translationY(0).setDuration(100).start();
            List<ProcessModel> models = processAdapter.getProcesses();
            BoostStateHelper.setCleanResult(1, null);
            BoostStateHelper.resetState(1);
            BoostExperimentConfig.saveBoostTime(System.currentTimeMillis());

            if (models != null && models.size() == list.size()) {
                BoostStateHelper.setCleanResult(1, true);
            } else {
                BoostStateHelper.setCleanResult(1, false);
            }

            cleanStartTime = System.currentTimeMillis();
            hideMoreRedDot();
            killProcesses(list);

            recyclerView.setItemAnimator(null);
            processAdapter.setProcesses(list);
            processAdapter.notifyDataSetChanged();

            recyclerView.scrollToPosition(0);
            final int lastPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            recyclerView.setItemAnimator(itemAnimator);
            long delay = itemAnimator.getRemoveDuration() + lastPos * 100;

            //然后执行展示火箭动画
            rocketView.setVisibility(View.VISIBLE);
            forceStopping = false;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldAbort()) {
                        return;
                    }
                    rocketView.onCleanFinish();
                }
            }, delay);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldAbort()) {
                        return;
                    }
                    applyMainColor();
                }
            }, 300);
        }
    }

    /**
     * The scan duration is the gap between the two scan timestamps; a scan started at 1000 with
     * its result at 3500 reports "2500".
     */
    private void reportCleanEvent(String scanSize, String totalSizeText, String time, String cleanedSize, String percent) {
        BoostEvent event = new BoostEvent(getEventFunEntry(), "7", String.valueOf(scanStartTime - pageStartTime), scanSize, totalSizeText, time, cleanedSize, percent, getEventSource());
        DataReporter.getInstance().report(event);
    }

    /**
     * 扫描完成所需要的事件
     */
    private void reportScanEvent(String scanType, String totalSize1, String totalSize2) {
        // totalSize1 carries the selected size text, or "0" for an empty scan, and totalSize2 the
        // total size text.
        BoostEvent event = new BoostEvent(getEventFunEntry(), scanType, String.valueOf(scanStartTime - pageStartTime), totalSize1, totalSize2, getEventSource());
        DataReporter.getInstance().report(event);
    }

    /**
     * Shows the percent and tints by progress until the clean completes; after that, the fixed
     * main color is applied instead.
     */
    public void updateProgress(int progress) {
        headerView.setPercentValue(progress);
        if (cleanCompleted) {
            applyMainColor();
        } else {
            ColorPalettes.applyProgressColor(progress, false, "4");
        }
    }

    /**
     * Since completeShown has just been set to isComplete, the inner test always holds, so every
     * call while not finishing shows the complete view with skipAnim equal to isComplete.
     */
    private void showResult(boolean isComplete, boolean force) {
        this.completeShown = isComplete;
        if (!isFinishing()) {
            if (force || completeShown || !isComplete) {
                showCleanComplete(completeShown);
            }
        }
    }

    /**
     * Removes a process from the list and, with kill, sends a single-process CleanRequest of type
     * 1; once the list is empty the complete view is shown. A null adapter or model does nothing.
     */
    private void removeProcess(ProcessModel model, boolean kill) {
        if (this.processAdapter == null || model == null) {
            return;
        }
        processAdapter.removeProcess(model);
        if (kill) {
            CleanRequest request = new CleanRequest();
            request.type = 1;
            CleanResult result = new CleanResult();
            result.processes = new ArrayList<>();
            result.processes.add(model);
            request.results.put(1, result);
            CleanRunner runner = new CleanRunner(this, request);
            runner.execute(new CleanRunner.BoostTaskCallback());
        }

        if (processAdapter.getProcesses() != null && processAdapter.getProcesses().size() == 0) {
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "showComplete 6 removeProcess");
            }
            showResult(true, false);
        }
    }


    /**
     * Adds the process to the whitelist for id 1, removes it from the list without killing it, and
     * shows a tip with its label.
     */
    public void ignoreProcess(ProcessModel model) {
        if (model == null) {
            return;
        }
        WhiteListManager.getInstance().addToWhiteList(1, model);
        removeProcess(model, false);
        showMessage(StringUtils.format(getString(R.string.boost_tag_pm_ignore_tip), new Object[]{model.getLabel()}));
    }

    /**
     * Re-reads checkedSize from the adapter, enables the button and shows the finish text when
     * nothing is checked. The layout only becomes visible at its default height after the scan has
     * finished.
     */
    public void updateBoostButton() {
        if (processAdapter != null) {
            checkedSize = processAdapter.getSelectedSize();
        }

        boostButton.setEnabled(true);
        boostButton.setOnClickListener(this);
        boostButton.setText(R.string.boost_acceleration);
        if (checkedSize == 0) {
            boostButton.setText(R.string.boost_btn_finish);
        }
        if (scanFinished) {
            boostButton.setVisibility(View.VISIBLE);
            boostButtonLayout.setVisibility(View.VISIBLE);
            boostButtonLayout.getLayoutParams().height = ResourceUtil.getDimensionPixelOffset(R.dimen.boost_state_scale_btn_lay_default_height);
            boostButtonLayout.requestLayout();
        }
    }

    /**
     * Adds a random step of 0 to 3 percent every 75 ms until maxPercent is reached or the scan is
     * done, then shows maxPercent. With maxPercent 60 and steps averaging 1.5, that is about 40
     * ticks, roughly 3 s. It does nothing once completeShown is set.
     */
    private void animateProgress() {
        if (completeShown) {
            return;
        }
        progress = progress + (int) ((4.0f) * random.nextDouble());
        if ((progress < maxPercent) && !scanDone) {
            updateProgress(progress);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldAbort()) {
                        return;
                    }
                    animateProgress();
                }
            }, 75);
        } else {
            updateProgress(maxPercent);
        }
    }

    /**
     * Flips the header for 300 ms around the center of its dash layout. At the halfway point
     * onProgress shows released memory; on start the header row is sized and scrolling enabled; at
     * the end the release text and full-height button appear, the button state is refreshed and
     * the selected size text is stored.
     */
    private void animateToBoost() {
        scaleIn = true;
        pivotX = headerView.getDashLayoutWidth() / 2.0F;
        pivotY = headerView.getDashLayoutHeight() / 2.0F;
        scaleAnimation = new FlipAnimation(360, 180, pivotX, pivotY);
        scaleAnimation.setDuration(300);
        animating = true;
        scaleAnimation.setListener(this);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                adjustHeaderForList();
                layoutManager.setScrollEnabled(true);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                headerView.setReleaseTextVisible(true);
                interceptLayout.setIntercept(false);
                boostButtonLayout.setVisibility(View.VISIBLE);
                boostButtonLayout.getLayoutParams().height = ResourceUtil.getDimensionPixelOffset(R.dimen.boost_state_scale_btn_lay_default_height);
                boostButtonLayout.requestLayout();
                updateBoostButton();
                timeText = SizeFormatter.formatSize(checkedSize);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        headerView.startAnimation(scaleAnimation);
    }

    /**
     * Same flip as animateToBoost with scaleIn false: the halfway point shows the percent value
     * and the end hides the release text. It does not refresh the button state, which its callers
     * do.
     */
    private void animateToClean() {
        scaleIn = false;
        pivotX = headerView.getDashLayoutWidth() / 2.0F;
        pivotY = headerView.getDashLayoutHeight() / 2.0F;
        scaleAnimation = new FlipAnimation(360, 180, pivotX, pivotY);
        scaleAnimation.setDuration(300);
        animating = true;
        scaleAnimation.setListener(this);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                adjustHeaderForList();
                layoutManager.setScrollEnabled(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                headerView.setReleaseTextVisible(false);
                interceptLayout.setIntercept(false);
                boostButtonLayout.setVisibility(View.VISIBLE);
                boostButtonLayout.getLayoutParams().height = ResourceUtil.getDimensionPixelOffset(R.dimen.boost_state_scale_btn_lay_default_height);
                boostButtonLayout.requestLayout();
                timeText = SizeFormatter.formatSize(checkedSize);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        headerView.startAnimation(scaleAnimation);
    }

    /**
     * Switches to the complete view: hides the meter and rocket, shows recommendations and the
     * main color, then fills the freed values or, with skipAnim, just hides loading. The first
     * call also builds the complete fragment with its animation and toolbar listeners, reports the
     * result event and refreshes the red dot after 3 s; later calls stop after the shared view
     * updates.
     */
    private void showCleanComplete(boolean skipAnim) {
        meterView.setVisibility(View.GONE);

        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "show mCleanComplete layout, hide suggest clean layout");
        }
        interceptLayout.setIntercept(false);
        updateGameBoostButton(CloudControlCache.getInstance().getGameBoxBean().guide.boost_top_icon_2 == 1);
        interceptLayout.setIntercept(false);

        rocketView.setVisibility(View.GONE);

        completeView.setVisibility(View.VISIBLE);
        cleanCompleted = true;
        hideMoreRedDot();

        showRecommend();
        applyMainColor();
        headerView.clearDashAnimation();
        if (skipAnim) {
            hideLoading();
        } else {
            updateResult();
        }

        if (null != completeFragment) {
            return;
        }
        completeFragment = CompleteFragment.newInstance(3);
        completeFragment.setAutoHide(completeShown);
        completeFragment.setAnimListener(headAnimListener);
        completeFragment.setVisibilityListener(toolbarListener);
        completeFragment.setSourceType(4);
        completeFragment.setReportEntrys(reportEntrys);
        completeFragment.setPageId(getCompletePageId());
        completeFragment.setSourceFrom("3003");
        completeFragment.setTitleText("");
        if (DebugFlag.isEnabled()) {
            Logger2.info(TAG, "showComplete 5 普通加速");
        }
        completeView.showComplete(getSupportFragmentManager(), completeFragment);
        IconLoader.getInstance().clearCache();
        RateConfig.incrementFirstTrig();

        BoostEvent event = new BoostEvent(getEventFunEntry(), "12", getEventSource());
        DataReporter.getInstance().report(event);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldAbort()) {
                    return;
                }
                refreshRedDot();
            }
        }, 3000);

    }

    /**
     * Keeps checkedSize in step with each toggle and flips the header when it crosses zero. With
     * 300 checked, unchecking a 300 process gives 0 and flips to clean mode, checking it again
     * flips back, and changes that stay above zero just update the number.
     */
    @Override
    public void onCheckedChanged(boolean isChecked, ProcessModel model) {
        long prev = checkedSize;
        if (isChecked) {
            checkedSize += model.getMemorySize();
        } else {
            checkedSize -= model.getMemorySize();
        }
        if (checkedSize == 0) {
            if (prev != 0) {
                FBPageEvent event = new FBPageEvent(getEventPageEntry(), getCompletePageId(), "11", "2");
                DataReporter.getInstance().report(event);
                animateToClean();
            }
        } else {
            if (prev == 0) {
                FBPageEvent event = new FBPageEvent(getEventPageEntry(), getCompletePageId(), "12", "2");
                DataReporter.getInstance().report(event);
                animateToBoost();
            } else {
                headerView.setNumberTextValue(checkedSize);
            }
        }

        updateBoostButton();
    }

    /**
     * Re-reads the selected size and shows it against the total size in the header.
     */
    private void updateMeterValue() {
        if (processAdapter != null) {
            checkedSize = processAdapter.getSelectedSize();
            headerView.showBoostResult(checkedSize, totalSize);
        }
    }

    /**
     * Remembers the clicked process for onRestart and opens its action popup. Remove kills and
     * drops it, ignore whitelists and drops it, and both compare the selected size before and
     * after to choose a flip. Launch only starts watching the package through UserStopManager,
     * which logs on exit in debug builds.
     */
    @Override
    public void onProcessClick(ProcessViewHolder v, ProcessModel model) {
        pendingModel = model;
        final ProcessActionPopup popup = new ProcessActionPopup(this, model);
        popup.setAnchor(v);
        popup.setListener(new ProcessActionPopup.ProcessActionListener() {
            @Override
            public void onRemove(ProcessModel model) {
                long prev = processAdapter.getSelectedSize();
                BoostActivity.this.removeProcess(model, true);
                checkedSize = processAdapter.getSelectedSize();
                if (checkedSize == 0) {
                    if (prev != 0) {
                        animateToClean();
                    }
                } else {
                    if (prev == 0) {
                        animateToBoost();
                    } else {
                        updateMeterValue();
                    }

                }
                updateBoostButton();
                processAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLaunch(ProcessModel model) {
                if (null != model) {
                    UserStopManager.getInstance().startWatching(model.getPackageName(), BoostActivity.class, new AppSettingsWatcher.OnExitListener() {
                        @Override
                        public void onExit() {
                            if (DebugFlag.isEnabled()) {
                                Logger2.debug(TAG, "onUserLeave");
                            }
                        }
                    });
                }
            }

            @Override
            public void onIgnore(ProcessModel model) {
                long prev = processAdapter.getSelectedSize();
                BoostActivity.this.ignoreProcess(model);
                checkedSize = processAdapter.getSelectedSize();
                if (checkedSize == 0) {
                    if (prev != 0) {
                        animateToClean();
                    }
                } else {
                    if (prev == 0) {
                        animateToBoost();
                    } else {
                        updateMeterValue();
                    }
                }
                updateBoostButton();
                processAdapter.notifyDataSetChanged();
            }
        });

        DialogUtils.show(popup);
    }

}
