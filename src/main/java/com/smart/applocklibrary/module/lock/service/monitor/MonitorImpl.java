/*
 * Decides on each onStart call whether the app now in the foreground must be covered by the lock
 * view. onCreate must run first: it loads saved state from CleanerConfig, the locked packages from
 * AppLockRepository and the exit-time mode, and schedules AlarmScheduler at 200 ms. A tick skips
 * while the keyguard is up. Otherwise a background task detects the foreground package and class
 * into pkgname and mCurrentClassName, and checkForegroundPackage then shows the lock view, sends a
 * re-lock broadcast or does nothing. mLastUnlockPkgName (set by unlock) and mLastLockName (set
 * when locking) stop that package from being locked again until the foreground changes.
 */
package com.smart.applocklibrary.module.lock.service.monitor;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.smart.applocklibrary.module.exception.AppLockException;
import com.smart.applocklibrary.module.function.db.AppLockRepository;
import com.smart.applocklibrary.module.lock.service.ApplockRecommendShowActivity;
import com.smart.applocklibrary.module.lock.service.RecommendUtil;
import com.smart.applocklibrary.module.unlock.control.LockHelperProvider;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;
import com.smart.applocklibrary.module.unlock.control.helper.LockHelper;
import com.smart.cleaner.StringChangeNotifier;
import com.smart.cleaner.base.state.AppVisibilityChecker;
import com.smart.applocklibrary.module.lock.service.monitor.CompactMap;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.device.buildprop.GoogleAccountHelper;
import app.device.observer.SettingsObserver;
import app.process.ProcessLister;
import app.config.CleanerConfig;
import com.smart.applock.utils.Logger2;
import space.accessor.SettingsStore;

/**
 *  AppLock主逻辑实现类
 * @Des 监听AppLock状态 业务操作等
 */
public class MonitorImpl implements MonitorLifecycle {

    /**
     * Singleton created lazily by getIns; the settings listener routes open and close through it.
     */
    public static MonitorImpl mMonitorEng = null;

    /**
     * Package names that get the lock view; guarded by mLock, and refilled in place by
     * updateLockData so holders of getLockPkgs keep the same list.
     */
    private List<String> mLockPkgs = new ArrayList();

    private ActivityManager mActivityManager;

    /**
     * Launcher packages read once in initLockData; seeing one in the foreground resets
     * isSettingsJumpFromSelf.
     */
    private List<String> mLuncherPkgs;

    /**
     * Latest detected foreground package, written by the background detection and read on the main
     * thread by checkForegroundPackage; it keeps its old value when a tick detects nothing.
     */
    private String pkgname = "";

    /**
     * Package seen on the previous pre-Lollipop tick, compared in getRunningTaskInfo before it is
     * overwritten.
     */
    private String perviousPkg;

    private KeyguardManager mKeyguardManager;

    private Context mContext;

    /**
     * Packages unlocked so far, repeats allowed; in screen-off mode entering one sends the re-lock
     * broadcast instead of showing the lock view. Cleared by initExitTime when the exit time is 0
     * or negative, and by closeUiProcess.
     */
    private List<String> mScreenLockPkg;

    /**
     * True when the configured exit time is negative.
     */
    private boolean bScreenOffMode = false;

    /**
     * Set when a package comes back within its grace period; while true showLockView is not
     * called, until a foreground change clears it together with mLastLockName or initExitTime
     * runs.
     */
    private boolean bInExitTime;

    /**
     * Maps a package to the elapsedRealtime of its last unlock; filled only while mWaitTime is
     * positive.
     */
    private Map<String, Long> mAllowShortExitPkg;

    private LockHelper mLockHelper;

    private LockHelperProvider mLockWindowManager;

    /**
     * Package the user last unlocked; it is not locked again until a different package reaches the
     * foreground.
     */
    private String mLastUnlockPkgName = "";

    /**
     * Foreground package from the previous checkForegroundPackage pass; a difference from the new
     * one marks a foreground change.
     */
    private String mCurrentPkgName;

    private Handler mHandler;

    private PasswordManager mPasswordManager;

    private boolean bApplockOpen;

    private SettingsObserver contentObsever;

    private String selfPkgName = "";

    /**
     * A single worker thread, so recommendation checks run one at a time in the order they were
     * submitted.
     */
    private Executor pool = Executors.newFixedThreadPool(1);

    private boolean bCreate = false;

    /**
     * Package recorded while the fingerprint activity was on top; one fixed value of it keeps the
     * lock view up on a foreground change.
     */
    private String smallPkg;

    /**
     * Grace period in ms: positive allows a short exit without a lock view, 0 allows none, and -1
     * goes with screen-off mode (bScreenOffMode).
     */
    private long mWaitTime;

    private static final int FINGER_CLOSE_DELAY = 200;

    private static final String SETTINGS_PKG = "com.android.settings";

    private static final String RECENT_APPS_ACTIVITY_NAME = "com.android.systemui.recents.SeparatedRecentsActivity";


    private PackageManager mPackageManager;

    private AppLockRepository appLockDao;

    /**
     * 上一次检测到的前台应用包名
     */
    private String mLastPkgName = "";

    /**
     * Package whose lock view was last shown or whose re-lock broadcast was last sent; skipped
     * until the foreground changes.
     */
    private String mLastLockName;

    /**
     * Timestamp of the last MOVE_TO_FOREGROUND event read; the next usage query starts there, and
     * -1 means none yet.
     */
    private long mLastEventTime = -1;

    /**
     * Activity class of the detected foreground app, compared with the fingerprint, theme store
     * and forget-password activities.
     */
    private String mCurrentClassName = "";

    /**
     * Guards mLockPkgs across addLock, removeLock and the lookup in checkForegroundPackage.
     */
    public  static final  Object mLock = new Object();

    /**
     * Tick period in ms handed to AlarmScheduler.
     */
    public static final long mAlartInternalMillions = 200;

    /**
     * Serializes the recommendation tasks that read and write mLastPkgName.
     */
    private Object lock = new Object();

    /**
     * 用于区分从本应用跳转到设置页面的标识
     */
    private boolean isSettingsJumpFromSelf = false;


    private UsageStatsManager mUsage;

    /**
     * Reused as the target that getNextEvent fills for every event read.
     */
    private UsageEvents.Event mEvent;

    public UnlockListener mOnUnlockListener;

    public interface UnlockListener {
        void onUnlock();
    }

    public void setOnUnlockListener(UnlockListener listener) {
        mOnUnlockListener = listener;
    }

    /**
     * Looks up the app label; returns null if the package is unknown or the lookup throws.
     */
    public String getProgramNameByPackageName(String packageName) {
        String name = null;
        try {
            synchronized (MonitorImpl.class) {
                name = mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public void addLock(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        if (mLockPkgs == null)
            return;
        // mLock guards mLockPkgs against the reads in checkForegroundPackage.
        synchronized (mLock) {
            mLockPkgs.add(pkgName);
        }

    }

    public boolean isCreated() {
        return bCreate;
    }

    private void initLockData() {
        mLuncherPkgs = GoogleAccountHelper.getLauncherPackages(mPackageManager);
        updateLockData();
    }

    /**
     * Returns the list itself, which changes as locks are added, removed or reloaded.
     */
    public List<String> getLockPkgs() {
        return mLockPkgs;
    }

    /**
     * Sets up services and restores state; everything else reads the fields set here, so this must
     * precede any tick.
     */
    @Override
    public void onCreate(Context context) {
        bCreate = true;
        mContext = context;
        // Lock view show and remove are posted to this handler so they run on the main thread.
        mHandler = new Handler(mContext.getMainLooper());
        mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        mPackageManager = mContext.getPackageManager();
        mKeyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        mPasswordManager = PasswordManager.getInstance(context);
        mLockWindowManager = LockHelperProvider.getInstance(context);
        mLockHelper = mLockWindowManager.getLockHelper();
        bApplockOpen = CleanerConfig.getInstance(mContext).isOpen();
        mLastUnlockPkgName = CleanerConfig.getInstance(mContext).getLastUnlockPackage();
        // A saved last-lock package is restored only together with a saved last-unlock package.
        if(!TextUtils.isEmpty(mLastUnlockPkgName))
            mLastLockName = CleanerConfig.getInstance(mContext).getLastLockPackage();
        else
            mLastLockName = "";
        // Starting from the last unlocked package means that a first tick showing another package
        // clears the saved unlock.
        mCurrentPkgName = mLastUnlockPkgName;
        initExitTime();
        if(mScreenLockPkg == null){
            mScreenLockPkg = Collections.synchronizedList(new ArrayList<String>());
        }
        initLockData();
        // setAlarm does nothing if 200 ms is already scheduled.
        setAlarm(mAlartInternalMillions) ;
        SettingsStore.getInstance(mContext).setListener(new SettingsChangeListener());
        selfPkgName = mContext.getApplicationContext().getPackageName();
        registerContentObsever();

    }

    @Override
    public void onStart() {
        // A closed lock stops the ticks until open() or onExitTimeChange schedules them again.
        if (!bApplockOpen) {
            removeAlarm();
            return;
        }
        check();
    }

    private void check() {
        try {
        // While the keyguard is up nothing is detected, and a shown lock view is removed.
        if(mKeyguardManager != null && mKeyguardManager.inKeyguardRestrictedInputMode()) {
            if(mLockHelper.bShow()) removeView();
            return;
        }} catch (Exception ex) {
            ex.printStackTrace();
        }
        // Detection runs off the main thread, and checkForegroundPackage runs on the main thread afterwards.
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... params) {
                getForegroundProcess();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                checkForegroundPackage();
            }
        }.execute();
    }

    /**
     * Runs on the main thread after detection. It decides in order: ignored screens, already
     * unlocked or locked packages, Settings reached from this app, screen-off mode, the grace
     * period, and finally the lock view.
     */
    private void checkForegroundPackage() {
        // Package detected for this tick, read once so the whole pass sees one value.
        final String pkgname = this.pkgname;
        // While the fingerprint activity is on top, ticks that report this app itself are ignored;
        // others store the package in smallPkg.
        if ("com.smart.applocklibrary.module.fingerprint.FingerprintActivity".equals(mCurrentClassName)) {
            if(pkgname.equals(selfPkgName)) return;
            smallPkg = pkgname;
        }
        // Publishes the package from the previous pass, before mCurrentPkgName is updated.
        StringChangeNotifier.getInstance().setCurrentValue(mCurrentPkgName);
        if (TextUtils.isEmpty(mCurrentPkgName)) {
            mCurrentPkgName = pkgname;
        } else {
            // Foreground changed: the saved lock and unlock state is dropped, so the next visit to
            // either package locks again.
            if (!mCurrentPkgName.equals(pkgname)) {
                mCurrentPkgName = pkgname;
                if (!TextUtils.isEmpty(mLastLockName)) {
                    if (mLockHelper != null && mLockHelper.bShow() && !"com.mcs.antivirus.applock.wifi".equals(smallPkg)) {
                        removeView();
                    }
                    CleanerConfig.getInstance(mContext).setLastLockPackage("");
                    mLastLockName = "";
                    bInExitTime = false;
                }
                CleanerConfig.getInstance(mContext).setLastUnlockPackage("");
                mLastUnlockPkgName = "";

            }
        }
        // mLastPkgName advances only inside the pool task, so several ticks may queue tasks for
        // one change; the check repeated under lock makes the later ones return.
        if (TextUtils.isEmpty(mLastPkgName)) {
            mLastPkgName = pkgname;
        } else {
            if (!pkgname.equals(mLastPkgName)) {
                pool.execute(new Runnable() {

                    @Override
                    public void run() {
                        synchronized (lock) {
                            String mlastpkgname = mLastPkgName;
                            if (pkgname.equals(mlastpkgname)) return;
                            Logger2.debug("pkgName = %s,mLastPkgName = %s", pkgname, mLastPkgName);
                            Logger2.info("mlastpkgname = %s", mlastpkgname);

                            // The recommendation concerns the package just left, not the new one;
                            // saveTodayPackage runs before the activity starts.
                            if (RecommendUtil.shouldRecommend(mlastpkgname)) {
                                RecommendUtil.saveTodayPackage(mlastpkgname);

                                // Starting an activity from a non-Activity context needs
                                // FLAG_ACTIVITY_NEW_TASK.
                                Intent recommend = new Intent(mContext, ApplockRecommendShowActivity.class);
                                recommend.putExtra("extra_pacage_name", mlastpkgname);
                                recommend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(recommend);
                            }
                            mLastPkgName = pkgname;
                        }
                    }
                });
            }
        }
        // On the theme store or forget-password screens any lock view is removed and no lock check
        // happens.
        if ("com.smart.applock.module.theme.store.ThemeStoreActivity".equals(mCurrentClassName)
                || "com.smart.applock.module.setting.activity.ForgetPassWordActivity".equals(mCurrentClassName)
                ) {
            if(mLockHelper.bShow()) removeView();
            return;
        }
        // The last unlocked and last locked packages are left alone until the foreground changes.
        if (mLastUnlockPkgName.equals(pkgname)) {
            return;
        }
        if(mLastLockName.equals(pkgname)) return;
        // Only the assignment below depends on the launcher check; the Settings check after it
        // runs for every package. Settings reached from this app stays unlocked until a launcher
        // is seen.
        if (mLuncherPkgs.contains(pkgname))
            isSettingsJumpFromSelf = false;
            if (SETTINGS_PKG.equals(pkgname) && isSettingsJumpFromSelf) {
            return;
        }

        // Screen-off mode: an app unlocked earlier sends the re-lock broadcast with the current
        // class instead of showing the lock view. It is recorded as last locked so later ticks
        // skip it.
        if (bScreenOffMode) {

            if ((mScreenLockPkg != null && mScreenLockPkg.size() > 0)
                    && mScreenLockPkg.contains(pkgname)) {
                // The broadcast is limited to this app's package; send failures are ignored.
                Intent reLockIntent = new Intent("com.applock.RE_LOCK_APPS_RECEIVER");
                reLockIntent.setPackage(mContext.getPackageName());
                reLockIntent.putExtra("className", mCurrentClassName);
                try {
                    mContext.getApplicationContext().sendBroadcast(reLockIntent);
                } catch (Exception ex) {

                }
                mLastLockName = pkgname;
                CleanerConfig.getInstance(mContext).setLastLockPackage(mLastLockName);
                return;
            }

        }
        synchronized (mLock) {
            if (mLockPkgs.contains(pkgname)) {
                // Within the grace period the re-lock broadcast replaces the lock view. Example:
                // mWaitTime 5000, unlocked at elapsedRealtime 100000; back at 103000 gives 5000 >
                // 3000, so the broadcast is sent. At 106000, 5000 > 6000 fails and the lock view
                // is shown unless bInExitTime is still set.
                if (mWaitTime > 0 && mAllowShortExitPkg != null && mAllowShortExitPkg.size() > 0
                        && mAllowShortExitPkg.containsKey(pkgname)) {
                    long last_time = mAllowShortExitPkg.get(pkgname);
                    long time = SystemClock.elapsedRealtime();
                    if (mWaitTime > (time - last_time)) {
                        bInExitTime = true;
                        Intent reLockIntent = new Intent("com.applock.RE_LOCK_APPS_RECEIVER");
                        reLockIntent.setPackage(mContext.getPackageName());
                        reLockIntent.putExtra("className", mCurrentClassName);
                        try {
                            mContext.getApplicationContext().sendBroadcast(reLockIntent);
                        } catch (Exception ex) {

                        }
                        mLastLockName = pkgname;
                        CleanerConfig.getInstance(mContext).setLastLockPackage(mLastLockName);
                        return;
                    }
                }
                if (!bInExitTime) {
                    showLockView(pkgname);
                }
            }
        }
    }

    private void unRegisterContentObsever() {
        mContext.getContentResolver().unregisterContentObserver(contentObsever);
    }

    /**
     * Observes appLockDao.getUri() and its descendants; messages with what 15 on the main-thread
     * handler reload the lock list.
     */
    private void registerContentObsever() {
        if (appLockDao == null) {
            appLockDao = new AppLockRepository(mContext);
        }
        contentObsever = new SettingsObserver(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 15) {
                    updateLockData();
                }
            }
        });
        mContext.getContentResolver().registerContentObserver(appLockDao.getUri(), true, contentObsever);
    }

    /**
     * On a null result or AppLockException the previous list is kept; otherwise its contents are
     * replaced in place, outside mLock.
     */
    private void updateLockData() {
        if (appLockDao == null) {
            appLockDao = new AppLockRepository(mContext);
        }
        try {
            List<String> lockPackages = appLockDao.getAllPackages();
            if (lockPackages != null) {
                mLockPkgs.clear();
                mLockPkgs.addAll(lockPackages);
            }
        } catch (AppLockException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only unregisters the observer; the alarm keeps its schedule.
     */
    @Override
    public void onDestory() {
        unRegisterContentObsever();
    }

    public void close() {

        removeAlarm();

    }

    /**
     * setAlarm skips if 200 ms is already scheduled, so repeated open() calls post nothing new.
     */
    public void open() {

        setAlarm(mAlartInternalMillions);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private String getForegroundPackageSinceLastEvent() throws Exception {
        // Scans usage events since the last one seen and leaves the last MOVE_TO_FOREGROUND
        // package and class in pkgname and mCurrentClassName, also updating
        // isSettingsJumpFromSelf.
        try {
            long now = System.currentTimeMillis();
            if(mUsage == null) {
                mUsage = (UsageStatsManager) mContext.getSystemService("usagestats");
            }
            // 从上次事件时间开始查询，否则查询最近一分钟
            long ts = now - 1000 * 60;
            // Example: a last event at now-5000 queries from there; -1 or a timestamp not before
            // now falls back to one minute back.
            if(mLastEventTime != -1 && mLastEventTime < now) {
                ts = mLastEventTime ;
            }
            if(mEvent == null) {
                mEvent = new UsageEvents.Event();
            }
            UsageEvents events = mUsage.queryEvents(ts, now + 2500);
            int i = 0;
            while (events.hasNextEvent()) {
                events.getNextEvent(mEvent);
                // Bit 1 means this app moved to the background while it was the detected package;
                // bit 2 means Settings came to the foreground. Example: pkgname is this app, a
                // background event makes i 1, then a Settings event makes 3 and sets the flag. If
                // Settings comes first, i is 2 and the flag waits for a later Settings event after
                // bit 1.
                if(mEvent.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND && selfPkgName.equals(pkgname)){
                    i |= 1;
                }
                // The last MOVE_TO_FOREGROUND event in the window wins.
                if (mEvent.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    pkgname = mEvent.getPackageName();
                    mCurrentClassName = mEvent.getClassName();
                    mLastEventTime = mEvent.getTimeStamp();
                    if ("com.android.settings".equals(pkgname)) {
                        i |= 2;
                        if(i == 3){
                            isSettingsJumpFromSelf = true;
                        }
                    }
                }

            }

            // With no foreground event in the window, pkgname keeps its earlier value.
            return pkgname;
        } catch (Exception ex) {
            // Fallback when usage stats fail: the first process whose foreground flag is set supplies the
            // package.
            List<AndroidAppProcess> processes = ProcessLister.getLaunchableProcesses(mContext);
            if(processes != null && !processes.isEmpty()) {
                for(AndroidAppProcess process : processes) {
                    if(process.foreground) {
                        pkgname = process.getPackageName() ;
                        return pkgname ;
                    }
                }
            }
        }
        // Reached only when the fallback finds no foreground process.
        return null;
    }

    /**
     * true opens directly; false re-reads the saved switch rather than forcing closed.
     */
    @Override
    public void updateFunStatus(boolean bOpen) {
        if (bOpen) {
            bApplockOpen = true;
        } else {
            bApplockOpen = CleanerConfig.getInstance(mContext).isOpen();
        }
    }

    class SettingsChangeListener implements SettingsStore.OnChangeListener {

        @Override
        public void onValueChanged(String key, String value, int source) {
            // Changes are ignored until onCreate has run. Boolean.valueOf makes any value other
            // than "true" (ignoring case) close the lock.
            if (key.equals("exitTime") && bCreate) {
                onExitTimeChange();
            } else if (key.equals("bOpen") && bCreate) {
                bApplockOpen = Boolean.valueOf(value);
                if (bApplockOpen) {
                    MonitorImpl.getIns().open();
                } else {
                    MonitorImpl.getIns().close();
                }
            }
        }
    }

    /**
     * Example: exit time 30000 sets mWaitTime 30000 and creates the map; 0 clears the map and the
     * unlocked list; any negative value sets screen-off mode, leaves mWaitTime at -1 and clears
     * both.
     */
    private void initExitTime() {
        bScreenOffMode = false;
        mWaitTime = -1;
        bInExitTime = false;
        long waitTime = CleanerConfig.getInstance(mContext).getExitTime();
        if(waitTime > 0) {
            mWaitTime = CleanerConfig.getInstance(mContext).getExitTime();
            if (mAllowShortExitPkg == null) {
                mAllowShortExitPkg = new CompactMap<String, Long>();
            }
        }else if(waitTime == 0){
            mWaitTime = 0;
            if(mAllowShortExitPkg != null){
                mAllowShortExitPkg.clear();
            }
            if(mScreenLockPkg != null){
                mScreenLockPkg.clear();
            }
        }else{
            bScreenOffMode = true;
            if(mAllowShortExitPkg != null){
                mAllowShortExitPkg.clear();
            }
            if(mScreenLockPkg != null){
                mScreenLockPkg.clear();
            }

        }
    }

    /**
     * setAlarm reschedules only if the ticks were removed or run at another interval.
     */
    public void onExitTimeChange() {
        initExitTime();
        setAlarm(mAlartInternalMillions);
    }

    /**
     * Clears mScreenLockPkg only when a top activity can be read; the component itself is not
     * used.
     */
    public void closeUiProcess() {
        ActivityManager.RunningTaskInfo info = getRunningTaskInfo();
        if (info == null)
            return;
        ComponentName componentName = info.topActivity;
        if (componentName == null)
            return;
        mScreenLockPkg.clear();

    }

    /**
     * Clears the in-memory lock and unlock state and the saved unlock package.
     */
    public void onScreenClose() {
        try {
            if (mLockHelper != null) {
                removeView();
                mLastLockName = "";
                mLastUnlockPkgName = "";
                CleanerConfig.getInstance(mContext).setLastUnlockPackage("");
            }
        } catch (Exception ex) {

        }

    }

    public void onScreenOpen() {
    }

    public void setExitTime(long exitTime) {
    }

    /**
     * Reads the top task. As a side effect it sets isSettingsJumpFromSelf when the previous tick
     * saw this app and Settings is now on top. Returns null on any exception.
     */
    public ActivityManager.RunningTaskInfo getRunningTaskInfo() {
        ActivityManager.RunningTaskInfo runningTaskInfo = null;
        try {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = mActivityManager.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
                runningTaskInfo = runningTaskInfos.get(0);
                ComponentName componentName = runningTaskInfo == null ? null : runningTaskInfo.topActivity;
                if(perviousPkg != null && perviousPkg.equals(selfPkgName)){
                    if(SETTINGS_PKG.equals(componentName.getPackageName())){
                        isSettingsJumpFromSelf = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return runningTaskInfo;
    }

    /**
     * Leaves pkgname unchanged while this app's own UI is visible. Errors are swallowed, so the
     * AsyncTask completes and checkForegroundPackage runs with the previous values.
     */
    private void getForegroundProcess() {
        if(AppVisibilityChecker.isAppVisible(BaseApplication.getContext())) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    getForegroundPackageSinceLastEvent();
                } catch (Exception e) {

                }
            } else {
                // getRunningTaskInfo compares with perviousPkg before it is set to this tick's
                // package.
                ActivityManager.RunningTaskInfo runningTaskInfo = getRunningTaskInfo();
                if (runningTaskInfo == null) return;
                ComponentName componentName = runningTaskInfo.topActivity;
                if (componentName == null) return;
                pkgname = componentName.getPackageName();
                perviousPkg = pkgname;
                mCurrentClassName = componentName.getClassName();
            }
        } catch (Error e1) {

        }

    }

    public static synchronized MonitorImpl getIns() {
        if (mMonitorEng == null) {
            mMonitorEng = new MonitorImpl();
        }

        return mMonitorEng;
    }

    /**
     * Does nothing while the lock view is up or when neither a PIN nor a pattern is set.
     * mLastLockName is saved before showing so later ticks skip the package.
     */
    public void showLockView(String pkgName) {
        if (mLockHelper.bShow())
            return;
        if (mPasswordManager.isHavePinPwd()
                || mPasswordManager.bHavePatternPwd()) {
            mLastLockName = pkgName;
            CleanerConfig.getInstance(mContext).setLastLockPackage(mLastLockName);
            final Intent intent = new Intent() ;
            intent.putExtra("pkgname", pkgName) ;
            intent.putExtra("appName", getProgramNameByPackageName(pkgName)) ;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLockHelper.show(intent, this,PasswordManager.getInstance(mContext));
                }
            });

        }
    }

    public void unlock(String pkg) {
        unlock(pkg, false);
    }

    /**
     * Adds pkg to mScreenLockPkg, which may repeat entries, and stores it as the last unlocked
     * package, so checkForegroundPackage stops locking it until the foreground changes.
     */
    public void unlock(String pkg, boolean deleteLock) {
        if (TextUtils.isEmpty(pkg))
            return;
        if(mOnUnlockListener != null) {
            mOnUnlockListener.onUnlock();
        }
        mScreenLockPkg.add(pkg);
        // The unlock time is stamped only for a positive grace period; in screen-off mode only
        // mScreenLockPkg counts.
        if (mWaitTime > 0) {
            if (mAllowShortExitPkg != null) {
                mAllowShortExitPkg.put(pkg, SystemClock.elapsedRealtime());
            }
        }
        mLockHelper.cleanCache();
        CleanerConfig.getInstance(mContext).setLastUnlockPackage(pkg);
        mLastUnlockPkgName = pkg;
        // Also drops the package from the repository and flags an app change; mLockPkgs itself is
        // not edited here.
        if (deleteLock) {
            appLockDao.removeLock(mLastUnlockPkgName);
            CleanerConfig.getInstance(mContext).setAppChange(true);
        }

    }


    /**
     * Looks at the active foreground process name.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private String getForegroundPackageInLastFiveHours() throws Exception {
        UsageStatsManager usageStatsManager = (UsageStatsManager) mContext.getSystemService("usagestats");
        long ts = System.currentTimeMillis();
        UsageEvents.Event event = new UsageEvents.Event();
        // The window is 5 h = 18,000,000 ms; "" is returned when no foreground event falls in it.
        UsageEvents usageEvents = usageStatsManager.queryEvents(ts - 1000 * 60 * 60 * 5, ts);
        String foregroundProcess = "";
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foregroundProcess = event.getPackageName();
            }
        }
        // The class name comes from whatever event was read last, of any type.
        mCurrentClassName = event.getClassName();
        return foregroundProcess;
    }

    /**
     * Posted to the main thread; the unlock listener fires before the view is removed.
     */
    public void removeView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mOnUnlockListener != null) {
                    mOnUnlockListener.onUnlock();
                }
                mLockHelper.remove();
            }
        });
    }

    public void removeLock(String pkgName){
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        if (mLockPkgs == null)
            return;
        synchronized (mLock) {
            mLockPkgs.remove(pkgName);
        }
    }
    /**
     * last_time holds the scheduled interval, or 0 when none. Example: calling open() twice posts
     * once; close() resets it to 0, so the next open() cancels, stores 200 and schedules again.
     */
    private void setAlarm(long internal) {
        try{
            synchronized(mAlarmLock){
                if(internal == last_time) return;
                removeAlarm() ;
                last_time = internal ;
                AlarmScheduler.getInstance().schedule(internal);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Interval last passed to AlarmScheduler, in ms; 0 means no alarm.
     */
    private long last_time = 0 ;

    private void removeAlarm(){
        try{
            synchronized(mAlarmLock){
                last_time = 0;
                AlarmScheduler.getInstance().cancel();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Guards last_time and the AlarmScheduler calls in setAlarm and removeAlarm.
     */
    public static final Object mAlarmLock = new Object() ;
}
