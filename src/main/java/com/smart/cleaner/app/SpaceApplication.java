/*
 * Application subclass that works out the current process name as soon as its base context is
 * attached and passes it to ProcessClassifier. In onCreate it publishes itself as the static
 * instance and initializes DebugFlag. It also keeps weak references to activities through
 * addActivity and removeActivity, and lazily builds one Handler on the main looper. Because
 * instance is set only in onCreate, getInstance returns null to anything that runs earlier,
 * including code reached from attachBaseContext.
 */
package com.smart.cleaner.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;

import device.prefs.ProcessClassifier;

import com.smart.applock.utils.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SpaceApplication extends BaseApplication {
    private static final String TAG = SpaceApplication.class.getSimpleName();

    private static SpaceApplication instance;

    private String processName = "";

    /**
     * Weak references let activities be collected without being removed first; the add and remove
     * scans prune cleared entries as they pass them.
     */
    private List<WeakReference<Activity>> activities = new LinkedList<>();

    private Handler mainHandler = null;

    public static SpaceApplication getInstance() {
        return instance;
    }

    public void removeActivity(Activity activity) {
        if (activity == null || activities == null) {
            return;
        }
        Activity current = null;
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        try {
            // The scan never breaks, so every entry equal to the given activity is removed, not
            // just the first one.
            while (iterator.hasNext()) {
                WeakReference<Activity> reference = iterator.next();
                if (reference != null) {
                    current = reference.get();
                }
                // Drops the given activity as well as references that were already cleared
                if (current == null || current.equals(activity)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled())
                Logger2.error(TAG, e.getMessage());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the process is classified before instance and DebugFlag are set
        // up.
        processName = readProcessName();
        ProcessClassifier.classifyProcess(processName);
    }


    public void addActivity(Activity activity) {
        if (activity == null || activities == null) {
            return;
        }
        boolean found = false;
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        try {
            // The scan stops at the first match, so cleared references after it are left for a
            // later call; a match means the activity is already tracked and nothing is added.
            while (iterator.hasNext()) {
                Activity current = iterator.next().get();
                if (current == null) {
                    iterator.remove();
                } else if (current.equals(activity)) {
                    found = true;
                    break;
                }
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(TAG, e.getMessage());
            }
        }
        if (!found) {
            activities.add(new WeakReference<>(activity));
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one Handler; it is bound to the
     * inherited context's main looper, so posted work runs on the UI thread whichever thread calls
     * this.
     */
    public synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            Looper mainLooper = context.getMainLooper();
            mainHandler = new Handler(mainLooper);
        }
        return mainHandler;
    }



    // Reads the name of the current process, falling back to the application's process name
    public String readProcessName() {
        // API 28 and later expose the name directly; older versions read this process's command
        // line from procfs.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getProcessName();
        }
        final File file = new File("/proc/self/cmdline");
        if (!file.exists() || file.isDirectory()) {
            return getApplicationInfo().processName;
        }

        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            // cmdline separates arguments with NUL bytes and has no newline, so the first line is
            // the whole record; trim strips the trailing NULs because it removes characters up to
            // U+0020, e.g. "proc:remote" followed by a NUL becomes "proc:remote".
            final String checkProcessName = bufferedReader.readLine();
            if (!TextUtils.isEmpty(checkProcessName)) {
                return checkProcessName.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when the file is empty or reading it fails.
        return getApplicationInfo().processName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DebugFlag.init(getApplicationContext());
    }

    public void cacheActivity(Activity activity) {
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
    }
}
