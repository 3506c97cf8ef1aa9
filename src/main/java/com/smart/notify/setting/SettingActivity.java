/*
 * Runs the notification-interception settings screen: a master switch plus a two-tab pager listing
 * apps split by whether they are intercepted. onCreate wires views through findViews and init,
 * then starts a background HandlerThread whose SettingWorkHandler queries launchable activities,
 * builds an Interception for each (skipping this app and null results), sorts them and returns
 * them through onInterceptionsLoaded. That callback posts to the main thread, which splits the
 * list by enabled into the two pages, updates tab counts and may show a one-time permission
 * dialog. Turning the switch off goes through a ConfirmDialog and then a guide overlay whose tap
 * turns interception back on. A static touchEnabled flag, set by onBusyChanged and reset after
 * each scan, gates all touch dispatch.
 */
package com.smart.notify.setting;

import com.smart.notify.setting.base.BaseSettingView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.cleanmodule.CleanerModuleInfo;
import com.smart.cleaner.colors.GuideStringIds;
import app.res.ids.ViewIds;
import app.lock.core.LayoutRes;
import com.smart.cleaner.junk.view.CustomLoading;
import com.smart.cleaner.setting.view.SlideSwitch;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.data.model.Interception;
import com.smart.notify.intercept.NotifyInterceptActivity;
import com.smart.notify.intercept.NotifyInterceptGroupActivity;
import com.smart.notify.setting.base.BaseSettingView;
import com.smart.notify.setting.ConfirmDialog;
import com.smart.notify.view.InterceptFrameLayout;
import com.smart.notify.setting.PagerSlidingTabStrip;
import com.smart.notify.setting.PermitDialog;

import app.notify.center.NotifyDataCenter;
import e.c.g.config.InterceptSettings;
import e.c.g.config.VelvoTraManager;
import e.c.g.notify.InterceptionBuilder;
import e.c.g.notify.NotificationActions;
import e.c.g.notify.NotificationListenerChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class SettingActivity extends BaseActivity implements NotifySettingView.ChangeListener,
        NotifyAdapter.ToggleListener {

    /**
     * Receives the interceptions whose enabled flag is false; it is the second pager page and
     * starts disabled in init.
     */
    private BaseSettingView unblockedPage;
    /**
     * Receives the enabled interceptions; it is the first pager page, matching title index 0 in
     * the adapter.
     */
    private BaseSettingView blockedPage;
    private SettingActivity.InterceptPagerAdapter pagerAdapter;
    private View switchLayout;
    private SlideSwitch notifySwitch;
    private TextView promptView;
    private InterceptFrameLayout contentLayout;
    private CustomLoading loadingView;
    private FrameLayout loadingFrame;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private List<BaseSettingView> pages;
    private SettingActivity.SettingWorkHandler workHandler;
    /**
     * Started in onCreate and quit in onDestroy; its looper runs SettingWorkHandler so package
     * scanning stays off the main thread.
     */
    private HandlerThread workThread = new HandlerThread("anti_disturb_work");
    /**
     * Carries results from the work thread back onto the UI thread; its queue is cleared in
     * onDestroy.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private LinearLayout layGuide;
    private SlideSwitch notifySwitchGuide;
    private FrameLayout fytSwitchGuide;

    private ConfirmDialog confirmDialog;
    /**
     * Static, so every instance shares it and it outlives the activity; while false,
     * dispatchTouchEvent drops every touch.
     */
    private static boolean touchEnabled = true;
    /**
     * The "from" intent extra; onBackClick compares it with the simple names of the two list
     * activities to avoid reopening the screen the user came from.
     */
    private String fromSource;
    /**
     * Sizes from the most recent split, read by the page-selected report event; zero until the
     * first load finishes.
     */
    private int unblockedCount;
    private int blockedCount;

    /**
     * Must run after setContentView and before init, which dereferences these views without null
     * checks.
     */
    private void findViews() {
        notifySwitch = findViewById(ViewIds.notify_switch);
        switchLayout = findViewById(ViewIds.notify_switch_lay);
        promptView = findViewById(ViewIds.prompt_float);
        contentLayout = findViewById(ViewIds.content_lay);
        loadingView = findViewById(ViewIds.image_loading);
        loadingFrame = findViewById(ViewIds.custom_loading_frame);
        viewPager = (ViewPager) findViewById(ViewIds.velvotra_viewpager);
        tabStrip = findViewById(ViewIds.notify_indicator);
        layGuide = findViewById(ViewIds.lyt_guide);
        LinearLayout layPager = findViewById(ViewIds.lyt_pager);
        fytSwitchGuide = findViewById(ViewIds.fyt_switch_guide);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getStringExtra("from");
        }
    }

    /**
     * Positions the guide overlay over the real switch, so it reads on-screen location and size
     * and needs switchLayout to be laid out; it is only called from the confirm callback, after
     * the screen is shown.
     */
    private void initSwitchGuide() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int xOffset = dm.widthPixels / 2;
        notifySwitchGuide = findViewById(ViewIds.notify_switch_guide);
        notifySwitchGuide.setSlideable(false);
        notifySwitchGuide.setState(false);
        ImageView ivGuideArrow = findViewById(ViewIds.iv_guide_arrow);
        FrameLayout.LayoutParams ivGuideArrowParams = (FrameLayout.LayoutParams) ivGuideArrow.getLayoutParams();
        ivGuideArrowParams.leftMargin = xOffset;
        int location[] = new int[2];
        switchLayout.getLocationOnScreen(location);
        int w = switchLayout.getWidth();
        int h = switchLayout.getHeight();
        // The arrow starts at screen centre and stretches to the switch's left edge. Example: a
        // 1080-pixel-wide screen with the switch at x 900 gives left margin 540 and width 360.
        ivGuideArrowParams.width = location[0] - xOffset;
        ivGuideArrow.setLayoutParams(ivGuideArrowParams);

        fytSwitchGuide.setX(location[0]);
        fytSwitchGuide.setY(location[1]);
        ViewGroup.LayoutParams params = fytSwitchGuide.getLayoutParams();
        params.width = w;
        params.height = h;
        fytSwitchGuide.setLayoutParams(params);

        // Returning false leaves each touch to the layout's own handling instead of consuming it
        // in this listener.
        layGuide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        fytSwitchGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guide switch was set closed and non-slideable above, so a tap here turns
                // interception on and brings back the switch, tabs and pager that the confirm path
                // hid.
                if (!notifySwitchGuide.isOpen()) {
                    enableIntercept();
                    layGuide.setVisibility(View.GONE);
                    notifySwitch.setVisibility(View.VISIBLE);
                    tabStrip.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    FBPageEvent fbPageEvent =    new FBPageEvent(
                            "7009", "7003", "2",
                            "2");
                    com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(
                            fbPageEvent);

                }
            }
        });

    }

    /**
     * Shows the permission tip only while the settings-guide flag is set; a cancel sends its own
     * report event.
     */
    private void showPermitDialog() {
        InterceptSettings settings = InterceptSettings.getInstance();
        if (settings.isSettingGuide()) {
            FBPageEvent.reportPV("7003", "7011");
            PermitDialog dialog = new PermitDialog(this);
            dialog.setPermitTip(ResourceUtil.getStringOrEmpty(GuideStringIds.velvotra_guide_tip));
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    FBPageEvent fbPageEvent = new FBPageEvent("7003", "7011",
                                            "1", "2");
                    com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(fbPageEvent);
                }
            });

            DialogUtils.show(dialog);
            // Cleared after showing, so later loads, including each onRefresh rescan, skip the
            // dialog.
            settings.setSettingGuide(false);
        }
    }

    /**
     * Turns interception off: the switch shows off, contentLayout goes into the same intercept
     * mode init uses for the off state, the stored switch is saved false and NotifyDataCenter data
     * is cleared.
     */
    private void disableIntercept() {
        notifySwitch.setState(false);
        contentLayout.setIntercept(true);
        NotifyDataCenter.getInstance().setInterceptSwitch(this, false);
        NotifyDataCenter.getInstance().clearAll();
    }

    /**
     * Same steps as the switch-on branch in init, without its report event; also hides the guide
     * overlay.
     */
    private void enableIntercept() {
        layGuide.setVisibility(View.GONE);
        notifySwitch.setState(true);
        promptView.setVisibility(View.GONE);
        contentLayout.setIntercept(false);
        VelvoTraManager.showVelvoTra(this);
        NotifyDataCenter.getInstance().setInterceptSwitch(this, true);
        NotificationActions.postEvent(this);
    }

    /**
     * Must follow findViews. Sets the switch, prompt and contentLayout from the stored switch
     * state, wires the switch click and builds the two pages; the spinner started here keeps
     * running until onInterceptionsLoaded stops it.
     */
    private void init() {
        loadingView.loading();
        loadingFrame.setVisibility(View.VISIBLE);
        // The switch cannot be slid directly, so every change goes through the switchLayout click
        // handler below.
        notifySwitch.setSlideable(false);
        if (NotifyDataCenter.getInstance().isInterceptSwitchOn(this)) {
            notifySwitch.setState(true);
            promptView.setVisibility(View.GONE);
            contentLayout.setIntercept(false);
        } else {
            notifySwitch.setState(false);
            promptView.setVisibility(View.VISIBLE);
            contentLayout.setIntercept(true);
        }

        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning off is not immediate: confirm shows the guide and turns interception
                // off, while cancel only reports and leaves it on.
                if (notifySwitch.isOpen()) {
                    FBPageEvent fbPageEvent = new FBPageEvent(
                            getPageEntry(), "7003",
                            "3", "2");
                    com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(
                            fbPageEvent);
                    confirmDialog = new ConfirmDialog(SettingActivity.this);
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(String extra) {
                            // Order: the guide is positioned from switchLayout first, then
                            // interception is turned off and the switch, tabs and pager are hidden
                            // behind the guide.
                            initSwitchGuide();
                            disableIntercept();
                            notifySwitch.setVisibility(View.GONE);
                            tabStrip.setVisibility(View.GONE);
                            viewPager.setVisibility(View.GONE);
                            layGuide.setVisibility(View.VISIBLE);
                            FBPageEvent fbPageEvent = new FBPageEvent("7003", "7009",
                                    "1",
                                    "2",extra);
                            com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(
                                    fbPageEvent);
                            FBPageEvent.reportPV("7003","7010");

                        }

                        @Override
                        public void onCancel() {
                            FBPageEvent fbPageEvent = new FBPageEvent(
                                    "7003", "7009",
                                    "2", "2");
                            com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(
                                    fbPageEvent);
                        }
                    });
                    DialogUtils.show(confirmDialog);
                    FBPageEvent fbPageEvent2 = new FBPageEvent(
                            "7003", "7009",
                            "", "3");
                    com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(
                            fbPageEvent2);
                } else {
                    // Turning on needs no confirmation; these steps repeat enableIntercept inline,
                    // adding a report event before the notification event is posted.
                    layGuide.setVisibility(View.GONE);
                    notifySwitch.setState(true);
                    promptView.setVisibility(View.GONE);
                    contentLayout.setIntercept(false);
                    VelvoTraManager.showVelvoTra(SettingActivity.this);
                    NotifyDataCenter.getInstance().setInterceptSwitch(SettingActivity.this, true);
                    FBPageEvent fbPageEvent = new FBPageEvent(
                            getPageEntry(), "7003",
                            "2", "2");
                    com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(
                            fbPageEvent);
                    NotificationActions.postEvent(SettingActivity.this);

                }

            }
        });

        pages = new ArrayList<BaseSettingView>();
        unblockedPage = new NotifySettingView(this, reportEntrys);
        blockedPage = new NotifySettingView(this, reportEntrys);
        unblockedPage.setChangeListener(this);
        blockedPage.setChangeListener(this);
        unblockedPage.setToggleListener(this);
        blockedPage.setToggleListener(this);
        unblockedPage.setEnabled(false);
        // Adding order fixes the tabs: blocked page at index 0 and unblocked at 1, which the
        // adapter titles and the page-selected report both assume.
        pages.add(blockedPage);
        pages.add(unblockedPage);
        pagerAdapter = new SettingActivity.InterceptPagerAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setOnPageChangeListener(pageListener);
        tabStrip.setViewPager(viewPager);
        loadingView.loading();
    }

    public String getPageEntry() {
        return reportEntrys.pageEntry;
    }

    /**
     * When touchEnabled is false the && short-circuits, super is never called, no view receives
     * the touch and false is returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return (touchEnabled && super.dispatchTouchEvent(event));
    }

    /**
     * Only acts while the confirm dialog is absent or hidden; the default back handling runs in
     * every case.
     */
    @Override
    public boolean onBackClick() {
        if (null == confirmDialog || !confirmDialog.isShowing()) {
            FBPageEvent fbPageEvent = new FBPageEvent(
                    getPageEntry(),
                    (NotifyDataCenter.getInstance().isInterceptSwitchOn(this) ? "7003" : "7010"),
                    "1",
                    (NotifyDataCenter.getInstance().isInterceptSwitchOn(this) ? "1"
                            : "2"));
            com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(
                    fbPageEvent);
            // Reopens an interception list only when interception is on and the screen was not
            // opened from either list activity; callers must pass getSimpleName() as the "from"
            // extra for this skip to apply.
            if (!NotifyInterceptActivity.class.getSimpleName().equals(fromSource) && !
                     NotifyInterceptGroupActivity.class.getSimpleName().equals(fromSource) &&
                    NotifyDataCenter.getInstance().isInterceptSwitchOn(this)) {
                // Mode 2 opens the grouped list activity; every other mode opens the plain list.
                if (InterceptSettings.getInstance().getMode() == 2) {

                    ActivityUtil.startPage(this, NotifyInterceptGroupActivity.class, "7003",
                            CleanerModuleInfo.getCleanerResult());
                } else {
                    ActivityUtil.startPage(this, NotifyInterceptActivity.class, "7003",
                            CleanerModuleInfo.getCleanerResult());
                }
            }
            List<Interception> interceptions = new ArrayList<Interception>();
            if (null != blockedPage) {
                interceptions.addAll(blockedPage.getInterceptions());
            }
            if (null != unblockedPage) {
                interceptions.addAll(unblockedPage.getInterceptions());
            }

            HashSet<Object> counts = new HashSet<Object>();
            for (Interception iterc : interceptions) {
                if (iterc.enabled) {
                    if (iterc.locked) {
                        if (iterc.pinned) {
                            counts.add(iterc.count);
                        }
                    } else {
                        counts.add(iterc.count);
                    }
                }
            }
            reportEntrys.preEntry = "7003";
        }
        return super.onBackClick();
    }

    /**
     * Order matters: setContentView before findViews, findViews before init, and workThread.start
     * before getLooper, which returns null for a thread that has not started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.velvotra_activity_setting);
        setActionBarTitleRes(GuideStringIds.velvotra_anti_disturbing);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(true);
        readIntent();
        findViews();
        init();
        workThread.start();
        // The first scan is queued right away, so the pages fill in once the worker finishes.
        workHandler = new SettingActivity.SettingWorkHandler(workThread.getLooper(), this);
        workHandler.sendEmptyMessage(SettingWorkHandler.MSG_START);
        FBPageEvent.reportPV(getPageEntry(),"7003");
    }

    /**
     * Stops the worker so a running scan breaks out and skips delivering results, drops queued
     * messages on both handlers, then quits the work looper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (workHandler != null) {
            workHandler.stop();
            workHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (workThread != null) {
            workThread.quit();
        }
    }

    /**
     * Closes the screen whenever the notification listener is not enabled, including when the user
     * returns from elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!NotificationListenerChecker.isListenerEnabled(this)) {
            finish();
        }
    }

    /**
     * The tab strip is rebuilt so the new highlight counts appear; the counts are also kept for
     * the page-selected report.
     */
    private void updateTabCounts(int enableCount, int disableCount) {
        tabStrip.setHighlightCounts(enableCount, disableCount);
        tabStrip.rebuildTabs();
        blockedCount = enableCount;
        unblockedCount = disableCount;
    }

    /**
     * Splits by enabled while keeping input order, so the sort done on the worker still holds
     * within each page. Example: items with enabled true, false, true give a blocked list of 2 and
     * an unblocked list of 1.
     */
    private void dispatchInterceptions(List<Interception> interceptions) {
        List<Interception> disabledCall = new ArrayList<Interception>();
        List<Interception> enabledCall = new ArrayList<Interception>();
        for (Interception interception : interceptions) {
            if (interception.enabled) {
                enabledCall.add(interception);
            } else {
                disabledCall.add(interception);
            }
        }
        blockedPage.setInterceptions(enabledCall);
        unblockedPage.setInterceptions(disabledCall);
        updateTabCounts(enabledCall.size(), disabledCall.size());
    }

    /**
     * Queues a full rescan on the work thread; the result comes back through
     * onInterceptionsLoaded.
     */
    @Override
    public void onRefresh() {
        workHandler.sendEmptyMessage(SettingActivity.SettingWorkHandler.MSG_START);
    }

    /**
     * Called on the work thread, so every view change is posted to mainHandler; results are
     * dropped if the activity is already finishing.
     */
    public void onInterceptionsLoaded(final List<Interception> interceptions) {
        if (isFinishing()) {
            return;
        }
        mainHandler.post(new Runnable() {
            public void run() {
                loadingView.stop();
                loadingFrame.setVisibility(View.GONE);
                dispatchInterceptions(interceptions);
                showPermitDialog();
            }
        });
    }

    /**
     * Serves each page's root view; title index 0 is the blocked page and 1 the unblocked page,
     * matching the order pages were added.
     */
    class InterceptPagerAdapter extends PagerAdapter {
        private List<BaseSettingView> pages;
        private String[] titles;
        private Context context;
        /**
         * Counts how many following getItemPosition calls return POSITION_NONE, which makes the
         * pager recreate every page after notifyDataSetChanged.
         */
        private int pendingRefresh = 0;

        public InterceptPagerAdapter(Context context, List<BaseSettingView> pages) {
            this.pages = pages;
            this.context = context;
            Resources res = context.getResources();
            titles = new String[]{
                    res.getString(GuideStringIds.velvotra_app_blocked),
                    res.getString(GuideStringIds.velvotra_app_unblocked)
            };
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Example: with two pages, notifyDataSetChanged sets this to 2, the next two queries
            // return POSITION_NONE, and later ones fall back to the default.
            if (pendingRefresh > 0) {
                --pendingRefresh;
                return POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * The page's root view is both added and returned as the key, which isViewFromObject
         * matches by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position).getRootView());
            return pages.get(position).getRootView();
        }

        @Override
        public void notifyDataSetChanged() {
            pendingRefresh = getCount();
            super.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the work looper and holds the activity only weakly, so a queued scan does not keep a
     * destroyed activity alive.
     */
    static class SettingWorkHandler extends Handler {
        private WeakReference<SettingActivity> activityRef;

        public SettingWorkHandler(Looper looper, SettingActivity activity) {
            super(looper);
            activityRef = new WeakReference<SettingActivity>(activity);
        }

        private static final int MSG_START = 1;

        /**
         * Volatile because stop is called on the main thread while handleMessage reads it on the
         * work thread.
         */
        private volatile boolean stopped;

        public void stop() {
            stopped = true;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_START: {
                    // Null once the activity is collected; the scan then ends before touchEnabled
                    // is reset.
                    SettingActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }

                    PackageManager pm = BaseApplication.getContext().getPackageManager();
                    List<ResolveInfo> resolves = PackageManagerHelper.getInstance().queryActivities(pm);
                    // A null query result delivers nothing, yet touchEnabled is still reset below.
                    if (resolves != null) {
                        DefaultInterceptionChecker checker = new DefaultInterceptionChecker();
                        List<Interception> interceptions = new ArrayList<Interception>();
                        for (ResolveInfo resolveInfo : resolves) {
                            // Checked for each item, so stop ends a long scan early; partial
                            // results are then sorted but not delivered.
                            if (stopped) {
                                break;
                            }

                            // This app's own activities are left out of the list.
                            if (BaseApplication.getContext().getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                                continue;
                            }

                            // One checker is shared for the whole loop; each of its lookups opens
                            // and closes the database.
                            Interception interception = InterceptionBuilder.buildInterception(resolveInfo, checker);

                            if (interception == null) {
                                continue;
                            }
                            interceptions.add(interception);
                        }
                        sortInterceptions(interceptions);
                        if (!stopped) {
                            activity.onInterceptionsLoaded(interceptions);
                        }
                    }
                    // Reset after every scan that reaches here, stopped or not, allowing touches
                    // again even if onBusyChanged had blocked them.
                    touchEnabled = true;
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Orders enabled items before disabled ones; within each group items with visible false
         * come before visible ones, and ties are ordered by text. Example: enabled hidden "B",
         * enabled visible "A" and disabled visible "C" sort in that order.
         */
        private void sortInterceptions(List<Interception> interceptions) {
            if (interceptions == null) {
                return;
            }

            Collections.sort(interceptions, new Comparator<Interception>() {

                @Override
                public int compare(Interception lhs, Interception rhs) {
                    if (lhs.enabled) {
                        if (rhs.enabled) //都是要拦截的
                        {
                            if (lhs.visible) //App显示
                            {
                                if (rhs.visible) return lhs.text.compareTo(rhs.text);
                                else return 1;
                            }//我隐藏
                            else {
                                if (rhs.visible) return -1;
                                else return lhs.text.compareTo(rhs.text);
                            }
                        } else //不拦截的在下
                            return -1;
                    } else //我不拦截
                    {
                        if (rhs.enabled) return 1;
                        else {
                            if (lhs.visible) {
                                if (rhs.visible) return lhs.text.compareTo(rhs.text);
                                else return 1;
                            }//我隐藏
                            else {
                                if (rhs.visible) return -1;
                                else return lhs.text.compareTo(rhs.text);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Reports the newly selected tab along with the count from the last split; position 0 is the
     * blocked page.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            FBPageEvent fbPageEvent = new FBPageEvent(getPageEntry(),
                    "7003", position == 0 ? "12" : "13", "2",String.valueOf(position == 0 ? blockedCount : unblockedCount));
            com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(fbPageEvent);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Sets the static touch gate; false blocks every touch until it is set true again or the next
     * scan finishes.
     */
    @Override
    public void onBusyChanged(boolean enable) {
        touchEnabled = enable;
    }
}
