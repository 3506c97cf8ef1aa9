package com.smart.cleaner.adlibrary.loader.adver.ad

import com.google.android.gms.ads.InterstitialAd

/**
 * Ad record wrapping a loaded interstitial ad.
 */
class InterstitialAdInfo(val interstitialAd: InterstitialAd, key: String) : AdInfo(key)
