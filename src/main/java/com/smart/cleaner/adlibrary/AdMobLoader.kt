/*
 * Loads AdMob interstitial and native ads for numbered pages, gating each request on daily click
 * and show caps kept in CacheConfig. Both load methods reset the active counters when the last
 * recorded load falls on a different day. They fail with code -2 once a counter reaches its cap,
 * and otherwise start the request and record the load time. Interstitial open and click events,
 * native renders and native clicks all increment the same shared counters. Only showInterstitialAd
 * sets the interaction listener, and every interstitial's AdListener reads that one field.
 */
package com.smart.cleaner.adlibrary

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.smart.cleaner.adlibrary.style.AdLayoutProvider
import com.smart.cleaner.adlibrary.style.MainNativeLayoutProvider
import com.smart.cleaner.adlibrary.style.ResultNativeLayoutProvider
import com.smart.cleaner.adlibrary.loader.adver.AdSlot
import com.smart.cleaner.adlibrary.loader.adver.AdUnitId
import com.smart.cleaner.adlibrary.loader.adver.ad.AdConfig
import com.smart.cleaner.adlibrary.loader.adver.ad.AdEventListener
import com.smart.cleaner.adlibrary.loader.adver.ad.AdInfo
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadCallback
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadListener
import com.smart.cleaner.adlibrary.loader.adver.ad.InterstitialAdInfo
import com.smart.cleaner.adlibrary.loader.adver.ad.NativeAdInfo
import com.smart.cleaner.adlibrary.support.AppHolder
import com.smart.cleaner.adlibrary.support.CacheConfig
import com.smart.cleaner.adlibrary.support.DebugLog
import com.smart.cleaner.adlibrary.ui.AdContainerLayout
import java.text.SimpleDateFormat
import java.util.Date

internal object AdMobLoader : AdProvider {

    /**
     * Shared by all interstitials and replaced on each showInterstitialAd call. It stays null
     * until the first show, so events arriving before then reach no listener.
     */
    private var interactionListener: AdEventListener? = null

    /**
     * 加载插屏广告
     */
    override fun loadInterstitialAd(context: Context, pageId: Int, placementId: String, adLoadListener: AdLoadListener?) {
        // An empty placement reports -1 right away, without reading or changing any counter.
        if (placementId.isEmpty()) {
            adLoadListener?.onAdFailedToLoad(pageId, -1)
        } else {
            val interstitialAd = InterstitialAd(context)
            interstitialAd.setAdUnitId(placementId)
            interstitialAd.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    //插屏广告关闭
                    interactionListener?.onAdClosed(pageId)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    //成功加载出广告
                    adLoadListener?.onAdLoaded(pageId, InterstitialAdInfo(interstitialAd, placementId))
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    //插屏广告展示
                    CacheConfig.setActiveAdShowCount(AppHolder.getApplication(), CacheConfig.getActiveAdShowCount(AppHolder.getApplication()) + 1)
                    interactionListener?.onAdShown(pageId)
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    adLoadListener?.onAdFailedToLoad(pageId, errorCode)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    //广告被点击
                    CacheConfig.setActiveAdClickCount(AppHolder.getApplication(), CacheConfig.getActiveAdClickCount(AppHolder.getApplication()) + 1)
                    interactionListener?.onAdClicked(pageId)
                }
            })
            // These values only feed the log line below; the cap check re-reads the active counts
            // after a possible reset.
            val activeAdClickCount = CacheConfig.getActiveAdClickCount(context)
            val activeAdShowCount = CacheConfig.getActiveAdShowCount(context)
            val configAdClickCount = CacheConfig.getConfigAdClickCount(context)
            val configAdShowCount = CacheConfig.getConfigAdShowCount(context)
            // 读取网络保存的广告配置次数，如果实际广告展示或者点击次数大于网络配置，不请求广告
            DebugLog.log("SecureAdLog", AdConfig.instance.getPageName(pageId)
                    + " 云控广告点击次数: " + configAdClickCount + " --实际广告点击次数: " + activeAdClickCount +
                    " -- 云控广告展示次数: " + configAdShowCount + " -- 实际广告展示次数: " + activeAdShowCount)
            // The gate applies only when both caps are non-negative. If either cap is negative,
            // the whole block is skipped and the request goes ahead with no daily limit.
            if (configAdClickCount >= 0 && configAdShowCount >= 0) {
                val dateFormat = SimpleDateFormat("yyy-MM-dd")
                val lastLoadDate = Date(CacheConfig.getLastNativeAdLoadTime(context))
                // The day comparison uses formatted strings in the default time zone. A last load
                // at 23:59 and a request at 00:01 the next day give different strings, so both
                // counters reset to 0.
                val lastLoadDateStr = dateFormat.format(lastLoadDate)
                val todayStr = dateFormat.format(Date())
                DebugLog.log("SecureAd", "是否是当天: " + (lastLoadDateStr == todayStr))
                if (lastLoadDateStr != todayStr || configAdClickCount < 0 || configAdShowCount < 0) {
                    CacheConfig.setActiveAdClickCount(context, 0)
                    CacheConfig.setActiveAdShowCount(context, 0)
                }
                // Compares the stored values, after any reset. With a click cap of 5 and 5
                // recorded clicks, the request is skipped with -2; a cap of 0 skips every request.
                if (CacheConfig.getActiveAdClickCount(context) >= configAdClickCount || CacheConfig.getActiveAdShowCount(context) >= configAdShowCount) {
                    DebugLog.log("SecureAdLog", "当天展示或点击次数大于云控设定值，不请求广告")
                    adLoadListener?.onAdFailedToLoad(pageId, -2)
                    return
                }
            }
            val adRequest = AdRequest.Builder().build()
            // 根据配置去加载广告
            interstitialAd.loadAd(adRequest)
            // The time is recorded when the request is started, not when it succeeds, so a failed
            // load still marks today for the reset check. Interstitial and native loads write the
            // same timestamp.
            CacheConfig.setLastNativeAdLoadTime(context, System.currentTimeMillis())
        }
    }

    /**
     * @param pageId 页面 Id
     * @param adInfo nativeAd 广告
     * @param adContainer 放置广告的布局
     */
    override fun renderNativeAd(adContainer: AdContainerLayout, pageId: Int, adInfo: AdInfo) {
        // Clears any previously rendered ad before the new one is added.
        adContainer.removeAllViews()
        // Precondition: adInfo must be a NativeAdInfo; any other type makes this cast throw.
        val adLoader = adInfo as NativeAdInfo
        adLoader.inflateFrom(adContainer.context).let {
            adContainer.visibility = View.VISIBLE
            adContainer.addView(it)
            // For native ads, a render counts as a show, so re-rendering the same ad increments
            // the show counter again.
            CacheConfig.setActiveAdShowCount(AppHolder.getApplication(), CacheConfig.getActiveAdShowCount(AppHolder.getApplication()) + 1)
        }
    }

    override fun loadNativeAd(context: Context, adSlot: Int, placementId: String, adLoadCallback: AdLoadCallback?) {
        // The slot number picks the layout provider that NativeAdInfo later inflates.
        val adSource = buildAdSource(adSlot, placementId)
        val unitId = adSource.unitId.value
        if (unitId.isEmpty()) {
            adLoadCallback?.onAdFailed(adSlot, -1)
        } else {
            val adLoaderBuilder = AdLoader.Builder(context, unitId)
            val adLoader = adLoaderBuilder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                    // The style chosen by buildAdSource travels with the ad, so renderNativeAd
                    // inflates it without consulting the slot again.
                    adLoadCallback?.onAdReady(adSlot, NativeAdInfo(unifiedNativeAd, unitId, adSource.style))
                }
            }).withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(i: Int) {
                    adLoadCallback?.onAdFailed(adSlot, i)
                }

                override fun onAdClicked() {
                    // A click reports onAdStarted to the caller and increments the shared click
                    // counter that the daily cap checks.
                    adLoadCallback?.onAdStarted(adSlot)
                    //广告被点击
                    val activeAdClickCount = CacheConfig.getActiveAdClickCount(context)
                    CacheConfig.setActiveAdClickCount(context, activeAdClickCount + 1)
                }
            }).build()
            val activeAdClickCount = CacheConfig.getActiveAdClickCount(context)
            val activeAdShowCount = CacheConfig.getActiveAdShowCount(context)
            val configAdClickCount = CacheConfig.getConfigAdClickCount(context)
            val configAdShowCount = CacheConfig.getConfigAdShowCount(context)
            // 读取网络保存的广告配置次数，如果实际广告展示或者点击次数大于网络配置，不请求广告
            DebugLog.log("SecureAdLog", AdConfig.instance.getPageName(adSlot)
                    + " 云控广告点击次数: " + configAdClickCount + " --实际广告点击次数: " + activeAdClickCount +
                    " -- 云控广告展示次数: " + configAdShowCount + " -- 实际广告展示次数: " + activeAdShowCount)
            // Same gating as the interstitial path: negative caps skip it, a new day resets both
            // counters, and a reached cap fails with -2.
            if (configAdClickCount >= 0 && configAdShowCount >= 0) {
                val dateFormat = SimpleDateFormat("yyy-MM-dd")
                val lastLoadDate = Date(CacheConfig.getLastNativeAdLoadTime(context))
                val lastLoadDateStr = dateFormat.format(lastLoadDate)
                val todayStr = dateFormat.format(Date())
                DebugLog.log("SecureAd", "是否是当天: " + (lastLoadDateStr == todayStr))
                if (lastLoadDateStr != todayStr || configAdClickCount < 0 || configAdShowCount < 0) {
                    CacheConfig.setActiveAdClickCount(context, 0)
                    CacheConfig.setActiveAdShowCount(context, 0)
                }
                if (CacheConfig.getActiveAdClickCount(context) >= configAdClickCount || CacheConfig.getActiveAdShowCount(context) >= configAdShowCount) {
                    DebugLog.log("SecureAdLog", "当天展示或点击次数大于云控设定值，不请求广告")
                    adLoadCallback?.onAdFailed(adSlot, -2)
                    return
                }
            }
            val adRequest = AdRequest.Builder().build()
            // 根据配置去加载广告
            adLoader.loadAd(adRequest)
            // Recorded after loadAd is called, before any result arrives.
            CacheConfig.setLastNativeAdLoadTime(context, System.currentTimeMillis())
        }
    }

    override fun isAdReady(adSlot: Int, adInfo: AdInfo): Boolean {
        // Only interstitials report readiness through the SDK's isLoaded. Any native AdInfo always
        // yields false.
        return if (adInfo is InterstitialAdInfo) {
            adInfo.interstitialAd.isLoaded()
        } else false
    }

    override fun showInterstitialAd(adSlot: Int, adInfo: AdInfo, interactionListener: AdEventListener) {
        // The listener is stored even when adInfo is not an interstitial, so a non-interstitial
        // call still replaces the one used by earlier interstitials.
        this.interactionListener = interactionListener
        if (adInfo is InterstitialAdInfo) {
            adInfo.interstitialAd.show()
        }
    }

    private fun buildAdSource(pageId: Int, adSlotId: String): AdSlot {
        // Slot 0 uses AdLayoutProvider and slot 3 uses MainNativeLayoutProvider. Every other slot,
        // for example 5, falls back to ResultNativeLayoutProvider.
        return when (pageId) {
            0 -> AdSlot(AdUnitId(adSlotId), AdLayoutProvider())
            3 -> AdSlot(AdUnitId(adSlotId), MainNativeLayoutProvider())
            else -> AdSlot(AdUnitId(adSlotId), ResultNativeLayoutProvider())
        }
    }

}
