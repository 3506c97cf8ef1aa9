/*
 * Pairs a loaded Facebook interstitial ad with the key that AdInfo is built from.
 */
package com.smart.cleaner.adlibrary.facebook

import com.facebook.ads.InterstitialAd
import com.smart.cleaner.adlibrary.loader.adver.ad.AdInfo

class FacebookInterstitialAd(
    val interstitialAd: InterstitialAd,
    key: String
) : AdInfo(key)
