/*
 * Activity hosting the privacy browser. onCreate records itself as the current instance, makes
 * sure Browser has a context, initialises the search configs once per process, queues the hot-word
 * fetch and reads the launch extras. It then builds the Controller and PhoneUi and starts the
 * controller with the intent. After that, every lifecycle, menu, key, touch and result callback is
 * forwarded to the controller; for several input callbacks, the activity's own handling runs only
 * when the controller returns false. Shared preferences named "browser" record first use and the
 * first open time.
 */
package com.smart.android.browser;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieSyncManager;

import androidx.fragment.app.FragmentActivity;

import com.smart.android.browser.config.HomePageSearchEntryConfig;
import com.smart.android.browser.config.NotifySearchConfig;
import com.smart.android.browser.config.QuickSearchConfig;
import com.smart.android.browser.config.majorRecommend.MajorRecommendConfig;
import com.smart.android.browser.network.HotwordNetWork;
import com.smart.android.browser.util.LazyTaskHandler;
import com.smart.android.browser.util.SharedPreferencesUtils;

import java.lang.ref.WeakReference;

/**
 * The privacy browser's screen. It makes the Controller and the PhoneUi and hands every
 * lifecycle, key and menu event to the controller.
 */
public class BrowserActivity extends FragmentActivity {

    /** The entry code of the last start ("entry" extra), reported with the page views. */
    public static String browser_entry = "4";

    /**
     * Held weakly so the static slot does not keep a destroyed activity alive. onCreate and
     * onResume set it. onDestroy clears it only if it still points at this instance, so destroying
     * an older screen after a newer one has started leaves the newer one in place.
     */
    private static WeakReference<BrowserActivity> sInstance = new WeakReference<>(null);

    /** The search configs register their listeners once a process. */
    private static boolean sConfigsInitialized = false;

    /**
     * Created in onCreate; every forwarding callback below relies on onCreate having run.
     */
    private Controller mController;
    private BrowserNetworkStateNotifier mNotifier;

    /** The browser screen now open, or null. */
    public static BrowserActivity getInstance() {
        // May return null before any browser screen exists, or after the last one is destroyed or
        // collected.
        return sInstance.get();
    }

    /** Lets a callback follow every activity of the host app (the browser's among them). */
    public static void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        // Does nothing if the host has not yet called Browser.onCreate or the callback is null.
        // Nothing here unregisters the callback.
        Application app = Browser.getApplication();
        if (app != null && callback != null) {
            app.registerActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        sInstance = new WeakReference<>(this);
        // Falls back to this activity's application context when the host never attached one, so
        // browser classes that call Browser.getInstance still get a context.
        if (Browser.getInstance() == null) {
            Browser.attachBaseContext(getApplicationContext());
        }
        CookieSyncManager.createInstance(this);
        // onCreate runs on the main thread, so setting the flag before initialising keeps the
        // three configs from initialising twice in one process, even when the activity is
        // recreated.
        if (!sConfigsInitialized) {
            sConfigsInitialized = true;
            QuickSearchConfig.initialize();
            NotifySearchConfig.initialize();
            MajorRecommendConfig.initialize();
        }
        // today's trending searches for the home page, fetched once the first screen is laid out
        LazyTaskHandler.addLazyTask(new Runnable() {
            @Override
            public void run() {
                HotwordNetWork.getInstance().excute(null);
            }
        });
        // Runs before the controller starts, so the values it stores are already in place when
        // start handles the intent.
        readEntry(getIntent());
        mController = new Controller(this);
        mNotifier = new BrowserNetworkStateNotifier(this);
        PhoneUi ui = new PhoneUi(this, mController, mNotifier);
        // setUi comes before start, so the controller already has its UI when it handles the
        // intent.
        mController.setUi(ui);
        mController.start(getIntent());
        markBrowserUsed();
    }

    Controller getController() {
        return mController;
    }

    private void readEntry(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra keeps the previous value, which starts as "4". Because the field is
        // static, the value carries over to later starts in the same process.
        String entry = intent.getStringExtra("entry");
        if (entry != null) {
            browser_entry = entry;
        }
        // The open type is overwritten only when its extra is present, whereas the open source
        // below is written on every start and resets to 0 when its extra is absent.
        if (intent.hasExtra("browser_open_type")) {
            SharedPreferencesUtils.put("browser_open_type", intent.getIntExtra("browser_open_type", 0));
        }
        // 1 when opened from the cleaner's own cards: back on the last page closes the browser
        SharedPreferencesUtils.put("browser_open_source", intent.getIntExtra("browser_open_source", 0));
    }

    /** True until the browser was opened once before (the first visit shows the intro cards). */
    public boolean isFristUseBrowser() {
        // Defaults to true. The flag is set to false only in onStop, so the browser counts as
        // first used until its screen is stopped for the first time.
        return getSharedPreferences("browser", Context.MODE_PRIVATE).getBoolean("is_frist_use_broser", true);
    }

    private void markBrowserUsed() {
        SharedPreferences sp = getSharedPreferences("browser", Context.MODE_PRIVATE);
        // Written only once, so later opens keep the earliest time.
        if (!sp.contains("browser_first_open_time")) {
            sp.edit().putLong("browser_first_open_time", System.currentTimeMillis()).apply();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent from now on. readEntry then updates the
        // entry values before the controller handles the intent.
        setIntent(intent);
        readEntry(intent);
        mController.handleNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume, so when several browser screens exist, getInstance points at the
        // one in front.
        sInstance = new WeakReference<>(this);
        mController.onResume();
        HomePageSearchEntryConfig.onPageResume(this);
    }

    @Override
    protected void onPause() {
        // The controller and the config pause before super.onPause, the reverse of onResume, where
        // super runs first.
        mController.onPause();
        HomePageSearchEntryConfig.onPagePause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mController.onStop();
        // Marks the browser as used the first time its screen is stopped.
        getSharedPreferences("browser", Context.MODE_PRIVATE).edit()
                .putBoolean("is_frist_use_broser", false).apply();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mController.onDestroy();
        if (sInstance.get() == this) {
            sInstance = new WeakReference<>(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mController.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mController.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mController.onLowMemory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return mController.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return mController.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The controller sees the item first; the framework handles it only when the controller
        // returns false. The key callbacks below use the same fallback.
        return mController.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // super is not called here, so the result comes from the controller alone, as in
        // onOptionsMenuClosed.
        return mController.onMenuOpened(featureId, menu);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        mController.onOptionsMenuClosed(menu);
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
        mController.onContextMenuClosed(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // This path has no touch point, so 0, 0 is passed.
        mController.onCreateContextMenu(menu, v, menuInfo, 0, 0);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return mController.onContextItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mController.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return mController.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mController.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        mController.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        mController.onActionModeFinished(mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mController.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onSearchRequested() {
        return mController.onSearchRequested();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchKeyEvent sees keys before onKeyDown. If the controller consumes a key here,
        // super is skipped, and the key reaches neither onKeyDown nor the views.
        return mController.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return mController.dispatchKeyShortcutEvent(event) || super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A true result from the controller stops the touch from reaching the view hierarchy.
        return mController.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return mController.dispatchTrackballEvent(ev) || super.dispatchTrackballEvent(ev);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        return mController.dispatchGenericMotionEvent(ev) || super.dispatchGenericMotionEvent(ev);
    }
}
