/*
 * Supplies the CPU cooling card in a BaseSplashAction chain. The show cap is checked first. After
 * it, two separate triggers can show the card: a high temperature reading from CpuCoolState, or a
 * long gap since the last cooling. The reportCard instance counts each show in
 * RecommendCardManager.
 */
package com.smart.cleaner.main.homecard;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.phone.cleaner.R;
import com.smart.applock.utils.Logger2;

/**CPU 降温
 */
public class CpuCoolAction extends BaseSplashAction {

    public CpuCoolAction(BaseSplashAction parent) {
        super(parent);
    }

    /**
     * Factory for the counting instance used in the chain.
     */
    public static CpuCoolAction reportCard(BaseSplashAction parent) {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "HomeCPUCoolAction parent is :" + parent);
        }

        return new CpuCoolAction(parent) {
            @Override
            public void onNotifySuccess(SplashCardBase cardInfo) {
                if (DefaultCardAction.disabled) {
                    return;
                }
                RecommendCardManager.getInstance().setCpuCoolShowCount(RecommendCardManager.getInstance().getCpuCoolShowCount() + 1);

                RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);
            }
        };
    }

    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "CpuCool--->当前次数-->" + RecommendCardManager.getInstance().getCpuCoolShowCount());
        }
        // Runs before the triggers, so reaching the cap hides the card even when the CPU is hot.
        if (RecommendCardManager.getInstance().getCpuCoolShowCount() >= RecommendCardManager.getInstance().getCpuCoolMaxTimes()) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", "超过次数,CPUCOOl不显示");
            }
            return true;
        } else if (CpuCoolState.getTemperature() >= 45) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", "温度高于于45度,CPUCOOl显示");
            }
            return false;
        } else if (CpuCoolState.getTimeSinceLastCool() >= 172800000L) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", "两天没使用降温功能,CPUCOOl显示");
            }
            return false;
        }
        // Reached only under the cap with low temperature and recent cooling, so the card is
        // hidden.
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "CPUCOOL不显示");
        }
        return true;
    }

    @Override
    public SplashCardBase createCard() {
        SplashCardSettings cardInfo = new SplashCardSettings();

        // Card number "h009" goes with report code "9".
        cardInfo.layoutStyle = R.drawable.home_recommend_cpu;
        cardInfo.displayOrder = R.string.main_recommend_cpucool_content;
        cardInfo.maxCount = R.string.main_recommend_cpucool_button;
        cardInfo.minCount = R.drawable.main_recommend_card_btn_bg_green;
        cardInfo.mCardType = "homepage_card_2";
        cardInfo.mCardNumber = "h009";
        cardInfo.mReportContent = "1";
        cardInfo.mReportContent1 = "9";

        return cardInfo;
    }
}
