/*
 * Wraps common activity work so that failures come back as false or are swallowed rather than
 * thrown: starting activities, binding services, replacing fragments, probing whether a window can
 * be shown, and finding a view's host activity. The reporting start methods all follow one order.
 * They first apply the test-build checks on the entries, then checkBackKey, then write to
 * EntrysRegistry, and only then start the activity. clearInputMethodReferences relies on
 * getHostActivity, which unwraps ContextWrapper chains through findActivity.
 */
package com.smart.cleaner.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.base.utils.DebugFlag;
import app.deviceinfo.AppConfig;
import com.smart.applock.utils.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The utils of activity.
 * 
 */
public class ActivityUtil {

    /**
     * Probes visibility by adding a tiny window and checking where it lands on screen, reporting
     * through callback asynchronously, or at once when activity is null or the window cannot be
     * added.
     */
    public static void checkWindowVisibility(final Activity activity, final ResultCallback callback) {
        if (activity == null) {
            callback.onResult(false);
            return;
        }

        // The probe view uses the application context, so it holds no reference to the activity
        // itself.
        final View emptyView = new View(activity.getApplicationContext());

        final WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);
            // Not focusable and not touchable, so the 2x2 probe window cannot take input from the
            // activity underneath.
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            params.width = 2;
            params.height = 2;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            windowManager.addView(emptyView, params);
        } catch (Exception e) {
            callback.onResult(false);
            return;
        }

        // The runnable runs on the view's thread after the window is added, so getLocationOnScreen
        // reports its placed position; the probe window is removed only after the callback
        // returns.
        boolean isPosted = emptyView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                emptyView.getLocationOnScreen(location);

                final int YSafeTop = 0;
                // The window asks for top-left gravity, so it counts as visible only when its
                // screen Y is exactly 0; any other Y, say 48, gives false.
                boolean isVisible = location[1] == YSafeTop;
                callback.onResult(isVisible);
                //remove emptyView
                removeViewSafely(windowManager, emptyView);
            }
        });
        // When post fails, the probe is removed and the callback is never invoked.
        if (!isPosted) {
            removeViewSafely(windowManager, emptyView);
        }
    }

    public static void removeViewSafely(WindowManager windowManager, View emptyView) {
        // Removal happens only while the view still has a parent, so a repeat call after removal
        // does nothing; exceptions from removeView are ignored.
        if (emptyView != null && windowManager != null && emptyView.getParent() != null) {
            try {
                windowManager.removeView(emptyView);
            } catch (Exception e) {
            }
        }
    }

    public interface ResultCallback {
        void onResult(boolean isVisibility);
    }

    /**
     * Opens cls with an explicit intent after recording pageEntry and backKey under the class
     * name. It returns true only if startActivity did not throw.
     */
    public static boolean startPage(Context context, Class<?> cls, String pageEntry, String backKey) {
        // Only in test builds does an empty pageEntry show a toast and refuse the start; release
        // builds go on.
        if (AppConfig.isTest() && TextUtils.isEmpty(pageEntry)) {
            ToastUtil2.showToast(cls.getName() + " pageEntry is empty");
            return false;
        }
        if (checkBackKey(backKey)) {
            return false;
        }
        try {
            Intent intent = new Intent(context, cls);
            // The registry is written before the start, so the entries stay recorded even when
            // startActivity throws.
            EntrysRegistry.putEntrysWithFunEntry(cls.getName(), pageEntry, backKey);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(e);
            }
        }
        return false;
    }

    /**
     * 用来带pageEntry和funEntry的页面跳转
     */
    public static boolean startPageWithFun(Context context, Class<?> cls, String pageEntry, String funEntry, String backKey) {
        // In test builds, both pageEntry and funEntry must be non-empty; either one missing blocks
        // the start.
        if (AppConfig.isTest() && (TextUtils.isEmpty(pageEntry) || TextUtils.isEmpty(funEntry))) {
            ToastUtil2.showToast(cls.getName() + " pageEntry or funEntry is empty");
            return false;
        }
        if (checkBackKey(backKey)) {
            return false;
        }
        try {
            Intent intent = new Intent(context, cls);
            // Uses putEntrysWithBackKey with the fun entry, unlike startPage, which uses
            // putEntrysWithFunEntry without it.
            EntrysRegistry.putEntrysWithBackKey(cls.getName(), pageEntry, funEntry, backKey);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(e);
            }
        }
        return false;
    }

    /**
     * Starts a caller-built intent and records entries under pageName rather than under a class
     * name, so the caller chooses the registry key.
     */
    public static boolean startIntentWithReport(Context context, Intent intent, String pageName, String pageEntry, String backKey) {
        if (AppConfig.isTest() && TextUtils.isEmpty(pageEntry)) {
            ToastUtil2.showToast(pageName + " pageEntry is empty");
            return false;
        }
        if (checkBackKey(backKey)) {
            return false;
        }
        try {
            EntrysRegistry.putEntrysWithFunEntry(pageName, pageEntry, backKey);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(e);
            }
        }
        return false;
    }

    /**
     * 用来带pageEntry和funEntry的页面intent跳转
     */
    public static boolean startIntentWithReport(Context context, Intent intent, String pageName, String pageEntry, String funEntry, String backKey) {
        if (AppConfig.isTest() && (TextUtils.isEmpty(pageEntry) || TextUtils.isEmpty(funEntry))) {
            ToastUtil2.showToast(pageName + " pageEntry or funEntry is empty");
            return false;
        }
        if (checkBackKey(backKey)) {
            return false;
        }
        try {
            EntrysRegistry.putEntrysWithBackKey(pageName, pageEntry, funEntry, backKey);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(e);
            }
        }
        return false;
    }

    /**
     * For-result variant; unlike the others, a failed start is swallowed without debug logging.
     */
    public static boolean startIntentForResultWithReport(Activity activity, Intent intent, int requestCode, String pageName, String pageEntry, String backKey) {
        if (AppConfig.isTest() && TextUtils.isEmpty(pageEntry)) {
            ToastUtil2.showToast(pageName + " pageEntry is empty");
            return false;
        }
        if (checkBackKey(backKey)) {
            return false;
        }
        try {
            EntrysRegistry.putEntrysWithFunEntry(pageName, pageEntry, backKey);
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns true when the caller must abort. For example, an empty backKey in a test build shows
     * a toast and returns true, while the same empty key in a release build returns false and the
     * start proceeds.
     */
    private static boolean checkBackKey(String backKey) {
        //为主页特殊，就不让他走这个方法
        if ("main_back_entry".equalsIgnoreCase(backKey)) {
            return false;
        }
        if (AppConfig.isTest() && TextUtils.isEmpty(backKey)) {
            ToastUtil2.showToast(" backKey is empty");
            return true;
        }
        return false;
    }

    /**
     * 捕获异常的跳转
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        // Plain start with no entry checks or registry write; the throwable is logged only when
        // DebugFlag is enabled.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logThrowable(e);
            }
        }
        return false;
    }

    /**
     * Explicit-intent start for cls with no registry write; any failure returns false silently.
     */
    public static boolean startPageSafely(Context context, Class<?> cls) {
        try {
            Intent intent = new Intent(context, cls);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean startIntentForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. Otherwise the method returns bindService's
     * own result, and false when it throws.
     */
    public static boolean bindServiceSafely(Context context, Intent service, ServiceConnection conn) {
        try {
            return context.bindService(service, conn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null manager or fragment does nothing. commit() is not wrapped in a try, so an exception
     * from it reaches the caller.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerViewId) {
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Clears input-method fields that point at views of this activity, by reflection on the
     * InputMethodManager instance.
     */
    public static void clearInputMethodReferences(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // Each private field is looked up on the runtime class, and any lookup or access failure
        // for a name is caught, moving on to the next name.
        String[] names = new String[]{"mLastSrvView","mCurRootView","mServedView","mNextServedView"};
        for (String name : names) {
            try {
                Field f = imm.getClass().getDeclaredField(name);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object obj = f.get(imm);
                if (obj != null && obj instanceof View) {
                    View view = (View)obj;
                    Activity next = getHostActivity(view);
                    // The loop stops at the first field whose view belongs to a different
                    // activity, so later names in the array are left untouched.
                    if (next != activity) {
                        break;
                    }
                    // Only fields whose view is hosted by this activity are nulled.
                    f.set(imm, null);
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * 安全的启动Activity
     * 如果启动失败则返回false，成功返回true
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * False for null contexts and for contexts that are not an Activity.
     */
    public static boolean isActivityFinishing(Context context) {
        return context != null && context instanceof Activity && ((Activity) context).isFinishing();
    }

    public static void overridePendingTransition(Context context) {
        // The method is found on the runtime class by name and two int parameters; if it is absent
        // or invoke fails, the exception is swallowed and nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            try {
                Method method;
                Class<?> aClass = context.getClass();
                Class<?>[] arr = new Class[2];
                arr[0] = Integer.TYPE;
                arr[1] = Integer.TYPE;
                if ((method = aClass.getMethod("overridePendingTransition", arr)) != null) {
                    method.invoke(context, new Object[]{-1, -1});
                }
            } catch (Exception e) {
            }
        }
    }

    private ActivityUtil() {
    }

    /*
     * Finds the activity a view or context belongs to.
     */

    /** The activity wrapped by the context, or null. */
    public static Activity findActivity(Context context) {
        // Walks base contexts until it reaches an Activity. The walk stops and returns null at a
        // context that is not a ContextWrapper, or at one whose base is itself, which would
        // otherwise loop forever.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }

    /** The activity the view was created in, or null. */
    public static Activity findActivity(View view) {
        // A null view yields null without touching any context.
        return view == null ? null : findActivity(view.getContext());
    }

    /**
     * Alias of findActivity(View).
     */
    public static Activity getActivity(View view) {
        return findActivity(view);
    }

    /**
     * Alias of findActivity(View), used by clearInputMethodReferences.
     */
    public static Activity getHostActivity(View view) {
        return findActivity(view);
    }
}
