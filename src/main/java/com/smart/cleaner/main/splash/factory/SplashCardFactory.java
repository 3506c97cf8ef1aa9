/*
 * Turns splash card data into Android views for the splash screen. createActionCardView runs a
 * BaseSplashAction to get card data and keeps it in a static field shared by every caller. It then
 * either returns a placeholder ad view or hands the data to createCardView. createCardView picks a
 * card class from the data's type string and returns that card's view, or null for an empty or
 * unknown type. The factory itself is a lazily created singleton.
 */
package com.smart.cleaner.main.splash.factory;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.homecard.BaseSplashAction;
import com.smart.cleaner.main.homecard.DefaultCardAction;
import com.smart.cleaner.main.splash.view.AdCard;
import com.smart.cleaner.main.splash.view.GameBoostCard;
import com.smart.cleaner.main.splash.view.ToolCard;
import com.smart.cleaner.main.splash.factory.SplashCardData;
import com.smart.cleaner.main.splashcard.data.SplashCardSettings;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

public class SplashCardFactory extends CardFactoryBase {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SplashCardFactory instance;
    /**
     * Static, so the remembered data outlives any one activity; each action run overwrites it
     * unless DefaultCardAction.disabled is set.
     */
    private static SplashCardData lastCardData = null;

    public static SplashCardFactory getInstance() {
        if (instance == null) {
            instance = new SplashCardFactory();
        }

        return instance;
    }

    public View createCardView(Activity activity, SplashCardData cardData) {
        if (cardData != null && !TextUtils.isEmpty(cardData.mCardType)) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug("SplashCardFeature", "factory Mode is:" + cardData.mCardType);
            }

            View view;
            int hashCode;
            String cardType = cardData.mCardType;
            // Matches the type by hash and then by equals. "homepage_card" selects 0,
            // "homepage_card_gameboost" selects 1 and "homepage_card_2" selects 2. Any other
            // string gives -1, which falls to the null default.
            switch((hashCode = cardType.hashCode()) != -1422891789 ? (hashCode != -1369765836 ? (hashCode == 910305473 && cardType.equals("homepage_card") ? 0 : -1) : (cardType.equals("homepage_card_2") ? 2 : -1)) : (cardType.equals("homepage_card_gameboost") ? 1 : -1)) {
                case 0:
                    // Each card class receives the data cast to SplashCardSettings, so data of any
                    // other runtime type throws ClassCastException here.
                    view = (new AdCard(activity, (SplashCardSettings)cardData)).getCardView();
                    break;
                case 1:
                    view = (new GameBoostCard(activity, (SplashCardSettings)cardData)).getCardView();
                    break;
                case 2:
                    view = (new ToolCard(activity, (SplashCardSettings)cardData)).getCardView();
                    break;
                default:
                    view = null;
            }

            return view;
        } else {
            if (DebugFlag.isEnabled()) {
                Logger2.debug("SplashCardFeature", "model.sCardType is empty");
            }

            return null;
        }
    }

    public View createActionCardView(Activity activity, BaseSplashAction action) {
        if (action == null) {
            // With no action there is no data, so this logs the empty type and returns null.
            return this.createCardView(activity, (SplashCardData)null);
        } else {
            SplashCardData cardData = action.run();
            // Stores this run's result, even null, so while the flag is off a later call never
            // reuses older data.
            if (!DefaultCardAction.disabled) {
                lastCardData = cardData;
            }

            // Card number h005 is represented by an empty view tagged "ad"
            if (cardData != null && "h005".equals(cardData.mCardNumber)) {
                View adView = new View(BaseApplication.getContext());
                adView.setTag("ad");
                lastCardData = cardData;
                return adView;
            } else {
                if (!DefaultCardAction.disabled) {
                    // When the flag is off, lastCardData was just set to this run's data, so this
                    // builds the current card; a null result gives null.
                    SplashCardData lastData = lastCardData;
                    if (lastData != null) {
                        return this.createCardView(activity, lastData);
                    }
                }

                // Reached when the flag is on or there is no data; no card view is built then.
                return null;
            }
        }
    }
}
