/*
 * Declares the operations an ad network backend offers: asynchronous native and interstitial
 * loading that report through nullable callbacks, rendering a loaded native AdInfo into an
 * AdContainerLayout, a readiness check and showing an interstitial with an event listener. Every
 * call carries a style integer alongside the ad data.
 */
package com.smart.cleaner.adlibrary

import android.content.Context
import com.smart.cleaner.adlibrary.loader.adver.ad.AdEventListener
import com.smart.cleaner.adlibrary.loader.adver.ad.AdInfo
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadCallback
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadListener
import com.smart.cleaner.adlibrary.ui.AdContainerLayout

interface AdProvider {
    fun loadNativeAd(
        context: Context,
        style: Int,
        placementId: String,
        listener: AdLoadCallback?
    )

    fun renderNativeAd(
        adContainer: AdContainerLayout,
        style: Int,
        adInfo: AdInfo
    )

    fun isAdReady(style: Int, adInfo: AdInfo) : Boolean

    fun loadInterstitialAd(
        context: Context,
        style: Int,
        placementId: String,
        listener: AdLoadListener?
    )

    fun showInterstitialAd(
        style: Int,
        adInfo: AdInfo,
        interactionListener: AdEventListener
    )
}
