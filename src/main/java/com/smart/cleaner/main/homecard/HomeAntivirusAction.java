/*
 * Supplies the antivirus home card, whose variant is chosen by a ScanPromptRouter callback. The
 * choice is stored in the static cardType, which every instance shares. Each constructor reloads
 * it, and checkCondition and createCard then read it. A null or empty cardType, or a reached show
 * cap, hides the card. Otherwise createCard builds the variant matching "h002", "h003" or "h004".
 */
package com.smart.cleaner.main.homecard;

import android.text.TextUtils;

import com.smart.antivirus.scanprompt.ScanPromptRouter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.phone.cleaner.R;
import com.smart.applock.utils.Logger2;

/**
 * 首页反病毒卡片
 */
public class HomeAntivirusAction extends BaseSplashAction {

    /**
     * Static and shared, so the most recent load decides the variant for every instance; null
     * means no prompt.
     */
    public static String cardType;

    public HomeAntivirusAction(BaseSplashAction parent) {
        super(parent);
        // Reloaded on each construction, so building a chain refreshes the type before
        // checkCondition reads it.
        loadCardType();
    }

    /**
     * Counting variant; its log label names a different action class.
     */
    public static HomeAntivirusAction reportCard(BaseSplashAction parent) {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "QuietNotifybarAction parent is :" + parent);
        }

        return new HomeAntivirusAction(parent) {
            @Override
            public void onNotifySuccess(SplashCardBase cardInfo) {
                if (DebugFlag.isEnabled()) {
                    // Logs the count it is about to write, before the disabled check; when
                    // disabled, the logged value is never stored.
                    Logger2.log("SplashCardFeature", "HomeAntivirusAction---->count=" + (RecommendCardManager.getInstance().getAntivirusShowCount() + 1) + "----->type=" + HomeAntivirusAction.cardType);
                }

                if (DefaultCardAction.disabled) {
                    return;
                }

                // A single counter covers all three variants, so showing "h002" and then "h004"
                // uses two shows of one cap.
                RecommendCardManager.getInstance().setAntivirusShowCount(RecommendCardManager.getInstance().getAntivirusShowCount() + 1);

                RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);
            }
        };
    }

    /*
     * 获取卡片类型
    */
    public static String loadCardType() {
        // Maps router outcomes to variants: expired scan gives "h004", pending results "h003",
        // scan needed "h002", and no action gives null.
        new ScanPromptRouter().dispatchScanPrompt(new ScanPromptRouter.RouteCallback() {
            @Override
            public void onScanExpired() {

                HomeAntivirusAction.cardType = "h004";
            }

            @Override
            public void onNoAction() {
                HomeAntivirusAction.cardType = null;
            }

            @Override
            public void onPendingResults() {
                HomeAntivirusAction.cardType = "h003";
            }

            @Override
            public void onScanNeeded() {
                HomeAntivirusAction.cardType = "h002";
            }
        }, getCardSort());

        // Returns whatever cardType holds once dispatchScanPrompt returns.
        return cardType;
    }

    private static String getCardSort() {
        CloudControlNoticeBarBean.HomepageCardBean card = RecommendCardManager.getInstance().getHomepageCard();
        // Null when RecommendCardManager has no homepage card config; the null sort is then handed
        // to the router.
        return card != null ? card.homepageCardSort : null;
    }

    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.log("HomepageCard", "HomeAntivirusAction--->类型为" + cardType + "当前次数-->" + RecommendCardManager.getInstance().getAntivirusShowCount());
        }
        // TextUtils.isEmpty covers both null and "", so the "no action" outcome always hides the
        // card.
        if (TextUtils.isEmpty(cardType) || RecommendCardManager.getInstance().getAntivirusShowCount() >= RecommendCardManager.getInstance().getAntivirusMaxTimes()) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("HomepageCard", cardType + "不应显示");
            }
            return true;
        }
        if (DebugFlag.isEnabled()) {
            Logger2.log("HomepageCard", cardType + "应显示");
        }
        return false;
    }

    @Override
    public SplashCardBase createCard() {
        SplashCardSettings info = new SplashCardSettings();
        // Precondition: cardType must be non-null, because a switch on a null String throws
        // NullPointerException. run() only gets here after checkCondition has ruled that out.
        switch (cardType) {
            case "h002":
                // The never-scanned variant uses a red button and report code "2".
                info.layoutStyle = R.drawable.main_recommend_card_antivirus_never_scan;
                info.displayOrder = R.string.main_recommend_antivirus_never_scan;
                info.maxCount = R.string.main_recommend_antivirus_danger;
                info.mCardType = "homepage_card";
                info.minCount = R.drawable.main_recommend_card_btn_bg_red;
                info.mCardNumber = cardType;
                info.mReportContent = "1";
                info.mReportContent1 = "2";
                break;
            case "h003":
                // The pending-results variant gets a green button and report code "3".
                info.layoutStyle = R.drawable.main_recommend_card_antivirus_warning;
                info.displayOrder = R.string.main_recommend_antivirus_warning;
                info.maxCount = R.string.main_recommend_antivirus_warning_fix;
                info.mCardType = "homepage_card";
                info.minCount = R.drawable.main_recommend_card_btn_bg_green;
                info.mCardNumber = cardType;
                info.mReportContent = "1";
                info.mReportContent1 = "3";
                break;
            case "h004":
                // The expired-scan variant shares h002's button text and red background but uses
                // its own image and message.
                info.layoutStyle = R.drawable.main_recommend_card_antivirus_twodays;
                info.displayOrder = R.string.main_recommend_antivirus_two_days;
                info.maxCount = R.string.main_recommend_antivirus_danger;
                info.mCardType = "homepage_card";
                info.minCount = R.drawable.main_recommend_card_btn_bg_red;
                info.mCardNumber = cardType;
                info.mReportContent = "1";
                info.mReportContent1 = "4";
                break;
        }

        // Any other cardType value matches no case, so the SplashCardSettings is returned with
        // nothing assigned.
        return info;
    }
}
