/*
 * Checks that each interstitial loader passes the SDK's open or display callback and its click
 * callback to the AdEventListener given at show time, tagged with the page id. Each test builds,
 * through reflection on its inner-class name and constructor, the SDK listener that the loader's
 * loadInterstitialAd makes. It then registers the recorder by calling showInterstitialAd with the
 * same ad object and fires the SDK callbacks by hand. The recorder writes events as strings in
 * call order, so the assertions check the order and that no close event appears.
 */
package com.smart.cleaner.adlibrary;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.smart.cleaner.adlibrary.facebook.FacebookInterstitialAd;
import com.smart.cleaner.adlibrary.loader.adver.ad.AdEventListener;
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadListener;
import com.smart.cleaner.adlibrary.loader.adver.ad.InterstitialAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * An interstitial on screen is reported to the page's listener as shown, and a tap on it as a
 * click. The SDKs here never load an ad, so the SDK listener each loader makes is built directly
 * and given the SDK's events.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdEventsTest {

    /**
     * Filled in call order by recorder; JUnit builds a new test object for each method, so every
     * test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Writes each callback as kind then page id, so page 7 opened and then clicked becomes "shown
     * 7", "clicked 7".
     */
    private final AdEventListener recorder = new AdEventListener() {
        @Override
        public void onAdShown(int pageId) {
            events.add("shown " + pageId);
        }

        @Override
        public void onAdClicked(int pageId) {
            events.add("clicked " + pageId);
        }

        @Override
        public void onAdClosed(int pageId) {
            events.add("closed " + pageId);
        }
    };

    @Test
    public void adMobInterstitialOpenedAndClickedReachTheListenerAsSuch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.google.android.gms.ads.InterstitialAd ad = new com.google.android.gms.ads.InterstitialAd(context);
        // The parameter types must match the loader's listener constructor exactly (page id, load
        // listener, ad, unit), or getDeclaredConstructor throws NoSuchMethodException.
        Constructor<?> make = Class.forName("com.smart.cleaner.adlibrary.AdMobLoader$loadInterstitialAd$1")
                .getDeclaredConstructor(int.class, AdLoadListener.class, com.google.android.gms.ads.InterstitialAd.class, String.class);
        make.setAccessible(true);
        // The load listener is null because only show-side events are exercised; page 7 must equal
        // the id passed to showInterstitialAd for the strings to match.
        com.google.android.gms.ads.AdListener sdkListener =
                (com.google.android.gms.ads.AdListener) make.newInstance(7, null, ad, "unit");
        // Shown after the SDK listener exists and before the callbacks fire, so the recorder is
        // what those callbacks reach for page 7.
        AdMobLoader.INSTANCE.showInterstitialAd(7, new InterstitialAdInfo(ad, "unit"), recorder);

        sdkListener.onAdOpened();
        sdkListener.onAdClicked();

        assertEquals(List.of("shown 7", "clicked 7"), events);
    }

    @Test
    public void facebookInterstitialDisplayedAndClickedReachTheListenerAsSuch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(context, "unit");
        // The Facebook listener takes the ad and unit before the load listener, unlike the AdMob
        // one, and the newInstance arguments follow that order.
        Constructor<?> make = Class.forName("com.smart.cleaner.adlibrary.FacebookAdProvider$loadInterstitialAd$1")
                .getDeclaredConstructor(int.class, com.facebook.ads.InterstitialAd.class, String.class, AdLoadListener.class);
        make.setAccessible(true);
        com.facebook.ads.InterstitialAdListener sdkListener =
                (com.facebook.ads.InterstitialAdListener) make.newInstance(7, ad, "unit", null);
        FacebookAdProvider.INSTANCE.showInterstitialAd(7, new FacebookInterstitialAd(ad, "unit"), recorder);

        // onInterstitialDisplayed plays the part of AdMob's onAdOpened here and must come out as
        // shown.
        sdkListener.onInterstitialDisplayed(ad);
        sdkListener.onAdClicked(ad);

        assertEquals(List.of("shown 7", "clicked 7"), events);
    }
}
