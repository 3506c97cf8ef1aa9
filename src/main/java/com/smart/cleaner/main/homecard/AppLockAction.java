/*
 * Supplies the app lock recommendation card as one node in a BaseSplashAction chain.
 * checkCondition hides the card once its own show counter reaches the configured maximum, or when
 * the lock is already enabled. createCard fills a SplashCardSettings with resource ids and report
 * codes. The instance built by reportCard counts each show in RecommendCardManager.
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

/**手机加锁
 */
public class AppLockAction extends BaseSplashAction {

    public AppLockAction(BaseSplashAction parent) {
        super(parent);
    }

    /**
     * Returns an instance that counts its shows; a plain constructor call keeps the base
     * onNotifySuccess, which sends a PageEvent instead.
     */
    public static AppLockAction reportCard(BaseSplashAction parent) {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "HomeApplockAction parent is :" + parent);
        }

        return new AppLockAction(parent) {
            @Override
            public void onNotifySuccess(SplashCardBase cardInfo) {
                if (DefaultCardAction.disabled) {
                    return;
                }
                // Read-then-write on the Applock2 counter, separate from the counter used by
                // AppLockLeakAction; e.g. 2 becomes 3.
                RecommendCardManager.getInstance().setAppLock2ShowCount(RecommendCardManager.getInstance().getApplock2ShowCount() + 1);

                RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);
            }
        };
    }

    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "HomeApplockAction--->Applock2当前次数-->" + RecommendCardManager.getInstance().getApplock2ShowCount() + "是否已开启=" + AppLockHelper.isLockEnabled(BaseApplication.getContext()));
        }
        // True means hide: count 3 with max 3 hides even when the lock is off, and an enabled lock
        // hides at any count.
        if (RecommendCardManager.getInstance().getApplock2ShowCount() >= RecommendCardManager.getInstance().getApplock2MaxTimes()
            || AppLockHelper.isLockEnabled(BaseApplication.getContext())) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", "Applock不应显示");
            }
            return true;
        }
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "Applock显示");
        }
        return false;
    }

    @Override
    public SplashCardBase createCard() {
        SplashCardSettings cardInfo = new SplashCardSettings();

        // layoutStyle and minCount take drawable ids, while displayOrder and maxCount take string
        // ids.
        cardInfo.layoutStyle = R.drawable.home_recommend_applock;
        cardInfo.displayOrder = R.string.main_recommend_applock_content;
        cardInfo.maxCount = R.string.main_recommend_applock_button;
        cardInfo.minCount = R.drawable.main_recommend_card_btn_bg_green;
        cardInfo.mCardType = "homepage_card_2";
        cardInfo.mCardNumber = "h011";
        cardInfo.mReportContent = "1";
        cardInfo.mReportContent1 = "11";

        return cardInfo;
    }
}
