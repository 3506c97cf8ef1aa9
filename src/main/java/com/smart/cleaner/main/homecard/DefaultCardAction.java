/*
 * Fallback chain node whose card is shown only when HomeAdManager wants a home ad card; its bare
 * SplashCardBase carries just the number "h005".
 */
package com.smart.cleaner.main.homecard;

import com.smart.cleaner.main.homead.HomeAdManager;
import com.smart.cleaner.main.splashcard.data.SplashCardBase;

/**
 * 默认出卡逻辑
 */

public class DefaultCardAction extends BaseSplashAction {
    /**
     * 为 true 时各卡片不累计展示次数
     */
    public static boolean disabled = false;

    public DefaultCardAction(BaseSplashAction parent) {
        super(parent);
    }

    @Override
    public boolean checkCondition() {
        // Inverted: true (hide) when no ad card is wanted.
        return !HomeAdManager.shouldShowHomeAdCard();
    }

    @Override
    public SplashCardBase createCard() {
        SplashCardBase info = new SplashCardBase();
        info.mCardNumber = "h005";
        return info;
    }
}
