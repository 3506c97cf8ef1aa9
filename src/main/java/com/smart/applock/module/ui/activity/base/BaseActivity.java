/*
 * Common base for the app's screens, keeping each instance registered in ActivityStack: it is
 * pushed from onCreate through getContext and removed in finish, finishActivity, onBackPressed and
 * onDestroy. Every setContentView overload calls init afterwards, which makes the status bar
 * translucent, sets the recent-apps task description and wires the optional back view. On Android
 * 7.0 and later, attachBaseContext swaps in a context that uses the saved language and country. A
 * page name set by the subclass drives PageEventReporter: a page view on each start and a result
 * when the user leaves by back.
 */
package com.smart.applock.module.ui.activity.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.lock.LockManager;
import app.lock.core.ColorResources;
import app.lock.core.IdRes;
import app.lock.core.StringRes;
import app.report.PageEventReporter;
import app.config.CleanerConfig;

import com.smart.applock.module.ui.widget.BackView;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ActivityHelper;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
    private String pageName;
    private PermissionResultListener permissionCallback;

    /**
     * Bound in init from the back_view id; stays null when the layout has no such view.
     */
    protected BackView backView;

    private void applyTransparentStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        applyTaskDescription();
    }

    /**
     * Runs after each setContentView overload so views from the new layout, such as the back view,
     * can be found; it runs again if content is set a second time.
     */
    private void init() {
        applyTransparentStatusBar();
        initBackView();
    }

    /**
     * Subclasses return themselves; onCreate pushes this value onto the ActivityStack, and
     * addToStack skips a null.
     */
    public abstract BaseActivity getContext();

    private void initBackView() {
        backView = findViewById(IdRes.back_view);
        if (backView != null) {
            backView.setTitleBackClickedListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow closes the page and reports a result of false, unlike system
                    // back, which reports true.
                    finish();
                    PageEventReporter.reportPageResult(pageName, false);
                }
            });
            // Moves the back view down by the status bar height so it sits below the translucent
            // status bar; only LinearLayout and RelativeLayout params get the margin, and other
            // parent types are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ViewGroup.LayoutParams params = backView.getLayoutParams();
                if (params instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) params;
                    lParams.topMargin = DensityUtils.statusBarHeight;
                }
                if (params instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) params;
                    lParams.topMargin = DensityUtils.statusBarHeight;
                }
                backView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        init();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        init();
    }

    public void addToStack(BaseActivity activity) {
        if (activity != null) {
            ActivityStack.getInstance().push(activity);
        }
    }

    public boolean isTopActivity(BaseActivity activity) {
        BaseActivity topActivity = ActivityStack.getInstance().getTopActivity();
        // The argument must not be null; with an empty stack the top is null, so the result is
        // false.
        return activity.equals(topActivity);
    }

    @Override
    public void finish() {
        // Dropping the entry before finishing lets ActivityStack.finishAll move on to the next
        // entry.
        ActivityStack.getInstance().remove(BaseActivity.this);
        super.finish();
    }

    @Override
    public void finishActivity(int requestCode) {
        ActivityStack.getInstance().remove(BaseActivity.this);
        super.finishActivity(requestCode);
    }

    /**
     * 显示键盘
     *
     * @param et
     */
    public void showKeyboard(View et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences sp = newBase.getApplicationContext().getSharedPreferences("language file", Context.MODE_PRIVATE);
            // The saved language and country default to the device locale; for example, a stored
            // zh and CN build Locale(zh, CN).
            String language = sp.getString("language", Locale.getDefault().getLanguage());
            String country = sp.getString("country", Locale.getDefault().getCountry());
            Resources res = newBase.getApplicationContext().getResources();
            // Without resources or a configuration, the unmodified context is used and the default
            // locale applies.
            if (res == null) {
                super.attachBaseContext(newBase);
                return;
            }
            Configuration config = res.getConfiguration();
            if (null == config) {
                super.attachBaseContext(newBase);
                return;
            }
            config.setLocale(new Locale(language, country));
            // 7.0最新，use context
            super.attachBaseContext(newBase.createConfigurationContext(config));

        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The removal is repeated here; ActivityStack.remove ignores entries that are not present.
        ActivityStack.getInstance().remove(BaseActivity.this);
        if (getPageName() != null) {
            PageEventReporter.reportPageResult(getPageName(), true);
        }
    }

    /**
     * 完成所有的activity
     */
    public void finishAllActivities() {
        ActivityStack.getInstance().finishAll();
    }

    public BackView getBackView() {
        return backView;
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate to take effect on the window, and the lock
        // manager and cleaner config receive the application context on every page creation.
        ActivityHelper.applyTheme(this);

        // 确保applicationContext已经生成
        LockManager.getInstance().setAppContext(getApplicationContext());
        CleanerConfig.getInstance(getApplicationContext()).initialize(getApplicationContext());

        addToStack(getContext());
        super.onCreate(savedInstanceState);

    }

    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(BaseActivity.this);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the result is forwarded to the listener if one has been set.
        if (permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected void applyTaskDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, the recent-apps entry uses the app name, no icon and the
            // task_description_bg colour.
            setTaskDescription(new ActivityManager.TaskDescription(getString(StringRes.app_name), null,
                    getResources().getColor(ColorResources.task_description_bg)));
        }
    }

    /**
     * 关闭指定Class的Activity
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        ActivityStack.getInstance().finishActivitiesOfClass(cls);
    }

    protected void onStart() {
        super.onStart();
        // Reports a page view on every start, including returns from other screens, but only when
        // a page name has been set.
        if (getPageName() != null) {
            PageEventReporter.reportPageView(getPageName());
        }
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

}
