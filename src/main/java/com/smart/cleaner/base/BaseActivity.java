/*
 * Base activity that ties each screen into the saved locale, the report-entry tracking kept in
 * EntrysRegistry, permission-result handling and back navigation. onCreate looks up the Entrys for
 * the concrete class name, falls back to the saved-state bundle, then fills blank fields from
 * Intent extras; onSaveInstanceState writes them back and onDestroy removes them from the
 * registry. The back key, back press and toolbar home button all lead to onBackClick, which first
 * asks registered BaseFragments whether they intercept back and otherwise records the back entry
 * and finishes. Locale is applied in attachBaseContext, on each onStart, and when the translate
 * broadcast arrives, which also recreates the activity.
 */
package com.smart.cleaner.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.utils.DataReport.DataReportManager;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.StartEvent;
import com.smart.cleaner.main.PrivacyPolicyDialog;
import com.smart.cleaner.util.ActivityHelper;
import com.smart.cleaner.util.LanguageUtil;

import app.permission2.PermissionNode;
import app.permission2.ViewPermissionRequest;
import app.deviceinfo.TaskExecutor;
import app.common.framework.base.ui.MessageHelper;
import app.common.framework.base.ui.track.ViewTracker;
import com.smart.applock.utils.Logger2;
import app.common.res.Colors;
import app.common.res.Drawables;
import app.resources.color.Ids;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 基类
 */
public class BaseActivity extends AppCompatActivity {
    protected static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Action string that languageReceiver listens for; static so any sender can build a matching
     * broadcast.
     */
    public static String translateAction = "notify_translate_page";

    protected Context context;
    public ViewPermissionRequest permissionHelper;
    /**
     * Holds a permission-request key while a request is outstanding; onRequestPermissionsResult
     * and onResume both reset it to empty.
     */
    protected String pendingKey = "";
    /**
     * Executed again from onResume when the pending key contains the permission helper's tag.
     */
    protected PermissionNode contentFragment;
    /**
     * Static weak reference to the most recently resumed instance, set in onResume; it is not
     * cleared on destroy, so get() can return a finishing activity or null.
     */
    private static WeakReference<BaseActivity> currentActivity;

    /**
     * Fragments registered from BaseFragment.onAttach, keyed by the fragment's toString(); values
     * are weak, and entries whose fragment is gone are skipped in onBackClick.
     */
    private Map<String, WeakReference<BaseFragment>> fragmentRefs;

    /**
     * Wall-clock millis reset in onStart, onRestart and resetStartTime; getElapsedTime measures
     * from it.
     */
    private long startTime;

    /**
     * Set when onBackClick has already written the back entry, so onDestroy does not write it a
     * second time.
     */
    private boolean backReported;

    private View contentView;

    private Toolbar toolbar;

    public static WeakReference<BaseActivity> getCurrentActivity() {
        return currentActivity;
    }

    private void runEmptyTask() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Sends a StartEvent on the TaskExecutor thread, then clears the need-report-start flag; if
     * report throws, the catch skips the clearing step, so the condition onStart checks is left as
     * it was.
     */
    private void reportStartEvent() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StartEvent e = new StartEvent("3");
                    DataReporter.getInstance().report(e);
                    DataReportManager.getInstance().setNeedReportStart(false);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Rebuilds the activity in the stored language when the translate broadcast arrives;
     * registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver languageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(translateAction)) {
                restartActivity();
            }
        }
    };

    /**
     * Applies the stored locale to this activity first, then recreate() rebuilds the views so they
     * reload resources in that locale.
     */
    private void restartActivity() {
        applyLanguage();
        recreate();
    }

    /**
     * Page, function and back entries for this screen, taken from EntrysRegistry under the
     * concrete class name; onCreate, onBackClick and onDestroy dereference it directly, so
     * getEntrys must return an object.
     */
    public Entrys reportEntrys;

    /**
     * Writes only non-empty fields, so restoreReportEntrys sees missing keys as empty strings;
     * onCreate restores only when reportPageEntry is present, so a bundle holding just a back key
     * is not restored.
     */
    private void saveReportEntrys(Bundle outState) {
        if (reportEntrys != null) {
            String reportPageEntry = reportEntrys.pageEntry;
            String reportFunEntry = reportEntrys.funEntry;
            String backKey = reportEntrys.backKey;

            if (!TextUtils.isEmpty(reportPageEntry)) {
                outState.putString("reportPageEntry", reportPageEntry);
            }

            if (!TextUtils.isEmpty(reportFunEntry)) {
                outState.putString("reportFunEntry", reportFunEntry);
            }

            if (!TextUtils.isEmpty(backKey)) {
                outState.putString("reportBackKey", backKey);
            }
        }

    }

    /**
     * Unlike TextUtils.isEmpty, whitespace-only text also counts as empty, e.g. "  " returns true.
     */
    private boolean isEmptyString(String in) {
        return in == null || in.trim().length() == 0;
    }

    /**
     * Blank here includes whitespace-only; a null extra leaves the field untouched, so values from
     * the registry or saved state are kept over the Intent's.
     */
    private void handleIntentEntries() {
        String pageEntry = getIntent().getStringExtra("new_page_entry__");
        String funEntry = getIntent().getStringExtra("new_fun_entry__");
        String backKey = getIntent().getStringExtra("new_back_key__");

        // 仅在入口尚未设置时，使用Intent中传入的值
        if (isEmptyString(reportEntrys.pageEntry)) {
            if (pageEntry != null)
                reportEntrys.setPageEntry(pageEntry);
        }

        if (isEmptyString(reportEntrys.funEntry)) {
            if (funEntry != null)
                reportEntrys.setFunEntry(funEntry);
        }

        if (isEmptyString(reportEntrys.backKey)) {
            if (backKey != null)
                reportEntrys.setBackKey(backKey);
        }
    }

    /**
     * Handler for the toolbar home button; subclasses can override it to treat home differently
     * from back.
     */
    protected boolean handleHomeBack() {
        return onBackClick();
    }

    /**
     * 注册语言广播接受者
     */
    public void registerLanguageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(translateAction);
        registerReceiver(languageReceiver, filter);
    }

    public void resetStartTime() {
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Reads language and country from the "language file" preferences, defaulting to the device
     * locale, and passes them to LanguageUtil.setLocale for this activity.
     */
    public void applyLanguage() {
        SharedPreferences sharedPreferences = getSharedPreferences("language file", Context.MODE_PRIVATE);
        LanguageUtil.setLocale(sharedPreferences.getString("language", Locale.getDefault().getLanguage()), sharedPreferences.getString("country", Locale.getDefault().getCountry()), this);
    }

    /**
     * Goes through unregisterSafely, so unregistering a receiver that is not registered does not
     * throw.
     */
    public void unregisterLanguageReceiver() {
        unregisterSafely(languageReceiver);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // On API 24 and later, wraps the base context in a configuration context carrying the
        // saved locale before the activity attaches, using the same preference keys and defaults
        // as applyLanguage; below 24, or when resources or configuration are null, the context is
        // attached unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            Context context = newBase.getApplicationContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences("language file", Context.MODE_PRIVATE);
            String language = sharedPreferences.getString("language", Locale.getDefault().getLanguage());
            String country = sharedPreferences.getString("country", Locale.getDefault().getCountry());
            Resources resources = context.getResources();
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    configuration.setLocale(new Locale(language, country));
                    newBase = newBase.createConfigurationContext(configuration);
                    super.attachBaseContext(newBase);
                    return;
                }
            }
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(newBase);

        }
    }

    @Override
    public void finish() {
        // Exceptions from super.finish() are printed and swallowed, so callers such as onBackClick
        // carry on.
        try {
            super.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionBarTitleRes(int resId) {
        // Ignored when no action bar is available or the id is not positive; getActionBarCompat
        // may set up the toolbar first.
        if (getActionBarCompat() != null && resId > 0) {
            getActionBarCompat().setTitle(resId);
        }
    }

    protected void setActionBarColor(int colorId) {
        // colorId is used directly as an ARGB color, not a resource id, and getActionBarCompat
        // must return non-null here.
        getActionBarCompat().setBackgroundDrawable(new ColorDrawable(colorId));
    }

    public void setTitleRes(int resId) {
        showMessage(getText(resId));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回事件是否被处理
     * <p>
     * 子类的特殊处理
     *
     * @return
     */
    public boolean onBackClick() {
        // The first live registered fragment whose interceptsBack returns true consumes the event;
        // HashMap iteration order decides which fragment is asked first.
        if (fragmentRefs != null) {
            Set<String> keys = fragmentRefs.keySet();
            for (String key : keys) {
                WeakReference<BaseFragment> fragmentRef = fragmentRefs.get(key);
                if (fragmentRef != null) {
                    BaseFragment fragment = fragmentRef.get();
                    if (fragment != null && fragment.interceptsBack()) {
                        return true;
                    }
                }
            }
        }
        // A back key other than main_back_entry (compared ignoring case) makes the registry store
        // the previous page and function entries under that key; backReported keeps onDestroy from
        // repeating it.
        if (!TextUtils.isEmpty(reportEntrys.backKey) &&
            !"main_back_entry".equalsIgnoreCase(reportEntrys.backKey)) {
            EntrysRegistry.updateEntrys(
                    reportEntrys.backKey, reportEntrys.preEntry, reportEntrys.preFunEntry);
            backReported = true;
        }
        // Both paths return true, so every caller treats back as handled.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {

        if (!onBackClick()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        ActivityHelper.setup(this);
        // Created before super.onCreate because fragments restored during it call putFragment from
        // their onAttach.
        fragmentRefs = new HashMap<>();

        registerLanguageReceiver();

        reportEntrys = EntrysRegistry.getEntrys(getClass().getName());

        // Saved state is used only when the registry has no page entry and the bundle holds one;
        // the restored entries are put back into the registry, and if restoring throws, empty
        // entries are used instead.
        if (TextUtils.isEmpty(reportEntrys.pageEntry) && savedInstanceState != null &&
            savedInstanceState.containsKey("reportPageEntry")) {
            try {
                restoreReportEntrys(savedInstanceState);
                EntrysRegistry.putEntrys(getClass().getName(), reportEntrys);
            } catch(Throwable t) {
                reportEntrys = new Entrys("", "", "");
            }
        }
        // Runs after the saved-state restore, so restored values take precedence over Intent
        // extras.
        handleIntentEntries();

        super.onCreate(savedInstanceState);
        this.context = this;
        // Registers with the application's activity list; onDestroy removes it.
        SpaceApplication.getInstance().addActivity(this);

        // 进入App按照要求，弹出政策隐私弹窗
        if (!checkPolicy()) {
            // checkPolicy returns true here, so the dialog can only appear for subclasses that
            // override it to false and do not skip.
            if (!isPrivacyDialogSkipped()) {
                PrivacyPolicyDialog.startFromContext(this);
            }
        }
    }

    protected boolean isPrivacyDialogSkipped() {
        // 默认是不skip的。
        return false;
    }

    public boolean checkPolicy() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes this class's registry slot first; the back-entry update below still uses the
        // fields held in reportEntrys.
        EntrysRegistry.removeEntrys(getClass().getName());
        SpaceApplication.getInstance().removeActivity(this);
        if (!backReported &&
            !TextUtils.isEmpty(reportEntrys.backKey) &&
            !"main_back_entry".equalsIgnoreCase(reportEntrys.backKey)) {
            EntrysRegistry.updateEntrys(
                    reportEntrys.backKey, reportEntrys.preEntry, reportEntrys.preFunEntry);
        }
        super.onDestroy();

        // Unregistered after super.onDestroy; any error is swallowed by unregisterSafely.
        unregisterLanguageReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press (repeat count 0) goes to onBackClick; repeats fall
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (onBackClick()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (handleHomeBack()) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (DebugFlag.isEnabled()) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "BaseActivity权限反馈结果" + requestCode + permissions);
            }
        }
        // Clears the key so onResume skips its permission branch when it runs after this; the
        // helper gets the result only while allowRequest is set.
        pendingKey = "";
        if (permissionHelper != null && permissionHelper.allowRequest) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.startTime = System.currentTimeMillis();

        // 在退出Activity时，Entry会丢失，重新获取。
        reportEntrys = EntrysRegistry.getEntrys(getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty pendingKey marks a pending permission request. When it contains the helper's
        // getTag() value, further requests are turned off and contentFragment runs again.
        // pendingKey is cleared either way.
        if (!TextUtils.isEmpty(this.pendingKey)) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(TAG, "onResume请求权限，刷新界面");
            }
            if (this.permissionHelper != null && pendingKey.contains(this.permissionHelper.getTag())) {
                this.permissionHelper.setAllowRequest(false);
                if (contentFragment != null) {
                    contentFragment.execute();
                }
            }
            pendingKey = "";
        }
        // Set on every resume, so getCurrentActivity points at the activity that most recently
        // came to the foreground.
        currentActivity = new WeakReference<>(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Entries are added to the same bundle that onCreate later reads through
        // restoreReportEntrys.
        saveReportEntrys(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.startTime = System.currentTimeMillis();

        // The start event is sent only while the manager still asks for it and startReported is
        // false.
        if (DataReportManager.getInstance().needReportStart() && !DataReportManager.startReported) {
            reportStartEvent();
            runEmptyTask();
        }

        // Reapplied on every start, so a language saved while this activity was stopped is used
        // when it returns.
        applyLanguage();

        if (DebugFlag.isEnabled()) {
            Log.e(TAG, "base onStart" + "花费" + (System.currentTimeMillis() - startTime) + "毫秒");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Subclass hook, called after super.onStop.
        onStopExtra();
    }

    protected void onStopExtra() {

    }

    @Override
    public void setContentView(final int layoutResID) {
        // Inflates with no parent and routes through setContentView(View), which stores the view,
        // gives it MATCH_PARENT params and binds tracking.
        setContentView(View.inflate(this, layoutResID, null));
    }

    /**
     * Sets up the toolbar on first use so the support action bar exists; may return null when the
     * layout has no toolbar view.
     */
    public ActionBar getActionBarCompat() {
        if (toolbar == null) {
            initToolbar();
        }

        return getSupportActionBar();
    }

    /**
     * Searches once per call while toolbar is null; when found, sets the back icon and title color
     * and installs it as the support action bar.
     */
    public Toolbar initToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(Ids.toolbar);
            if (toolbar != null) {
                toolbar.setNavigationIcon(Drawables.icon_back_gray);
                toolbar.setTitleTextColor(getResources().getColor(Colors.base_title_text_color));
                setSupportActionBar(toolbar);
            }
        }

        return toolbar;
    }

    protected View getContentView() {
        return contentView;
    }

    /**
     * 获取界面启动到当前已耗时时间（单位：毫秒）
     *
     * @return
     */
    public long getElapsedTime() {
        // Millis since the last onStart, onRestart or resetStartTime.
        return System.currentTimeMillis() - this.startTime;
    }

    /**
     * Missing keys become empty strings, so the new Entrys gets no nulls from the bundle.
     */
    protected void restoreReportEntrys(Bundle savedInstanceState) {
        String pageEntry = savedInstanceState.getString("reportPageEntry", "");
        String funEntry = savedInstanceState.getString("reportFunEntry", "");
        String backKey = savedInstanceState.getString("reportBackKey", "");

        reportEntrys = new Entrys(pageEntry, funEntry, backKey);
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(contentView, layoutParams);

        this.contentView = contentView;
        // Binds view tracking once the content view is in place; both setContentView overloads do
        // this.
        ViewTracker.bind(this);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.contentView = contentView;
        ViewTracker.bind(this);
    }

    public void putFragment(String key, BaseFragment fragment) {
        // A repeated key replaces the earlier reference; this class never removes entries.
        fragmentRefs.put(key, new WeakReference<>(fragment));
    }

    public void showMessage(CharSequence message) {
        // message must be non-null because toString() is called on it.
        MessageHelper.show(message.toString());
    }

    public void unregisterSafely(BroadcastReceiver receiver) {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            //
        }
    }

    /**
     * Matches by exact class name, so subclasses of clazz are not found; returns the first match
     * in the fragment manager's list, or null when none matches or the lookup throws.
     */
    public Fragment findFragmentByClass(Class clazz) {
        Fragment fragment = null;
        List<Fragment> fragments = null;

        try {
            fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                for (Fragment f : fragments) {
                    if (f.getClass().getName().equals(clazz.getName())) {
                        fragment = f;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            //
        }
        return fragment;
    }
}
