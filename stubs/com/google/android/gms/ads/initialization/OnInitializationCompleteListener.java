package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK listener of the same name (the SDK is not served by Maven
 * Central): told once {@code MobileAds.initialize} has finished.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
