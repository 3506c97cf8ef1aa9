/*
 * Gates and builds the mini browser recommendation card on the home page. checkCondition hides the
 * card in three cases: the device is below API level 19, the show count has reached its stored
 * maximum, or a particular browser package is already installed. Otherwise createCard fills a
 * SplashCardSettings with fixed resources and report codes. The instance made by reportCard adds
 * to the per-card and total show counters when the card is shown.
 */
package com.smart.cleaner.main.homecard;

import android.os.Build;

import com.smart.cleaner.appmgr.util.PackageInfoUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import com.smart.applock.utils.Logger2;

public class HomeMiniBrowserAction extends BaseSplashAction {

    public HomeMiniBrowserAction(BaseSplashAction mParent) {
        super(mParent);
    }

    /**
     * The counting override lives in an anonymous subclass, so instances built with the plain
     * constructor do not carry it.
     */
    public static HomeMiniBrowserAction reportCard(BaseSplashAction parent) {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "HomeMiniBrowserAction parent is :" + parent);
        }
        return new HomeMiniBrowserAction(parent) {
            @Override
            public void onNotifySuccess(SplashCardBase card) {
                // When DefaultCardAction.disabled is set, neither the mini browser counter nor
                // the total moves.
                if (DefaultCardAction.disabled) return;
                RecommendCardManager.getInstance().setMiniBrowserShowCount(RecommendCardManager.getInstance().getMiniBrowserShowCount() + 1);
                RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);
            }
        };
    }


    // Returns true when the card must not be shown.
    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature","MiniBrowser--->当前次数-->"+RecommendCardManager.getInstance().getMiniBrowserShowCount());
        }
        // The tests short-circuit in order: SDK level first, then the cap, then the package
        // lookup. A count of 5 against a maximum of 5 hides the card.
        if (!isSdkSupported()
                || RecommendCardManager.getInstance().getMiniBrowserShowCount() >= RecommendCardManager.getInstance().getMiniBrowserMaxTimes()
                || PackageInfoUtils.isPackageInstalled(BaseApplication.getContext(), "com.kwah.privatebrowser")) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature","Mini浏览器不显示");
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public SplashCardBase createCard() {
        SplashCardSettings mData = new SplashCardSettings();
        mData.layoutStyle = R.drawable.home_recommend_browser;
        mData.displayOrder = R.string.main_recommend_minibrowser_content;
        mData.maxCount = R.string.main_recommend_minibrowser_button;
        mData.minCount = R.drawable.main_recommend_card_btn_bg_green;
        // Uses the same card type as the private browser card; the two differ by card number and
        // second report value.
        mData.mCardType = "homepage_card_2";
        mData.mCardNumber = "h012";
        mData.mReportContent = "1";
        mData.mReportContent1 = "12";
        return mData;
    }

    /**
     * KitKat is API level 19, as for the private browser card.
     */
    private static boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
