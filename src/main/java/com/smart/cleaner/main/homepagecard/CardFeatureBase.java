/*
 * Builds one home-page card from a list of ids that subclasses supply. getCard first asks
 * isSkipped, then calls createCard for each id in order, handing it the newest card so far so that
 * each new card can build on the one before it.
 */
package com.smart.cleaner.main.homepagecard;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.homecard.BaseSplashAction;

import com.smart.applock.utils.Logger2;

public abstract class CardFeatureBase {

    public BaseSplashAction getCard(){
        if (isSkipped()) {
            if(DebugFlag.isEnabled()){
                Logger2.debug("SplashCardFeature", "this day is use over or install day no full");
            }
            return null;
        }

        BaseSplashAction splashCardAction = null;
        String[] ids = getCardIds();
        if (ids == null) {
            return null;
        }
        for (String tmp_id : ids) {
            BaseSplashAction lastCardAction = splashCardAction;
            splashCardAction = createCard(tmp_id, lastCardAction);
            // A null from createCard keeps the prior card, so the result comes from the last id
            // that produced one.
            if (splashCardAction == null) {
                splashCardAction = lastCardAction;
            }
        }
        return splashCardAction;
    }

    public abstract BaseSplashAction createCard(String tmp_id, BaseSplashAction lastCardAction);

    public abstract boolean isSkipped();

    public abstract String[] getCardIds();
}
