package app.lock.core.module.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.smart.applock.utils.AppPackageLists;
import com.smart.applocklibrary.module.function.db.AppLockRepository;
import com.smart.applocklibrary.module.function.db.bean.AppBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.lock.core.feature.data.DataListener;

/**
 * Scans the apps the lock can guard: one AppBean per launcher activity of every installed app but
 * this one. A bean is locked when its package is in the lock table and suggested when its package
 * is in the known list of apps worth locking (which also gives its description). The list is
 * ordered locked first, then suggested in the known list's order, then the rest by name.
 */
public class AppDataManager {

    private static AppDataManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AppBean> apps = new CopyOnWriteArrayList<>();
    private DataListener<AppBean> listener;
    private Thread scanThread;
    /** Bumped by stop and cancel so that a scan still running delivers nothing. */
    private volatile int generation;

    private AppDataManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppDataManager(context);
        }
        return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void scanApps(DataListener listener) {
        this.listener = listener;
    }

    /** Loads the list on a worker thread and hands it to the listener on the main thread. */
    public synchronized void startScan() {
        final int scanGeneration = ++generation;
        scanThread = new Thread("applock-app-scan") {
            @Override
            public void run() {
                final List<AppBean> loaded = loadApps(context);
                if (scanGeneration != generation) {
                    return;
                }
                apps.clear();
                apps.addAll(loaded);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DataListener<AppBean> current = listener;
                        if (scanGeneration == generation && current != null) {
                            current.onDataLoaded(new ArrayList<>(loaded));
                        }
                    }
                });
            }
        };
        scanThread.start();
    }

    /** Drops a scan in progress; its result is not delivered. */
    public synchronized void cancel() {
        generation++;
        scanThread = null;
    }

    public void stop() {
        cancel();
    }

    public void release() {
        cancel();
        listener = null;
        apps.clear();
    }

    public List<AppBean> getApps() {
        return apps;
    }

    /** Every loaded entry of the package (an app may have several launcher activities). */
    public List<AppBean> getAppsByPackage(String pkgName) {
        return findByPackage(apps, pkgName);
    }

    public static List<AppBean> findByPackage(List<AppBean> list, String pkgName) {
        List<AppBean> result = new ArrayList<>();
        if (list == null || pkgName == null) {
            return result;
        }
        for (AppBean bean : list) {
            if (bean != null && pkgName.equals(bean.pkgName)) {
                result.add(bean);
            }
        }
        return result;
    }

    /** The scan itself; runs on the calling thread. */
    public static List<AppBean> loadApps(Context context) {
        List<AppBean> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Set<String> locked = new HashSet<>();
        try {
            locked.addAll(new AppLockRepository(context).getAllPackages());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final List<String> known = AppPackageLists.getKnownPackages();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos;
        try {
            infos = pm.queryIntentActivities(launcher, 0);
        } catch (Exception e) {
            infos = new ArrayList<>();
        }
        String self = context.getPackageName();
        for (ResolveInfo info : infos) {
            if (info == null || info.activityInfo == null) {
                continue;
            }
            String pkg = info.activityInfo.packageName;
            if (pkg == null || pkg.equals(self)) {
                continue;
            }
            AppBean bean = new AppBean(pkg);
            bean.activityInfo = info.activityInfo;
            CharSequence label = info.loadLabel(pm);
            bean.appName = label == null ? pkg : label.toString();
            bean.locked = locked.contains(pkg);
            int knownIndex = known.indexOf(pkg);
            bean.suggested = knownIndex >= 0;
            if (bean.suggested) {
                int descId = AppPackageLists.getPackageIndex(pkg);
                if (descId > 0) {
                    try {
                        bean.appDesc = context.getString(descId);
                    } catch (Exception ignored) {
                    }
                }
            }
            bean.sort = knownIndex >= 0 ? knownIndex : Integer.MAX_VALUE;
            bean.setPriority(bean.locked ? 1 : (bean.suggested ? 2 : 3));
            result.add(bean);
        }
        sort(result);
        return result;
    }

    /** Priority first (locked, suggested, other), then the known list's order, then name. */
    public static void sort(List<AppBean> list) {
        Collections.sort(list, new Comparator<AppBean>() {
            @Override
            public int compare(AppBean a, AppBean b) {
                if (a.getPriority() != b.getPriority()) {
                    return a.getPriority() < b.getPriority() ? -1 : 1;
                }
                if (a.sort != b.sort) {
                    return a.sort < b.sort ? -1 : 1;
                }
                return a.appName.compareToIgnoreCase(b.appName);
            }
        });
    }
}
