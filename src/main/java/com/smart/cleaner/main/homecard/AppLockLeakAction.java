/*
 * Supplies the "try app lock" card that warns about possible leaks, as a node in a
 * BaseSplashAction chain. The lock-enabled test matches AppLockAction. It is capped by its own
 * AppLockShowCount/AppLockMaxTimes pair, so the two cards reach their limits independently. The
 * card uses type "homepage_card" and number "h006" rather than the "_2" type.
 */
package com.smart.cleaner.main.homecard;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;
import app.lock.core.AppLockHelper;
import com.smart.applock.utils.Logger2;

/**
 * 反泄密介绍
 */
public class AppLockLeakAction extends BaseSplashAction {

    public AppLockLeakAction(BaseSplashAction parent) {
        super(parent);
    }

    /**
     * Factory for the counting instance; the debug log reuses AppLockAction's wording, so log
     * lines from the two cards look alike.
     */
    public static AppLockLeakAction reportCard(BaseSplashAction parent) {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "HomeApplockAction parent is :" + parent);
        }

        return new AppLockLeakAction(parent) {
            @Override
            public void onNotifySuccess(SplashCardBase cardInfo) {
                if (DefaultCardAction.disabled) {
                    return;
                }
                // Uses the AppLock counter, not Applock2; showing this card leaves AppLockAction's
                // limit untouched.
                RecommendCardManager.getInstance().setAppLockShowCount(RecommendCardManager.getInstance().getAppLockShowCount() + 1);

                RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);
            }
        };
    }

    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            // Logs under the "HomepageCard" tag, not "SplashCardFeature" as most sibling actions
            // do.
            Logger2.log("HomepageCard", "HomeApplockAction--->Applock当前次数-->" + RecommendCardManager.getInstance().getAppLockShowCount() + "是否已开启=" + AppLockHelper.isLockEnabled(BaseApplication.getContext()));
        }
        // Returns true, meaning do not show, if either the cap is met or the lock is enabled.
        if (RecommendCardManager.getInstance().getAppLockShowCount() >= RecommendCardManager.getInstance().getAppLockMaxTimes()
            || AppLockHelper.isLockEnabled(BaseApplication.getContext())) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("HomepageCard", "Applock不应显示");
            }
            return true;
        }
        if (DebugFlag.isEnabled()) {
            Logger2.log("HomepageCard", "Applock显示");
        }
        return false;
    }

    @Override
    public SplashCardBase createCard() {
        SplashCardSettings cardInfo = new SplashCardSettings();

        cardInfo.layoutStyle = R.drawable.main_recommend_card_applock;
        cardInfo.displayOrder = R.string.main_recommend_applock_may_leak;
        cardInfo.maxCount = R.string.main_recommend_try_applock;
        cardInfo.minCount = R.drawable.main_recommend_card_btn_bg_green;
        cardInfo.mCardType = "homepage_card";
        cardInfo.mCardNumber = "h006";
        cardInfo.mReportContent = "1";
        // The "6" report code matches the number part of "h006".
        cardInfo.mReportContent1 = "6";

        return cardInfo;
    }
}
