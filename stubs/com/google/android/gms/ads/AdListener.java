/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): an ad service that can't be
 * used here. */
package com.google.android.gms.ads;

/**
 * Ad lifecycle callbacks; every method does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

}
