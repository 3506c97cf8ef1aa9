/*
 * Decides whether the game boost card may appear on the home page, and builds that card.
 * checkCondition copies the groups of the current CleanItemSource into boostItems. It hides the
 * card when any of four things holds: the show count has reached its maximum, the game box has no
 * shortcut, the game_box gray switch is off, or there are no items. createCard passes that same
 * list to the card, so it depends on checkCondition having run first. The instance from reportCard
 * also counts each successful show.
 */
package com.smart.cleaner.main.homecard;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.gamebox.prefs.GameBoxPreferences;
import com.smart.cleaner.GrayConfig;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;
import com.smart.cleaner.main.splashcard.data.SplashCardList;
import com.smart.cleaner.provider.CleanItemSource;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import com.smart.applock.utils.Logger2;

import java.util.List;

public class HomeGameBoostAction extends BaseSplashAction {


    /**
     * Written by checkCondition and read by createCard. If no source is current, it keeps whatever
     * an earlier check stored, which may be null.
     */
    public List<CleanItemSource.CleanItem> boostItems;

    public HomeGameBoostAction(BaseSplashAction mParent) {
        super(mParent);
    }

    /**
     * Returns an anonymous subclass whose onNotifySuccess adds one to the game boost count and one
     * to the total count. Instances made with the plain constructor lack this override.
     */
    public static HomeGameBoostAction reportCard(BaseSplashAction parent) {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "HomeGameBoostAction parent is :" + parent);
        }
        return new HomeGameBoostAction(parent) {
            @Override
            public void onNotifySuccess(SplashCardBase card) {
                // While DefaultCardAction.disabled is set, a shown card advances neither the
                // per-card counter nor the total.
                if (DefaultCardAction.disabled) return;
                RecommendCardManager.getInstance().setGameBoostShowCount(RecommendCardManager.getInstance().getGameBoostShowCount() + 1);
                RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);
            }
        };
    }

    // Returns true when the card must not be shown.
    @Override
    public boolean checkCondition() {
        if (DebugFlag.isEnabled()) {
            Logger2.log("SplashCardFeature", "HomeGameBoostAction--->GameBoost当前次数-->" + RecommendCardManager.getInstance().getGameBoostShowCount() + "游戏加速云控是否已开启="+
                    GrayConfig.isGrayEnabled(BaseApplication.getContext(), "game_box"));
        }
         // When no source is current, boostItems is left as it is. The null-or-empty test below
         // still covers that case.
         CleanItemSource source = CleanItemSource.CleanItemSourceHolder.current();
        if (source != null) {
            boostItems = source.getGroups();
        }
        // The cap is inclusive: a show count of 3 with a maximum of 3 hides the card, while 2 of 3
        // leaves the decision to the other tests.
        if (RecommendCardManager.getInstance().getGameBoostShowCount() >= RecommendCardManager.getInstance().getGameBoostMaxTimes()
                 || !GameBoxPreferences.getInstance(BaseApplication.getContext()).hasShortcut()  || !GrayConfig.isGrayEnabled(BaseApplication.getContext(), "game_box")
                 || (boostItems==null || boostItems.size()==0)) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", "游戏加速不显示");
            }
            return true;
        } else {
            if (DebugFlag.isEnabled()) {
                Logger2.log("SplashCardFeature", "游戏加速显示");
            }
            return false;
        }
    }

    @Override
    public SplashCardBase createCard() {
        SplashCardList mData = new SplashCardList();
        mData.layoutStyle = R.drawable.main_recommend_card_applock;
        mData.displayOrder = R.string.main_recommend_gameboost_content;
        mData.maxCount = R.string.main_recommend_gameboost_button;
        mData.minCount = R.drawable.main_recommend_card_btn_bg_green;
        mData.mCardType = "homepage_card_gameboost";
        mData.mCardNumber = "h008";
        mData.mReportContent = "1";
        mData.mReportContent1 = "8";
        // Passes along the list reference taken in checkCondition rather than reading the source
        // again.
        mData.items = boostItems;
        return mData;
    }


}
