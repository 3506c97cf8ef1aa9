/*
 * Chooses which splash page to show at launch. createSplashPage first checks whether privacy has
 * been agreed. If it has, it builds an advertisement model and passes it to createPage, which
 * reports a page event and returns a MiddleSplashCard for the "advertisement" type. Without
 * agreement, for any other type, or if building the page throws, a SplashAgreePage with a 5000 ms
 * delay is returned instead.
 */
package com.smart.cleaner.main.splash.factory;

import android.app.Activity;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.main.splash.view.MiddleSplashCard;
import com.smart.cleaner.main.splash.view.SplashAgreePage;
import com.smart.cleaner.main.splash.view.SplashCardBase;
import com.smart.cleaner.main.splash.factory.SplashCardData;
import com.smart.cleaner.main.splashcard.data.SplashCardModel;

import config.feature.FeatureConfig;
import com.smart.applock.utils.Logger2;

public class SplashPageFactory extends CardCreatorBase {
    /**
     * Public and static, and set on the first getInstance call.
     */
    public static SplashPageFactory instance;

    private SplashPageFactory() {
    }

    public static SplashPageFactory getInstance() {
        if (instance == null) {
            instance = new SplashPageFactory();
        }

        return instance;
    }

    public SplashCardBase createPage(SplashCardData cardData, SplashCardBase.OnEntryListener entryListener, Activity activity) {
        String cardType;
        byte pageIndex;
        // cardData and its type must be non-null; a null type throws NullPointerException at the
        // hash lookup.
        cardType = cardData.mCardType;
        pageIndex = -1;
        // The hash case only sets pageIndex and then falls through into default, where pageIndex
        // picks the page: 0 for "advertisement", otherwise -1.
        switch(cardType.hashCode()) {
            case -128069115:
                if (cardType.equals("advertisement")) {
                    pageIndex = 0;
                }
            default:
                switch(pageIndex) {
                    case 0:
                        PageEvent event = new PageEvent("1", "1004", "1", "2", "");
                        DataReporter.getInstance().report(event);
                        return new MiddleSplashCard(activity, entryListener);
                    default:
                        // 5000 is the delay in milliseconds that the agreement page waits before
                        // its auto skip.
                        return new SplashAgreePage(entryListener, 5000);
                }
        }
    }

    public SplashCardModel buildAdModel() {
        if (DebugFlag.isEnabled()) {
            Logger2.debug("SPALSHAD", "advitisement get mode");
        }

        // The report fields carry the ad model's analytics data. mCardType "advertisement" is what
        // makes createPage choose MiddleSplashCard.
        SplashCardModel model = new SplashCardModel();
        model.mReportContent = "2";
        model.mReportAction = "0008";
        model.mReportContent1 = "2";
        model.mReportPage = "1004";
        model.mCardType = "advertisement";
        return model;
    }

    public SplashCardBase createSplashPage(SplashCardBase.OnEntryListener entryListener, Activity activity) {
        try {
            if (this.isPrivacyAccepted()) {
                return this.createPage(this.buildAdModel(), entryListener, activity);
            }
        } catch (Exception ignored) {
        }

        // Any exception from the check or from page creation is swallowed, so the agreement page
        // is the fallback in every failing case.
        return new SplashAgreePage(entryListener, 5000);
    }

    public boolean isPrivacyAccepted() {
        // Only reads the stored agreement flag; it changes nothing.
        if (!FeatureConfig.getInstance().isPrivacyAgreed()) {
            Logger2.debug("SPALSHAD", "Frist entry app...");
            return false;
        } else {
            return true;
        }
    }
}
