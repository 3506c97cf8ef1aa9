/*
 * Builds and runs the browser's main screen inside an Activity. The constructor inflates the
 * screen layout into the window's content frame and looks up the toolbar, the home container, the
 * tab content view and the sliding bottom ad panel. The controller then calls the tab methods
 * (setActiveTab, attachTab, detachTab, removeTab), which move each tab's view container in and out
 * of mContentView. Page-load callbacks update the toolbar and decide whether the bottom ad panel
 * appears. showCustomView and onHideCustomView build and remove a full-screen video layer on the
 * decor view, switching between landscape and portrait. Shared state includes mActiveTab,
 * mCustomView, mToolLayer, mFullscreenContainer and mJsObjectMap, which is keyed by web view.
 */
package com.smart.android.browser;

import com.smart.phone.cleaner.R;
import com.smart.cleaner.gamebox.ui.view.ObservableScrollView;

import com.smart.cleaner.widget.dynamic.DynamicGiftView;

import com.smart.cleaner.gamebox.ui.view.CircleImageView;

import androidx.collection.ArrayMap;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.smart.cleaner.widget.dynamic.DynamicGiftView;
import com.smart.android.browser.bean.event.BrowserEventHandle;
import com.smart.android.browser.bean.event.BrowserPageEvent;
import com.smart.android.browser.BrowserNetworkStateNotifier;
import com.smart.android.browser.homepages.ImmersiveController;
import com.smart.android.browser.upload.UploadInfoHandler;
import com.smart.android.browser.util.ApplicationUtils;
import com.smart.android.browser.util.DisplayUtil;
import com.smart.android.browser.util.LazyTaskHandler;
import com.smart.android.browser.util.SharedPreferencesUtils;
import com.smart.android.browser.util.SystemTintBarUtils;
import com.smart.android.browser.util.ToastUtil;
import com.smart.android.browser.FullScreenToolLayer;
import com.smart.android.browser.JsInterfaceInject;
import com.smart.android.browser.VideoPlayerLayer;
import com.smart.cleaner.gamebox.ui.view.CircleImageView;
import com.smart.android.browser.ScrollFrameLayout;
import com.smart.android.browser.LazyBrowserWebView;
import com.smart.cleaner.gamebox.ui.view.ObservableScrollView;
import com.smart.android.browser.ScrollLinearLayout;
import com.smart.android.browser.widget.SlideBottomLayout;

import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Base class for Ui implementations.
 * 原本的Ui实现基类,作用负责初始化处理,webUi相关处理以及其他
 */
public abstract class BaseUi implements UI, FullscreenListener, ScrollFrameLayout.IScrollListener, SlideBottomLayout.SlideOnTouch, ScrollLinearLayout.ScrollViewListener {

    // 动态处理
    private DynamicGiftView.GiftCallback mDynamicCallback;
    /**
     * Assigned only by initGiftAd, which the constructor skips in the individual privacy app;
     * startDynamic and stopDynamic check it for null and do nothing while it is unset.
     */
    private DynamicGiftView mDynamicGiftView;
    private LinearLayout mErrorConsoleContainer = null;
    /**
     * Holds one JS interface per web view. loadJsObject fills it, removeJsObjectRef clears a tab's
     * entry, and compositeFullScreenLayer reads the active web view's entry to connect media info
     * to the full-screen tool layer.
     */
    private Map<LazyBrowserWebView, JsInterfaceInject> mJsObjectMap = null;
    /**
     * Set true at the start of showCustomView, even when that call returns early because a custom
     * view is already showing. Set false by onHideCustomView and read through
     * getVideoFullScreenState.
     */
    private boolean mVideoFullScreen = false;
    /**
     * Counts global layout passes of the content frame; the listener in the constructor compares
     * it with 2.
     */
    private int mLazyLayout = 0;
    /**
     * Set by the ad delete button and reset by showAd once the panel is shown again; getAdStatus
     * returns its negation.
     */
    private boolean mAdDismissed = false;
    /**
     * Counts finished page loads that happen while the ad panel is hidden. showAd compares it with
     * 1 while mAdDismissed is set and resets it to 0 when the panel is shown.
     */
    private int mOpenWebCount = 0;

    //浏览器常量定义
    public static final String INPUT_SEARCH_URL = "url";
    /**
     * Intent extra keys that openSearchInputView uses to pass the URL and the incognito flag to
     * the search input screen.
     */
    public static final String INPUT_SEARCH_INCOGNITO = "incognito";

    /**
     * A single shared LayoutParams instance, passed to every addView call here that should fill
     * its parent.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Passed to setSystemUiVisibility on the custom view, or on the content view when none is
     * showing, whenever updateStatusBarState disables the status bar; 0 is passed when it is
     * enabled.
     */
    private static final int mFullScreenImmersiveSetting = 0x1000 + 4;

    //主控界面相关定义
    Activity mActivity;
    /**
     * Receives callbacks from this UI (sub windows, action mode, custom view hiding, opening tabs)
     * and supplies the tab control and main page controller in the constructor.
     */
    UiController mUiController;
    protected Tab mActiveTab;
    protected ToolBar mToolbar;
    /**
     * Used by onResume and openSearchInputView to find the current tab.
     */
    TabControl mTabControl;

    // basic ui
    protected FrameLayout mContentView;
    protected FrameLayout mCustomViewContainer;
    /**
     * Non-null exactly while a full-screen custom view is showing. showCustomView sets it and
     * removeFullScreenLayer clears it; isWebShowing, isCustomViewShowing, onBackKey and
     * updateStatusBarState branch on it.
     */
    private View mCustomView;
    /**
     * Stored by showCustomView and told the view is hidden in removeFullScreenLayer.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private int mOriginalOrientation;
    private FrameLayout mBrowserRootLayout; //浏览器根结点


    /**
     * 主页框架浏览器,分为native home page和web home page
     **/
    protected final MainPageController mMainPageController;
    /**
     * Hosts the home page views and the clipboard quick-visit bar that showQuickVisit adds and
     * hideQuickView removes.
     */
    protected FrameLayout mHomepageContainer;
    private boolean mActivityPaused;
    /**
     * Decoded once on the first getDefaultVideoPoster call and reused afterwards.
     */
    private Bitmap mDefaultVideoPoster;
    /**
     * Inflated once on the first getVideoLoadingProgressView call and reused afterwards.
     */
    private View mVideoProgressView;
    /**
     * Fraction of the screen height given to the ad content when more than one ad slot is visible;
     * for example, a 2000 px screen gives a height of 1100 px.
     */
    private double mAdHeight = 0.55;
    public static final String EVENT_ENGINE_HEAD = "http://m.gsearch.co/";
    public static final String EVENT_ENGINE_KEY = "TXX-HOME";
    /**
     * True from construction until initEntryEvent first runs, so the entry source is computed only
     * once per instance.
     */
    protected boolean mIsEntery =false;

    private int mKeyboardHeight =0;
    /**
     * Set by setUseQuickControls; when true, updateUrlBarAutoShowManagerTarget gives the auto-show
     * manager no target.
     */
    protected boolean mUseQuickControls =false;

    /**
     * False between onPageLoadStarted and onPageLoadFinished; loadAd only resizes and shows the ad
     * panel while it is true.
     */
    private boolean pageLoadFinish =false;

    //根据不同状态展示不同View
    protected ComboHomeViews mComboStatus = ComboHomeViews.VIEW_HIDE_NATIVE_PAGER;
    /**
     * Checked with matches(), so the whole clipboard text must fit: an optional scheme or "www"
     * prefix, then characters that are neither CJK ideographs nor whitespace, then a dot and one
     * of the six listed suffixes. For example, "example.com/a" matches, while "my site.com" fails
     * because of the space.
     */
    public final Pattern WEBSITE_REGULAR = Pattern.compile(
            "(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*");

    //三张广告
    private TextView mBottomButton; //浏览器底部按钮
    /**
     * Cleared by showAd; onResume refreshes the ad only while this is true.
     */
    private boolean threeAdIsClick = false;

    //快速访问使用的剪贴板
    private ClipboardManager mClipboardManager;

    /**
     * Reset to 0 by showAd and passed to refreshAd from onResume.
     */
    private int page = 0;

    /**
     * slide bottom
     **/
    //隐私浏览广告条
    private ScrollFrameLayout mMainContent;
    /**
     * The bottom sliding panel that holds the ads. Its visibility is what onPageLoadFinished and
     * onResume check, and onBackKey collapses it when it has reached the top.
     */
    private SlideBottomLayout mSlideBottomLayout;
    private ImageView mAdDelete;
    private RelativeLayout mAdHandle;
    /**
     * Scroll view holding the three ad slots; the constructor sets its height to 65% of the screen
     * and setAdHeight resizes it later.
     */
    private ObservableScrollView mAdContentLayout;
    private FrameLayout mAdFirstLayout;
    private FrameLayout mAdScoundLayout;
    private FrameLayout mAdThirdLayout;
    /**
     * Container whose scroll events come back to this class through ScrollViewListener;
     * setAdHeight makes it visible.
     */
    private ScrollLinearLayout mAdlayout;
    private ImageView mHandleIcon;

    /**
     * Given a top margin through setWebViewRootHeight and hidden by setNativePager and
     * setScreenPager(true).
     */
    private FrameLayout mWebViewRoot;  //主Web界面包容View
    /**
     * Chosen by updateLockIconImage from the tab's security state.
     */
    private Drawable mLockIconSecure;
    private Drawable mLockIconMixed;

    private InputMethodManager mInputManager;
    /**
     * The same bottom_bar view that the toolbar is found in; the pager methods show and hide it
     * together with mWebViewRoot.
     */
    private View mToolbarLayout;// 地址栏布局
    private View mToolbarContent;
    private View mHotToolbarContent;
    /**
     * True only while setActiveTab runs, and returned to callers through blockFocusAnimations.
     */
    private boolean mBlockFocusAnimations;
    /**
     * Created by compositeFullScreenLayer as a FullscreenHolder and set back to null by
     * removeFullScreenLayer.
     */
    protected FrameLayout mFullscreenContainer;
    private UrlBarAutoShowManager mUrlBarAutoShowManager;
    /**
     * Non-null only while a full-screen video is showing; dispatchKey forwards keys to it and the
     * network notifier sends it state changes.
     */
    protected VideoPlayerLayer mToolLayer;
    private BrowserNetworkStateNotifier mNotifier;

    protected Drawable mGenericFavicon;

    /**
     * The "stopping" toast. cancelStopToast cancels it and sets it to null, so onPageStopped
     * builds a new one each time.
     */
    private Toast mStopToast;

    protected Controller.WebviewScrollerListener mWebviewScrollerListener;

    /**
     * Forwards a panel switch request to the listener set by setWebViewScroller; does nothing
     * until one has been set.
     */
    public void WebViewScrollCallBack() {
        if (mWebviewScrollerListener != null) {
            mWebviewScrollerListener.panelSwitch();
        }
    }

    @Override
    public void setWebViewScroller(Controller.WebviewScrollerListener listener) {
        // The same listener is also handed to the toolbar, so the toolbar and this UI report to
        // one receiver.
        mWebviewScrollerListener = listener;
        if (getToolbar() != null) {
            getToolbar().setWebviewScrollerListener(listener);
        }
    }

    /**
     * Black container placed over the whole decor view during full-screen video. It routes touches
     * only to its last-added child and, while locked, swallows the Back and Menu keys.
     */
    static class FullscreenHolder extends FrameLayout implements VideoPlayerLayer.Listener {

        /**
         * Changed through VideoPlayerLayer.Listener, because compositeFullScreenLayer registers
         * this holder as the tool layer's listener.
         */
        private boolean mLockerState = false;

        @Override
        public void setLockerState(boolean lockerState) {
            mLockerState = lockerState;
        }

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Always consumes touches, so touches the children do not take never reach the browser
            // views under the holder.
            return true;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent motionEvent) {
            // Only the topmost (last-added) child gets touch events. compositeFullScreenLayer adds
            // the tool layer after the video view, so the video view receives touches only through
            // that layer. With no children the normal dispatch runs.
            if (getChildCount() != 0) {
                View childView = getChildAt(getChildCount() - 1);
                return childView.dispatchTouchEvent(motionEvent);
            }
            return super.dispatchTouchEvent(motionEvent);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // While locked, Back and Menu return true so the user cannot leave full screen with
            // those keys; every other key goes through normal dispatch.
            if (mLockerState) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_MENU:
                        return true;
                    default:
                        break;
                }
            }

            return super.dispatchKeyEvent(event);
        }

    }

    /**
     * Inflates custom_screen into the android.R.id.content frame before any lookup, because every
     * later findViewById goes through that frame. It then wires the ad panel, toolbar and content
     * views, registers itself as a fullscreen listener on the controller, checks the clipboard
     * quick-visit bar, locks portrait and, outside the individual privacy app, sets up the gift
     * view.
     */
    public BaseUi(Activity browser, UiController controller, BrowserNetworkStateNotifier browserNetworkStateNotifier) {
        mNotifier = browserNetworkStateNotifier;
        mMainPageController = controller.getViewPageController();
        mActivity = browser;
        mUiController = controller;
        mUiController.registerFullscreenListener(this);
        mTabControl = controller.getTabControl();
        Resources resources = mActivity.getResources();
        mInputManager =
                (InputMethodManager) browser.getSystemService(Activity.INPUT_METHOD_SERVICE);

        mLockIconSecure = resources.getDrawable(R.drawable.ic_secure_holo_dark);
        mLockIconMixed = resources.getDrawable(R.drawable.ic_secure_partial_holo_dark);
        FrameLayout frameLayout =
                (FrameLayout) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Passing the frame as root attaches the inflated layout to it, so the lookups that follow
        // find the new views.
        LayoutInflater.from(mActivity).inflate(R.layout.custom_screen, frameLayout);
        mMainContent = frameLayout.findViewById(R.id.custom_screen);//我们的布局在这里

        //"为你加载"广告
        mSlideBottomLayout = (SlideBottomLayout) frameLayout.findViewById(R.id.privacy_browser_ad_slideLayout);
        // Registers this class as the panel's SlideOnTouch, so the panel calls showContent and
        // hideContent when it opens and closes.
        mSlideBottomLayout.setonTouchListener(this);
        mAdDelete = (ImageView) frameLayout.findViewById(R.id.privacy_browser_ad_delete);
        mAdHandle = (RelativeLayout) frameLayout.findViewById(R.id.privacy_browser_ad_handle);
        mAdContentLayout = (ObservableScrollView) frameLayout.findViewById(R.id.privacy_browser_ad_content_layout);
        mAdFirstLayout = (FrameLayout) frameLayout.findViewById(R.id.privacy_browser_bottom_ad_one);
        mAdScoundLayout = (FrameLayout) frameLayout.findViewById(R.id.privacy_browser_bottom_ad_two);
        mAdThirdLayout = (FrameLayout) frameLayout.findViewById(R.id.privacy_browser_bottom_ad_three);

        mBrowserRootLayout = frameLayout.findViewById(R.id.browser_root_layout);
        mAdlayout = frameLayout.findViewById(R.id.layout_ad_privacy_browser);
        // Returning false leaves every touch unconsumed here, so the container's own touch and
        // scroll handling still runs.
        mAdlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        mAdlayout.setScrollViewListener(this);

        mHandleIcon = frameLayout.findViewById(R.id.privacy_browser_ad_handle_up);
        // Sets the ad content height to 65% of the screen; for example, a 2000 px screen gives
        // 1300 px. setAdHeight later overrides this value depending on how many slots are visible.
        ViewGroup.LayoutParams params = mAdContentLayout.getLayoutParams();
        double scrennH = DisplayUtil.getScreenHeight(mActivity.getApplicationContext());
        params.height = (int) (scrennH * 0.65);
        // Dismissing sets mAdDismissed, which makes showAd skip the next finished load.
        mAdDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlideBottomLayout.setVisibility(View.GONE);
                mAdDismissed = true;
                BrowserPageEvent.reportActionEvent("e026", "3");
            }
        });

        mMainContent.setUiController(mUiController);

        mHomepageContainer = (FrameLayout) frameLayout.findViewById(R.id.homepage_container);
        mContentView = (FrameLayout) frameLayout.findViewById(R.id.main_content);
        mCustomViewContainer = (FrameLayout) frameLayout.findViewById(R.id.fullscreen_custom_content);
        mErrorConsoleContainer = (LinearLayout) frameLayout.findViewById(R.id.error_console);
        mGenericFavicon = resources.getDrawable(R.drawable.app_web_browser_sm);
        // The toolbar is found inside bottom_bar; mToolbarLayout holds the same bottom_bar view so
        // the pager methods can hide the whole bar.
        View root = frameLayout.findViewById(R.id.bottom_bar);
        mToolbar = (ToolBar) root.findViewById(R.id.tool_bar);
        mToolbarLayout = frameLayout.findViewById(R.id.bottom_bar);
        mToolbarContent = mToolbar.findViewById(R.id.toolbar_content);
        mHotToolbarContent = mToolbar.findViewById(R.id.hot_toolbar_content);

        mWebViewRoot = (FrameLayout) frameLayout.findViewById(R.id.main_controller_content);
        // Gives the web view root a 56 dp top margin; setWebViewRootHeight replaces its layout
        // params to do this.
        setWebViewRootHeight(DisplayUtil.dip2px(mActivity, 56));
        mToolbar.setUicontroller(mUiController);

        CircleImageView backHome = frameLayout.findViewById(R.id.back_home);

        mToolbar.setBackHomeView(backHome);
        mBottomButton = (TextView) frameLayout.findViewById(R.id.btn_bottom);

        // The manager gets its target later from updateUrlBarAutoShowManagerTarget.
        mUrlBarAutoShowManager = new UrlBarAutoShowManager(this);

        mJsObjectMap = new ArrayMap<LazyBrowserWebView, JsInterfaceInject>();

        // run the lazy tasks on the second global layout pass
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        ++mLazyLayout;
                        if (mLazyLayout == 2) {
                            LazyTaskHandler.executeLazyTask();
                        }
                    }
                });

        // Registering here routes touch events on the main content to onScrollTouchEvent, which
        // sets the toolbar's scrolling flag.
        if (mMainContent != null) {
            mMainContent.registerScrollListener(this);
        }

        // Makes the first finished page load record the entry source in initEntryEvent.
        mIsEntery = true;
        mClipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Runs only after mClipboardManager and mHomepageContainer are set, because both are used
        // to show the bar.
        checkQuickVisit();

        // 锁定竖屏
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // In the individual privacy app the gift view is never wired, so mDynamicGiftView stays
        // null.
        boolean isIndenpendPrivacy = ApplicationUtils.isIndividualPrivacyApp(Browser.getInstance());
        if (!isIndenpendPrivacy) {
            initGiftAd(frameLayout);
        }

    }

    /**
     * The callback hides and stops the gift view based on progress. At progress >= max show time
     * it hides and stops without setting isShow. At min <= progress < max it hides, stops and sets
     * isShow, so later ticks are ignored. onStart clears isShow, so each new run starts over.
     */
    private void initGiftAd(FrameLayout frameLayout) {
        mDynamicCallback = new DynamicGiftView.GiftCallback() {
            boolean isShow = false;

            @Override
            public void onStart() {
                isShow = false;
                BrowserPageEvent.reportActionEvent("e001", "30");
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onProgress(int progress) {
                if (mDynamicGiftView != null && !isShow) {
                    if (progress >= mDynamicGiftView.getMaxShowTime()) {
                        mDynamicGiftView.setVisibility(View.GONE);
                        mDynamicGiftView.setStop(true);
                    } else if (progress >= mDynamicGiftView.getMinShowTime()) {
                        isShow = true;
                        mDynamicGiftView.setVisibility(View.GONE);
                        mDynamicGiftView.setStop(true);
                    }
                }
            }
        };
        mDynamicGiftView = frameLayout.findViewById(R.id.private_browser_ad_dynamicgifview);
        mDynamicGiftView.setDynamicCallback(mDynamicCallback);
    }

    /**
     * 检测是否可以显示快速访问框
     */
    private void checkQuickVisit() {
        // Each guard returns without showing anything: an empty clipboard, the individual privacy
        // app, a bar already shown today, a finishing activity, or a false "is_frist_use_broser"
        // flag in the "browser" preferences. The flag defaults to false, so the bar stays hidden
        // until something stores true there.
        if (!mClipboardManager.hasPrimaryClip()) {
            return;
        }
        if (ApplicationUtils.isIndividualPrivacyApp(mActivity)) {
            return;
        }
        if (isToday()) { //今天已经显示过了,不显示
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        SharedPreferences prefs = mActivity.getSharedPreferences(
                "browser", Context.MODE_PRIVATE);
        boolean isFristUseBroser = prefs.getBoolean("is_frist_use_broser", false);
        if (!isFristUseBroser) {
            return;
        }
        showQuickVisit();
    }

    /**
     * 显示快速访问框
     */
    private void showQuickVisit() {
        // Builds a bar 40 dp high with 21 dp side margins and a 23 dp bottom margin, centred at
        // the bottom of the home container. It is added only when the first clip item has text.
        // The label reads as a quick visit when the text matches WEBSITE_REGULAR and as a quick
        // search otherwise, with the text shown in green.
        View quickView = View.inflate(mActivity, R.layout.layout_quick_visit, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(40));
        lp.leftMargin = lp.rightMargin = DisplayUtil.dp2px(21);
        lp.bottomMargin = DisplayUtil.dp2px(23);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        View container = quickView.findViewById(R.id.quick_visit_wrapper);
        TextView prefix = quickView.findViewById(R.id.quick_visit_prefix);
        View close = quickView.findViewById(R.id.quick_visit_close);
        if (mClipboardManager.getPrimaryClip() != null && mClipboardManager.getPrimaryClip().getItemCount() > 0) {
            ClipData.Item item = mClipboardManager.getPrimaryClip().getItemAt(0);
            if (item != null && item.getText() != null) {
                final String text = item.getText().toString();
                if (WEBSITE_REGULAR.matcher(text).matches()) {
                    prefix.setText(Html.fromHtml(mActivity.getResources().getString(R.string.privacy_browsing_quick_visit) + "：" + "<font color = #00bb77>" + text + "</font>"));
                } else {
                    prefix.setText(Html.fromHtml(mActivity.getResources().getString(R.string.privacy_browsing_quick_search) + "：" + "<font color = #00bb77>" + text + "</font>"));
                }
                uploadQuickVisitEvent(0);
                mHomepageContainer.addView(quickView, lp);
                // Storing the show time now makes isToday block any further display on the same
                // calendar day.
                setQuickVisitShowTime(System.currentTimeMillis());
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideQuickView();
                    }
                });
                // Tapping the bar opens the clipboard text through the controller in the current
                // tab and then hides the bar; nothing happens when there is no current tab.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUiController == null || mUiController.getCurrentTab() == null)
                            return;
                        uploadQuickVisitEvent(1);
                        mUiController.openTab(mUiController.getCurrentTab(), text);
                        hideQuickView();
                    }
                });
                // The interval equals the total of 3000 ms, so onTick does no work and onFinish
                // hides the bar about 3 s after it appears.
                new CountDownTimer(3 * 1000, 3 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        hideQuickView();
                    }
                }.start();
            }
        }
    }

    /**
     * Removes the view found by the quick_visit_wrapper id from mHomepageContainer. It returns
     * early when no such view is found or the view is not visible, so a timer firing after the
     * close button has already removed the bar does nothing.
     */
    private void hideQuickView() {
        if (mHomepageContainer == null)
            return;
        View container = mHomepageContainer.findViewById(R.id.quick_visit_wrapper);
        if (container == null || container.getVisibility() != View.VISIBLE)
            return;
        mHomepageContainer.removeView(container);
    }

    /**
     * 上传快速访问框使用情况
     *
     * @param type 0->显示，1->点击
     */
    private void uploadQuickVisitEvent(int type) {
        // Posts the quick-visit event with an empty first argument and the type as a string.
        BrowserEventHandle.getInstance().postPageEvent("",
                "e001", "24", String.valueOf(type));
    }

    private long getQuickVisitShowTime() {
        // Returns 0 when the bar has never been shown; isToday treats any value <= 0 as not today.
        return PreferenceManager.getDefaultSharedPreferences(Browser.getInstance()).
                getLong("home_quick_visit_time", 0);
    }

    private void setQuickVisitShowTime(long time) {
        // apply() writes the preference asynchronously, so the call does not block the UI thread.
        PreferenceManager.getDefaultSharedPreferences(Browser.getInstance()).edit()
                .putLong("home_quick_visit_time", time).apply();
    }

    /**
     * 判断是否是今天，保证一天只显示一次
     */
    private boolean isToday() {
        // Compares year, month and day of month of the stored time and the current time using
        // Date's local-time getters. For example, a bar shown at 23:50 and checked at 00:10 the
        // next day gives different days, so the result is false.
        long time = getQuickVisitShowTime();
        if (time <= 0) {
            return false;
        }
        try {
            Date d1 = new Date(time);
            Date d2 = new Date();
            return d1.getYear() == d2.getYear() && d1.getMonth() == d2.getMonth() && d1.getDate() == d2.getDate();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 原本浏览器的子窗口处理
    @Override
    public void attachSubWindow(View contentView) {
        // A View can have only one parent, so the sub window is detached from any previous parent
        // first; adding it while still attached would throw IllegalStateException.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        mContentView.addView(contentView, COVER_SCREEN_PARAMS);
    }

    public void restoreToolbarHeight() {
    }

    @Override
    public void removeSubWindow(View contentView) {
        // Also ends any action mode started in the sub window.
        mContentView.removeView(contentView);
        mUiController.endActionMode();
    }


    // -------------------------------------------------------------------------
    // functions for handling tab creation
    // -------------------------------------------------------------------------

    @Override
    public void addTab(Tab tab) {

    }


    @Override
    public void attachTab(Tab tab) {
        // Delegates to attachTabToContentView, which does nothing when the tab or its web view is
        // null.
        attachTabToContentView(tab);
    }

    @Override
    public void detachTab(Tab tab) {
        removeTabFromContentView(tab);
    }

    @Override
    public void setActiveTab(Tab tab) {
        // Ignores null. When switching tabs, the old tab's views are removed and its web view's
        // touch listener is cleared before the new tab is stored. The new tab is then attached,
        // its top window focused for web pages, and its error console, data and progress
        // refreshed. mBlockFocusAnimations stays true for the whole switch.
        if (tab == null) {
            return;
        }
        mBlockFocusAnimations = true;
        // Re-activating the same tab skips removal; attachTabToContentView compares parents, so
        // the views are not added twice.
        if ((tab != mActiveTab) && (null != mActiveTab)) {
            // Remove the current tab and sub window
            removeTabFromContentView(mActiveTab);
            FrameLayout webview = mActiveTab.getWebView();
            if (webview != null) {
                webview.setOnTouchListener(null);
            }
        }
        mActiveTab = tab;
        LazyBrowserWebView webView = mActiveTab.getWebView();
        attachTabToContentView(tab);
        if (!mActiveTab.isNativePage()) {
            if (mActiveTab.getTopWindow() != null) {
                mActiveTab.getTopWindow().requestFocus();
            }
        }
        setShouldShowErrorConsole(tab, mUiController.shouldShowErrorConsole());

        onTabDataChanged(tab);
        onProgressChanged(tab);
        mBlockFocusAnimations = false;
    }

    protected void setFavicon(Tab tab) {
        if (!tab.inForeground()) {
            return;
        }
        Bitmap icon = tab.getFavicon();
    }

    /**
     * Only the full-screen tool layer handles keys here; without it the key is reported as
     * unhandled.
     */
    @Override
    public boolean dispatchKey(int code, KeyEvent event) {
        boolean isHandled = false;
        if (mToolLayer != null) {
            isHandled = mToolLayer.dispatchKey(code, event);
        }
        return isHandled;
    }

    @Override
    public void onPause() {
        // Leaves full-screen video before pausing, so a custom view is never kept across a pause.
        if (isCustomViewShowing()) {
            onHideCustomView();
        }
        cancelStopToast();
        mActivityPaused = true;
    }


    @Override
    public void onResume() {
        mActivityPaused = false;
        // Re-activates the current tab only for web pages; native pages are resumed through
        // mMainPageController instead.
        Tab currentTab = mTabControl.getCurrentTab();
        if (currentTab != null && !currentTab.isNativePage()) {
            setActiveTab(currentTab);
        }
        mMainPageController.onResume();

        // The status bar is hidden when the settings say it should not be shown.
        updateStatusBarState(!BrowserSettings.getInstance().getShowStatusBar());

        if (mToolbar != null) {
            mToolbar.updateToolbarStyle();
        }
        // The ad is refreshed only when all four hold: three-ad mode is enabled, the click flag is
        // set, the panel is visible, and the home state is the web view.
        if (ApplicationUtils.isShowThreeAd()
                && threeAdIsClick
                && mSlideBottomLayout.getVisibility() == View.VISIBLE
                && mComboStatus == ComboHomeViews.VIEW_WEBVIEW) {

            refreshAd(page);
        }
    }


    /**
     * With disable true it adds FLAG_FULLSCREEN and sets the immersive flags on the custom view if
     * one is showing, otherwise on the content view. With false it clears both. The window
     * attributes must be written back with setAttributes for the flags to take effect.
     */
    public void updateStatusBarState(boolean disable) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (disable) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (mCustomView != null) {
                mCustomView.setSystemUiVisibility(mFullScreenImmersiveSetting);
            } else {
                mContentView.setSystemUiVisibility(mFullScreenImmersiveSetting);
            }
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (mCustomView != null) {
                mCustomView.setSystemUiVisibility(0);
            } else {
                mContentView.setSystemUiVisibility(0);
            }
        }
        window.setAttributes(params);
    }

    public void updateToolbarStyle() {
        if (mToolbar != null) {
            mToolbar.updateToolbarStyle();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Forwards configuration changes only to the toolbar.
        if (null != mToolbar) {
            mToolbar.onConfigurationChanged(config);
        }
    }

    @Override
    public void onDestroy() {
        // Both controllers are checked for null before they are told to release their resources.
        if (mMainPageController != null) {
            mMainPageController.onDestory();
        }
        if (null != mToolbar) {
            mToolbar.onDestory();
        }
    }

    /**
     * common webview attach to frameLayout
     *
     * @param tab the tab needs to render and present
     */

    protected void attachTabToContentView(Tab tab) {
        // Reparents in two steps: the web view into the tab container's webview_wrapper, then the
        // container into mContentView. Each step moves a view only when its parent differs, so
        // repeated calls do not remove and re-add. It expects the tab's view container, created by
        // onSetWebView, to contain webview_wrapper.
        if (tab == null || tab.getWebView() == null) {
            return;
        }

        View container = tab.getViewContainer();
        FrameLayout webView = tab.getWebView();

        FrameLayout wrapper =
                (FrameLayout) container.findViewById(R.id.webview_wrapper);
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != wrapper) {
            if (parent != null) {
                parent.removeView(webView);
            }
            wrapper.addView(webView);
        }

        parent = (ViewGroup) container.getParent();

        if (parent != mContentView) {
            if (parent != null) {
                parent.removeView(container);
            }
            mContentView.addView(container, COVER_SCREEN_PARAMS);
        }
        // The content view is made visible and the controller attaches the tab's sub window only
        // after the main views are in place.
        mContentView.setVisibility(View.VISIBLE);
        mUiController.attachSubWindow(tab);
    }

    /**
     * remove the tab from the content view.
     */
    private void removeTabFromContentView(Tab tab) {
        // Undoes attachTabToContentView: it takes the web view out of its wrapper and the
        // container out of mContentView. It then ends action mode, removes the tab's sub window,
        // and removes the error console only when getErrorConsole(false) returns one.
        if (tab == null) {
            return;
        }

        LazyBrowserWebView mainView = tab.getWebView();
        View container = tab.getViewContainer();
        if (container != null) {
            FrameLayout wrapper =
                    (FrameLayout) container.findViewById(R.id.webview_wrapper);
            if (wrapper != null && null != mainView) {
                wrapper.removeView(mainView);
            }
            if (mContentView != null) {
                mContentView.removeView(container);
            }
        }
        // Remove the sub window if it exists.
        mUiController.endActionMode();
        mUiController.removeSubWindow(tab);

        // remove error message console
        ErrorConsoleView errorConsole = tab.getErrorConsole(false);
        if (mErrorConsoleContainer != null && errorConsole != null) {
            mErrorConsoleContainer.removeView(errorConsole);
        }
    }

    @Override
    public void removeTab(Tab tab) {
        // Acts only on the active tab, since only that tab's views are in the content view; other
        // tabs are left untouched.
        if (mActiveTab == tab) {
            removeTabFromContentView(tab);
            mActiveTab = null;
        }
    }

    @Override
    public void updateTabs(List<Tab> tabs) {
    }

    @Override
    public void updateMenuState(Tab tab, Menu menu) {
    }

    @Override
    public void onVoiceResult(String result) {
    }

    protected ViewGroup getHomeContainer() {
        return mHomepageContainer;
    }


    @Override
    public void createSubWindow(Tab tab, final LazyBrowserWebView cancelSubView) {
        // Puts the given web view into the sub window layout, filling it. The close button passes
        // the sub web view to its WebChromeClient's onCloseWindow, skipping when the base web view
        // or the client is null. Both views are stored on the tab and not attached to the screen
        // here.
        View subview = mActivity.getLayoutInflater().inflate(R.layout.browser_subwindow, null);
        ViewGroup inner = (ViewGroup) subview.findViewById(R.id.inner_container);
        inner.addView(cancelSubView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageButton subWindowCloseBtn = (ImageButton) subview.findViewById(R.id.subwindow_close);
        subWindowCloseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseWebView subWebView = cancelSubView.getBaseWebView();
                if (null == subWebView) {
                    return;
                }
                WebChromeClient wcc = subWebView.getWebChromeClient();
                if (null != wcc) {
                    wcc.onCloseWindow(subWebView);
                }
            }
        });
        tab.setSubWebView(cancelSubView);
        tab.setSubViewContainer(subview);
    }

    Tab getActiveTab() {
        return mActiveTab;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public UiController getController() {
        return mUiController;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated once without a parent and then reused for every video.
        if (mVideoProgressView == null) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            mVideoProgressView = inflater.inflate(R.layout.video_loading_progress, null);
        }
        return mVideoProgressView;
    }

    @Override
    public void showCustomView(View view, int requestedOrientation,
                               WebChromeClient.CustomViewCallback callback) {
        // A second request while a view is already showing gets its callback told it is hidden and
        // changes nothing else. Otherwise mCustomView is assigned before
        // updateStatusBarState(true), so the immersive flags go to the video view rather than the
        // content view. The web view is hidden and the screen is forced to landscape.
        mVideoFullScreen = true;
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mOriginalOrientation = mActivity.getRequestedOrientation();
        compositeFullScreenLayer(view);
        mCustomView = view;
        updateStatusBarState(true);
        if (getWebView() != null)
            getWebView().setVisibility(View.INVISIBLE);
        mCustomViewCallback = callback;
        mActivity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        // The web view is made visible again before the null check, so it is restored even when no
        // custom view was showing.
        mVideoFullScreen = false;
        if (getWebView() != null)
            getWebView().setVisibility(View.VISIBLE);
        if (mCustomView == null) {
            return;
        }
        // The status bar is restored while mCustomView is still set, so its flags are reset on the
        // video view; removeFullScreenLayer then clears mCustomView. After that the screen returns
        // to portrait.
        updateStatusBarState(!BrowserSettings.getInstance().getShowStatusBar());
        removeFullScreenLayer();
        mActivity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void addEvent() {
        // Reports an event only when the current tab's URL contains both EVENT_ENGINE_HEAD and
        // EVENT_ENGINE_KEY; a null URL or a missing tab skips it.
        if (mUiController == null || mUiController.getCurrentTab() == null)
            return;
        final Tab tab = mUiController.getCurrentTab();
        String currentUrl = tab.getUrl();
        if (currentUrl != null && currentUrl.contains(EVENT_ENGINE_HEAD) && currentUrl.contains(EVENT_ENGINE_KEY)) {
            BrowserPageEvent.reportActionEvent("e026", "20");
        }
    }

    /**
     * page laod finished.
     */
    public void onPageLoadFinished(Tab tab) {
        // Sets pageLoadFinish first, because loadAd, reached through showAd below, only sizes the
        // panel when it is true. The page view and entry type are reported only when the current
        // tab is not a native page.
        pageLoadFinish = true;
        if (tab != null) {
            UploadInfoHandler.getInstance().uploadInfo(tab.getUrl());
            initEntryEvent();
            if (mUiController != null && mUiController.getCurrentTab() != null && !mUiController.getCurrentTab().isNativePage()) {
                BrowserPageEvent.reportPV("e003");
                BrowserPageEvent.entryTypeEvent("2");
                BrowserPageEvent.currentPageEntry = "e003";
            }
        }
        if (mToolbar != null) {
            mToolbar.onPageLoadFinished(tab);
        }
        addEvent();

        boolean isShowThreeAd = ApplicationUtils.isShowThreeAd();
        // Each finished load that happens while the panel is hidden increments mOpenWebCount
        // before showAd decides whether to show it.
        if (isShowThreeAd) {
            if (mSlideBottomLayout.getVisibility() != View.VISIBLE) {
                mOpenWebCount++;
                showAd();
            }
        }
    }

    @Override
    public void onPageStopped(Tab tab) {
        // The previous toast is cancelled and set to null first, so a new toast is built and shown
        // each time, and only when the stopped tab is in the foreground.
        cancelStopToast();
        if (tab.inForeground()) {
            if (mStopToast == null) {
                mStopToast = ToastUtil.toastShow(mActivity, R.string.stopping, Toast.LENGTH_SHORT);
            }
            mStopToast.show();
        }
    }

    @Override
    public void onTabDataChanged(Tab tab) {
        // Refreshes favicon, lock icon, navigation, progress and toolbar item state, then sets the
        // toolbar's URL title.
        setFavicon(tab);
        updateLockIconToLatest(tab);
        updateNavigationState(tab);
        onProgressChanged(tab);
        mUiController.updateToolBarItemState();
        if (mToolbar != null) {
            mToolbar.setUrlTitle(tab);
        }
    }

    @Override
    public void onProgressChanged(Tab tab) {
        // Progress from background tabs is read but not shown.
        int progress = tab.getLoadProgress();
        if (tab.inForeground()) {
            if (mToolbar != null) {
                mToolbar.setProgress(progress);
            }
        }
    }


    @Override
    public void onExtendedMenuOpened() {
    }

    @Override
    public void onExtendedMenuClosed(boolean isExtraMenu) {
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onOptionsMenuOpened() {
    }

    @Override
    public void onOptionsMenuClosed(boolean inLoad) {
    }

    @Override
    public void onContextMenuCreated(Menu menu) {
    }

    @Override
    public void onContextMenuClosed(Menu menu, boolean inLoad) {
    }

    @Override
    public void onActionModeFinished(boolean inLoad) {
    }

    @Override
    public void removeActiveTabsPage() {

    }

    @Override
    public void showActiveTabsPage() {
    }

    @Override
    public boolean onMenuKey() {
        return false;
    }

    @Override
    public boolean onBackKey() {
        // Back is handled in order: first it collapses the ad panel if it has reached the top,
        // then it closes a showing custom view. It returns false otherwise so the caller can
        // handle Back.
        if (mSlideBottomLayout != null && mSlideBottomLayout.arriveTop()) {
            mSlideBottomLayout.scroll2BottomImmediate();
            return true;
        } else if (mCustomView != null) {
            mUiController.hideCustomView();
            return true;
        }
        return false;
    }

    @Override
    public void onNetworkToggle(boolean set) {
    }

    @Override
    public void onFullscreenChange(boolean isFullscreen) {
    }

    @Override
    public void onToolbarStateChanged() {
    }

    @Override
    public void changeWebViewHeight(int keyboardHeight) {
        // The keyboard height is not used; the ad panel is simply hidden.
        if (mSlideBottomLayout != null)
            mSlideBottomLayout.hide();
    }

    @Override
    public boolean isWebShowing() {
        return mCustomView == null;
    }

    @Override
    public void showWeb(boolean animate) {
        mUiController.hideCustomView();
    }

    @Override
    public boolean isCustomViewShowing() {
        return mCustomView != null;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (mDefaultVideoPoster == null) {
            mDefaultVideoPoster = BitmapFactory.decodeResource(
                    mActivity.getResources(), R.drawable.default_video_poster);
        }
        return mDefaultVideoPoster;
    }

    /**
     * Stacks three layers: black, then white inset by 1 px, then the icon inset by 2 px. This
     * gives a 1 px black border and a 1 px white ring around the icon. A null icon uses
     * mGenericFavicon.
     */
    public Drawable getFaviconDrawable(Bitmap icon) {
        Drawable[] array = new Drawable[3];
        array[0] = new PaintDrawable(Color.BLACK);
        array[1] = new PaintDrawable(Color.WHITE);
        if (icon == null) {
            array[2] = mGenericFavicon;
        } else {
            array[2] = new BitmapDrawable(icon);
        }
        LayerDrawable favicon = new LayerDrawable(array);
        favicon.setLayerInset(1, 1, 1, 1, 1);
        favicon.setLayerInset(2, 2, 2, 2, 2);
        return favicon;
    }

    @Override
    public void bookmarkedStatusHasChanged(Tab tab) {
        if (tab.inForeground()) {
            boolean isBookmark = tab.isBookmarkedSite();
        }
    }

    public BaseWebView getBrowserWebView() {
        if (mActiveTab == null) {
            return null;
        }
        return mActiveTab.getMainBrowserWebView();
    }


    /**
     * Return the current tab's WebView.
     *
     * @return The current WebView.
     */
    public LazyBrowserWebView getWebView() {
        if (mActiveTab != null) {
            return mActiveTab.getWebView();
        }
        return null;
    }

    @Override
    public void onScrollTouchEvent(MotionEvent event) {
        // DOWN and MOVE mark the toolbar as scrolling and UP clears the mark; other actions leave
        // it unchanged.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mToolbar != null) {
                    mToolbar.setScroll(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mToolbar != null) {
                    mToolbar.setScroll(false);
                }
                break;
        }
    }


    protected void wrapViewPagerScreen(Tab tab) {
        // Delegates to the main page controller to wrap a screenshot of the tab.
        mMainPageController.wrapScreenshot(tab);
    }

    protected void removeFullScreenLayer() {
        // Undoes compositeFullScreenLayer in order: it ends full screen on the tool layer, tells
        // web content the view is hidden, removes the tool layer and the video view, turns off
        // keep-screen-on and detaches the holder from the decor. It then unregisters the network
        // listener and sets all three fields to null. It is reached from onHideCustomView only
        // after the mCustomView check, when mToolLayer and the callback were set by
        // showCustomView.
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        mToolLayer.endFullScreen();
        mCustomViewCallback.onCustomViewHidden();

        if (mToolLayer != null && mToolLayer.getLayer() != null) {
            mFullscreenContainer.removeView(mToolLayer.getLayer());
        }
        if (mCustomView != null) {
            mFullscreenContainer.removeView(mCustomView);
        }
        if (mFullscreenContainer != null)
            mFullscreenContainer.setKeepScreenOn(false);
        decor.removeView(mFullscreenContainer);
        mNotifier.removeEventListener((BrowserNetworkStateNotifier.NetworkStateChangedListener) mToolLayer);
        mToolLayer = null;
        mCustomView = null;
        mFullscreenContainer = null;
        ImmersiveController.getInstance().changeStatus();
    }

    protected Menu getMenu() {
        return null;
    }

    protected void compositeFullScreenLayer(View view) {
        // Cancels system bar immersion, then builds a focused holder so its dispatchKeyEvent
        // receives keys. The tool layer gets the video as its preview view, the holder as its
        // listener, and network updates. If a JS interface is stored for the active web view, it
        // is linked to the layer and full screen begins. The video view is added before the layer
        // so the layer is the last child and receives touches; the screen is kept on.
        SystemTintBarUtils.cancelSystemBarImmersive(mActivity);
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        mFullscreenContainer = new FullscreenHolder(mActivity);
        mFullscreenContainer.setFocusable(true);
        mFullscreenContainer.setFocusableInTouchMode(true);
        mFullscreenContainer.requestFocus();
        mToolLayer = new FullScreenToolLayer(this);
        mToolLayer.setPreView(view);
        mToolLayer.setListener((VideoPlayerLayer.Listener) mFullscreenContainer);
        mNotifier.addEventListener((BrowserNetworkStateNotifier.NetworkStateChangedListener) mToolLayer);
        if (getWebView() != null) {
            JsInterfaceInject jsInterfaceInject = mJsObjectMap.get(getWebView());
            if (jsInterfaceInject != null) {
                jsInterfaceInject.setListener((VideoPlayerLayer.MediaInfoListener) mToolLayer);
                mToolLayer.beginFullScreen();
            }
        }
        mFullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        mFullscreenContainer.addView(mToolLayer.getLayer(), COVER_SCREEN_PARAMS);
        mFullscreenContainer.setKeepScreenOn(true);
        decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
    }

    @Override
    public void loadJsObject(JsInterfaceInject object, boolean isReload) {
        // The first object for a web view is stored; later objects replace it only when isReload
        // is true, otherwise the first one is kept. Nothing is stored when there is no active web
        // view.
        LazyBrowserWebView webView = getWebView();
        if (webView == null)
            return;
        if (mJsObjectMap != null) {
            if (!mJsObjectMap.containsKey(webView)) {
                mJsObjectMap.put(webView, object);
            } else if (isReload) {
                mJsObjectMap.remove(webView);
                mJsObjectMap.put(webView, object);
            }

        }
    }

    @Override
    public void removeJsObjectRef(Tab tab) {
        // Drops the tab's web view entry; returns early for a null tab, map or web view.
        if (tab == null || mJsObjectMap == null)
            return;
        LazyBrowserWebView webView = tab.getWebView();
        if (webView == null)
            return;
        if (mJsObjectMap.containsKey(webView)) {
            mJsObjectMap.remove(webView);
        }
    }

    @Override
    public void setShouldShowErrorConsole(Tab tab, boolean flag) {
        if (tab == null) {
            return;
        }

        // getErrorConsole(true) is used here. When shown, showConsole gets 0 if errors exist and 2
        // otherwise. A console that already has a parent is removed from the container first, then
        // added so it appears once at full width.
        ErrorConsoleView console = tab.getErrorConsole(true);
        if (flag) {
            if (console.numberOfErrors() > 0) {
                console.showConsole(0);
            } else {
                console.showConsole(2);
            }
            if (console.getParent() != null) {
                mErrorConsoleContainer.removeView(console);
            }
            mErrorConsoleContainer.addView(console,
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            mErrorConsoleContainer.removeView(console);
        }
    }

    /**
     * 输入法打开时将其隐藏
     */
    protected void dismissIME() {
        // Hides the keyboard only when the input method manager reports it as active, using the
        // content view's window token.
        if (mInputManager.isActive()) {
            mInputManager.hideSoftInputFromWindow(mContentView.getWindowToken(), 0);
        }

    }

    @Override
    public boolean blockFocusAnimations() {
        // True only while setActiveTab runs.
        return mBlockFocusAnimations;
    }

    @Override
    public boolean needsRestoreAllTabs() {
        return true;
    }

    @Override
    public void setUseQuickControls(boolean useQuickControls) {
        // Changing the flag recomputes the auto-show manager target right away.
        mUseQuickControls = useQuickControls;
        updateUrlBarAutoShowManagerTarget();
    }


    protected void updateUrlBarAutoShowManagerTarget() {
        LazyBrowserWebView webView = null;
        if (mActiveTab != null) {
            webView = mActiveTab.getWebView();
        }
        // The web view becomes the target only when the full-screen setting is on, quick controls
        // are off and an active web view exists; every other case sets the target to null.
        if (!BrowserSettings.getInstance().useFullscreen()) {
            mUrlBarAutoShowManager.setTarget(null);
        } else {
            if (!mUseQuickControls && webView != null) {
                mUrlBarAutoShowManager.setTarget(webView);
            } else {
                mUrlBarAutoShowManager.setTarget(null);
            }
        }


    }

    protected void refreshWebView() {
        // Invalidates the active web view so it is redrawn; does nothing without an active tab.
        FrameLayout frameLayout = getWebView();
        if (frameLayout != null) {
            frameLayout.invalidate();
        }

    }

    @Override
    public void showMaxTabsWarning() {
        ToastUtil.showShortToast(mActivity, R.string.max_tabs_warning);
    }

    private void cancelStopToast() {
        // Cancelling and setting to null means the next stop builds a new toast.
        if (mStopToast != null) {
            mStopToast.cancel();
            mStopToast = null;
        }
    }

    @Override
    public void showComboView(ComboViews startingView, Bundle extras) {
        // Opens the combo view screen with request code 1. It passes the view name, the extras, a
        // menu id (the history button for History, the bookmarks button otherwise) and, when a tab
        // is active, its URL.
        Intent intent = new Intent(mActivity, ComboViewActivity.class);
        intent.putExtra("initial_view", startingView.name());
        intent.putExtra("combo_args", extras);
        intent.putExtra("menu_id", startingView.name().equals(ComboViews.History.name()) ? R.id.history_button_id : R.id.bookmarks_button_id);
        Tab activeTab = getActiveTab();
        if (activeTab != null) {
            intent.putExtra("url", activeTab.getUrl());
        }
        mActivity.startActivityForResult(intent, 1);
    }


    public void shareCurrentPage() {
        mUiController.shareCurrentPage();
    }


    @Override
    public void onSetWebView(Tab tab, LazyBrowserWebView webView) {
        // Inflates the tab container from R.layout.tab without attaching it, once per tab. When
        // the web view is changing, the old one is removed from the wrapper; the new one is added
        // later by attachTabToContentView.
        View currentViewContainer = tab.getViewContainer();
        if (currentViewContainer == null) {
            currentViewContainer = mActivity.getLayoutInflater().inflate(
                    R.layout.tab, mContentView, false);
            tab.setViewContainer(currentViewContainer);
        }
        FrameLayout parent = (FrameLayout) currentViewContainer
                .findViewById(R.id.webview_wrapper);
        if (tab.getWebView() != webView) {
            FrameLayout current = tab.getWebView();
            parent.removeView(current);
        }
    }

    public void setNativePager() {
        // Native home page: the web view root and bottom bar are hidden and the main background is
        // used.
        mWebViewRoot.setVisibility(View.GONE);
        mToolbarLayout.setVisibility(View.GONE);
        mBrowserRootLayout.setBackgroundResource(R.drawable.main_layout_bg);
    }

    public void setScreenPager(boolean isShow) {
        // true gives the same layout as setNativePager; false gives the same layout as
        // setWebviewPager.
        if (isShow) {
            mBrowserRootLayout.setBackgroundResource(R.drawable.main_layout_bg);
            mWebViewRoot.setVisibility(View.GONE);
            mToolbarLayout.setVisibility(View.GONE);
        } else {
            mBrowserRootLayout.setBackgroundResource(R.drawable.browser_main_bg);
            mWebViewRoot.setVisibility(View.VISIBLE);
            mToolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setWebviewPager() {
        mWebViewRoot.setVisibility(View.VISIBLE);
        mToolbarLayout.setVisibility(View.VISIBLE);
        mBrowserRootLayout.setBackgroundResource(R.drawable.browser_main_bg);
    }


    public void setDefaultToolbar() {
        // Acts only in the individual privacy app, where it shows the normal toolbar content on
        // white and hides the hot-word bar.
        boolean isIndependPrivacyApp = ApplicationUtils.isIndividualPrivacyApp(Browser.getInstance());
        if (isIndependPrivacyApp) {
            mToolbar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            mToolbarContent.setVisibility(View.VISIBLE);
            mHotToolbarContent.setVisibility(View.GONE);
        }
    }

    public void setHotToolbar(String url, boolean isSearchSelect) {
        // Only in the individual privacy app. For a hot-word link it shows the hot bar with the
        // URL as title; its close button starts the activity registered for the given action with
        // extra 7, plays the transition and closes the current tab. The click listener is set
        // again on every call.
        boolean isIndependPrivacyApp = ApplicationUtils.isIndividualPrivacyApp(Browser.getInstance());
        if (isIndependPrivacyApp) {
            mToolbar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
            if (isSearchSelect) {//如果是热词链接
                mToolbar.findViewById(R.id.hot_toolbar_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("com.clean.earth.browser.independent.hotUrl.HotUrlActivity");
                        intent.putExtra("hot_url_activity_from", 7);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition (R.anim.hot_url_other_in, R.anim.hot_url_self_out);
                        mUiController.closeCurrentTab();
                    }
                });
                TextView searchTitle = mToolbar.findViewById(R.id.hot_toolbar_title);
                if (searchTitle != null && url != null) {
                    searchTitle.setText(url);
                }
                mToolbarContent.setVisibility(View.GONE);
                mHotToolbarContent.setVisibility(View.VISIBLE);
            } else {
                mToolbarContent.setVisibility(View.VISIBLE);
                mHotToolbarContent.setVisibility(View.GONE);
            }
        }
    }


    public boolean getIsSearchResultPage() {
        // Returns false when there is no toolbar.
        boolean is = false;
        if (null != mToolbar) {
            is = mToolbar.getIsSearchResultPage();
        }
        return is;
    }

    public boolean getVideoFullScreenState() {
        return mVideoFullScreen;
    }

    @Override
    public void openSearchInputView(String url) {
        // Starts the search input screen with request code 7; incognito follows the current tab's
        // private browsing state and is false when there is no tab.
        Intent intent = new Intent(mActivity, UrlSearchActivity.class);
        intent.putExtra(INPUT_SEARCH_URL, url);
        boolean incognito = false;
        if (mTabControl != null) {
            if (mTabControl.getCurrentTab() != null) {
                incognito = mTabControl.getCurrentTab().isPrivateBrowsingEnabled();
            }
        }
        intent.putExtra(INPUT_SEARCH_INCOGNITO, incognito);
        mActivity.startActivityForResult(intent, 7);
        mActivity.overridePendingTransition(R.anim.url_search_input_enter, R.anim.url_search_input_exit);
    }

    protected void hideViewPager() {
        // Hides the view pager only when the controller's init status is nonzero.
        if (mMainPageController.getInitStatus() != 0) {
            mMainPageController.hideViewPager();
        }
    }

    protected void showViewPage(Tab tab) {
        // Switches the pager to the tab before showing it, then resumes it if needed.
        mMainPageController.switchTab(tab);
        mMainPageController.showViewPager();
        mMainPageController.onResumeIfNeed();
    }

    @Override
    public View getMainContent() {
        return mMainContent;
    }

    public void onPageLoadStarted(Tab tab) {
        // Every new load first hides the ad panel and all three slots, then notifies the toolbar
        // and clears pageLoadFinish. Until a slot is made visible again, setAdHeight finds zero
        // visible slots and leaves the panel hidden.
        initThreeAd();

        if (null != mToolbar) {
            mToolbar.onPageLoadStarted(tab);
        }
        pageLoadFinish = false;
    }

    public void onPageLoadStopped(Tab tab) {
        // Only the toolbar reacts to a stopped load.
        if (null != mToolbar) {
            mToolbar.onPageLoadStopped(tab);
        }
    }

    protected void updateNavigationState(Tab tab) {

    }

    private void updateLockIconImage(Tab.SecurityState securityState) {
        Drawable d = null;
        // A secure state picks the secure lock icon, a mixed or bad-certificate state picks the
        // partial icon, and any other state leaves null.
        if (securityState == Tab.SecurityState.SECURITY_STATE_SECURE) {
            d = mLockIconSecure;
        } else if (securityState == Tab.SecurityState.SECURITY_STATE_MIXED || securityState == Tab.SecurityState.SECURITY_STATE_BAD_CERTIFICATE) {
            d = mLockIconMixed;
        }
    }

    protected void updateLockIconToLatest(Tab t) {
        // Only a foreground tab's security state is read.
        if (t != null && t.inForeground()) {
            updateLockIconImage(t.getSecurityState());
        }
    }

    public boolean getAdStatus() {
        return !mAdDismissed;
    }

    public void setWebViewRootHeight(int margin) {
        // The argument becomes the top margin of the web view root. The new params use
        // WRAP_CONTENT for both sizes and replace whatever params the view had.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, margin, 0, 0);
        if (null != mWebViewRoot) {
            mWebViewRoot.setLayoutParams(lp);
        }
    }

    @Override
    public void showContent() {
        // The handle arrow points up and the delete button appears when the panel content is
        // shown; hideContent reverses both.
        mHandleIcon.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.privacy_brower_bottom_ad_up));
        mAdDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        mHandleIcon.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.privacy_brower_bottom_ad_down));
        mAdDelete.setVisibility(View.GONE);
    }


    public void togglePageSwitch() {

    }

    public TextView getBottomButton() {
        return mBottomButton;
    }

    public ToolBar getToolbar() {
        return mToolbar;
    }

    public void setAdShow(boolean isShow) {
        // Maps true to VISIBLE and false to GONE; does nothing before the panel exists.
        if (null != mSlideBottomLayout) {
            int visible;
            if (isShow) {
                visible = View.VISIBLE;
            } else {
                visible = View.GONE;
            }
            mSlideBottomLayout.setVisibility(visible);
        }
    }

    private void showAd() {
        // Returns early in the individual privacy app and outside the web view state. After the
        // delete button sets mAdDismissed, the panel was last shown with the count at 0. The next
        // finished load makes the count 1, and 1 <= 1 skips the panel. The load after that makes
        // it 2, which shows the panel and resets both values.
        this.page = 0;
        WorkManagerTaskExecutor.logDebug("AdDebug", "pre showAd", new Object[0]);
        if (ApplicationUtils.isIndividualPrivacyApp(Browser.getInstance())) {
            return;
        }
        WorkManagerTaskExecutor.logDebug("AdDebug", "pre showAd 1", new Object[0]);
        if (this.mComboStatus != ComboHomeViews.VIEW_WEBVIEW) {
            return;
        }
        WorkManagerTaskExecutor.logDebug("AdDebug", "pre showAd 2", new Object[0]);

        if (mAdDismissed && mOpenWebCount <= 1) {
            WorkManagerTaskExecutor.logDebug("AdDebug", "pre showAd 3", new Object[0]);
        } else {
            mOpenWebCount = 0;
            mAdDismissed = false;
            showAd(mSlideBottomLayout);
        }
        threeAdIsClick = false;
    }

    private void showAd(ViewGroup parent) {
        // loadAd does the sizing; a page view is reported only when the current entry is "e003",
        // which onPageLoadFinished sets for web pages.
        if (parent == null) {
            return;
        }
        loadAd();
        if (BrowserPageEvent.currentPageEntry.equals("e003")) {
            BrowserPageEvent.reportPV("e026");
        }
    }

    public void hideAd() {
        // Hides the panel and resets its slide position.
        if (mSlideBottomLayout != null) {
            mSlideBottomLayout.setVisibility(View.GONE);
            mSlideBottomLayout.hideSlide();
        }
    }


    private void loadThreeAd(int page) {

    }


    protected void initEntryEvent() {
        // Runs once while mIsEntery is set. The stored "browser_open_type" maps 3 to "1", 2 to "2"
        // and 1 to BrowserActivity.browser_entry, and any other value, including the default 0, to
        // "4".
        if (mIsEntery) {
            int entry = (int) SharedPreferencesUtils.get("browser_open_type", 0);
            BrowserPageEvent.currentPageEntry = entry == 3 ? "1" : entry == 2 ? "2" : entry == 1 ? BrowserActivity.browser_entry : "4";
            mIsEntery = false;
        }
    }

    /**
     * 隐藏广告条及三张广告
     */
    public void initThreeAd() {
        // Hides the panel and each slot, checking each for null.
        if (null != mSlideBottomLayout) {
            mSlideBottomLayout.setVisibility(View.GONE);
            mSlideBottomLayout.hideSlide();
        }
        if (null != mAdFirstLayout) {
            mAdFirstLayout.setVisibility(View.GONE);
        }
        if (null != mAdScoundLayout) {
            mAdScoundLayout.setVisibility(View.GONE);
        }
        if (null != mAdThirdLayout) {
            mAdThirdLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 刷新广告
     **/
    private void refreshAd(int page) {
        // Resizes the panel without scrolling it back to the top.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setAdHeight(false);
    }


    /**
     * 加载广告项
     */
    private void loadAd() {
        WorkManagerTaskExecutor.logDebug("AdDebug", "pre loadadnow", new Object[0]);
        // Does nothing in the individual privacy app or before the page has finished loading;
        // otherwise it resizes the panel and scrolls it to the top.
        boolean isIndenpendPrivacy = ApplicationUtils.isIndividualPrivacyApp(Browser.getInstance());
        if (isIndenpendPrivacy) {
            return;
        }
        WorkManagerTaskExecutor.logDebug("AdDebug", "loadadnow", new Object[0]);
        if (mAdlayout != null && pageLoadFinish) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setAdHeight(true);
        }
    }

    private void setAdHeight(boolean gotoTop) {
        // Counts the visible slots. With 0 the panel is left as it is; with 1 the content gets the
        // fixed bottom-ad dimension; with 2 or 3 it gets mAdHeight of the screen, for example 1100
        // px on a 2000 px screen. gotoTop scrolls the content back to the start before the panel
        // is shown.
        int isVisibleSize = 0;
        if (mAdFirstLayout.getVisibility() == View.VISIBLE) {
            isVisibleSize = isVisibleSize + 1;
        }
        if (mAdScoundLayout.getVisibility() == View.VISIBLE) {
            isVisibleSize = isVisibleSize + 1;
        }
        if (mAdThirdLayout.getVisibility() == View.VISIBLE) {
            isVisibleSize = isVisibleSize + 1;
        }
        if (isVisibleSize > 0) {
            if (isVisibleSize > 1) {
                ViewGroup.LayoutParams layoutParams = mAdContentLayout.getLayoutParams();
                double scrennH = DisplayUtil.getScreenHeight(Browser.getInstance());
                layoutParams.height = (int) (scrennH * mAdHeight);
            } else {
                mAdContentLayout.getLayoutParams().height = DisplayUtil.getDimenPxValue(Browser.getInstance(), R.dimen.privacy_browser_bottom_ad_height);
            }

            if (null != mAdContentLayout && gotoTop) {
                mAdContentLayout.scrollTo(0, 0);
            }

            mAdlayout.setVisibility(View.VISIBLE);
            mSlideBottomLayout.postInvalidate();
            mSlideBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    public void startDynamic() {
        // Starts the gift animation only when initGiftAd has wired the view.
        if (mDynamicGiftView != null) {
            mDynamicGiftView.startDynamic();
        }
    }

    public void stopDynamic() {
        // Stops the gift view and clears its handler; does nothing outside the wired case.
        if (mDynamicGiftView != null) {
            mDynamicGiftView.setStop(true);
            mDynamicGiftView.clearHandler();
        }
    }
}
