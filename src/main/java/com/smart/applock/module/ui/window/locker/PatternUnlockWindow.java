/*
 * Shows a pattern-lock screen and unlocks the protected app when the drawn pattern matches the
 * saved pattern password. The pattern view is found and wired in updateBackground, the stealth
 * toggle in initBaseViews, and onStart resets both from LockConfig each time the window is shown.
 * A valid three-cell pattern is not checked as a password when checkAdEligibility passes: it opens
 * a recommendation instead, chosen by initAd. The persisted jumped-to-Play flag and the
 * recommendation counters in LockConfig carry state between showings of the window.
 */
package com.smart.applock.module.ui.window.locker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.smart.applock.module.ui.theme.DefaultThemeProvider;
import com.smart.applock.module.ui.widget.locker.LockPatternView;
import com.smart.applock.utils.AppPackageLists;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;
import com.smart.applock.module.ui.window.locker.UnlockWindow;
import com.smart.applocklibrary.module.unlock.control.library.annotation.WindowType;
import com.smart.cleaner.appmgr.util.PackageInfoUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.util.v1.ApkUtil;

import app.lock.core.AppLockHelper;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.lock.core.config.LockConfig;
import app.report.PageEventReporter;
import com.smart.applock.utils.Logger2;

import java.util.List;

/**
 * 手势解锁页
 */
@UnlockWindow(type = WindowType.PatternType)
public class PatternUnlockWindow extends BaseUnlockWindow implements LockPatternView.AdRecommend {

    /**
     * Stays null until updateBackground runs, which is why resetPatternRunnable checks it before
     * clearing.
     */
    private LockPatternView lockPatternView;

    private RelativeLayout browserEntranceLayout;

    /**
     * Snapshot taken in onStart of the persisted flag, so only a jump made during an earlier
     * showing blocks recommendations; jumps in the current showing change only the persisted
     * value.
     */
    private boolean jumpedToGooglePlay = false;

    public PatternUnlockWindow(Context originContext, Object keyTag,
                               Object payload) {
        super(originContext, keyTag, payload);
    }

    /**
     * Posted 600 ms after a wrong pattern or a recommendation so the result stays visible briefly,
     * then the grid is cleared.
     */
    private Runnable resetPatternRunnable = new Runnable() {

        @Override
        public void run() {
            if (lockPatternView != null) {
                lockPatternView.clearPattern();
            }
        }
    };

    /**
     * 初始话公共部分
     */
    private void initBaseViews() {
        // The stored stealth flag is the view's state before the toggle, so LockConfig always
        // holds the inverse of the view's stealth mode; onStart negates it back. Example: the view
        // is not stealthy (false), a tap makes it stealthy, stores false and reports "110".
        rightWrapper.setHiddenPathOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean isStealthMode = lockPatternView.isInStealthMode();
                // 翻转隐身
                lockPatternView.setInStealthMode(!isStealthMode);
                rightWrapper.setHiddenPathChecked(!isStealthMode);
                LockConfig.getInstance(getApplicationContext()).setStealthMode(isStealthMode);
                if (isStealthMode) {
                    PageEventReporter.reportPageState(getPageId(), "111");
                    if (DebugFlag.isEnabled()) {
                        Logger2.log(AppLockHelper.TAG, "去掉隐藏轨迹");
                    }
                } else {
                    PageEventReporter.reportPageState(getPageId(), "110");
                    if (DebugFlag.isEnabled()) {
                        Logger2.log(AppLockHelper.TAG, "选择隐藏轨迹");
                    }
                }
            }
        });
        // 设置名称
        rightWrapper.setHiddenPathText(getApplicationContext().getResources().getString(StringRes.Invisible_pattern));
    }

    /**
     * 初始化手势视图
     */
    private void updateBackground() {

        final DefaultThemeProvider unlockThemeProvider = new DefaultThemeProvider(
                getApplicationContext());
        // Must run before initBaseViews, whose click listener dereferences lockPatternView;
        // initContent keeps that order.
        lockPatternView = (LockPatternView) findViewById(IdRes.window_pattern_lock_default);
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {

            @Override
            public void onPatternStart() {
                // Cancels a pending delayed clear so it cannot wipe a pattern the user has just
                // started drawing.
                lockPatternView.removeCallbacks(resetPatternRunnable);
            }

            @Override
            public void onPatternCleared() {
            }

            //手势轨迹停止时调用
            @Override
            public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
                //手势点数为3且满足内推条件时走内推逻辑
                if (pattern.size() == 3 && lockPatternView.isValidPattern(pattern) && checkAdEligibility()) {
                    // Zeroing the shown-count and last-time values means the 48-hour limit in
                    // checkAdEligibility counts again from zero after each acted-on
                    // recommendation.
                    LockConfig.getInstance(context).setRecommendTimes(0);
                    LockConfig.getInstance(context).setLastRecommendTime(0L);
                    if (DebugFlag.isEnabled()) {
                        Logger2.logFormat("UnlockWindow", "========解锁内推广告==清空展示未操作次数以及上一次展示时间");
                    }
                    // A result of 1 opens the Play Store listing and reports "3"; a result of 0
                    // only reports "1" and opens nothing.
                    if (initAd() == 1) {
                        ApkUtil.openMarket(context, "https://play.google.com/store/apps/details?id=com.selfiecamera.sweet.selfie.camera&referrer=utm_source%3Dcleaner");
                        PageEventReporter.reportSpaceApps("2", "3");
                        if (DebugFlag.isEnabled()) {
                            Logger2.logFormat("UnlockWindow", "========解锁内推广告==跳转美颜相机");
                        }
                    } else {
                        PageEventReporter.reportSpaceApps("2", "1");
                        if (DebugFlag.isEnabled()) {
                            Logger2.logFormat("UnlockWindow", "========解锁内推广告==跳转省电");
                        }
                    }
                    // Persisted rather than stored in the field, so it takes effect at the next
                    // onStart and blocks one more recommendation there.
                    LockConfig.getInstance(context).setJumpedToGooglePlay(true);
                    lockPatternView.postDelayed(resetPatternRunnable, 600);
                    return;
                }
                /**对用户手势解锁进行验证**/
                String patternKey = LockPatternView.patternToString(pattern);
                // Converts the cells to the string key form that PasswordManager compares against
                // the saved pattern password.
                if (PasswordManager.getInstance(context).checkPatternPwd(patternKey)) {
                    onUnlocked(WindowType.PatternType);
                } else {
                    // Wrong mode, a delayed clear and the error notice together form the failure
                    // feedback; no attempt counting happens here.
                    lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    lockPatternView.postDelayed(resetPatternRunnable, 600);
                    rightWrapper.notifyPasswordError();
                }
            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {

            }
        });
        // Hands this window to the view as its AdRecommend callback.
        lockPatternView.setAdRecommend(this);
    }

    /**
     * Passing null to setPatternTheme applies the view's default theme scheme.
     */
    private void isKitKat() {
        // 设置一个默认的主题方案。
        lockPatternView.setPatternTheme(null);
    }

    @Override
    public void initViews() {
        PageEventReporter.reportPageAction(getPageId(), "pb", "0");
        // Shows the browser entrance and reports "0" for its display; a click reports "1".
        browserEntranceLayout = (RelativeLayout) findViewById(IdRes.pbroswer_entrance_layout);
        browserEntranceLayout.setVisibility(View.VISIBLE);
        browserEntranceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Targets the browser activity by class name inside the current package context
                // and sends the page id plus fixed extras for the browser's more-features page.
                Intent openBrowser = new Intent();
                openBrowser.setClassName(context,
                        "com.smart.android.browser.BrowserActivity");
                openBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                openBrowser.putExtra("entry", getPageId());
                openBrowser.putExtra("more_feature", 1);// 浏览器更多页面跳转参数
                openBrowser.putExtra("browser_open_type", 1);
                startActivity(openBrowser);
                PageEventReporter.reportPageAction(getPageId(), "pb", "1");
                // Stores a fixed entry index in LockConfig after the browser is opened from this
                // entrance.
                LockConfig.getInstance(context).setBrowserEntryIndex(-99);
            }
        });
    }

    @Override
    public void initContent() {
        updateBackground();
        initBaseViews();
    }

    /**
     * Returns true only when every gate passes, in this order: no browser entry shown (showAd
     * false), primary ad mode, no Play jump in the previous showing, cloud switch on, Play Store
     * package installed, and the shown-count limit.
     */
    public boolean checkAdEligibility() {
        //展示浏览器入口的时候，不做内推的逻辑
        if (showAd) {
            if (DebugFlag.isEnabled()) {
                Logger2.logFormat("UnlockWindow", "========getAdRecommendConfition====展示浏览器入口" + showAd);
            }
            return false;
        }
        //1.广告不是展示在底部
        boolean isNotPrimary = !isPrimaryMode();
        if (isNotPrimary) {
            if (DebugFlag.isEnabled()) {
                Logger2.logFormat("UnlockWindow", "========getAdRecommendConfition====广告不是展示在底部");
            }
            return false;
        }
        //2.避免同一次弹出时广告在同一次的时候重复跳转到GooglePlay
        boolean isJumpedToGooglePlay = jumpedToGooglePlay;
        if (isJumpedToGooglePlay) {
            if (DebugFlag.isEnabled()) {
                Logger2.logFormat("UnlockWindow", "========getAdRecommendConfition====当前次跳转到了GooglePlay返回不展示");
            }
            return false;
        }
        //3.云控
        CloudControlDisplayBean config = AppLockHelper.getCloudControlConfig(context);
        // Any null link in the cloud config chain counts as the switch being off.
        boolean cloudSwitchOpen = config != null && config.applockControl != null && config.applockControl.getInternalRecommendSwitch();
        if (!cloudSwitchOpen) {
            if (DebugFlag.isEnabled()) {
                Logger2.logFormat("UnlockWindow", "========getAdRecommendConfition====云控关闭");
            }
            return false;
        }
        //4.前置条件 Google商店
        boolean isGoolePlayExist = PackageInfoUtils.isPackageInstalled(context, "com.android.vending");
        if (!isGoolePlayExist) {
            if (DebugFlag.isEnabled()) {
                Logger2.logFormat("UnlockWindow", "========getAdRecommendConfition====GooglePlaySore 不存在");
            }
            return false;
        }
        //5.当前业务展示次数
        boolean isBeautyExist = PackageInfoUtils.isPackageInstalled(context, "com.selfiecamera.sweet.selfie.camera");//是否安装了美颜相机
        boolean isMainCamera = AppPackageLists.getCameraPackages().contains(pkgName);//是否主流相机
        int times = LockConfig.getInstance(context).getRecommendTimes();
        if (DebugFlag.isEnabled())
            Logger2.logFormat("UnlockWindow", "========getAdRecommendConfition====times:" + times);
        boolean showAble = true;
        // After three or more shows, another show needs 48 hours since the last one; once that
        // passes the count resets. Example: times=3 with the last show 50 h ago gives showAble
        // true and times 0; 47 h ago gives false.
        if (times >= 3) {
            long currentTime = System.currentTimeMillis();
            // 上次展示的时间
            long lastTime = LockConfig.getInstance(context).getLastRecommendTime();
            // 两次展示间隔时间
            long intervalTime = currentTime - lastTime;
            // 是否已经过去48小时
            showAble = intervalTime >= 48 * 60 * 60 * 1000L;
            if (showAble)
                LockConfig.getInstance(context).setRecommendTimes(0);
            if (DebugFlag.isEnabled())
                Logger2.logFormat("UnlockWindow", "========getAdRecommendConfition====是否超过24小时:" + showAble);
        }
        if (DebugFlag.isEnabled())
            Logger2.logFormat("UnlockWindow", "========getAdRecommendConfition====是否展示浏览器入口:" + showAd + "====广告是否展示在底部：" + isPrimaryMode()
                    + "====showAble:" + showAble + "====isGoolePlayExist:" + isGoolePlayExist);
        // Equivalent to showAble && (!isMainCamera || !isBeautyExist): it is false only when the
        // locked package is in the camera list and the camera app is already installed.
        return showAble && ((!isBeautyExist && isMainCamera) || !isMainCamera);
    }

    /**
     * 检测内推广类型
     *
     * @return 美颜相机=1，省电=0
     */
    public int initAd() {
        //是否安装了美颜（安装优先级高，直接推荐省电）
        boolean isBeautyExist = PackageInfoUtils.isPackageInstalled(context, "com.selfiecamera.sweet.selfie.camera");
        //是否为主流相机
        boolean isMainCamera = AppPackageLists.getCameraPackages().contains(pkgName);
        PackageInfoUtils.isPackageInstalled(context, "");
        //推荐展示的ad类型:省电=0；美颜=1
        int recommendType;
        // Returns 1 only when the locked package is in the camera list and the camera app is not
        // installed, otherwise 0; for any pattern that passed checkAdEligibility, a 0 means the
        // locked app is not in the camera list.
        if (!isBeautyExist && isMainCamera) {
            recommendType = 1;
        } else {
            recommendType = 0;
        }
        if (DebugFlag.isEnabled()) {
            Logger2.logFormat("UnlockWindow", "========RecommendType:" + recommendType + (recommendType == 0 ? "===省电" : "===美颜"));
        }
        return recommendType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public synchronized void onStart(Bundle savedInstanceState) {
        // Relies on initContent having already assigned lockPatternView, since the following calls
        // dereference it.
        super.onStart(savedInstanceState);
        isKitKat();
        lockPatternView.clearPattern();
        // Applies the inverse of the stored flag, matching how the toggle stores the pre-toggle
        // state.
        boolean isStealthMode = LockConfig.getInstance(getApplicationContext()).isStealthMode();
        lockPatternView.setInStealthMode(!isStealthMode);
        rightWrapper.setHiddenPathChecked(!isStealthMode);
        //实现是否跳转到GooglePlay的变量
        jumpedToGooglePlay = LockConfig.getInstance(context).isJumpedToGooglePlay();
        // Clearing the persisted flag right after reading it limits one jump to blocking only the
        // next showing.
        LockConfig.getInstance(context).setJumpedToGooglePlay(false);
    }

    @Override
    public int getLayout(int themeIndex) {
        // Theme 1 uses the alternate layout; 0 and any other index fall back to the default
        // layout.
        switch (themeIndex) {
            case 0:
                return LayoutRes.window_pattern_lock_layout_def;
            case 1:
                return LayoutRes.window_pattern_lock_layout;
        }
        return LayoutRes.window_pattern_lock_layout_def;
    }

    @Override
    public boolean setRootViewStatusBarPadding() {
        return true;
    }
}
