/*
 * Decides whether the smart charging card is offered on the home page, and builds it.
 * checkCondition hides the card in three cases: the show count has reached its maximum, the screen
 * lock charging state is already 1, or the lockscreen gray switch is off. Otherwise createCard
 * fills a SplashCardSettings with the charging card's resources and report codes. The reportCard
 * instance adds to the smart charging and total show counts.
 */
package com.smart.cleaner.main.homecard;

import com.smart.cleaner.GrayConfig;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import com.smart.applock.utils.Logger2;

public class HomeSmartChargingAction extends BaseSplashAction {

    public HomeSmartChargingAction(BaseSplashAction mParent) {
        super(mParent);
    }

    /**
     * Returns an anonymous subclass; instances built with the plain constructor do not carry the
     * counting override.
     */
    public static HomeSmartChargingAction reportCard(BaseSplashAction parent) {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "HomeSmartChargingAction parent is :" + parent);
        }
        return new HomeSmartChargingAction(parent) {
            @Override
            public void onNotifySuccess(SplashCardBase card) {
                // While DefaultCardAction.disabled is set, a shown card changes neither counter.
                if (DefaultCardAction.disabled) return;
                RecommendCardManager.getInstance().setSmartCharingShowCount(RecommendCardManager.getInstance().getSmartCharingShowCount() + 1);
                RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);
            }
        };
    }

    // Returns true when the card must not be shown.
    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.log("HomepageCard", "HomeSmartChargingAction--->智能充电当前次数-->" + RecommendCardManager.getInstance().getSmartCharingShowCount() + "是否已开启=" +
                    (ScreenLockPreferences.getInstance().getChargingState() == 1));
        }
        // Only a charging state of exactly 1 hides the card by this test; any other value leaves
        // the decision to the cap and the lockscreen gray switch. With a count of 0 against a
        // maximum of 2, state 0 and the switch on, the card shows.
        if (RecommendCardManager.getInstance().getSmartCharingShowCount() >= RecommendCardManager.getInstance().getSmartCharingMaxTimes()
                || ScreenLockPreferences.getInstance().getChargingState() == 1 || !GrayConfig.isGrayEnabled(BaseApplication.getContext(), "lockscreen")) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("HomepageCard", "智能充电不应显示");
            }
            return true;
        } else {
            if (DebugFlag.isEnabled()) {
                Logger2.log("HomepageCard", "智能充电显示");
            }
            return false;
        }
    }

    @Override
    public SplashCardBase createCard() {
        SplashCardSettings mData = new SplashCardSettings();
        mData.layoutStyle = R.drawable.main_recommend_card_smart_charing;
        mData.displayOrder = R.string.main_recommend_smart_charging_old;
        mData.maxCount = R.string.main_recommend_smart_charging_trys;
        mData.minCount = R.drawable.main_recommend_card_btn_bg_green;
        // Shares the homepage_card type with the notification card; card number h007 and report
        // value 7 tell the two apart.
        mData.mCardType = "homepage_card";
        mData.mCardNumber = "h007";
        mData.mReportContent = "1";
        mData.mReportContent1 = "7";
        return mData;
    }

}
