/*
 * Gates and builds the private browser recommendation card for the home page. checkCondition tests
 * two things in separate branches, so each logs its own reason. The device must be on API level 19
 * or higher, and the show count must still be below getPbrowserMaxTimes. createCard shares the
 * browser drawable and card type with the mini browser card but uses its own texts and report
 * codes.
 */
package com.smart.cleaner.main.homecard;

import android.os.Build;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.phone.cleaner.R;

import com.smart.applock.utils.Logger2;

public class HomePrivateBrowserAction extends BaseSplashAction {

    public HomePrivateBrowserAction(BaseSplashAction mParent) {
        super(mParent);
    }

    /**
     * The anonymous subclass's onNotifySuccess raises the private browser count and the total
     * count by one each.
     */
    public static HomePrivateBrowserAction reportCard(BaseSplashAction parent) {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "HomePrivateBrowserAction parent is :" + parent);
        }
        return new HomePrivateBrowserAction(parent) {
            @Override
            public void onNotifySuccess(SplashCardBase card) {
                // A set DefaultCardAction.disabled stops both increments.
                if (DefaultCardAction.disabled) return;
                RecommendCardManager.getInstance().setPBrowserShowCount(RecommendCardManager.getInstance().getPBrowserShowCount() + 1);
                RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);
            }
        };
    }


    // Returns true when the card must not be shown.
    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "PrivateBrowser--->当前次数-->" + RecommendCardManager.getInstance().getPBrowserShowCount());
        }
        if (!isKitKatOrHigher()) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", "浏览器功能不展示==》隐私浏览卡片不显示");
            }
            return true;
        }else if ( RecommendCardManager.getInstance().getPBrowserShowCount() >= RecommendCardManager.getInstance().getPbrowserMaxTimes()) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", "次数超过最大值，隐私浏览不显示");
            }
            return true;
        } else {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", "隐私浏览显示");
            }
            return false;
        }
    }


    @Override
    public SplashCardBase createCard() {
        SplashCardSettings mData = new SplashCardSettings();
        mData.layoutStyle = R.drawable.home_recommend_browser;
        mData.displayOrder = R.string.main_recommend_privatebrowser_content;
        mData.maxCount = R.string.main_recommend_privatebrowser_button;
        mData.minCount = R.drawable.main_recommend_card_btn_bg_green;
        mData.mCardType = "homepage_card_2";
        mData.mCardNumber = "h010";
        mData.mReportContent = "1";
        mData.mReportContent1 = "10";
        return mData;
    }

    /**
     * Same test as the mini browser card's isSdkSupported, kept here as a separate private copy.
     */
    private static boolean isKitKatOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
