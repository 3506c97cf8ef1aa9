/*
 * Decides whether the notification cleaning card appears on the home page, and builds it. The card
 * is hidden once its show count reaches the notification clean maximum. It is also hidden when the
 * notification listener access is granted and NotifyDataCenter reports itself enabled. Unlike the
 * browser cards, it logs under the HomepageCard tag. The reportCard instance raises the notify
 * count and the total count on a successful show.
 */
package com.smart.cleaner.main.homecard;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import com.smart.applock.utils.Logger2;
import app.notify.center.NotifyDataCenter;
import e.c.g.notify.NotificationListenerChecker;

public class HomeNotifyAction extends BaseSplashAction {

    public HomeNotifyAction(BaseSplashAction mParent) {
        super(mParent);
    }

    /**
     * Returns an anonymous subclass; its onNotifySuccess is the only place in this file that
     * raises the notify show count.
     */
    public static HomeNotifyAction reportCard(BaseSplashAction parent) {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "QuietNotifybarAction parent is :" + parent);
        }
        return new HomeNotifyAction(parent) {
            @Override
            public void onNotifySuccess(SplashCardBase card) {
                // Skipped entirely while DefaultCardAction.disabled is set, so both counts stay
                // unchanged.
                if (DefaultCardAction.disabled) return;
                RecommendCardManager.getInstance().setNotifyShowCount(RecommendCardManager.getInstance().getNotifyShowCount() + 1);
                RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);
            }
        };
    }

    // Returns true when the card must not be shown.
    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.log("HomepageCard", "HomeNotifyAction--->通知当前次数-->" + RecommendCardManager.getInstance().getNotifyShowCount() + "是否已开启=" + NotificationListenerChecker.isListenerEnabled(BaseApplication.getContext()));
        }
        // Listener access and the data center switch must both be on for this branch to hide the
        // card. With access granted but the center disabled, the card still shows while the count
        // is under the cap, for example 1 of 3.
        if (RecommendCardManager.getInstance().getNotifyShowCount() >= RecommendCardManager.getInstance().getNotificationCleanMaxTimes()
                || (NotificationListenerChecker.isListenerEnabled(BaseApplication.getContext()) && NotifyDataCenter.getInstance().isEnabled(BaseApplication.getContext()))) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("HomepageCard", "通知栏不应显示");
            }
            return true;
        } else {
            if (DebugFlag.isEnabled()) {
                Logger2.log("HomepageCard", "通知栏显示");
            }
            return false;
        }
    }

    @Override
    public SplashCardBase createCard() {
        SplashCardSettings mData = new SplashCardSettings();
        mData.layoutStyle = R.drawable.main_recommend_card_notify;
        mData.displayOrder = R.string.main_recommend_notify_too_notify;
        mData.maxCount = R.string.main_recommend_notify_intercept;
        mData.minCount = R.drawable.main_recommend_card_btn_bg_green;
        // Card number h001 pairs with second report value 1, following the hN to N pairing used by
        // the other home cards here.
        mData.mCardType = "homepage_card";
        mData.mCardNumber = "h001";
        mData.mReportContent = "1";
        mData.mReportContent1 = "1";
        return mData;
    }
}
