/*
 * Supplies the battery saver card in a BaseSplashAction chain. Unlike the app lock cards, the card
 * is shown only when every condition in checkCondition passes: Google Play must be installed and
 * the show count must be below its maximum. The reportCard instance counts each show.
 */
package com.smart.cleaner.main.homecard;

import com.smart.cleaner.appmgr.util.PackageInfoUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;
import com.smart.applock.utils.Logger2;

/**
 * 省电模式
 */

public class BatteryAction extends BaseSplashAction {

    public BatteryAction(BaseSplashAction parent) {
        super(parent);
    }

    /**
     * Logs nothing, unlike the other factories; shows still update the battery and total counters.
     */
    public static BatteryAction reportCard(BaseSplashAction parent) {

        return new BatteryAction(parent) {
            @Override
            public void onNotifySuccess(SplashCardBase cardInfo) {
                // No super call, so no PageEvent is sent; the disabled flag stops counting
                // altogether.
                if (DefaultCardAction.disabled) {
                    return;
                }
                RecommendCardManager.getInstance().setBatteryShowCount(RecommendCardManager.getInstance().getBatteryShowCount() + 1);

                RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);
            }
        };
    }

    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "Battery--->当前次数-->" + RecommendCardManager.getInstance().getBatteryShowCount());
        }
        // Any failing condition falls through to return true (hide); e.g. Play missing hides the
        // card even at count 0.
        if (isVendingInstalled() && RecommendCardManager.getInstance().getBatteryShowCount() < RecommendCardManager.getInstance().getBatteryMaxTimes()
            && !PackageInfoUtils.isPackageInstalled(BaseApplication.getContext(), "")) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", "电池显示");
            }
            return false;
        }
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "电池不显示");
        }
        return true;
    }

    @Override
    public SplashCardBase createCard() {
        // Fields receive the usual drawable and string ids, with card number "h013" and report
        // code "13".
        SplashCardSettings cardInfo = new SplashCardSettings();

        cardInfo.layoutStyle = R.drawable.home_recommend_battery;
        cardInfo.displayOrder = R.string.main_recommend_battery_content;
        cardInfo.maxCount = R.string.main_recommend_battery_button;
        cardInfo.minCount = R.drawable.main_recommend_card_btn_bg_green;
        cardInfo.mCardType = "homepage_card_2";
        cardInfo.mCardNumber = "h013";
        cardInfo.mReportContent = "1";
        cardInfo.mReportContent1 = "13";

        return cardInfo;
    }
}
