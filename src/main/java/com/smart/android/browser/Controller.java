/*
 * Coordinates one browser activity: activity lifecycle, key, menu and activity-result callbacks,
 * plus page callbacks from tabs, are turned into calls on TabControl (tab list and current tab),
 * the UI object and helpers for URLs, intents, page dialogs, crash recovery and uploads.
 * Navigation runs through openTab, which creates or reuses a tab, and loadUrl, which either shows
 * the native home panel or loads the tab's web view. Delayed work goes through one handler that
 * holds the controller weakly. mUi is set only by setUi, so that call must precede doStart and any
 * UI callback. mActivityPaused decides when web view timers pause and a wake lock keeps background
 * loads alive.
 */
package com.smart.android.browser;

import com.smart.phone.cleaner.R;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.smart.android.browser.bean.TabInfoBean;
import com.smart.android.browser.bean.event.BrowserPageEvent;
import com.smart.android.browser.cloudcontrol.CloudControlCache;
import com.smart.android.browser.cloudcontrol.CloudControlManager;
import com.smart.android.browser.cloudcontrol.entity.CleanerBean;
import com.smart.android.browser.cloudcontrol.entity.PrivateBean;
import com.smart.android.browser.cloudcontrol.entity.PrivateBrowserBean;
import com.smart.android.browser.cloudcontrol.entity.PrivateDataBean;
import com.smart.android.browser.cloudcontrol.entity.PrivatePromotionBean;
import com.smart.android.browser.markLock.util.LockPasswordManager;
import com.smart.android.browser.markLock.util.LockSetListener;
import com.smart.android.browser.markLock.util.MarkLockJumper;
import com.smart.android.browser.CommonMenu;
import com.smart.android.browser.preferences.BrowserPreferencesPage;
import com.smart.android.browser.SettingsPreferenecesFragment;
import com.smart.android.browser.provider.BrowserContract;
import com.smart.android.browser.provider.BrowserProvider2;
import com.smart.android.browser.provider.SnapshotProvider;
import com.smart.android.browser.util.ActivityUtils;
import com.smart.android.browser.util.ApplicationUtils;
import com.smart.android.browser.util.BrowserJsonUtils;
import com.smart.android.browser.util.ClickUtil;
import com.smart.android.browser.util.DefaultBrowserSetUtils;
import com.smart.android.browser.util.DisplayUtil;
import com.smart.android.browser.util.InputMethodUtils;
import com.smart.android.browser.util.SharedPreferencesUtils;
import com.smart.android.browser.util.ToastUtil;
import com.smart.android.browser.WebAddress;
import com.smart.android.browser.JsInterfaceInject;
import com.smart.android.browser.BrowserProgressSeekbar;
import com.smart.android.browser.ContextMenuDialog;
import com.smart.android.browser.FindPopDialog;
import com.smart.android.browser.view.NewClientDialog;
import com.smart.android.browser.ToastPopView;
import com.smart.android.browser.BrowserMultiselectDialog;
import com.smart.android.browser.LazyBrowserWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Controller implements WebViewController, UiController, ActivityController {

    private static final String LOGTAG = "Controller";
    /**
     * Message codes for InnerHandler: FOCUS_NODE_HREF carries the result of a web view focus-node
     * lookup, RELEASE_WAKELOCK fires WAKELOCK_TIMEOUT ms after onStop acquires the wake lock.
     */
    private static final int FOCUS_NODE_HREF = 102;
    private static final int RELEASE_WAKELOCK = 107;
    /**
     * Sent with the Tab as msg.obj; onPageStarted removes pending ones for that tab so a stale
     * page is not captured.
     */
    static final int UPDATE_BOOKMARK_THUMBNAIL = 108;
    static final String GOOGLE_SEARCH_SOURCE_SEARCHKEY = "browser-key";
    static final String GOOGLE_SEARCH_SOURCE_TYPE = "browser-type";

    /**
     * These two values match the strings "0" and "3" that the user-agent menu item writes into
     * BrowserSettings.
     */
    public static final int USER_AGENT_DEFAULT = 0;

    public static final int USER_AGENT_COMPUTER = 3;

    private static final int EMPTY_MENU = -1;
    public static final int HOME_PAGE_MENU = -2;
    /**
     * Public message codes InnerHandler accepts from outside; a LOAD_URL message must carry the
     * URL String in msg.obj.
     */
    public static final int LOAD_URL = 1001;
    public static final int STOP_LOAD = 1002;

    public static final String STATE = "state";

    // public message ids
    public final static int GUIDE_OPEN_RESULT_CODE = 202;
    /**
     * Request code whose result, when it carries the GUIDE_INTNET_RESULT extra set to true, opens
     * an empty search input in onActivityResult.
     */
    public static final int GUIDE_OPEN_RESULT = 201;

    /**
     * Extra keys read from the URL_SEARCH activity result and passed to PhoneUi.onSelect.
     */
    public static final String URL_SEARCH_RESULT_URL = "url";
    public static final String URL_SEARCH_RESULT_IS_INPUT = "isInputUrl";
    public static final String URL_SEARCH_RESULT_INPUT_WORD = "inputUrl";
    public static final String GUIDE_INTNET_RESULT = "guide";

    // request codes
    static final int COMBO_VIEW = 1;

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; each value
     * must stay distinct among request codes.
     */
    static final int PREFERENCES_PAGE = 3;
    static final int FILE_SELECTED = 4;
    static final int VOICE_RESULT = 6;
    static final int URL_SEARCH = 7;
    static final int QRCODE_RESULT = 8;
    static final String NO_CRASH_RECOVERY = "no-crash-recovery";

    /**
     * Local broadcast action sent after addBookmark stores a bookmark, so listeners can refresh.
     */
    public static final String BROADCAST_RECEIVE = "com.mcs_privacy_browser.local_broadcast";
    /**
     * Extra key holding the scanned text in a QRCODE_RESULT activity result.
     */
    private static final String QR_CODE = "QrCode";
    /**
     * 300000 ms is five minutes, the longest a background load may hold the wake lock before
     * InnerHandler stops all loading.
     */
    private static final int WAKELOCK_TIMEOUT = 300000;
    // private members
    private UI mUi;
    private BrowserSettings mSettings;
    private TabControl mTabControl;
    private LinearLayout mCommonMenuLayout;
    /**
     * Set by showCommonMenu and nulled by onCloseMenu(true); menu actions that toggle options
     * check it for null before showing their on/off toast.
     */
    private CommonMenu mCommonMenu;
    private WebViewFactory mFactory;
    private BrowserMultiselectDialog mExitDialog;
    private UploadHandler mUploadHandler;
    private MainPageController mMainPageController;
    // interval of the "press again to quit" check
    private static final int TIMES = 2000;
    private boolean mInterstitial;
    private static final String INCOGNITO_URI = "browser:incognito";
    /**
     * Set in shouldOverrideUrlLoading on the 2nd, 6th, 10th… overridden URL load.
     */
    private boolean mShowAd;
    /**
     * Handler message code; shares the value 201 with GUIDE_OPEN_RESULT, which is safe only
     * because one is a message code and the other a request code.
     */
    private static final int OPEN_BOOKMARKS = 201;
    /**
     * Time in ms of the last back press that showed the "press again to quit" toast; starts at 0
     * so the first press always shows the toast.
     */
    private long mOneTime = 0;
    /**
     * Counts calls to shouldOverrideUrlLoading; wraps back to 1 before reaching Integer.MAX_VALUE.
     */
    private int mCount = 0;

    /**
     * Seekbar popup for font size or brightness; onConfigurationChanged dismisses and drops it.
     */
    private BrowserProgressSeekbar mProgressSeekbar;

    /**
     * Created by startHandler in the constructor before the bookmarks observer, which is bound to
     * it.
     */
    private Handler mHandler;

    // google play details link
    private static final String GOOGLE_PLAY_DETAILS_LINK = "http://play.google.com/store/apps/details?id=";
    private static final String SEND_APP_ID_EXTRA = "android.speech.extras.SEND_APPLICATION_ID_EXTRA";
    /**
     * Package opened in the store by showDownloadVoicePackage.
     */
    private static final String VOICE_PACKGE = "com.google.android.googlequicksearchbox";
    
    private String mVoiceResult;
    /**
     * Starts true so the first onResume passes its "already resumed" guard.
     */
    private boolean mActivityPaused = true;
    private ToastPopView mToastPopView;
    private FragmentActivity mActivity;
    /**
     * Partial wake lock created lazily in onStop the first time a tab is still loading; released
     * by releaseWakeLock or by the RELEASE_WAKELOCK message.
     */
    private PowerManager.WakeLock mWakeLock;
    private UrlHandler mUrlHandler;
    private IntentHandler mIntentHandler;
    private PageDialogsHandler mPageDialogsHandler;
    private NetworkStateHandler mNetworkHandler;
    private Message mAutoFillSetupMessage;
    private boolean mConfigChanged;
    /**
     * True while a menu or ctrl key is held with a modifier; shouldOverrideKeyEvent uses it to let
     * window shortcut keys through.
     */
    private boolean mMenuIsDown;
    // For select and find, we keep track of the ActionMode so that
    // finish() can be called as desired.
    private ActionMode mActionMode;
    /**
     * Last parent passed to either openTab(url, …, parent) variant, recorded even when no tab
     * could be created.
     */
    private Tab mParentTab;
    private CrashRecoveryHandler mCrashRecoveryHandler;
    // Used to decide whether onMenuOpened opens the options menu or the
    // extended menu. It will be reset to false in onOptionsMenuClosed().
    private boolean mOptionsMenuOpen;
    /**
     * Toggled by each onMenuOpened call after the first while the options menu stays open.
     */
    private boolean mExtendedMenuOpen;

    /**
     * Created on first registration; setFullscreen tolerates it being null.
     */
    private ArrayList<FullscreenListener> mFullscreenUiList;

    // SystemAllowGeolocationOrigins used for managing the white list.
    private SystemAllowGeolocationOrigins mSystemAllowGeolocationOrigins;

    /**
     * Set by stopLoading, cleared by onPageStarted; read through didUserStopLoading.
     */
    private boolean mLoadStopped;
    /**
     * Returned by every dispatch*Event method, so while true those methods report each event as
     * handled.
     */
    private boolean mBlockEvents;
    private boolean mShouldShowErrorConsole;

    /**
     * After every onProgressChanged call this equals the tab's inPageLoad() value.
     */
    private boolean mWasInPageLoad = false;
    
    /**
     * Boxed Boolean compared by auto-unboxing; setFindPopShow must never pass null or the checks
     * in showFindDialog and dismissFindDialog throw.
     */
    private Boolean mFindPopShow = false;
    
    // pop up find dialog.
    private FindPopDialog mFindDialog;

    /**
     * Order matters: TabControl exists before settings learn of the controller, crash state is
     * preloaded before doStart reads it, and the handler exists before the observer that posts to
     * it.
     */
    public Controller(FragmentActivity browser){
        mActivity = browser;
        mSettings = BrowserSettings.getInstance();
        mTabControl = new TabControl(this);
        mSettings.setController(this);
        mCrashRecoveryHandler = CrashRecoveryHandler.initialize(this);
        mCrashRecoveryHandler.preloadCrashState();
        mFactory = new BrowserWebViewFactory(browser);
        mUrlHandler = new UrlHandler(this);
        mIntentHandler = new IntentHandler(mActivity, this);
        mPageDialogsHandler = new PageDialogsHandler(mActivity, this);

        startHandler();
        
        // The individual privacy build may show a promotion dialog from cached cloud config; the
        // other build fetches cleaner config in the background instead.
        if (ApplicationUtils.isIndividualPrivacyApp(Browser.getInstance())) {
            showNewPackageDialog();
        } else {
            getCleanerCloud();
        }

        // Any bookmark change refreshes the bookmarked flag of every open tab, since a tab cannot
        // tell which URL changed.
        mBookmarksObserver = new ContentObserver(mHandler) {
            @Override
            public void onChange(boolean selfChange) {
                int size = mTabControl.getTabCount();
                for (int i = 0; i < size; i++) {
                    mTabControl.getTab(i).updateBookmarkedStatus();
                }
            }
        };

        // notifyForDescendants is true, so changes to any URI below the bookmarks URI also fire;
        // onDestroy unregisters it.
        browser.getContentResolver().registerContentObserver(BrowserContract.Bookmarks.CONTENT_URI, true,
                mBookmarksObserver);

        mNetworkHandler = new NetworkStateHandler(mActivity, this);
        mSystemAllowGeolocationOrigins =
                new SystemAllowGeolocationOrigins(mActivity.getApplicationContext());
        mSystemAllowGeolocationOrigins.start();
        mMainPageController = new MainPageController(this, mActivity);

    }

    /**
     * Holds the controller through a WeakReference so a queued delayed message does not keep it
     * reachable; messages arriving after it is collected are dropped.
     */
    private static class InnerHandler extends Handler {

        private WeakReference<Controller> mControllerHolder;

        public InnerHandler(Controller controller) {
            mControllerHolder = new WeakReference<Controller>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            Controller controller = mControllerHolder.get();
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case OPEN_BOOKMARKS:
                    controller.bookmarksOrHistoryPicker(UI.ComboViews.Bookmarks);
                    break;
                case FOCUS_NODE_HREF:
                    // requestFocusNodeHref fills the bundle with "url", "title" and "src"; for an
                    // image without a link only "src" is set, so url falls back to it.
                    String url = (String) msg.getData().get("url");
                    String title = (String) msg.getData().get("title");
                    String src = (String) msg.getData().get("src");
                    if (url == null || url.length() == 0) {
                        url = src;
                    }
                    if (url == null || url.length() == 0) {
                        break;
                    }

                    // msg.obj is the map built in onContextItemSelected(int), holding the web view
                    // that was asked.
                    Map<?, ?> focusNodeMap = (Map<?, ?>) msg.obj;
                    WebView view = (WebView) focusNodeMap.get("webview");
                    // Only apply the action if the top window did not change.
                    if (controller.getCurrentTopBrowserWebView() != view) {
                        break;
                    }
                    // arg1 is the context menu item id passed as arg1 to obtainMessage.
                    switch (msg.arg1) {
                        case R.id.open_context_menu_id:
                            controller.loadUrlFromContext(url);
                            break;
                        case R.id.view_image_context_menu_id:
                            controller.loadUrlFromContext(src);
                            break;
                        case R.id.open_newtab_context_menu_id:
                            // Foreground new tab with the current tab as parent; the background
                            // variant below passes setActive false.
                            controller.openTab(url, controller.getCurrentTab(), true, true);
                            break;
                        case R.id.copy_link_context_menu_id:
                            controller.copy(url);
                            ToastUtil.showShortToast((Context)controller.getActivity(), R.string.copylink_success);
                            break;
                        case R.id.save_link_context_menu_id:
                            break;
                        case R.id.open_newtab_background_context_menu_id:
                            controller.openTab(url, controller.getCurrentTab(), false, true);
                            break;
                    }
                    break;
                case LOAD_URL:
                    controller.loadUrlFromContext((String) msg.obj);
                    break;
                case STOP_LOAD:
                    controller.stopLoading();
                    break;
                // Reached only if nothing called releaseWakeLock within WAKELOCK_TIMEOUT, because
                // releaseWakeLock removes this message.
                case RELEASE_WAKELOCK:
                    if (controller.mWakeLock != null && controller.mWakeLock.isHeld()) {
                        controller.mWakeLock.release();
                        // if we reach here, Browser should be still in the
                        // background loading after WAKELOCK_TIMEOUT (5-mins).
                        // To avoid burning the battery, stop loading.
                        controller.mTabControl.stopAllLoading();
                    }
                    break;

                case UPDATE_BOOKMARK_THUMBNAIL:
                    // msg.obj is the Tab whose bookmark thumbnail should be refreshed; a null tab
                    // is ignored.
                    Tab tab = (Tab) msg.obj;
                    if (tab != null) {
                        controller.updateScreenshot(tab);
                    }
                    break;
            }
        }
    }

    // Checks to see when the bookmarks database has changed, and updates the
    // Tabs' isBookmarkedSite status.
    private ContentObserver mBookmarksObserver;

    /**
     * Binds the handler to the thread that constructs the controller.
     */
    private void startHandler() {
        mHandler = new InnerHandler(this);
    }

    // copy the text to clipboard
    private void copy(CharSequence text) {
        ((ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
    }

    // opening the bookmark page
    @Override
    public void bookmarksOrHistoryPicker(UI.ComboViews startView) {
        // clear action mode
        if (isInCustomActionMode()) {
            endActionMode();
        }
        // disable_new_window is true when TabControl has no room for another tab, so the combo
        // view can hide "open in new window".
        Bundle extras = new Bundle();
        // Disable opening in a new window if we have maxed out the windows
        extras.putBoolean("disable_new_window", !mTabControl.canCreateNewTab());
        mUi.showComboView(startView, extras);
    }

    /**
     * Leaves the find dialog open when the clicked item is the search button itself, so pressing
     * find while it is showing does not close it and reopen it.
     */
    @Override
    public void dismissFindDialog(int id) {
        if (mFindPopShow) {
            if (mFindDialog != null) {
                if (id != R.id.search_button_id) {
                    mFindDialog.clear();
                    mFindDialog.dismiss();
                }
                
            }
        }
    }
    
    // showing find dialog.
    private void showFindDialog() {
        // Reuses one FindPopDialog, rebinding it to the current web view; the dismiss listener
        // clears mFindPopShow so the next call can show it again.
        if (mFindPopShow) {
            return;
        }
        if (null == mFindDialog) {
            mFindDialog = new FindPopDialog(mActivity, R.style.dialog, getCurrentBrowserWebView());
        } else {
            mFindDialog.setWebView(getCurrentBrowserWebView());
        }
        
        mFindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            
            @Override
            public void onDismiss(DialogInterface dialog) {
                setFindPopShow(false);
                mFindDialog.clear();
            }
        });
        
        // The window is fetched before show but its attributes are set after, once the dialog is
        // attached.
        Window window = mFindDialog.getWindow();
        mFindDialog.show();
        
        setFindPopShow(true);
        
        // y is minus the status bar height so, with FLAG_FULLSCREEN, the bar sits flush at the
        // top; FLAG_NOT_TOUCH_MODAL passes touches outside it to the page.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.x = 0;// 新位置X坐标
        lp.y = - (int) DisplayUtil.getStatusBarHeight(mActivity);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = (int)mActivity.getResources().getDimension(R.dimen.find_pop_view_height); // 高度
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setWindowAnimations(R.style.popup_push_bottom);
        
        // Shows the keyboard 200 ms after the dialog opens, from a Timer that cancels itself after
        // its single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodUtils.showKeyboard(mActivity, mFindDialog.getCurrentFocus());
                timer.cancel();
            }
        },200);
    }

    /**
     * Main web view of the current tab; getCurrentTopBrowserWebView returns a sub window instead
     * when one is open.
     */
    public BaseWebView getCurrentBrowserWebView() {
        LazyBrowserWebView currentWebView = mTabControl.getCurrentWebView();
        return currentWebView == null ? null : currentWebView.getBaseWebView();
    }

    @Override
    public void editUrl() {
        if (mOptionsMenuOpen) {
            mActivity.closeOptionsMenu();
        }
    }

    /**
     * Startup path: either no saved state exists and the intent decides the first tab, or saved
     * state exists and a home tab is opened while a toast offers to restore the old tabs.
     */
    void doStart(Bundle icicle, Intent intent) {
        boolean restoreIncognitoTabs = false;
        Calendar lastActiveDate = (Calendar) ((icicle != null) ? icicle
                .getSerializable("lastActiveDate") : null);
        Calendar then = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);

        List<Tab> tabs = mTabControl.getTabs();

        // Returns -1 when the bundle holds no restorable tabs; otherwise the id of the tab that
        // was current.
        long restoredTabId = mTabControl.canRestoreState(icicle, restoreIncognitoTabs);
        // Don't restore tabs on startup. Make sure a new tab is opened.
        BrowserSettings.getInstance().setRestoreTabsOnStartup(false);
        // Without restore, session cookies are cleared and PruneThumbnails runs with a null
        // keep-list, which deletes every stored thumbnail.
        if (restoredTabId == -1) {
            try {
                // Clean up session cookies if we aren't restoring state.
                CookieManager.getInstance().removeSessionCookie();
                // Remove all the thumbnails we have saved
                BackgroundHandler.execute(new PruneThumbnails(mActivity, null));
            } catch (Exception e) {
                // ignore
            }
            // No intent: open a home tab only if none exist, so a relaunch does not add
            // duplicates.
            if (intent == null) {
                // Create an initial tab.
                if (tabs.size() == 0) {
                    openTabToHomePage();
                }
                return;
            }
            // Get intent extras so we can set some values for the new tab
            // that we are creating.
            Bundle extra = intent.getExtras();
            IntentHandler.UrlData urlData = IntentHandler.getUrlDataFromIntent(intent);
            if (urlData.isEmpty()) {
                String action = intent.getAction();
                // Shortcut actions open a home tab or an incognito tab directly and skip the URL
                // handling below.
                if ("mcs.shortcut.action.OPEN_NEW_TAB".equals(action)) {
                    openTabToHomePage();
                    return;
                } else if ("mcs.shortcut.action.OPEN_NEW_INCOGNITO_TAB".equals(action)) {
                    openIncognitoTab();
                    return;
                }

                if (intent.getBooleanExtra("mcs.action.OPEN_URL_SEARCH", false)) {
                    mUi.openSearchInputView("");
                    return;
                }

                if (intent.getBooleanExtra("mcs.action.OPEN_ADVANCED_PREFERENCES", false)) {
                    BrowserPreferencesPage.startPreferenceFragmentForResult(mActivity,
                            SettingsPreferenecesFragment.class.getName(), 100);
                    return;
                }

                // In the case the app is being restarted with an intent that had
                // a request to search, we'll load the same search the user just
                // made.
                if (Intent.ACTION_SEARCH.equals(action) || "android.intent.action.MEDIA_SEARCH".equals(action) || Intent.ACTION_WEB_SEARCH.equals(action)) {
                    // The raw query is turned into a search-engine URL before being wrapped as
                    // UrlData, so a search intent loads a results page.
                    String query = intent.getStringExtra("query");
                    // make sure the query is filtered in case of any unexpected formatting of it
                    query = UrlUtils.filterBySearchEngine(mActivity, query);
                    urlData = new IntentHandler.UrlData(query, null, intent, null, null);
                }
            }

            // Still empty after the action checks means nothing to load; a home tab is opened only
            // if none exists.
            if (urlData.isEmpty()) {
                if (tabs.size() == 0) {
                    openTabToHomePage();
                }
                return;
            }
            // Create a new tab with the default title.
            Tab t = openTab(urlData);
            // openTab may return null when no tab can be created or reused.
            if (t != null) {
                t.setAppId(intent.getStringExtra("com.mcs.android.browser.application_id"));
                LazyBrowserWebView webView = t.getWebView();
                if (extra != null && webView != null) {
                    // browser.initialZoomLevel is honoured only in 1..1000; it is applied through
                    // addWebViewOperation, which hands the call the wrapped BaseWebView.
                    int scale = extra.getInt("browser.initialZoomLevel", 0);
                    if (scale > 0 && scale <= 1000) {
                        webView.addWebViewOperation(new LazyBrowserWebView.WebViewOperation() {
                            @Override
                            public void call(BaseWebView view) {
                                view.setInitialScale(scale);
                            }
                        });
                    }
                }
            }
            mUi.updateTabs(mTabControl.getTabs());
        } else {
            // Restore branch: a home tab is opened first so the user has a page while the toast
            // offers the saved tabs; the restore itself happens only if the toast is tapped.
            if (tabs.size() == 0) {
                openTabToHomePage();
            }

            showRecoveryTabsToast(R.string.abnormal_recover_message, icicle, restoredTabId,
                    restoreIncognitoTabs);

            mUi.updateTabs(tabs);
            setActiveTab(mTabControl.getCurrentTab());
            
            // A restored current tab showing a web page needs the web view panel, not the home
            // panel.
            if (getCurrentTab() != null && !getCurrentTab().isNativePage()) {
                ((PhoneUi)mUi).panelSwitch(UI.ComboHomeViews.VIEW_WEBVIEW,
                        mTabControl.getCurrentPosition(), true);
            }
            // The launching intent is processed after tabs exist, so it can load into them.
            if (intent != null) {
                mIntentHandler.onNewIntent(intent);
            }
        }

        getSettings().getJsEngineFlags();

        // show_bookmarks opens the bookmarks view after any tab work above.
        if (intent != null && "show_bookmarks".equals(intent.getAction())) {
            bookmarksOrHistoryPicker(UI.ComboViews.Bookmarks);
        }

    }

    /**
     * Handles intents for a running activity: returns from the default-browser settings screen end
     * here; otherwise the visible panel is fixed, hot and information links are opened, then
     * IntentHandler processes the rest.
     */
    @Override
    public void handleNewIntent(Intent intent) {
        // Returning from the default browser setting.
        if (intent.getBooleanExtra("key_default_browser_setting", false)) {
            Activity activity = getActivity();
            boolean isSetDefault = DefaultBrowserSetUtils.isThisBrowserSetAsDefault(activity);
            if (isSetDefault) {
                ToastUtil.showShortToast(activity, R.string.set_default_success);
            } else {
                ToastUtil.showShortToast(activity, R.string.set_default_failure);
                // When not set as default, settings reopen after 800 ms so the failure toast is
                // seen first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openPreferencesToSetDefaultBrowser();
                    }
                }, 800);
            }
            return;
        }

        // If the web panel is hidden, a native-page tab reloads the home panel and any other tab
        // shows its web view.
        if (!mUi.isWebShowing()) {
            Tab currentTab = getCurrentTab();
            if (currentTab != null && currentTab.isNativePage()) {
                loadNativePage(currentTab);
            } else {
                mUi.showWeb(false);
            }
        }
        // Coming back from the hot list while on the native home page resets the home panel and
        // toolbar.
        if (TextUtils.equals("hot_activity_finish", intent.getStringExtra("from_hot")) && isNative()) {
            goHome();
            ((PhoneUi) mUi).setDefaultToolbar();//set to default
        }

        checkFromHotUrl(intent);
        checkFromInformation(intent);
        mIntentHandler.onNewIntent(intent);
    }

    /**
     * Opens extra hot_url in a new active tab tagged with a hot-info TabInfoBean; ignored when the
     * URL is empty or the UI is not a PhoneUi.
     */
    private void checkFromHotUrl(Intent intent) {
        if (intent == null) {
            return;
        }
        boolean fromHotUrl = intent.getBooleanExtra("from_hot_url", false);
        if (fromHotUrl) {
            String url = intent.getStringExtra("hot_url");
            if (!TextUtils.isEmpty(url)) {
                if (mUi != null && mUi instanceof PhoneUi) {
                    ((PhoneUi) mUi).setDefaultToolbar();//set to default
                    // open the hot url in a new tab
                    TabInfoBean tabInfoBean = new TabInfoBean();
                    tabInfoBean.setHotInfo(true);
                    createAndOpenTab(url, tabInfoBean);
                }
            }
        }
    }

    /**
     * Needs both information_title and information_url; the new tab is tagged as new info with the
     * title, and the toolbar then shows that title taken from the now-current tab.
     */
    private void checkFromInformation(Intent intent) {
        if (intent == null) {
            return;
        }
        String from = intent.getStringExtra("information_from");
        String title = intent.getStringExtra("information_title");
        String url = intent.getStringExtra("information_url");
        String desc = intent.getStringExtra("information_desc");
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
            if (mUi != null && mUi instanceof PhoneUi) {
                TabInfoBean tabInfoBean = new TabInfoBean();
                tabInfoBean.setNewInfo(true);
                tabInfoBean.setInfoTilte(title);
                createAndOpenTab(url, tabInfoBean);
                if (getCurrentTab() != null && getCurrentTab().getTabInfoBean() != null) {
                    ((PhoneUi) mUi).setHotToolbar(title, getCurrentTab().getTabInfoBean().isNewInfo());
                }
            }
        }
    }

    /**
     * Returns true without inflating anything; menu content comes from the UI's own views.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The options menu is allowed only when the layout contains the R.id.more view.
        return mActivity.findViewById(R.id.more) != null;
    }

    /**
     * Gives the UI first refusal, then routes the id through OnClickMenuItem; it returns false
     * even when that handled the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // It is possible to close the menu by touching the shortcut key.
        // In this case, onOptionsMenuClosed() may not be called, so we'll
        // do it here as well.
        if (mMenuIsDown) {
            mMenuIsDown = false;
        }
        // Let the Ui implementation see if there's something it wants to
        // do first.
        if (mUi.onOptionsItemSelected(item)) {
            return true;
        }
        OnClickMenuItem(item.getItemId(), null);
        return false;
    }

    /**
     * One dispatcher for options items, popup menu items and toolbar buttons, keyed by view id; it
     * returns false only for ids it does not know. view is null when called from the options menu,
     * so branches that use it rely on a view click.
     */
    private boolean OnClickMenuItem(final int resId, View view) {
    	// dismiss find dialog.
    	dismissFindDialog(resId);

		if (resId == R.id.setting_button_id) {
			// Action runs only when ClickUtil.clickShort reports false for this id; the same guard
			// protects the bookmarks, history, download and title branches.
			if (!ClickUtil.clickShort(resId)) {
				openPreferences();
			}
		} else if (resId == R.id.search_button_id) {
			findOnPage();
			onCloseMenu(true);
		} else if (resId == R.id.save_button_id) {
			if (getCurrentTab() == null) {
				return true;
			}
			
			if (canSavedOffLine()) {
				ToastUtil.showShortToastByString(mActivity, mActivity.getString(R.string.prompt_already_saved_off));
			} else {
				if (!TextUtils.isEmpty(getCurrentTab().getUrl())){
					saveOfflinePage(getCurrentTab());
				} else {
					ToastUtil.showShortToastByString(mActivity, mActivity.getString(R.string.bookmark_url_not_valid));
				}
			}
			onCloseMenu(true);
		} else if (resId == R.id.incognito_common_menu_id) {
			Tab currentTab = getCurrentTab();
			if (currentTab != null) {
				// The switch needs room for a new tab in the target mode, which is the opposite of
				// the current tab's mode.
				if (mTabControl.canCreateNewTab(!currentTab.isPrivateBrowsingEnabled())) {
					if (mCommonMenu != null) {
						mCommonMenu.updateMenuItemState(resId, !currentTab.isPrivateBrowsingEnabled());
					}
					if (currentTab.isPrivateBrowsingEnabled()) {
						switchTabMode(currentTab, currentTab.getUrl(), false);
					} else {
						switchTabMode(currentTab, currentTab.getUrl(), true);
					}
				} else {
					mUi.showMaxTabsWarning();
				}

			}
			if (getCurrentTab() != null) {
				onShowTurnToast(R.id.incognito_common_menu_id, getCurrentTab().isPrivateBrowsingEnabled());
			}
		} else if (resId == R.id.bookmarks_button_id) {
			if (!ClickUtil.clickShort(resId)) {
				// Bookmarks and history both open the combo view activity with COMBO_VIEW; resId
				// tells it which page to show.
				ActivityUtils.startComboViewActivity(mActivity, Controller.COMBO_VIEW, resId);
				onCloseMenu(false);
			}
		} else if (resId == R.id.history_button_id) {
			if (!ClickUtil.clickShort(resId)) {
				ActivityUtils.startComboViewActivity(mActivity, Controller.COMBO_VIEW, resId);
				onCloseMenu(false);
			}
		} else if (resId == R.id.download_button_id) {
			if (!ClickUtil.clickShort(resId)) {
				ActivityUtils.startDownloadActivity(mActivity, -1);
				onCloseMenu(false);
			}
			onCloseMenu(false);
		} else if (resId == R.id.snapshot_button_id) {
			// snapshot is disabled.
		} else if (resId == R.id.noImage_common_menu_id) {
			// Flips the load_images preference; the toast gets the old value because "no image" is
			// on exactly when images were on before the flip.
			boolean imageOn = BrowserSettings.getInstance().loadImages();
			BrowserSettings
					.getInstance()
					.getPreferences()
					.edit()
					.putBoolean("load_images", !imageOn)
					.apply();
			onShowTurnToast(R.id.noImage_common_menu_id, imageOn);
		} else if (resId == R.id.font_size_button_id) {
			// Seekbar anchors to the common menu if one exists, otherwise to the bottom toolbar;
			// the last argument 0 selects font size and 1 (night mode below) selects brightness.
			View parentView = mCommonMenu != null ? mCommonMenu
					.findViewById(R.id.commen_menu_parent) : mActivity
					.findViewById(R.id.bottom_bar).findViewById(
							R.id.tool_bar);
			mProgressSeekbar = new BrowserProgressSeekbar(getActivity(),
					parentView,
					0);
			mProgressSeekbar.show();
		} else if (resId == R.id.commen_menu_shadow) {
			onCloseMenu(true);
		} else if (resId == R.id.tabswitcher_toolbar
				|| resId == R.id.home_page_tabswitcher_toolbar) {
			// Opens the tab switcher; the two source ids report different event codes.
			if (mUi instanceof PhoneUi) {
				((PhoneUi) mUi).panelSwitch(
						UI.ComboHomeViews.VIEW_NAV_SCREEN,
						mTabControl.getCurrentPosition(),
						false);
				if (resId == R.id.tabswitcher_toolbar) {
					BrowserPageEvent.reportActionEvent("e003", "27");
				} else {
					BrowserPageEvent.reportActionEvent("e001", "22");
				}
			}
		} else if (resId == R.id.refresh_button_id) {
			WebView baseWebView = getCurrentTab().getWebView().getBaseWebView();
			if (baseWebView != null) {
				baseWebView.reload();
			}
			onCloseMenu(false);
		} else if (resId == R.id.loaded_add_bookmark) {
			// canAddBookmark returns true when the URL is already bookmarked, so the branch below
			// with !canAddBookmark() adds and the else branch removes.
			String title;
			if (getCurrentTab() != null) {
				title = getCurrentTab().getTitle();
				if (!canAddBookmark()) {
					ToastUtil.showShortToast(mActivity, R.string.bookmark_saved_privacy);
					addBookmark(title);
					BrowserPageEvent.reportActionEvent("e003", "2");

					// The lock hint popup (layout id 0) appears only when lock protection is not
					// enabled; removal always shows the delete hint (id 1).
					if (!LockPasswordManager.getInstance().isLockEnable()){
						showPopwindow(0, mActivity, view);
					}
				} else {
					ToastUtil.showShortToast(mActivity, R.string.remove_bookmark_privacy);
					removeBookmark(title);
					showPopwindow(1, mActivity, view);
					BrowserPageEvent.reportActionEvent("e003", "3");
				}
			}
			try {
				((BaseUi)mUi).updateToolbarStyle();
			} catch (Exception e) {
				// ignore
			}
		}  else if (resId == R.id.commen_menu_parent) {
			onCloseMenu(true);
		} else if (resId == R.id.eye_protect_toolbar_id) {
			// Entering night mode saves the current screen brightness first; leaving restores it,
			// defaulting to 1.0 if nothing was saved.
			boolean nightMode = BrowserSettings.getInstance().getNightMode();
			if (nightMode) {
				float brightness = (float) SharedPreferencesUtils.get("screen_brightness",1.0f);
				DisplayUtil.setScreenBrightness(mActivity, brightness);
				BrowserSettings.getInstance().setNightMode(false);
				onShowTurnToast(R.id.eye_protect_toolbar_id, false);
			} else {
				float brightness = DisplayUtil.getScreenBrightness(mActivity);
				SharedPreferencesUtils.put("screen_brightness",brightness);
				View parentView = mCommonMenu != null ? mCommonMenu
						.findViewById(R.id.commen_menu_parent) : mActivity
						.findViewById(R.id.bottom_bar).findViewById(
								R.id.tool_bar);
				mProgressSeekbar = new BrowserProgressSeekbar(getActivity(),
						parentView,
						1);
				mProgressSeekbar.show();
				BrowserSettings.getInstance().setNightMode(true);
				onShowTurnToast(R.id.eye_protect_toolbar_id, true);
			}
		} else if (resId == R.id.ad_block_toolbar_id) {
			boolean adBlock = BrowserSettings.getInstance().getAdBlockEnabled();
			BrowserSettings.getInstance().setAdBlockEnabled(!adBlock);
			onShowTurnToast(R.id.ad_block_toolbar_id, !adBlock);
		} else if (resId == R.id.user_agent_id) {
			// Toggles the stored agent between "3" (computer) and "0" (default), then reloads so
			// the page is fetched with the new agent.
			BrowserSettings.getInstance().setUserAgent(
					BrowserSettings.getInstance().getUserAgent() == USER_AGENT_COMPUTER ? "0"
							: "3");
			LazyBrowserWebView webView = null;
			if (getCurrentTab() != null) {
				webView = getCurrentTab().getWebView();
			}
			if (webView != null) {
				WebView baseWebView = webView.getBaseWebView();
				if (baseWebView != null) {
					baseWebView.reload();
				}
				onCloseMenu(false);
			}
		} else if (resId == R.id.exit_button_id) {
			exit();
		} else if ((resId == R.id.web_view_title_view) || (resId == R.id.title_loading_view)) {
			// Chooses the search box text: the last search key for a search-results URL, the page
			// title on a results page, otherwise the page URL.
			if (!ClickUtil.clickShort(resId) && getCurrentTab() != null) {
				if (UrlUtils.filterUrlTitle(getCurrentTab().getUrl())) {
					mUi.openSearchInputView(UrlUtils.sCurrentSearchKey);
				} else if (!TextUtils.isEmpty(getCurrentTab().getTitle())
						&& ((BaseUi) mUi).getIsSearchResultPage()) {
					mUi.openSearchInputView(getCurrentTab().getTitle());
				} else {
					mUi.openSearchInputView(getCurrentTab().getUrl());
				}
			}
			BrowserPageEvent.reportActionEvent("e003", "1");// click title search.
		} else {
			return false;
		}
		return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    /**
     * For link and image items this only asks the web view for the focused node's href; the action
     * itself runs later in InnerHandler with the item id as arg1. It returns true for every id.
     */
    public boolean onContextItemSelected(int resId) {
        final int itemId = resId;
        switch (itemId) {
            case R.id.copy_link_context_menu_id:
            case R.id.open_context_menu_id:
            case R.id.save_link_context_menu_id:
            case R.id.open_newtab_context_menu_id:
            case R.id.open_newtab_background_context_menu_id:
	        case R.id.image_ad_mark:
	            LazyBrowserWebView view = getCurrentTopWebView();
                if (view == null) {
                    return false;
                }
                WebView webView = view.getBaseWebView();
	            if (webView != null) {
	                Map<String, WebView> hrefMap = new androidx.collection.ArrayMap<>();
	                hrefMap.put("webview", webView);
	                // The map lets InnerHandler check that the same web view is still on top when
	                // the reply arrives.
	                Message msg = mHandler.obtainMessage(FOCUS_NODE_HREF, itemId, 0, hrefMap);
	                webView.requestFocusNodeHref(msg);
	            }
	            return true;
	    }
	    return true;
    }

    @Override
    public void getVisitedHistory(final ValueCallback<String[]> callback) {
        // Reads visited URLs off the main thread and hands them to the callback in onPostExecute.
        new AsyncTask<Void, Void, String[]>() {
            @Override
            public String[] doInBackground(Void... unused) {
                return BrowserHelper.getVisitedHistory(mActivity.getContentResolver());
            }

            @Override
            public void onPostExecute(String[] result) {
                callback.onReceiveValue(result);
            }
        }.execute();
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        mUi.onContextMenuClosed(menu, isInLoad());
    }

    /**
     * Closes the menu.
     * @param force If the menu is forced to closed
     */
    @Override
    public void onCloseMenu(boolean force) {
        // force drops the menu reference so the next showCommonMenu installs a fresh one;
        // otherwise the menu is only hidden and kept.
        if (mCommonMenu == null) {
            return;
        }
        if (force) {
            mCommonMenu.dismiss();
            mCommonMenu = null;
            mCommonMenuLayout = null;
        } else {
            mCommonMenu.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void invalidateOptionsMenu() {
    }
    
    @Override
    public void menuPopuOnItemClick(View view) {
    	OnClickMenuItem(view.getId(), view);
    }
    
    @Override
    public void onToolBarItemClick(View view) {
    	OnClickMenuItem(view.getId(), view);
    }
    
	@Override
	public boolean onSearchRequested() {
		return true;
	}

    /**
     * Back first closes an open common menu. Without modifiers, back only starts tracking here so
     * onKeyUp can run onBackKey on release.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCommonMenu != null && mCommonMenu.isShowing()) {
                mCommonMenu.dismiss();
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() > 0) {
            // skip repeated MENU keys.
            return true;
        }
        boolean noModifiers = event.hasNoModifiers();
        // A menu or ctrl key with modifiers marks the menu key as down and is left to the
        // framework.
        if (!noModifiers && isMenuOrCtrlKey(keyCode)) {
            mMenuIsDown = true;
            return false;
        }

        LazyBrowserWebView webView = getCurrentTopWebView();
        Tab tab = getCurrentTab();
        if (webView == null || tab == null) {
            return false;
        }
        boolean ctrl = event.hasModifiers(KeyEvent.META_CTRL_ON);
        boolean shift = event.hasModifiers(KeyEvent.META_SHIFT_ON);

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (noModifiers) {
                    event.startTracking();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_FORWARD:
                if (noModifiers) {
                    tab.goForward();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_TAB:
                // Ctrl+Tab and Ctrl+Shift+Tab cycle through tabs with wrap-around via getNextTab
                // and getPrevTab.
                if (event.isCtrlPressed()) {
                    if (event.isShiftPressed()) {
                        switchToTab(getPrevTab());
                    } else {
                        switchToTab(getNextTab());
                    }
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (ctrl) {
                    tab.goForward();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (ctrl) {
                    tab.goBack();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_T:
                if (event.isCtrlPressed()) {
                    if (event.isShiftPressed()) {
                        openIncognitoTab();
                    } else {
                        openTabToHomePage();
                    }
                    return true;
                }
                break;
            // Space pages down, Shift+Space pages up; the key is consumed even when other
            // modifiers make it do nothing.
            case KeyEvent.KEYCODE_SPACE:
                if (shift) {
                    pageUp();
                } else if (noModifiers) {
                    pageDown();
                }
                return true;
        }

        return mUi.dispatchKey(keyCode, event);
    }

    protected boolean isActivityPaused() {
        return mActivityPaused;
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing a tracked, uncancelled menu key opens the menu through the UI.
        if (isMenuOrCtrlKey(keyCode)) {
            mMenuIsDown = false;
            if (KeyEvent.KEYCODE_MENU == keyCode) {
                if (event.isTracking() && !event.isCanceled()) {
                    return onMenuKey();
                }
            }
        }

        if (!event.hasNoModifiers()) {
            return false;
        }

        switch (keyCode) {
            // Only a back press whose down event started tracking in onKeyDown reaches onBackKey.
            case KeyEvent.KEYCODE_BACK:
                if (event.isTracking() && !event.isCanceled()) {
                    onBackKey();
                    return true;
                }
                break;
        }

        return false;
    }

    protected boolean onMenuKey() {
        return mUi.onMenuKey();
    }

    /**
     * Order: hide any ad, let the UI consume back, then a sub window either navigates back or is
     * closed, and finally the tab goes back.
     */
    protected void onBackKey() {
        if (mUi != null) {
            ((BaseUi) mUi).hideAd();
        }
        if (!mUi.onBackKey()) {
            LazyBrowserWebView subWebView = mTabControl.getCurrentSubWindow();
            if (subWebView != null) {
                WebView webView = subWebView.getBaseWebView();
                if (webView != null && webView.canGoBack()) {
                    goBack();
                } else {
                    dismissSubWindow(mTabControl.getCurrentTab());
                }
            } else {
                goBack();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Read by onMenuOpened so a menu reopened after rotation does not toggle the extended
        // menu.
        mConfigChanged = true;
        // update the menu in case of a locale change
        mActivity.invalidateOptionsMenu();
        if (mPageDialogsHandler != null) {
            mActivity.closeOptionsMenu();
            mPageDialogsHandler.onConfigurationChanged(newConfig);
        }
        mUi.onConfigurationChanged(newConfig);
        
        // The seekbar was anchored to the old layout, so it is dismissed rather than kept.
        if (mProgressSeekbar != null && mProgressSeekbar.isShowing()) {
            mProgressSeekbar.dismiss();
            mProgressSeekbar = null;
        }
        mMainPageController.onConfigurationChanged(newConfig);
    }

    /**
     * Shows ContextMenuDialog only for images, at the touch point mw, mh; the platform ContextMenu
     * is only passed on to the UI.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo, float mw,float mh) {
        if (!(v instanceof WebView)) {
            return;
        }
        WebView webview = (WebView) v;
        WebView.HitTestResult result = webview.getHitTestResult();
        if (result == null) {
            return;
        }

        int type = result.getType();
        if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
            Log.w(LOGTAG, "We should not show context menu when nothing is touched");
            return;
        }
        // Only images get a context menu.
        if (type != WebView.HitTestResult.IMAGE_TYPE) {
            return;
        }
        new ContextMenuDialog(mActivity, this, result).show(type,mw,mh);
        mUi.onContextMenuCreated(menu);
    }

    /**
     * Teardown order: destroy the current web view, cancel a pending upload so its callback gets a
     * result, destroy the UI, remove the current tab and its sub window, then stop the observer,
     * tabs and geolocation watcher.
     */
    @Override
    public void onDestroy() {
        if (getTabControl() != null) {       
            if (getTabControl().getCurrentWebView() != null) {
                getTabControl().getCurrentWebView().destroy();
            }
        }
        if (mUploadHandler != null && !mUploadHandler.handled()) {
            // The upload handler may still be waiting for files to be chosen,
            // so cancel it here.
            mUploadHandler.onResult(Activity.RESULT_CANCELED, null);
            mUploadHandler = null;
        }
        mUi.onDestroy();
        if (mTabControl == null) {
            return;
        }
        // Remove the current tab and sub window
        Tab t = mTabControl.getCurrentTab();
        if (t != null) {
            dismissSubWindow(t);
            removeTab(t);
        }
        mActivity.getContentResolver().unregisterContentObserver(mBookmarksObserver);
        mTabControl.destroy();
        // Stop watching the default geolocation permissions
        mSystemAllowGeolocationOrigins.stop();
        mSystemAllowGeolocationOrigins = null;
    }

    @Override
    public void onLowMemory() {
        mTabControl.freeMemory();
    }

    /**
     * The first open shows the options menu; later opens while it stays open toggle the extended
     * menu, unless the open came from a configuration change.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (mOptionsMenuOpen) {
            if (mConfigChanged) {
                // We do not need to make any changes to the state of the title
                // bar, since the only thing that happened was a configuration
                // change
                mConfigChanged = false;
            } else {
                if (!mExtendedMenuOpen) {
                    mExtendedMenuOpen = true;
                    mUi.onExtendedMenuOpened();
                } else {
                    mExtendedMenuOpen = false;
                    mUi.onExtendedMenuClosed(isInLoad());
                }
            }
        } else {
            mOptionsMenuOpen = true;
            mConfigChanged = false;
            mExtendedMenuOpen = false;
            mUi.onOptionsMenuOpened();
        }
        return true;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        mOptionsMenuOpen = false;
        mUi.onOptionsMenuClosed(isInLoad());
    }

    /**
     * outState is left empty; the state goes through the crash recovery handler instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The browser saves its state itself through the crash recovery handler.
        Bundle b = createSaveState();
        mCrashRecoveryHandler.writeState(b);
    }
    
    @Override
    public void onPageFinished(Tab tab) {
        // Each finished page backs up the tab state for crash recovery.
        mCrashRecoveryHandler.backupState();
        mUi.onTabDataChanged(tab);
    }

    @Override
    public void onProgressChanged(Tab tab) {
        int progress = tab.getLoadProgress();
        // At 100% cookies are synced; if the activity is paused and the page is done, timers pause
        // and the wake lock is released because the background load ended.
        if (progress == 100) {
            CookieSyncManager.getInstance().sync();
            if (tab.inPageLoad()) {
                mWasInPageLoad = true;
            } else {
                if (mWasInPageLoad) {
                    mWasInPageLoad = false;
                }
            }
            if (mActivityPaused
                    && pauseWebViewTimers(tab)) {
                releaseWakeLock();
            }
        } else {
            if (!tab.inPageLoad()) {
                mWasInPageLoad = false;
            } else {
                mWasInPageLoad = true;
            }
        }
        // Update the progress
        mUi.onProgressChanged(tab);
    }

    @Override
    public void onPause() {
        // The exit dialog is dismissed even when the pause is a duplicate.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }
        if (mActivityPaused) {
            Log.e(LOGTAG, "BrowserActivity is already paused.");
            return;
        }
        mActivityPaused = true;
        mNetworkHandler.onPause();
        // The shared screenshot bitmap is freed while paused; createScreenshot reallocates it on
        // next use.
        if (sThumbnailBitmap != null) {
            sThumbnailBitmap.recycle();
            sThumbnailBitmap = null;
        }
        mUi.onPause();
        // false only hides the common menu, keeping it for resume.
        onCloseMenu(false);
    }

    /**
     * A hidden custom view is closed; if the current tab is still loading, a partial wake lock
     * keeps the load going for up to WAKELOCK_TIMEOUT.
     */
    @Override
    public void onStop() {
        if (mUi.isCustomViewShowing()) {
            hideCustomView();
        }
        Tab tab = mTabControl.getCurrentTab();
        if (tab != null) {
            tab.stop();
            if (!pauseWebViewTimers(tab)) {
                // Keep loading in the background for a while.
                if (mWakeLock == null) {
                    PowerManager pm = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
                    mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Browser");
                }
                mWakeLock.acquire();
                mHandler.sendMessageDelayed(mHandler.obtainMessage(RELEASE_WAKELOCK), WAKELOCK_TIMEOUT);
            }
        }
    }

    /**
     * Returns true when there is nothing left to pause for: a null tab, or a tab not loading, in
     * which case cookie sync stops and the current web view's timers pause. Returns false while
     * the tab loads.
     */
    private boolean pauseWebViewTimers(Tab tab) {
        if (tab == null) {
            return true;
        } else if (!tab.inPageLoad()) {
            CookieSyncManager.getInstance().stopSync();
            LazyBrowserWebView webView = getCurrentWebView();
            if (webView != null && webView.isWebViewCreate()) {
                WebViewTimersControl.getInstance().onBrowserActivityPause(webView.getBaseWebView());
            }
            return true;
        }
        return false;
    }

    /**
     * Resumes when paused equals inLoad: active with no load (normal resume) or paused with a load
     * (background load needs timers). Active-and-loading or paused-and-idle do nothing.
     */
    private void resumeWebViewTimers(Tab tab) {
        boolean inLoad = tab.inPageLoad();
        LazyBrowserWebView webView = tab.getWebView();
        if ((!mActivityPaused && !inLoad) || (mActivityPaused && inLoad)) {
            CookieSyncManager.getInstance().startSync();
            if (webView != null) {
                webView.addWebViewOperation(new LazyBrowserWebView.WebViewOperation() {
                    @Override
                    public void call(BaseWebView view) {
                        WebViewTimersControl.getInstance().onBrowserActivityResume(view);
                    }
                });
            }
        }
    }

    /**
     * Removing the pending message keeps InnerHandler from stopping loads later after an early
     * release.
     */
    private void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mHandler.removeMessages(RELEASE_WAKELOCK);
            mWakeLock.release();
        }
    }

    @Override
    public void onPageLoadFinished(Tab tab) {
        if (mUi != null) {
            ((BaseUi) mUi).onPageLoadFinished(tab);
        }
    }

    @Override
    public void onPageLoadStarted(Tab tab) {
        if (mUi != null) {
            ((BaseUi) mUi).onPageLoadStarted(tab);
        }
    }

    @Override
    public void onPageLoadStopped(Tab tab) {
        if (mUi != null) {
            ((BaseUi) mUi).onPageLoadStopped(tab);
        }
    }

    /**
     * A URL handed to another app stops here. Otherwise pending thumbnail updates for the tab are
     * dropped, a paused activity gets its timers resumed for the background load, and any action
     * mode is closed.
     */
    @Override
    public void onPageStarted(Tab tab, WebView view, Bitmap favicon) {
        String url = tab.getUrl();
        // The url was handed over to another activity.
        if (mUrlHandler.startActivityForUrl(tab, url)) {
            return;
        }
        if (!ApplicationUtils.isIndividualPrivacyApp(Browser.getInstance()) && ApplicationUtils.isShowThreeAd()) {
            loadAd();
        }
        mHandler.removeMessages(UPDATE_BOOKMARK_THUMBNAIL, tab);
        CookieSyncManager.getInstance().resetSync();
        // Tells the page there is no network so it can react offline.
        if (!mNetworkHandler.isNetworkUp()) {
            view.setNetworkAvailable(false);
        }

        if (mActivityPaused) {
            resumeWebViewTimers(tab);
        }

        mLoadStopped = false;
        endActionMode();
        mUi.onTabDataChanged(tab);
        maybeUpdateFavicon(tab, null, url, favicon);
    }

    @Override
    public void onFavicon(Tab tab, WebView view, Bitmap icon) {
        mUi.onTabDataChanged(tab);
        maybeUpdateFavicon(tab, view.getOriginalUrl(), view.getUrl(), icon);
    }

    /**
     * Uses a saved username/password pair when the handler allows it; otherwise the foreground tab
     * shows a login dialog and a background tab cancels the request.
     */
    @Override
    public void onReceivedHttpAuthRequest(Tab tab, WebView view,
            HttpAuthHandler handler, String host, String realm) {
        // Check if we have a password saved.
        String[] up = null;
        String username = null;
        String password = null;
        if (handler.useHttpAuthUsernamePassword() && view != null) {
            up = view.getHttpAuthUsernamePassword(host, realm);
            // Saved credentials count only when both entries exist.
            if (up != null && up.length == 2) {
                username = up[0];
                password = up[1];
            }
        }
        if (username != null && password != null) {
            handler.proceed(username, password);
        } else {
            if (tab.inForeground()) {
                mPageDialogsHandler.showHttpAuthentication(tab, handler, host,
                        realm);
            } else {
                handler.cancel();
            }
        }
    }

    @Override
    public void onReceivedTitle(Tab tab, final String title) {
        mUi.onTabDataChanged(tab);
        String pageUrl = tab.getOriginalUrl();
        // Empty URLs and URLs of 50000 characters or more are skipped for the history title
        // update.
        if (TextUtils.isEmpty(pageUrl) || pageUrl.length() >= 50000) {
            return;
        }
        if (!tab.isPrivateBrowsingEnabled()) {
            DataController.getInstance(mActivity).updateHistoryTitle(pageUrl, title);
        }
    }

    /**
     * Private tabs store nothing; native pages and about: URLs skip history but native pages still
     * get a crash-state backup. regionMatches ignores case over the 6 characters of "about:".
     */
    @Override
    public void doUpdateVisitedHistory(Tab tab, boolean isReload) {
        // Don't save anything in private browsing mode
        if (tab.isPrivateBrowsingEnabled()) {
            return;
        }
        if (!tab.isNativePage()) {
            String url = tab.getOriginalUrl();
            if (TextUtils.isEmpty(url) || url.regionMatches(true, 0, "about:", 0, 6)) {
                return;
            }
            DataController.getInstance(mActivity).updateVisitedHistory(url);
        }
        mCrashRecoveryHandler.backupState();
    }

    /**
     * Guarded against double resume. Resuming timers and releasing the wake lock undo onStop; a
     * tab on the native home URL gets the home panel and default toolbar again.
     */
    @Override
    public void onResume() {
        if (!mActivityPaused) {
            Log.e(LOGTAG, "BrowserActivity is already resumed.");
            return;
        }
        mActivityPaused = false;
        Tab current = mTabControl.getCurrentTab();
        if (current != null) {
            current.resume();
            resumeWebViewTimers(current);
        }
        releaseWakeLock();

        mUi.onResume();
        mNetworkHandler.onResume();
        if (isNative()) {
            goHome();
            ((PhoneUi) mUi).setDefaultToolbar();//set to default
        }
    }

    @Override
    public void onSetWebView(Tab tab, LazyBrowserWebView view) {
        mUi.onSetWebView(tab, view);
    }

    @Override
    public void onUpdatedSecurityState(Tab tab) {
        mUi.onTabDataChanged(tab);
    }

    @Override
    public void onUserCanceledSsl(Tab tab) {
        goBack();
    }

    /**
     * Deletes thumbnail rows and their image files; ids in the keep-list survive, and a null or
     * empty list deletes everything.
     */
    private static class PruneThumbnails implements Runnable {

        private Context mContext;
        private List<Long> mIds;

        PruneThumbnails(Context context, List<Long> preserveIds) {
            // Keeps the application context so the task does not hold the activity while it runs
            // in the background.
            mContext = context.getApplicationContext();
            mIds = preserveIds;
        }

        /**
         * For each row matching the selection the file named in "thumbnail" is deleted; empty
         * paths and all errors are skipped, and the cursor is always closed.
         */
        private void deleteThumbnailFiles(ContentResolver cr, String selectionString) {
            Cursor c = null;
            try {
                c = cr.query(BrowserProvider2.Thumbnails.CONTENT_URI, new String[] {
                        "thumbnail"
                }, selectionString, null, null);
                while (c != null && c.moveToNext()) {
                    final String thumbnailPath;
                    thumbnailPath = c.getString(0);
                    if(TextUtils.isEmpty(thumbnailPath)){
                        continue;
                    }
                    File thumbnailFile = new File(thumbnailPath);
                    if (thumbnailFile.exists()) {
                        thumbnailFile.delete();
                    }
                }
            } catch (Exception e) {
                // ignore
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }

        @Override
        public void run() {
            ContentResolver cr = mContext.getContentResolver();

            try {
                if (mIds != null && mIds.size() != 0) {
                    // Prune all unmatched thumbnail entries.
                    int idCount = mIds.size();
                    StringBuilder where = new StringBuilder();
                    where.append("_id");
                    where.append(" not in (");
                    for (int i = 0; i < idCount; i++) {
                        where.append(mIds.get(i));
                        if (i < idCount - 1) {
                            where.append(",");
                        }
                    }
                    where.append(")");
                    deleteThumbnailFiles(cr, where.toString());

                    cr.delete(BrowserProvider2.Thumbnails.CONTENT_URI, where.toString(), null);
                } else {
                    // Prune all thumbnail entries
                    deleteThumbnailFiles(cr, null);

                    cr.delete(BrowserProvider2.Thumbnails.CONTENT_URI, null, null);
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Offers crash recovery: the popup is posted to the main content so it shows after layout, a
     * tap restores the saved tabs, and any dismissal prunes thumbnails of tabs not open at that
     * moment. The popup closes itself after 5 seconds.
     */
    private void showRecoveryTabsToast(int resId, final Bundle icicle, final long currentTabId,
            final boolean restoreIncognitoTabs) {
        final Handler handler = new Handler(mActivity.getMainLooper());
        mToastPopView = new ToastPopView(mActivity);
        final int bottomMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.bottom_toolbar_height);
        // Show the popup once the main content is laid out.
        mUi.getMainContent().post(new Runnable() {
            
            @Override
            public void run() {
                // The post may run after the activity is finishing or the popup was already
                // dropped by the timeout.
                if (mToastPopView == null || mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mToastPopView.setText(resId)
                .setButtonText(R.string.abnormal_recover_ok).setTextOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Restores into the current tab list using the id saved as current, then
                        // activates that tab and shows its web view if it is not a native page.
                        mTabControl.restoreState(icicle, currentTabId, restoreIncognitoTabs, mUi.needsRestoreAllTabs());
                        mToastPopView.dismiss();
                        mToastPopView = null;
                        setActiveTab(mTabControl.getCurrentTab());
                        if (getCurrentTab() != null && !getCurrentTab().isNativePage()) {
                            ((PhoneUi)mUi).panelSwitch(UI.ComboHomeViews.VIEW_WEBVIEW,
                                    mTabControl.getCurrentPosition(), true);
                        }
                        ToastUtil.showShortToast(mActivity, R.string.abnormal_recover_recovered);
                    }
                }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Once the popup is dismissed, clean up the thumbnails in the background
                        final ArrayList<Long> preserveIDs = new ArrayList<Long>(mTabControl.getTabCount());
                        for (Tab t : mTabControl.getTabs()) {
                            preserveIDs.add(t.getId());
                        }
                        BackgroundHandler.execute(new PruneThumbnails(mActivity, preserveIDs));
                    }
                });
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                try {
                    // Showing can fail if the window token is gone; the failure is ignored.
                    mToastPopView.show(mUi.getMainContent(), bottomMargin);
                } catch (Exception e) {
                    // handle the Window$BadTokenException
                }
            }
        });

        // automatically hide the toast after 5 seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                if (mToastPopView != null) {
                    mToastPopView.dismiss();
                    mToastPopView = null;
                }
            }
        }, 5 * 1000);
    }

    // special case on startup
    @Override
    public void start(Intent i) {
        // Crash recovery starts first, then hot and information extras open their tabs.
        mCrashRecoveryHandler.startRecovery(i);
        checkFromHotUrl(i);
        checkFromInformation(i);
    }

    private void maybeUpdateFavicon(Tab tab, final String originalUrl, final String url,
            final Bitmap favicon) {
        // Null or recycled icons are ignored, and private tabs never write favicons to the
        // bookmarks provider.
        if (favicon == null || favicon.isRecycled()) {
            return;
        }
        if (!tab.isPrivateBrowsingEnabled()) {
            Bookmarks.updateFavicon(mActivity.getContentResolver(), originalUrl, url, favicon);
        }
    }

    /**
     * Captures a thumbnail on the calling thread and writes it to the images table in an AsyncTask
     * for each bookmark or history row matching the URL. Only web URLs or bookmarked sites
     * qualify.
     */
    private void updateScreenshot(Tab tab) {
        // If this is a bookmarked site, add a screenshot to the database.
        final WebView view = tab.getCurrentBrowserWebView();
        if (view == null) {
            return;
        }
        final String url = tab.getUrl();
        final String originalUrl = view.getOriginalUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Only update thumbnails for web urls or bookmarked sites.
        if (!Patterns.WEB_URL.matcher(url).matches() && !tab.isBookmarkedSite()) {
            return;
        }

        final Bitmap bm = createScreenshot(view, getDesiredThumbnailWidth(mActivity),
                getDesiredThumbnailHeight(mActivity));
        if (bm == null) {
            return;
        }

        final ContentResolver cr = mActivity.getContentResolver();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... unused) {
                Cursor cursor = null;
                try {
                    cursor = Bookmarks.queryCombinedForUrl(cr, originalUrl, url);
                    if (cursor != null && cursor.moveToFirst()) {
                        final ByteArrayOutputStream os = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.PNG, 100, os);

                        ContentValues values = new ContentValues();
                        // PNGs of 102400 bytes (100 KiB) or more are left out, but the row's
                        // url_key is still written.
                        if (os.toByteArray().length < 102400) {
                            values.put("thumbnail", os.toByteArray());
                        }

                        do {
                            values.put("url_key", cursor.getString(0));
                            cr.update(BrowserContract.Images.CONTENT_URI, values, null, null);
                        } while (cursor.moveToNext());
                    }
                } catch (IllegalStateException e) {
                    // Ignore
                } catch (SQLiteException s) {
                    Log.w(LOGTAG, "Error when running updateScreenshot ", s);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return null;
            }
        }.execute();
    }

    static int getDesiredThumbnailWidth(Context context) {
        return context.getResources().getDimensionPixelOffset(R.dimen.bookmarkThumbnailWidth);
    }

    static int getDesiredThumbnailHeight(Context context) {
        return context.getResources().getDimensionPixelOffset(R.dimen.bookmarkThumbnailHeight);
    }

    // Reused bitmap for drawing page thumbnails.
    private static Bitmap sThumbnailBitmap;

    /**
     * Draws the page at twice the target size into a reused RGB_565 buffer, then filters down to
     * width×height. Example: width 100, view width 400, zoom 1.0: buffer width 200, scale
     * 200/(1.0×400)=0.5. The buffer is reallocated only when the size changes.
     */
    static Bitmap createScreenshot(WebView view, int width, int height) {
        if (view == null || view.getWidth() == 0) {
            return null;
        }
        int screenshotWidth = width * 2;
        int screenshotHeight = height * 2;
        if ((sThumbnailBitmap == null)
                || (sThumbnailBitmap.getWidth() != screenshotWidth)
                || (sThumbnailBitmap.getHeight() != screenshotHeight)) {
            if (sThumbnailBitmap != null) {
                sThumbnailBitmap.recycle();
                sThumbnailBitmap = null;
            }
            sThumbnailBitmap = Bitmap.createBitmap(screenshotWidth, screenshotHeight,
                    Bitmap.Config.RGB_565);
        }

        Canvas canvas = new Canvas(sThumbnailBitmap);
        float scale = screenshotWidth / (view.getScale() * view.getWidth());
        canvas.scale(scale, scale);
        if (view instanceof BaseWebView) {
            ((BaseWebView) view).drawContent(canvas);
        } else {
            view.draw(canvas);
        }

        Bitmap bm = Bitmap.createScaledBitmap(sThumbnailBitmap, width, height, true);
        // Detaches the shared buffer from the canvas; the returned bitmap is a separate scaled
        // copy.
        canvas.setBitmap(null);
        return bm;
    }

    @Override
    public boolean shouldShowErrorConsole() {
        return mShouldShowErrorConsole;
    }

    /**
     * Menu and both ctrl keys share handling for shortcut tracking.
     */
    boolean isMenuOrCtrlKey(int keyCode) {
        return KeyEvent.KEYCODE_MENU == keyCode
                || KeyEvent.KEYCODE_CTRL_LEFT == keyCode
                || KeyEvent.KEYCODE_CTRL_RIGHT == keyCode;
    }

    @Override
    public boolean shouldOverrideKeyEvent(KeyEvent event) {
        // Only while a menu or ctrl key is held does the window decide whether the event is a
        // shortcut.
        if (mMenuIsDown) {
            // only override default behavior for ctrl, menu-based shortcuts:
            return mActivity.getWindow().isShortcutKey(event.getKeyCode(), event);
        }
        return false;
    }

    public void openContextMenu(View view) {
        mActivity.openContextMenu(view);
    }

    public void openOptionsMenu() {
        mActivity.openOptionsMenu();
    }

    @Override
    public void addSwitchTab() {
        if (mUi instanceof PhoneUi) {
            ((PhoneUi) mUi).panelSwitch(UI.ComboHomeViews.VIEW_NAV_SCREEN,
                    mTabControl.getCurrentPosition(), false);
        }
    }

    @Override
    public BaseWebView getCurrentTopBrowserWebView() {
        LazyBrowserWebView tabWebView = getCurrentTopWebView();
        return tabWebView == null ? null : tabWebView.getBaseWebView();
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return mUi.getDefaultVideoPoster();
    }

    @Override
    public void startVoiceRecognizer() {
        // Asks for one free-form result; the answer arrives in onActivityResult under
        // VOICE_RESULT, and a missing recognizer shows a toast.
        Intent voice = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        
        voice.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        voice.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        try {
            mActivity.startActivityForResult(voice, Controller.VOICE_RESULT);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(mActivity, R.string.setting_update_speech_recognition);
        }
    }

    private void showDownloadVoicePackage() {
        // Opens the store app; without one, the web details page is opened instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + VOICE_PACKGE));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No market app, open the store page in a browser.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_DETAILS_LINK + VOICE_PACKGE));
            webIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            mActivity.startActivity(webIntent);
        }
    }

    public boolean startActivityForUrl(String url){
    	return mUrlHandler.startActivityForUrl(getCurrentTab(), url);
    }

    @Override
    public void bookmarkedStatusHasChanged(Tab tab) {
        mUi.bookmarkedStatusHasChanged(tab);
    }

    public boolean isMenuDown() {
        return mMenuIsDown;
    }

    protected void setShouldShowErrorConsole(boolean flag) {
        // a simple optimizaton
        if (flag == mShouldShowErrorConsole) {
            return;
        }

        mShouldShowErrorConsole = flag;
        Tab t = mTabControl.getCurrentTab();
        if (t == null) {
            return;
        }
        mUi.setShouldShowErrorConsole(t, flag);
    }

    /**
     * Hands the download to DownloadHandler with the tab's private flag; a tab with an empty
     * back/forward list existed only for this download, so it is closed or navigated back.
     */
    @Override
    public void onDownloadStart(Tab tab, String url, String userAgent,
            String contentDisposition, String mimetype, String referer,
            long contentLength) {
        LazyBrowserWebView currentWebView = tab.getWebView();
        boolean privateBrowsing = currentWebView !=null && currentWebView.isPrivateBrowsingEnabled();
        DownloadHandler.onDownloadStart(mActivity, url,
                userAgent, contentDisposition, mimetype, referer, privateBrowsing);
        WebView w = currentWebView.getBaseWebView();
        if (w != null && w.copyBackForwardList()!= null && w.copyBackForwardList().getSize() == 0) {
            // This Tab was opened for the sole purpose of downloading a
            // file. Remove it.
            if (tab == mTabControl.getCurrentTab()) {
                goBack();
            } else {
                closeTab(tab);
            }
        }
    }

    @Override
    public void showDownloadAnimation() {
        if (getUi() instanceof BaseUi) {
            ((BaseUi) getUi()).getToolbar().showDownloadFile();
        }
    }

    @Override
    public int toolBarHeight() {
        if (getUi() instanceof BaseUi) {
            return ((BaseUi) getUi()).getToolbar().getToolBarCenterViewHeight();
        }
        return 0;
    }

    @Override
    public void updateToolBarItemState() {
        // Resizes the tab-count text to fit the current number of tabs.
        DisplayUtil.resetTabSwitcherTextSize((TextView) mActivity.findViewById(R.id.page_number_tab_id), getTabControl().getTabCount());
    }

    @Override
    public void onInputKeyChanged(int height) {
        if (mUi != null) {
            mUi.changeWebViewHeight(height);
        }
    }

    @Override
    public void setWebViewScroller(WebviewScrollerListener listener) {
        if (mUi != null) {
            mUi.setWebViewScroller(listener);
        }
    }

    @Override
    public void openAppWall() {
        if (Browser.getOpenAppWallListener() != null) {
            Browser.getOpenAppWallListener().openAppWall();
        }
    }

    void viewDownloads() {
        Intent intent = new Intent("android.intent.action.VIEW_DOWNLOADS");
        mActivity.startActivity(intent);
    }

    /**
     * Close the current (sub)window
     */
    @Override
    public void closeCurrentTab() {
        // Same as closeCurrentTab(false, false): switch to a neighbour first, and do not reopen a
        // home tab when the last tab closes.
        closeCurrentTab(false);
    }

    protected void closeCurrentTab(boolean andBackKey) {
        closeCurrentTab(andBackKey, false);
    }

    public void createAndOpenTab(String url, TabInfoBean tabInfoBean) {
        openTab(url, false, true, false, null, tabInfoBean);
    }

    @Override
    public void createAndOpenTab(String url) {
        openTab(url, false, true, false);
    }

    public void loadUrl(Tab tab, String url, boolean isShowWebView) {
        loadUrl(tab, url, null, isShowWebView);
    }

    /**
     * With one tab left, crash state is cleared and the tab removed; a home tab is reopened only
     * if openHome is set, incognito is not showing and the UI is a PhoneUi. Otherwise the next tab
     * is the parent, else the left neighbour, else the right one.
     */
    private void closeCurrentTab(boolean andBackKey, final boolean openHome) {
        if (mTabControl.getTabCount() == 1) {
            mCrashRecoveryHandler.clearState();
            mUi.removeJsObjectRef(getCurrentTab());
            mTabControl.removeTab(getCurrentTab());
            if (openHome && !mTabControl.isIncognitoShowing() && mUi instanceof PhoneUi) {
                openTabToHomePage();
            }
            return;
        }
        Tab current = mTabControl.getCurrentTab();
        int pos = mTabControl.getCurrentPosition();
        Tab parent = current.getParent();
        if (parent == null) {
            parent = mTabControl.getTab(pos - 1);
            if (parent == null) {
                parent = mTabControl.getTab(pos + 1);
            }
        }
        // andBackKey makes the parent current without switchToTab; otherwise the tab is closed
        // only if switchToTab succeeded, which fails for a null parent.
        if (andBackKey) {
            mTabControl.setCurrentTab(parent);
            closeTab(current);
        } else if (switchToTab(parent)) {
            // Close window
            closeTab(current);
        }
    }

    /**
     * Removes tabs from last to first. The incognito flag is first set to isTheLastTab and flipped
     * before the final removal; afterwards the new current tab, if any, decides between home panel
     * and web view, and with none a home tab is opened.
     */
    @Override
    public void closeAllTabs(boolean isTheLastTab) {
        if (isTheLastTab != mTabControl.isIncognitoShowing()) {
            mTabControl.setIncognitoShowing(isTheLastTab);
        }
        for (int i = mTabControl.getTabCount() - 1; i >= 0; i--) {
            Tab tab = mTabControl.getTab(i);
            if (i == 0 && isTheLastTab == mTabControl.isIncognitoShowing()) {
                mTabControl.setIncognitoShowing(!isTheLastTab);
            }
            removeTab(tab);
            if (i == 0) {
                // Do it here after all tabs are removed.
                Tab newTab = mTabControl.getCurrentTab();
                if (newTab == null) {
                    openTabToHomePage();
                } else if (newTab.isNativePage()) {
                    panelSwitchHome(newTab);
                } else {
                    if (mUi instanceof PhoneUi) {
                        ((PhoneUi) mUi).panelSwitch(UI.ComboHomeViews.VIEW_WEBVIEW,
                                mTabControl.getCurrentPosition(), false);
                    }
                }
            }
        }
    }

    @Override
    public void closeOtherTabs() {
        // Walks backwards so removals do not shift indices still to be visited.
        for (int i = mTabControl.getTabCount() - 1; i >= 0; i--) {
            Tab tab = mTabControl.getTab(i);
            if (tab != mTabControl.getCurrentTab()) {
                removeTab(tab);
            }
        }
        updateToolBarItemState();
    }

    /**
     * Closing the current tab goes through the neighbour-switching path; any tab closed this way
     * updates the toolbar for the new current tab.
     */
    @Override
    public void closeTab(Tab tab) {
        if (tab == mTabControl.getCurrentTab()) {
            closeCurrentTab();
        } else {
            removeTab(tab);
        }
        setBaseToolbar(getCurrentTab());
    }

    boolean isInLoad() {
        Tab t = getCurrentTab();
        return t != null && t.inPageLoad();
    }

    boolean didUserStopLoading() {
        return mLoadStopped;
    }

    @Override
    public void goForward() {
        Tab t = mTabControl.getCurrentTab();
        if (t == null) {
            return;
        }
        // From the native home page, "forward" leaves native mode and reloads the tab's last URL.
        if (t.isNativePage()) {
            t.setNativePage(false);
            if (t.getWebView() != null) {
                loadUrl(t, t.getUrl());
            }
        } else {
            t.goForward();
        }
    }

    public void goHome() {
        panelSwitchHome(getCurrentTab());
    }

    private void goLive() {
        Tab tab = getCurrentTab();
        tab.loadUrl(tab.getUrl(), null);
    }

    @Override
    public boolean canGoForward() {
        Tab t = mTabControl.getCurrentTab();
        if (t == null) {
            return false;
        }
        // A native page with a created web view holding a URL can go forward back to that page.
        if (t.isNativePage()) {
            LazyBrowserWebView currentTopWebView = t.getWebView();
            if (currentTopWebView == null || !currentTopWebView.isWebViewCreate()) {
                return false;
            }
            WebView webView = currentTopWebView.getBaseWebView();
            if (!TextUtils.isEmpty(webView.getUrl())) {
                return true;
            }
        }
        return t.canGoForward();
    }

    /**
     * True when the current web view URL already exists in bookmarks; false when no web view
     * exists or the URL is empty.
     */
    public boolean canAddBookmark() {
        String url = null;
        LazyBrowserWebView currentWebView = getCurrentWebView();
        if (currentWebView !=null && currentWebView.isWebViewCreate()) {
            WebView webView = currentWebView.getBaseWebView();
            if (webView != null) {
                url = webView.getUrl();
            }
        }
        return isCollectedBookmark(url);
    }

    /**
     * Exact match on the url column; an empty URL counts as not bookmarked.
     */
    private boolean isCollectedBookmark(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        ContentResolver cr = getActivity().getContentResolver();
        Cursor cursor = null;
        int result = 0;
        try {
            cursor = cr.query(BrowserContract.Bookmarks.CONTENT_URI, null, "url=?",
                    new String[]{url}, null);
            result = cursor.getCount();
        } catch (IllegalStateException e) {
            Log.e(LOGTAG, "lookupBookmark ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result > 0;
    }
    
    /**
     * Exact url match in the snapshot table; a query error counts as not saved.
     */
    private boolean isSavedOffLine(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int result = 0;
        ContentResolver cr = getActivity().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr.query(SnapshotProvider.Snapshots.CONTENT_URI, null, "url=?", new String[]{url}, null);
            if (cursor != null) {
                result = cursor.getCount();
            }
        } catch (IllegalStateException e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result > 0;
    }
    
    @Override
    public boolean canGoBack() {
        Tab t = mTabControl.getCurrentTab();
        if (t == null) {
            return false;
        }
        // Native pages never go back. When the home page is native or the tab is private, back is
        // always offered because goBack can still leave the tab.
        if (t.isNativePage()) {
            return false;
        }
        // just check current tab's home page
        if (mSettings.getHomePage().equals("mcs-native://homepage") || t.isPrivateBrowsingEnabled()){
            return true;
        } else {
            return t.canGoBack();
        }
    }

    @Override
    public void goBack() {
    	// Without a tab the task moves to the background rather than finishing the activity.
    	final Tab current = mTabControl.getCurrentTab();
    	if (current == null) {
    		// Instead of letting the call to back() exit directly from the app,
    		// let the framework handle it so it knows that this is the case.
    		mActivity.moveTaskToBack(true);
    		return;
    	}

        UI ui = mUi;
        if ((BaseUi) ui != null) {
           ((BaseUi) ui).stopDynamic();
        }

        ((BaseUi)mUi).WebViewScrollCallBack();

        // Privacy-app tabs opened from hot or information links: with no history the hot list
        // activity starts and the tab closes 150 ms later; otherwise back restores that page's
        // toolbar style.
        if (ApplicationUtils.isIndividualPrivacyApp(Browser.getInstance()) && mActivity != null
                && mActivity instanceof BrowserActivity && current.getTabInfoBean() != null) {
            if (!current.canGoBack()) {
                // go back to the hot url page and close this tab
                Intent intent = new Intent();
                intent.setAction("com.clean.earth.browser.independent.hotUrl.HotUrlActivity");
                intent.putExtra("hot_url_activity_from", 7);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.hot_url_other_in, R.anim.hot_url_self_out);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeTab(current);
                    }
                }, 150);
            } else {
                current.goBack();
                // restore the toolbar style of the page
                if (current.getTabInfoBean() != null) {
                    TabInfoBean tabInfoBean = current.getTabInfoBean();
                    if (tabInfoBean.getInfoTilte() != null && tabInfoBean.isNewInfo()) {
                        ((BaseUi)mUi).setHotToolbar(tabInfoBean.getInfoTilte(),tabInfoBean.isNewInfo());
                    } else if (tabInfoBean.isHotInfo()) {
                        ((BaseUi)mUi).setDefaultToolbar();
                    }                    
                }
            }
            return;
        }
        // Fallback order: native page asks for a second press to quit, history goes back, an
        // external launch source closes the browser, a parent tab takes over, and a native home
        // setting loads home.
        if (current.isNativePage()) {
            againQuit();
        } else if (current.canGoBack()) {
            current.goBack();
        } else if (!ApplicationUtils.isIndividualPrivacyApp(getContext())
                && (Integer) SharedPreferencesUtils.get("browser_open_source", 0) == 1) {
            closeBrowser();
        } else {
            Tab parent = current.getParent();
            if (parent != null) {
                switchToTab(parent);
                closeTab(current);
                if (parent.isNativePage()) {
                    loadNativePage(parent);
                }
            } else {
                String currentTopUrl = mSettings.getHomePage();
                if (currentTopUrl.equals("mcs-native://homepage")) {
                    loadUrl(current, currentTopUrl);
                } else {
                    againQuit();
                }
            }
        }
    }

    /**
     * Exits on a second press within TIMES ms. Example: press at 10000 ms shows the toast; press
     * at 11500 (1500 ≤ 2000) exits; press at 12500 instead (2500 > 2000) shows the toast again and
     * restarts the window.
     */
    private void againQuit() {
        long time = System.currentTimeMillis();

        if ((time - mOneTime) > TIMES) {
            mOneTime = time;
            mToast = ToastUtil.toastShow(getContext(), getContext().getString(R.string.click_again_quit_privacy),
                    Toast.LENGTH_SHORT);
            mToast.show();
        } else {
            if (mToast != null) {
                mToast.cancel();
            }
            if (getTabControl() != null && getTabControl().getCurrentWebView() != null) {
                getTabControl().getCurrentWebView().destroy();
            }

            // With clear-on-exit set, crash state, cache, databases and history are wiped before
            // finishing.
            if (mSettings.getClearHistoryAndCacheExiting()) {
                mCrashRecoveryHandler.clearState();
                SharedPreferencesUtils.put("pref_default_cache_data_copied", true);
                mSettings.clearCache();
                mSettings.clearDatabases();
                mSettings.clearHistory();
            }
            exit();
            mInterstitial = false;
        }
    }

    /**
     * Same double-press rule as againQuit for browsers opened from another source.
     */
    private void closeBrowser() {
        long time = System.currentTimeMillis();

        if ((time - mOneTime) > TIMES) {
            mOneTime = time;
            mToast = ToastUtil.toastShow(getContext(), getContext().getString(R.string.click_again_quit_privacy),
                    Toast.LENGTH_SHORT);
            mToast.show();
        } else {
            if (mToast != null) {
                mToast.cancel();
            }

            if (mSettings.getClearHistoryAndCacheExiting()) {
                mCrashRecoveryHandler.clearState();
                SharedPreferencesUtils.put("pref_default_cache_data_copied", true);
                mSettings.clearCache();
                mSettings.clearDatabases();
                mSettings.clearHistory();
            }
            getTabControl().getCurrentWebView().destroy();
            exit();
            mInterstitial = false;
        }
    }

    private void setMoveTaskToBack() {
        mActivity.moveTaskToBack(false);
    }

    private Toast mToast;

    // return the next tab for ctrl-tab
    private Tab getNextTab() {
        int pos = mTabControl.getCurrentPosition();
        int i = pos + 1;
        if (i >= mTabControl.getTabCount()) {
            i = 0;
        }
        return mTabControl.getTab(i);
    }

    // return the previous tab for ctrl-shift-tab
    private Tab getPrevTab() {
        // Wraps backward: at position 0 the previous index is the last tab.
        int pos = mTabControl.getCurrentPosition();
        int i = pos - 1;
        if (i < 0) {
            i = mTabControl.getTabCount() - 1;
        }
        return mTabControl.getTab(i);
    }

    /**
     * Flips the content 90° while shrinking to 0.8, swaps tabs at the midpoint, then flips in from
     * -90° and grows back, 200 ms per half. The current tab closes and is reopened in the other
     * mode at the same URL, or as a fresh home tab if it was native.
     */
    private void switchTabMode(final Tab tabToSwitch, final String url, final boolean isIncognito) {
        if (tabToSwitch != null) {
            final View mainContent = mUi.getMainContent();
            // reduce the camera depth, for scale interval.
            mainContent.setCameraDistance(16000 * mActivity.getResources().getDisplayMetrics().density);
            ObjectAnimator oA1 = ObjectAnimator.ofPropertyValuesHolder(mainContent,
                    PropertyValuesHolder.ofFloat("rotationY", 0.0f, 90.0f), PropertyValuesHolder
                            .ofFloat("scaleX", 1.0f, 0.8f), PropertyValuesHolder.ofFloat(
                            "scaleY", 1.0f, 0.8f));
            ObjectAnimator oA2 = ObjectAnimator.ofPropertyValuesHolder(mainContent,
                    PropertyValuesHolder.ofFloat("rotationY", -90.0f, 0.0f), PropertyValuesHolder
                            .ofFloat("scaleX", 0.8f, 1.0f), PropertyValuesHolder.ofFloat("scaleY",
                            0.8f, 1.0f));
            oA1.setInterpolator(new DecelerateInterpolator());
            oA2.setInterpolator(new AccelerateInterpolator());
            oA1.setDuration(200);
            oA2.setDuration(200);
            oA2.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    String content = "";
                    String txtOn = mActivity.getResources().getString(R.string.toolbox_menu_on);
                    String txtOff = mActivity.getResources().getString(R.string.toolbox_menu_off);
                    if (isIncognito) {
                        content = txtOn;
                    } else {
                        content = txtOff;
                    }
                    String label = mActivity.getResources().getString(R.string.menu_browser_incognito);

                    ToastUtil.showShortToastByString(mActivity, label + " : " + content);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            oA1.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Closing with openHome false keeps a replacement home tab from opening before
                    // the new mode's tab.
                    closeCurrentTab(false, false);
                    if (tabToSwitch.isNativePage()){
                        if (mUi instanceof PhoneUi) {
                            if (isIncognito) {
                                openIncognitoTab();
                            } else {
                                openTabToHomePage();
                            }
                        }
                    } else {
                        // from normal tab to incognito, or opposite situation
                        openTab(url, isIncognito, true, true);
                    }
                    // Scale is reset here, after the tab swap, before the second half animates.
                    mainContent.setScaleX(1.0f);
                    mainContent.setScaleY(1.0f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
            AnimatorSet set = new AnimatorSet();
            set.play(oA1).before(oA2);
            set.start();
        }
    }

    /**
     * Uses only cached cloud config; with no cache it fetches in the background and shows nothing
     * this time. The dialog appears when proSwitch is "1" and the package after "id=" differs from
     * this app's package.
     */
    private void showNewPackageDialog() {
        String cache = CloudControlCache.getCloudCache(Browser.getInstance(), "cloud_control_private_key",null);
        if (TextUtils.isEmpty(cache)) {
            getPrivateCloud();
        } else {
            PrivateBean privateBean = BrowserJsonUtils.jsonToObj(cache, PrivateBean.class);
            if (privateBean != null && privateBean.getCode() == 200) {
                PrivateDataBean data = privateBean.getData();
                if (data != null && data.getPrivateBrowser() != null){
                    PrivateBrowserBean privateBrowser = data.getPrivateBrowser();
                    if (privateBrowser != null && privateBrowser.getPromotion() != null) {
                        PrivatePromotionBean promotion = privateBrowser.getPromotion();
                        if (promotion != null && promotion.getProSwitch() != null
                                && promotion.getProUrl() != null){
                            String proSwitch = promotion.getProSwitch();
                            String proUrl = promotion.getProUrl();
                            String applicationPackageName = ApplicationUtils.getApplicationPackageName(Browser.getInstance());

                            // the promoted package id follows "id=" in the url.
                            String[] split = proUrl.split("id=");
                            if ("1".equals(proSwitch) && split.length > 1 && !split[1].equals(applicationPackageName) && !TextUtils.isEmpty(proUrl) && mActivity != null) {
                                BrowserPageEvent.reportPageEventhotword("e037", "", "", "1");
                                NewClientDialog.newInstance(proUrl).show(mActivity.getSupportFragmentManager(), "new_client_dialog");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Information tabs with a title get the hot toolbar; hot tabs get the default toolbar; other
     * tabs leave it unchanged.
     */
    private void setBaseToolbar(Tab tab) {
        if (tab != null && mUi != null && mUi instanceof PhoneUi) {
            if (tab.getTabInfoBean() != null) {
                TabInfoBean tabInfoBean = tab.getTabInfoBean();
                if (!TextUtils.isEmpty(tabInfoBean.getInfoTilte()) && tabInfoBean.isNewInfo()) {
                    ((PhoneUi)mUi).setHotToolbar(tab.getTabInfoBean().getInfoTilte(),tabInfoBean.isNewInfo());
                } else if (tabInfoBean.isHotInfo()) {
                    ((PhoneUi)mUi).setDefaultToolbar();
                }
            }
        }
    }

    @Override
    public void setFullscreen(boolean applyState) {
        // Every registered listener is told of the new fullscreen state in registration order.
        if (mFullscreenUiList != null && mFullscreenUiList.size() > 0) {
            for (FullscreenListener listener : mFullscreenUiList) {
                listener.onFullscreenChange(applyState);
            }
        }
    }

    @Override
    public void registerFullscreenListener(FullscreenListener listener) {
        if (mFullscreenUiList == null) {
            mFullscreenUiList = new ArrayList<FullscreenListener>();
        }

        // A listener is added once however often it registers.
        if (!mFullscreenUiList.contains(listener)) {
            mFullscreenUiList.add(listener);
        }
    }

    @Override
    public Context getContext() {
        return mActivity;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    void setUi(UI ui) {
        // MainPageController also needs the UI, so it is passed on here.
        mUi = ui;
        mMainPageController.setUi(mUi);
    }

    @Override
    public BrowserSettings getSettings() {
        return mSettings;
    }

    IntentHandler getIntentHandler() {
        return mIntentHandler;
    }

    @Override
    public UI getUi() {
        return mUi;
    }

    int getMaxTabs() {
        return mActivity.getResources().getInteger(R.integer.max_tabs);
    }

    /**
     * Resolves the theme's action bar size in pixels, 0 if the theme defines none; the TypedArray
     * is recycled after use.
     */
    int getActionModeHeight() {
        TypedArray actionBarSizeTypedArray = mActivity.obtainStyledAttributes(
                new int[] { android.R.attr.actionBarSize });
        int size = (int) actionBarSizeTypedArray.getDimension(0, 0f);
        actionBarSizeTypedArray.recycle();
        return size;
    }

    @Override
    public TabControl getTabControl() {
        return mTabControl;
    }

    @Override
    public List<Tab> getTabs() {
        return mTabControl.getTabs();
    }

    @Override
    public void shareCurrentPage() {
    }

    /**
     * Shares "title\nurl", or just the URL when the title is empty, through the system chooser; no
     * share target is silently ignored.
     */
    static void sharePage(Context c, String title, String url, Bitmap favicon, Bitmap screenshot) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_TEXT, url);
        } else {
            send.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        }
        try {
            c.startActivity(Intent.createChooser(send, c.getString(R.string.choosertitle_sharevia)));
        } catch (android.content.ActivityNotFoundException ex) {
            // if no app handles it, do nothing
        }
    }

    @Override
    public Tab openTabToHomePage() {
        // useCurrent is true, so when no room is left the current tab is reused for the home page.
        return openTab(mSettings.getHomePage(), false, true, true);
    }

    @Override
    public Tab openIncognitoTab() {
        return openTab(mSettings.getHomePage(), true, true, true);
    }

    /**
     * When full, useCurrent reuses the current tab of the requested mode (its web view is
     * recreated); otherwise a max-tabs warning is shown and null returned.
     */
    private Tab createNewTab(boolean incognito, boolean setActive, boolean useCurrent) {
        Tab tab = null;
        if (mTabControl.canCreateNewTab(incognito)) {
            tab = mTabControl.createNewTab(incognito);
            addTab(tab);
            if (setActive) {
                setActiveTab(tab);
            }
        } else {
            if (useCurrent) {
                tab = mTabControl.getCurrentTabForMode(incognito);
                reuseTab(tab, null);
            } else {
                mUi.showMaxTabsWarning();
            }
        }
        return tab;
    }

    /**
     * Same as the variant above but tags the new tab with tabInfoBean; a reused tab keeps its own.
     */
    private Tab createNewTab(boolean incognito, boolean setActive, boolean useCurrent, TabInfoBean tabInfoBean) {
        Tab tab = null;
        if (mTabControl.canCreateNewTab(incognito)) {
            tab = mTabControl.createNewTab(null, incognito, tabInfoBean);
            addTab(tab);
            if (setActive) {
                setActiveTab(tab);
            }
        } else {
            if (useCurrent) {
                tab = mTabControl.getCurrentTabForMode(incognito);
                reuseTab(tab, null);
            } else {
                mUi.showMaxTabsWarning();
            }
        }
        return tab;
    }

    public SnapshotTab createNewSnapshotTab(long snapshotId, boolean setActive) {
        SnapshotTab tab = null;
        // Snapshot tabs take the mode currently showing; opening one active also switches to the
        // web view panel.
        if (mTabControl.canCreateNewTab(mTabControl.isIncognitoShowing())) {
            tab = mTabControl.createSnapshotTab(snapshotId, mTabControl.isIncognitoShowing());
            addTab(tab);
            if (setActive) {
                setActiveTab(tab);
                if (mUi instanceof PhoneUi) {
                    ((PhoneUi) mUi).panelSwitch(UI.ComboHomeViews.VIEW_WEBVIEW,
                            mTabControl.getCurrentPosition(), false);
                }
            }
        } else {
            mUi.showMaxTabsWarning();
        }
        return tab;
    }

    @Override
    public void openTab(Tab parent, String url) {
        addTab(parent);
        setActiveTab(parent);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String smartUrl = null;
        if (UrlUtils.isSearch(url)) {
            smartUrl = UrlUtils.filterBySearchEngine(mActivity, url);
        } else {
            smartUrl = url;
        }
        smartUrl = UrlUtils.smartUrlFilter(smartUrl);
        injectJsObject(parent,true);
        loadUrl(parent, smartUrl);
    }

    @Override
    public Tab openTab(String url, boolean incognito, boolean setActive,
            boolean useCurrent) {
        return openTab(url, incognito, setActive, useCurrent, null);
    }

    @Override
    public Tab openTab(String url, Tab parent, boolean setActive, boolean useCurrent) {
        // The new tab is incognito exactly when its parent is private.
        return openTab(url, parent != null && parent.isPrivateBrowsingEnabled(), setActive,
                useCurrent, parent);
    }

    /**
     * A snapshot parent does not adopt children, so the new tab is added and activated again
     * instead. The URL is loaded unless it is the native home page for a background tab. Example:
     * home URL with setActive false loads nothing yet.
     */
    public Tab openTab(String url, boolean incognito, boolean setActive, boolean useCurrent,
            Tab parent) {
        Tab tab = createNewTab(incognito, setActive, useCurrent);
        mParentTab = parent;
        if (tab != null) {
            if (parent instanceof SnapshotTab) {
                addTab(tab);
                if (setActive) {
                    setActiveTab(tab);
                }
            } else if (parent != null && parent != tab) {
                parent.addChildTab(tab);
            }
            if ((!"mcs-native://homepage".equals(url) || setActive) && url != null) {
                loadUrl(tab, url);
            }
        }
        return tab;
    }

    public Tab openTab(String url, boolean incognito, boolean setActive, boolean useCurrent,
            Tab parent, TabInfoBean tabInfoBean) {
        Tab tab = createNewTab(incognito, setActive, useCurrent, tabInfoBean);
        mParentTab = parent;
        if (tab != null) {
            if (parent instanceof SnapshotTab) {
                addTab(tab);
                if (setActive) {
                    setActiveTab(tab);
                }
            } else if (parent != null && parent != tab) {
                parent.addChildTab(tab);
            }
            if ((!"mcs-native://homepage".equals(url) || setActive) && url != null) {
                loadUrl(tab, url);
            }
        }
        return tab;
    }

    // This method only creates the tab, load the url and add it as the current
    // tab.
    public Tab openTab(IntentHandler.UrlData urlData) {
        // A preloaded tab is used when the data carries one; otherwise a normal tab is created, or
        // the current one reused, and loaded with the intent's URL and headers.
        Tab t = null;
        t = showPreloadedTab(urlData);
        if (t == null) {
            t = createNewTab(false, true, true);
            if (t != null && !urlData.isEmpty()) {
                loadUrlDataIn(t, urlData);
            }
        }
        return t;
    }

    protected void loadUrlDataIn(Tab tab, IntentHandler.UrlData urlData) {
        // Preloaded data already loaded, so nothing is reloaded here.
        if (urlData != null && !urlData.isPreloaded()) {
            if (tab != null && urlData.mDisableUrlOverride) {
                tab.disableUrlOverridingForLoad();
            }
            loadUrl(tab, urlData.mUrl, urlData.mHeaders);
        }
    }

    private Tab showPreloadedTab(final IntentHandler.UrlData data) {
        if (!data.isPreloaded()) {
            return null;
        }
        // A search query is submitted to the preloaded tab; if that fails the preloaded tab is
        // destroyed and the caller makes a normal tab.
        final PreloadedTabControl tabControl = data.getPreloadedTab();
        String searchBoxQuery = data.getSearchBoxQueryToSubmit();
        if (searchBoxQuery != null) {
            if (!tabControl.searchBoxSubmit(searchBoxQuery, data.mUrl, data.mHeaders)) {
                // We could not submit query to the preloaded tab for some reason. Destroy it and
                // return null.
                tabControl.destroy();
                return null;
            }
        }
        // With no room left, the least used tab other than the current one is closed to make
        // space.
        if (!mTabControl.canCreateNewTab()) {
            Tab leastUsed = mTabControl.getLeastUsedTab(getCurrentTab());
            if (leastUsed != null) {
                closeTab(leastUsed);
            }
        }
        Tab t = tabControl.getTab();
        // The preloaded tab gets a new id before TabControl registers it.
        t.refreshIdAfterPreload();
        mTabControl.addPreloadedTab(t);
        addTab(t);
        setActiveTab(t);
        return t;
    }

    protected void reuseTab(Tab appTab, IntentHandler.UrlData urlData) {
        // Dismiss the subwindow if applicable.
        dismissSubWindow(appTab);
        // Since we might kill the WebView, remove it from the
        // content view first.
        mUi.detachTab(appTab);
        // The web view is detached before it is recreated and reattached after, so the UI never
        // holds a destroyed view.
        mTabControl.recreateWebView(appTab);
        // Attach the WebView to the content view.
        mUi.attachTab(appTab);
        if (mTabControl.getCurrentTab() != appTab) {
            switchToTab(appTab);
            loadUrlDataIn(appTab, urlData);
        } else {
            // If the tab was the current tab, we have to attach
            // it to the view system again.
            setActiveTab(appTab);
            loadUrlDataIn(appTab, urlData);
        }
    }

    @Override
    public void setActiveTab(Tab tab) {
        if (tab != null) {
            // Every activation injects the JS bridge again without force; the UI decides whether
            // to reload it.
            mTabControl.setCurrentTab(tab, false);
            mUi.setActiveTab(tab);
            injectJsObject(tab,false);
        }
    }

    @Override
    public boolean switchToTab(Tab tab) {
        Tab currentTab = mTabControl.getCurrentTab();
        // Returns false when nothing changes, which callers such as closeCurrentTab rely on to
        // avoid closing.
        if (tab == null || tab == currentTab) {
            return false;
        }
        setActiveTab(tab);
        return true;
    }

    /*
     * 向WebView添加JsInterface对象，以支持网页的JavaScript调用
     */
    private void injectJsObject(Tab tab, boolean isForce){

        // A new bridge object is made per call and registered under "__mcs__" once the wrapped web
        // view runs the operation; the UI then gets the same object.
        final JsInterfaceInject mJSInterface = new JsInterfaceInject();
        LazyBrowserWebView webView = tab.getWebView();
        if (webView != null) {
            webView.addWebViewOperation(new LazyBrowserWebView.WebViewOperation() {
                @Override
                public void call(BaseWebView webView) {
                    webView.addJavascriptInterface( mJSInterface,"__mcs__");
                    mUi.loadJsObject(mJSInterface, isForce);
                }
            });
        }
    }

    @Override
    public boolean onUnhandledKeyEvent(KeyEvent event) {
        // Forwards unhandled keys to the activity only while it is resumed.
        if (!isActivityPaused()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return mActivity.onKeyDown(event.getKeyCode(), event);
            } else {
                return mActivity.onKeyUp(event.getKeyCode(), event);
            }
        }
        return false;
    }

    @Override
    public void createAndOpenTabIncognito(final String url) {
        // Opens an incognito tab with the current tab as parent; events are blocked during JS
        // injection and unblocked afterwards.
        Tab tab = openTab(url, true, true, false, getCurrentTab());
        setBlockEvents(true);
        if (tab != null) {
            injectJsObject(tab,true);
        }
        setBlockEvents(false);
    }

    protected void addTab(Tab tab) {
        mUi.addTab(tab);
    }

    @Override
    public void createSubWindow(Tab tab) {
        endActionMode();
        LazyBrowserWebView mainView = tab.getWebView();
        // The sub window's web view is private when the tab's main view is.
        LazyBrowserWebView subView = mFactory.createWebView(
                (mainView == null) ? false : mainView.isPrivateBrowsingEnabled());
        mUi.createSubWindow(tab, subView);
    }

    @Override
    public void attachSubWindow(Tab appTab) {
        // After attaching, focus moves to the new top web view, which is now the sub window.
        if (appTab.getSubWebView() != null) {
            mUi.attachSubWindow(appTab.getSubViewContainer());
            getCurrentTopWebView().requestFocus();
        }
    }

    @Override
    public void dismissSubWindow(Tab appTab) {
        // The sub window leaves the UI before the tab drops it; focus then returns to the top web
        // view that remains.
        removeSubWindow(appTab);
        appTab.dismissSubWindow();
        LazyBrowserWebView subView = getCurrentTopWebView();
        if (subView != null) {
            subView.requestFocus();
        }
    }

    @Override
    public void removeSubWindow(Tab t) {
        if (t.getSubWebView() != null) {
            mUi.removeSubWindow(t.getSubViewContainer());
        }
    }

    // Remove the tab specified. This is the final step of the operations to
    // remove a tab.
    protected void removeTab(Tab tab) {
        // Order: JS bridge reference, UI, TabControl, then a crash-state backup so the saved list
        // no longer has the tab.
        mUi.removeJsObjectRef(tab);
        mUi.removeTab(tab);
        mTabControl.removeTab(tab);
        mCrashRecoveryHandler.backupState();
    }

    protected void closeEmptyTab() {
        Tab current = mTabControl.getCurrentTab();
        if (current != null) {
            LazyBrowserWebView currentTopWebView = current.getWebView();
            if (currentTopWebView != null) {
                WebView webView = currentTopWebView.getBaseWebView();
                // A web-page tab that never navigated anywhere is closed; native pages are kept.
                if (webView != null && webView.copyBackForwardList().getSize() == 0 && !current.isNativePage()) {
                    closeCurrentTab();
                }
            }
        }
    }

    @Override
    public Tab getCurrentTab() {
        return mTabControl.getCurrentTab();
    }

    @Override
    public LazyBrowserWebView getCurrentTopWebView() {
        return mTabControl.getCurrentTopWebView();
    }

    @Override
    public LazyBrowserWebView getCurrentWebView() {
        return mTabControl.getCurrentWebView();
    }

    @Override
    public void endActionMode() {
        // mActionMode is cleared in onActionModeFinished rather than here.
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    @Override
    public boolean isInCustomActionMode() {
        return mActionMode != null;
    }

    @Override
    public void exit() {
        // Destroys only the current tab's web view before finishing the activity.
        if (getTabControl() != null && getTabControl().getCurrentWebView() != null) {
            getTabControl().getCurrentWebView().destroy();
        }
        mActivity.finish();
    }

    @Override
    public void findOnPage() {
        showFindDialog();
    }

    @Override
    public void showPageInfo() {
        mPageDialogsHandler.showPageInfo(mTabControl.getCurrentTab(), false, null);
    }

    @Override
    public Tab getParentTab() {
        return mParentTab;
    }

    @Override
    public void panelSwitchHome(Tab tab) {
        if (mUi instanceof PhoneUi) {
            ((PhoneUi) mUi).panelSwitchHome(mTabControl.getCurrentPosition(), false);
        }
    }

    // below are the callbacks from the web view callbacks.
    @Override
    public boolean shouldOverrideUrlLoading(Tab tab, WebView view, String url) {
        // Any navigation closes the find dialog because its matches belong to the old page.
        if (mFindDialog != null && mFindDialog.isShowing()) {
            mFindDialog.clear();
            mFindDialog.dismiss();
        }
        mCount++;
        if (mCount == Integer.MAX_VALUE){
            mCount = 1;
        }
        
        // mShowAd turns true at counts 2, 6, 10, …: (6−2)%4==0 and (10−2)%4==0, while 4 gives
        // 2%4≠0.
        if (mCount == 2 || (mCount - 2) % 4 == 0){
            mShowAd = true;
        }
        return mUrlHandler.shouldOverrideUrlLoading(tab, view, url);
    }

    @Override
    public boolean shouldCaptureThumbnails() {
        return mUi.shouldCaptureThumbnails();
    }

    @Override
    public void showSslCertificateOnError(WebView view, SslErrorHandler handler,
            SslError error) {
        mPageDialogsHandler.showSSLCertificateOnError(view, handler, error);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        mUi.onActionModeStarted(mode);
        // Stored so endActionMode and isInCustomActionMode can see the active mode.
        mActionMode = mode;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // Ignores finishes for modes this controller did not record.
        if (!isInCustomActionMode()) {
            return;
        }
        mUi.onActionModeFinished(isInLoad());
        mActionMode = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return mBlockEvents;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return mBlockEvents;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mBlockEvents;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return mBlockEvents;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return mBlockEvents;
    }

    /**
     * Save the current state so that it can be saved in onSaveInstanceState().
     */
    Bundle createSaveState() {
        // The lastActiveDate timestamp is added only when TabControl saved something, so an empty
        // bundle stays empty.
        Bundle state = new Bundle();
        mTabControl.saveState(state);
        if (!state.isEmpty()) {
            state.putSerializable("lastActiveDate", Calendar.getInstance());
        }
        return state;
    }

    /**
     * loads a given url in the current Webview
     * @param url url to be loaded
     */
    protected void loadUrlFromContext(String url) {
        // Loads in the current tab's main web view after normalising the URL; the WebViewClient
        // may take the URL instead, for example for other apps.
        Tab tab = getCurrentTab();
        LazyBrowserWebView currentTopWebView = null;
        if (tab != null) {
            currentTopWebView = tab.getWebView();
        }
        if (currentTopWebView == null) {
            return;
        }
        BaseWebView webview = currentTopWebView.getBaseWebView();
        if (url == null || url.length() == 0 || webview == null) {
            return;
        }
        url = UrlUtils.smartUrlFilter(url);
        if (currentTopWebView.getBaseWebView() != null && currentTopWebView.getBaseWebView().getWebViewClient().shouldOverrideUrlLoading(webview, url)) {
            // The WebView handled the URL.
            return;
        }
        loadUrl(tab, url);
    }

    /**
     * Ask the browser to stop loading the current page.
     */
    @Override
    public void stopLoading() {
        // Set before any null check, so didUserStopLoading reports true even when no web view
        // exists.
        mLoadStopped = true;

        Tab tab = mTabControl.getCurrentTab();
        LazyBrowserWebView currentTopWebView = getCurrentTopWebView();
        if (currentTopWebView == null) {
            return;
        }
        WebView w = currentTopWebView.getBaseWebView();
        if (w != null) {
            w.stopLoading();
            // A page stopped before it got a title is replaced by the previous history entry.
            if (TextUtils.isEmpty(w.getTitle()) && w.canGoBack()) {
                w.goBack();
            }
            mUi.onPageStopped(tab);
        }
    }

    /**
     * Returns true when recognition is available
     */
    @Override
    public boolean supportsVoice() {
        // Voice is available when any activity resolves the speech-recognition intent.
        PackageManager pm = mActivity.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        return activities.size() != 0;
    }

    @Override
    public void toggleUserAgent() {
        LazyBrowserWebView web = getCurrentWebView();
        // Reloads the original URL, not the redirected one, so the server sees the new agent from
        // the first request.
        mSettings.toggleDesktopUseragent(web);
        WebView webView = null;
        if (web != null) {
            webView = web.getBaseWebView();
        }
        if (webView != null) {
            web.loadUrl(webView.getOriginalUrl());
        }
    }

    @Override
    public WebViewFactory getWebViewFactory() {
        return mFactory;
    }

    void onNetworkToggle(boolean up) {
        mUi.onNetworkToggle(up);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e("resuletcode", "result:" + resultCode + "===requestCode:" + requestCode);
        // Preferences: "privacy_clear_history" breaks parent/child links between tabs, and
        // "reset_default_preferences" restores saved brightness and reloads the page.
        if (requestCode == PREFERENCES_PAGE) {
            if (getCurrentTopWebView() == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String action = intent.getStringExtra(Intent.EXTRA_TEXT);
                if ("privacy_clear_history".equals(action)) {
                    mTabControl.removeParentChildRelationShips();
                } else if ("reset_default_preferences".equals(action)
                        && !TextUtils.isEmpty(getCurrentTab().getUrl())) {
                    WebView webView = getCurrentTopWebView().getBaseWebView();
                    DisplayUtil.setScreenBrightness(mActivity,
                            (Float) SharedPreferencesUtils.get("screen_brightness", 1.0f));
                    if (webView != null) {
                        webView.reload();
                    }
                }
            }
        } else if (requestCode == FILE_SELECTED) {
            // Chose a file from the file picker.
            if (mUploadHandler == null) {
                return;
            }
            mUploadHandler.onResult(resultCode, intent);
        } else if (requestCode == COMBO_VIEW) {
            // Combo view results either open one URL, open a chain of tabs, or show a saved
            // snapshot.
            if (intent == null || resultCode != Activity.RESULT_OK) {
                return;
            }
            mUi.showWeb(false);
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Tab t = getCurrentTab();
                Uri uri = intent.getData();
                // A URL picked while on the native home page is opened through the UI; otherwise
                // it loads in the current tab.
                if (t != null && t.isNativePage()) {
                    mUi.showAndOpenUrl(uri.toString(), false);
                } else {
                    loadUrl(t, uri.toString());
                }
            } else if (intent.hasExtra("open_all")) {
                String[] urls = intent.getStringArrayExtra("open_all");
                Tab parent = getCurrentTab();
                // Each new tab becomes the parent of the next. Example: [a, b] opens a under the
                // current tab and b under a.
                for (String url : urls) {
                    parent = openTab(url, parent, true, true);
                }
                mUi.showAndOpenUrl(null, true);
            } else if (intent.hasExtra("snapshot_id")) {
                if (mUi instanceof PhoneUi) {
                    ((PhoneUi) mUi).panelSwitch(UI.ComboHomeViews.VIEW_HIDE_NATIVE_PAGER,
                            mTabControl.getCurrentPosition(), false);
                }
                long id = intent.getLongExtra("snapshot_id", -1);
                // Negative snapshot ids mean no snapshot was chosen.
                if (id >= 0) {
                    createNewSnapshotTab(id, true);
                }
            }
        } else if (requestCode == VOICE_RESULT) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                ArrayList<String> results = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only the top recognition result is used, then cleared once the UI has it.
                if (results.size() >= 1) {
                    mVoiceResult = results.get(0);
                }
                if (mVoiceResult != null) {
                    mUi.onVoiceResult(mVoiceResult);
                    mVoiceResult = null;
                }
            }
        } else if (requestCode == QRCODE_RESULT) {
            if (intent != null && Activity.RESULT_OK == resultCode) {
                mUi.onQrUrl(intent.getStringExtra(QR_CODE));
            }
        } else if (requestCode == URL_SEARCH) {
            if (intent != null && Activity.RESULT_OK == resultCode) {
                ((PhoneUi) mUi).onSelect(intent.getStringExtra(URL_SEARCH_RESULT_URL),
                        intent.getBooleanExtra(URL_SEARCH_RESULT_IS_INPUT, false),
                        intent.getStringExtra(URL_SEARCH_RESULT_INPUT_WORD));
            }
        } else if (requestCode == GUIDE_OPEN_RESULT && mUi != null && intent != null
                && intent.getBooleanExtra(GUIDE_INTNET_RESULT, false)) {
            mUi.openSearchInputView("");
        }
        // After any result, focus returns to the top web view.
        if (getCurrentTopWebView() != null) {
            getCurrentTopWebView().requestFocus();
        }
    }

    @Override
    public void showCustomView(Tab tab, View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // Only the foreground tab may show a custom view; if one is already showing, the new one
        // is refused through its callback.
        if (tab.inForeground()) {
            if (mUi.isCustomViewShowing()) {
                callback.onCustomViewHidden();
                return;
            }
            mUi.showCustomView(view, requestedOrientation, callback);
            mActivity.invalidateOptionsMenu();
        }
    }

    @Override
    public void hideCustomView() {
        if (mUi.isCustomViewShowing()) {
            mUi.onHideCustomView();
            mActivity.invalidateOptionsMenu();
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return mUi.getVideoLoadingProgressView();
    }

    /**
     * Each chooser call replaces mUploadHandler; onActivityResult and onDestroy deliver results to
     * the latest one.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadHandler = new UploadHandler(this);
        mUploadHandler.openFileChooser(uploadMsg, acceptType, capture);
    }

    @Override
    public void showFileChooser(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadHandler = new UploadHandler(this);
        mUploadHandler.openFileChooser(uploadMsg, fileChooserParams);
    }

    /**
     * Builds the exit dialog with choices whose labels and keys come from two parallel arrays,
     * indexed alike.
     */
    public void showExitDialog() {
        if (mExitDialog != null && mExitDialog.isShowing()) {
            return;
        }

        String[] exitChoices = mActivity.getResources().getStringArray(R.array.exit_dialog_choices);
        final String[] value = mActivity.getResources().getStringArray(R.array.exit_dialog_value);

        mExitDialog = new BrowserMultiselectDialog(mActivity, R.layout.exit_dialog_list_item, exitChoices) {
            @Override
            public void dialogDismiss(Map<Integer, String> key) {
                // Selected indices map to keys in value. Clearing wipes data at once; choosing
                // confirm_on_exit stores the clear-on-exit choice and turns off confirmation,
                // exiting only if that write returns true; without it the app exits directly.
                boolean mClearExit = false;
                boolean setConverExit = false;
                for (Map.Entry<Integer, String> m : key.entrySet()) {
                    final String keyVal = value[m.getKey().intValue()];
                    if (keyVal.equals("clear_history_cache_exiting")) {
                        mClearExit = true;
                        mCrashRecoveryHandler.clearState();
                        SharedPreferencesUtils.put("pref_default_cache_data_copied", true);
                        mSettings.clearCache();
                        mSettings.clearDatabases();
                        mSettings.clearHistory();
                    } else if (keyVal.equals("confirm_on_exit")) {
                        setConverExit = true;
                    }
                }
                if (setConverExit) {
                    mSettings.setClearHistoryAndCacheExiting(mClearExit);
                    if (mSettings.setConfirmOnExit(false)) {
                        exit();
                    }
                } else {
                    exit();
                }
            }
        };
    }
    
    private int getStatusBarHeight(Activity context) {
        Resources resources = context.getResources();
        // Reads the platform's status_bar_height dimension by name.
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resId);
    }

    /**
     * Shows the bookmark hint at top-end under the status bar, farther from the edge when either
     * red-point flag is set, and dismisses it after 5 seconds. Any failure is swallowed.
     */
    private void showPopwindow(int id, Activity activity, View view) {
        try {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            final NotifyPopwindow popwindow = new NotifyPopwindow(activity, id);
            if (activity.getSharedPreferences("browser", Context.MODE_PRIVATE).getBoolean("is_new_bookmark", false)
                    || activity.getSharedPreferences("browser", Context.MODE_PRIVATE).getBoolean("is_new_download", false)) {
                popwindow.showAtLocation(view.getRootView(), Gravity.TOP | Gravity.END, getDimensionPixelOffset(activity, R.dimen.notify_guide_item_end_has_redpoint), getDimensionPixelOffset(activity, R.dimen.notify_guide_item_top) + getStatusBarHeight(activity));
            } else {
                popwindow.showAtLocation(view.getRootView(), Gravity.TOP | Gravity.END, getDimensionPixelOffset(activity, R.dimen.notify_guide_item_end), getDimensionPixelOffset(activity, R.dimen.notify_guide_item_top) + getStatusBarHeight(activity));
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        popwindow.dismiss();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }, 5000);
        } catch (Exception e) {
            // ignore
        }
    }
    
    /**
     * Hint popup: id 0 shows the bookmark lock prompt, whose tap opens lock setup, and any other
     * id shows a delete notice that closes on tap.
     */
    public class NotifyPopwindow extends PopupWindow {
        LayoutInflater mInflater;
        private View mRootView;
        private MarkLockJumper markLock;

        public NotifyPopwindow(final Context context, int id) {
            super(context);
            mInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            if (id == 0) {
                BrowserPageEvent.moreFeatureActionEvent("","6");
                BrowserPageEvent.reportActionEvent("e003", "23", "0");
                mRootView = mInflater.inflate(R.layout.privacy_popwindow_bookmark_lock,
                        null);
                mRootView.findViewById(R.id.mcs_popwindow_notify).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BrowserPageEvent.reportActionEvent("e003", "23", "1");
                                NotifyPopwindow.this.dismiss();
                                // The lock jumper is built once per popup and reused on later
                                // taps.
                                if (markLock == null) {
                                    markLock = new MarkLockJumper(context, new LockSetListener() {
                                        @Override
                                        public void onCheck(boolean isSetSuccess) {

                                        }

                                        @Override
                                        public void onSuccess(boolean isSetSuccess) {

                                        }

                                        @Override
                                        public void onInterrupt(boolean isSetSuccess) {

                                        }
                                    });
                                }
                                markLock.jumpToSetOrPass(0);
                            }
                        });
            } else {
                mRootView = mInflater.inflate(R.layout.popwindow_notify_delete,
                        null);
                mRootView.findViewById(R.id.mcs_popwindow_notify).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NotifyPopwindow.this.dismiss();
                            }
                        });
            }
            this.setContentView(mRootView);
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setTouchable(true);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // Outside touches dismiss the popup, which uses a plain background drawable.
            this.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
            this.update();
            getContentView().setFocusableInTouchMode(true);
            getContentView().setFocusable(true);
        }
    }

    /**
     * Returns 0 instead of throwing when the resource cannot be read.
     */
    public static int getDimensionPixelOffset(Context context,int resId) {
        int ret = 0;
        try {
            ret =  context.getResources().getDimensionPixelOffset(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Runs on a new thread; the config is cached as JSON only when the response code is 200,
     * leaving any older cache otherwise.
     */
    private void getCleanerCloud() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CleanerBean dataBean = CloudControlManager.getInstance().getCleanerCloudControl();
                if (dataBean != null && dataBean.getCode() == 200) {
                    CloudControlCache.setCloudCache(Browser.getInstance(), "cloud_control_cleaner_key", BrowserJsonUtils.objToJson(dataBean));
                }
            }
        }).start();
    }

    /**
     * Same as getCleanerCloud for the private config that showNewPackageDialog reads on a later
     * launch.
     */
    private void getPrivateCloud() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PrivateBean privateBean = CloudControlManager.getInstance().getPrivateCloudControl();
                if (privateBean != null && privateBean.getCode() == 200) {
                    CloudControlCache.setCloudCache(Browser.getInstance(), "cloud_control_private_key", BrowserJsonUtils.objToJson(privateBean));
                }
            }
        }).start();
    }

    @Override
    public void openPreferences() {
        BrowserPreferencesPage.startPreferencesForResult(mActivity, Controller.PREFERENCES_PAGE);
    }

    public void openPreferencesToSetDefaultBrowser() {
        BrowserPreferencesPage.startPreferencesToSetDefaultBrowserForResult(mActivity, Controller.PREFERENCES_PAGE);
    }

    public boolean canSavedOffLine() {
        String url = null;
        BaseWebView currentBrowserWebView = getCurrentBrowserWebView();
        if (currentBrowserWebView != null) {
            url = currentBrowserWebView.getUrl();
        }
        if (url != null && url.startsWith("file://")) {
            return true;
        }
        return isSavedOffLine(url);
    }
    
    
    private void saveOfflinePage(Tab tab) {
        tab.saveViewState();
    }

    /**
     * True only when the current tab's URL is exactly the native home URL.
     */
    public boolean isNative() {
        if (getCurrentTab() != null && getCurrentTab().getUrl() != null) {
            return getCurrentTab().getUrl().equals("mcs-native://homepage");
        }
        return false;
    }

    @Override
    public void setBlockEvents(boolean block) {
        mBlockEvents = block;
    }

	public Boolean getFindPopShow() {
		return mFindPopShow;
	}

	public void setFindPopShow(Boolean mFindPopShow) {
		this.mFindPopShow = mFindPopShow;
	}

    public void onShowTurnToast(final int res_id, final boolean on) {
        // Toasts are shown through the common menu, so with no menu open nothing is shown.
        if (mCommonMenu == null) {
            return;
        }
        mCommonMenu.showTextViewToast(res_id, on);
    }
    
    /**
     * Deletes every bookmark row whose url equals the current web view URL; an empty URL does
     * nothing.
     */
    private void removeBookmark(String title) {
        // de-bookmark
        String url = null;
        LazyBrowserWebView currentWebView = getCurrentWebView();
        if (currentWebView != null && currentWebView.isWebViewCreate()) {
            WebView webView = currentWebView.getBaseWebView();
            if (webView != null) {
                url = webView.getUrl();
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            getActivity().getContentResolver().delete(
                    BrowserContract.Bookmarks.CONTENT_URI,
                    "url=?",new String[] {url});
        } catch (IllegalStateException e) {
            Log.e(LOGTAG, "lookupBookmark ", e);
        }
    }

    /**
     * Validates the current top page URL before saving: javascript: URLs pass as is; other URLs
     * with an unacceptable scheme are rejected if they have a scheme, or rebuilt through
     * WebAddress, needing a host. Failures surface as the invalid-URL toast.
     */
    @Override
    public void addBookmark(String title) {
        LazyBrowserWebView currentTopWebView = getCurrentTopWebView();
        if (currentTopWebView == null) {
            return;
        }
        WebView webView = currentTopWebView.getBaseWebView();
        if (webView == null) {
            return;
        }
        String url = UrlUtils.fixUrl(webView.getUrl());
        Bitmap favicon = webView.getFavicon();
        String bookmarkUrl = url.trim();
        try {
            if (!bookmarkUrl.toLowerCase().startsWith("javascript:")) {
                String scheme = UrlUtils.getSchemePrefix(bookmarkUrl);
                if (!Bookmarks.urlHasAcceptableScheme(bookmarkUrl)) {
                    // If the scheme was non-null, let the user know that we
                    // can't save their bookmark.
                    if (scheme != null) {
                        ToastUtil.showShortToast(mActivity, R.string.bookmark_cannot_save_url);
                        return;
                    }
                    WebAddress address;
                    try {
                        address = new WebAddress(url);
                    } catch (Exception e) {
                        throw new URISyntaxException("", "");
                    }
                    if (address.getHost().length() == 0) {
                        throw new URISyntaxException("", "");
                    }
                    bookmarkUrl = address.toString();
                }
            }
            // An empty title falls back to the page title, then to a resource string.
            if (title == null || title.isEmpty()) {
                title = webView.getTitle();
            }
            String bookmarkTitle = (title == null || title.isEmpty())
                    ? getContext().getResources().getString(R.string.snap_shot_no_title) : title;
            Bookmarks.addBookmark(mActivity, false, bookmarkUrl, bookmarkTitle, favicon, -1L);
            ToastUtil.showShortToast(mActivity, R.string.bookmark_saved_privacy);
            // Marks a new bookmark for the red-point hint and notifies listeners by local
            // broadcast.
            mActivity.getSharedPreferences("browser", Context.MODE_PRIVATE).edit().putBoolean("is_new_bookmark", true).commit();
            LocalBroadcastManager.getInstance(Browser.getInstance()).sendBroadcast(new Intent(BROADCAST_RECEIVE));
        } catch (URISyntaxException e) {
            ToastUtil.showShortToast(mActivity, R.string.bookmark_url_not_valid);
        } catch (IllegalStateException e) {
            ToastUtil.showShortToast(mActivity, R.string.bookmark_not_saved);
        }
    }

    @Override
    public void bookmarkCurrentPage() {
        Intent bookmarkIntent = createBookmarkCurrentPageIntent(false);
        if (bookmarkIntent != null) {
            mActivity.startActivity(bookmarkIntent);
        }
    }

    @Override
    public Intent createBookmarkCurrentPageIntent(boolean editExisting) {
        // Returns null without a top web view; otherwise packs URL, title, agent, a fresh
        // screenshot and favicon for AddBookmarkPage.
        LazyBrowserWebView currentTopWebView = getCurrentTopWebView();
        if (currentTopWebView == null) {
            return null;
        }
        WebView w = currentTopWebView.getBaseWebView();
        if (w == null) {
            return null;
        }
        Intent i = new Intent(mActivity, AddBookmarkPage.class);
        i.putExtra("url", w.getUrl());
        i.putExtra("title", w.getTitle());
        i.putExtra("touch_icon_url", "");
        WebSettings settings = w.getSettings();
        if (settings != null) {
            i.putExtra("user_agent", settings.getUserAgentString());
        }
        i.putExtra("thumbnail", createScreenshot(w, getDesiredThumbnailWidth(mActivity),
                getDesiredThumbnailHeight(mActivity)));
        i.putExtra("favicon", w.getFavicon());
        if (editExisting) {
            i.putExtra("check_for_dupe", true);
        }
        // Put the dialog at the upper right of the screen, covering the
        // star on the title bar.
        i.putExtra("gravity", Gravity.RIGHT | Gravity.TOP);
        return i;
    }

    @Override
    public void updateCommomMenuState(CommonMenu commonMenu) {
        if (commonMenu == null) {
            return;
        }
        commonMenu.updateCommonMenuState(mTabControl.getCurrentTab());
    }
    

	@Override
    public void showCommonMenu(CommonMenu commonMenu) {
        if (commonMenu == null) {
            return;
        }
        // Each call installs the given menu as current and toggles it shown or hidden, then syncs
        // its item states to the current tab.
        mCommonMenu = commonMenu;
        mCommonMenu.setUiController(this);
        if (mCommonMenu.isShowing()) {
            mCommonMenu.dismiss();
        } else {
            mCommonMenu.show();
        }
        updateCommomMenuState(mCommonMenu);
    }


	@Override
	public void updateMenuState(Tab tab, Menu menu) {
	}
	
    @Override
    public MainPageController getViewPageController() {
        return mMainPageController;
    }

    @Override
    public void loadNativePage(Tab tab) {
        loadUrl(tab, "mcs-native://homepage");
    }

    @Override
    public void loadUrl(Tab tab, String url) {
        loadUrl(tab, url, (Map<String, String>)null);
    }

    protected void loadUrl(Tab tab, String url, Map<String, String> headers) {
        loadUrl(tab, url, headers, true);
    }

    /**
     * A null tab is ignored. The native home URL builds the main page once (init status 0) and
     * shows the home panel at that tab's position; other URLs load in the tab and switch to the
     * web view panel when isShowWebView is set.
     */
    protected void loadUrl(Tab tab, String url, final Map<String, String> headers, boolean isShowWebView) {
        if (tab == null) {
            return;
        }
        dismissSubWindow(tab);
        if (!TextUtils.isEmpty(url) && url.equals("mcs-native://homepage")) {
            // Status 0 means the root view was never built.
            if (mMainPageController.getInitStatus() == 0) {
                mMainPageController.initRootView();
            }
            if (mUi instanceof PhoneUi) {
                ((PhoneUi) mUi).panelSwitchHome(mTabControl.getTabPosition(tab), true);
            }
        } else {
            SharedPreferencesUtils.get("is_show_leadpage", true);
            tab.loadUrl(url, headers);
            if (isShowWebView) {
                ((PhoneUi)mUi).panelSwitch(UI.ComboHomeViews.VIEW_WEBVIEW,
                        mTabControl.getCurrentPosition(), true);
            }
        }
        // Progress is refreshed for both branches so the toolbar matches the new page.
        mUi.onProgressChanged(tab);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    protected void pageUp() {
        BaseWebView view = getCurrentTopBrowserWebView();
        if (view != null) {
            // false scrolls one page rather than jumping to the top or bottom.
            view.pageUp(false);
        }
    }

    protected void pageDown() {
        BaseWebView view = getCurrentTopBrowserWebView();
        if (view != null) {
            view.pageDown(false);
        }
    }
    
    public void openFestivalAd(){
        if (mUi != null) {
            ((BaseUi)mUi).startDynamic();
        }
    }
    
    private void loadAd(){
        try {
            ((BaseUi)mUi).getAdStatus();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Passed to the UI through setWebViewScroller to receive scroll direction and panel switch
     * events.
     */
    public interface WebviewScrollerListener {
        void downScroller();

        void panelSwitch();

        void upScroller();
    }
}
