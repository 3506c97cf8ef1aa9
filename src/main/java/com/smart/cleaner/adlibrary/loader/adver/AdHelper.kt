/*
 * Loads and shows native and interstitial ads for each page type, trying the page's configured ad
 * IDs in order until one platform succeeds. A load call takes the page's ID list from AdConfig and
 * marks the page as loading. requestNextAdId then picks the first usable ID, and the matching
 * AdPlatform loader requests the ad. On failure the head ID is dropped and the next one is tried.
 * Loaded ads are cached in per-kind maps keyed by the page type as a string. Each show call
 * renders the cached ad through its platform loader and removes it. Native and interstitial loads
 * share the same loading and cancel flags.
 */
package com.smart.cleaner.adlibrary.loader.adver

import android.content.Context
import com.smart.cleaner.adlibrary.AdPlatform
import com.smart.cleaner.adlibrary.PageIds.AdIdBean
import com.smart.cleaner.adlibrary.facebook.FacebookInterstitialAd
import com.smart.cleaner.adlibrary.facebook.FacebookNativeAd
import com.smart.cleaner.adlibrary.loader.adver.ad.AdConfig
import com.smart.cleaner.adlibrary.loader.adver.ad.AdEventListener
import com.smart.cleaner.adlibrary.loader.adver.ad.AdInfo
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadCallback
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadListener
import com.smart.cleaner.adlibrary.loader.adver.ad.InterstitialAdInfo
import com.smart.cleaner.adlibrary.loader.adver.ad.NativeAdInfo
import com.smart.cleaner.adlibrary.support.DebugLog
import com.smart.cleaner.adlibrary.ui.AdContainerLayout

/**
 * Manages ad loading and display.
 */
object AdHelper {

    private const val SecureAdLog = "SecureAdLog"

    /**
     * Cached ads keyed by pageType.toString(). An entry is written when a platform reports success
     * and removed once shown, or when its platform cannot be resolved.
     */
    private val nativeAds = HashMap<String, AdInfo>()
    private val interstitialAds = HashMap<String, AdInfo>()
    /**
     * Reset to false whenever a load starts, then read before each ID is tried; a true value ends
     * the chain with a failure.
     */
    private val cancelFlags = HashMap<String, Boolean>()
    /**
     * Shared by native and interstitial loads, so a load in flight for a page key blocks both
     * kinds for that key until a success or failure path clears it.
     */
    private val loadingFlags = HashMap<String, Boolean>()

    /**
     * Check if native ad is cached and ready
     */
    fun isNativeAdCached(pageType: Int): Boolean {
        // Expired entries stay in the map but count as not cached, so loadNativeAd requests a
        // fresh ad and overwrites them.
        val adInfo = nativeAds[pageType.toString()]
        return adInfo != null && !adInfo.isExpired
    }

    /**
     * Load native ad with callback
     */
    fun loadNativeAd(
        context: Context,
        pageType: Int,
        listener: AdLoadCallback?
    ) {
        // While any load for this page key is running, the call returns without invoking the
        // listener at all.
        if (loadingFlags[pageType.toString()] == true) {
            DebugLog.log(SecureAdLog, "current ad is loading...")
            return
        }

        // Check cache first
        if (isNativeAdCached(pageType)) {
            val adInfo = nativeAds[pageType.toString()]
            if (adInfo != null) {
                listener?.onAdReady(pageType, adInfo)
                return
            }
        }

        // The returned list is consumed in place by removeAt as IDs fail. A null or empty list
        // fails at once with code -1 and never sets the loading flag.
        val idList = AdConfig.instance.getAdList(pageType)
        DebugLog.log(SecureAdLog, "广告ids:--> $idList")
        if (idList != null && idList.isNotEmpty()) {
            cancelFlags[pageType.toString()] = false
            loadingFlags[pageType.toString()] = true
            loadNativeAdWithIds(context, pageType, idList, listener)
        } else {
            DebugLog.log(SecureAdLog, "${AdConfig.instance.getPageName(pageType)} 获取广告ID失败1")
            listener?.onAdFailed(pageType, -1, "获取广告ID失败")
        }
    }

    /**
     * Internal method to load native ad with fallback
     */
    private fun loadNativeAdWithIds(
        context: Context,
        pageType: Int,
        idList: MutableList<AdIdBean>,
        listener: AdLoadCallback?
    ) {
        var adPlatformName = ""
        // A fresh listener is built for each attempt. adPlatformName is captured and set before
        // the platform loader starts, so the logs name this attempt's platform.
        val adLoaderListener = object : AdLoadCallback {
            override fun onAdStarted(pageType: Int) {
                listener?.onAdStarted(pageType)
            }

            override fun onAdReady(pageType: Int, adInfo: AdInfo) {
                DebugLog.log(SecureAdLog,"$adPlatformName ${AdConfig.instance.getPageName(pageType)} 广告加载成功")

                // Clearing the flag before notifying means a load started from inside the caller's
                // onAdReady is not rejected as in flight.
                loadingFlags[pageType.toString()] = false
                nativeAds[pageType.toString()] = adInfo

                listener?.onAdReady(pageType, adInfo)
            }

            override fun onAdFailed(pageType: Int, errorCode: Int, errorMsg: String) {
                DebugLog.logDebug(SecureAdLog,"$adPlatformName ${AdConfig.instance.getPageName(pageType)} 广告请求失败，errorCode: $errorCode -- errorMsg: -- $errorMsg 移除当前ID，并请求下一个ID")

                // Example with IDs [A, B]: A failing drops A and tries B. B failing drops B, and
                // requestNextAdId then finds the list empty and reports code -1 with "checkId is
                // error" instead of the platform's error code.
                if (idList.size <= 0) {
                    loadingFlags[pageType.toString()] = false
                    listener?.onAdFailed(pageType, errorCode, errorMsg)
                } else {
                    idList.removeAt(0)
                    loadNativeAdWithIds(context, pageType, idList, listener)
                }
            }
        }

        // requestNextAdId calls this block synchronously with either a usable head ID or a
        // failure. Each failure path here clears the loading flag so later loads are not blocked.
        requestNextAdId(pageType, idList) { checkIdResult, msg, curAdId ->
            DebugLog.log(SecureAdLog,msg)
            if (checkIdResult && curAdId != null) {
                val platform = AdPlatform.fromPlatform(curAdId.platform)
                if(platform != null){
                    adPlatformName = platform.name
                    // A null placement ID becomes an empty string, though requestNextAdId only
                    // yields IDs with a non-empty placementId.
                    platform.adLoader.loadNativeAd(context, pageType, curAdId.placementId ?: "", adLoaderListener)
                }else{
                    loadingFlags[pageType.toString()] = false
                    listener?.onAdFailed(pageType, -1, "Platform is NULL")
                }
            } else {
                loadingFlags[pageType.toString()] = false
                listener?.onAdFailed(pageType, -1, "checkId is error")
            }
        }
    }

    /**
     * Show native ad in container
     */
    fun showNativeAd(adContainer: AdContainerLayout, pageType: Int) {
        val adInfo = nativeAds[pageType.toString()]
        // Nothing is rendered for a missing or expired ad, and no callback reports it.
        if (!isNativeAdCached(pageType) || adInfo == null) {
            return
        }

        val platform = AdPlatform.fromPlatform(resolvePlatformId(adInfo))
        if(platform == null){
            // An ad whose platform cannot be resolved is dropped, so it is not tried again on the
            // next show.
            nativeAds.remove(pageType.toString())
            return
        }

        // The placeholder is hidden before the platform loader draws the ad into the container.
        adContainer.hidePlaceholder()
        platform.adLoader.renderNativeAd(adContainer, pageType, adInfo)
        // Each cached native ad is rendered at most once; a later show needs a new load.
        nativeAds.remove(pageType.toString())

        // Preload next ad for page 0
        if (pageType == 0) {
            // The reload has no listener, so its result is only seen through the cache on the next
            // showNativeAd call.
            loadNativeAd(adContainer.context, pageType, null)
        }
    }

    /**
     * Load interstitial ad
     */
    fun loadInterstitial(
        context: Context,
        pageType: Int,
        listener: AdLoadListener?
    ) {
        // Unlike loadNativeAd, no cache check is made, so a successful load here overwrites any
        // interstitial already cached for the page.
        if (loadingFlags[pageType.toString()] == true) {
            DebugLog.log(SecureAdLog, "current ad is loading...")
            return
        }

        val idList = AdConfig.instance.getAdList(pageType)
        DebugLog.log(SecureAdLog, "广告ids:--> $idList")
        if (idList != null && idList.isNotEmpty()) {
            cancelFlags[pageType.toString()] = false
            loadingFlags[pageType.toString()] = true
            loadInterstitialWithIds(context, pageType, idList, listener)
        } else {
            DebugLog.log(SecureAdLog, "${AdConfig.instance.getPageName(pageType)} 获取广告ID失败1")
            listener?.onAdFailedToLoad(pageType, -1, "获取广告ID失败")
        }
    }

    /**
     * Internal method to load interstitial with fallback
     */
    private fun loadInterstitialWithIds(
        context: Context,
        pageType: Int,
        idList: MutableList<AdIdBean>,
        listener: AdLoadListener?
    ) {
        var adPlatformName = ""
        val adLoaderListener = object : AdLoadListener {
            override fun onAdLoaded(pageType: Int, adInfo: AdInfo) {
                DebugLog.log(SecureAdLog,"$adPlatformName ${AdConfig.instance.getPageName(pageType)} 广告加载成功")

                loadingFlags[pageType.toString()] = false
                interstitialAds[pageType.toString()] = adInfo

                listener?.onAdLoaded(pageType, adInfo)
            }

            override fun onAdFailedToLoad(pageType: Int, errorCode: Int, errorMsg: String) {
                DebugLog.logDebug(SecureAdLog,"$adPlatformName ${AdConfig.instance.getPageName(pageType)} 广告请求失败，errorCode: $errorCode -- errorMsg: -- $errorMsg 移除当前ID，并请求下一个ID")

                // Mirrors the native fallback with the branches swapped. After the last ID is
                // dropped, requestNextAdId reports the empty list and the listener receives code
                // -1.
                if (idList.isNotEmpty()) {
                    idList.removeAt(0)
                    loadInterstitialWithIds(context, pageType, idList, listener)
                } else {
                    loadingFlags[pageType.toString()] = false
                    listener?.onAdFailedToLoad(pageType, errorCode, errorMsg)
                }
            }
        }

        requestNextAdId(pageType, idList) { checkIdResult, msg, curAdId ->
            DebugLog.log(SecureAdLog,msg)
            if (checkIdResult && curAdId != null) {
                val platform = AdPlatform.fromPlatform(curAdId.platform)
                if(platform != null){
                    adPlatformName = platform.name
                    platform.adLoader.loadInterstitialAd(context, pageType, curAdId.placementId ?: "", adLoaderListener)
                }else{
                    loadingFlags[pageType.toString()] = false
                    listener?.onAdFailedToLoad(pageType, -1, "Platform is NULL")
                }
            } else {
                loadingFlags[pageType.toString()] = false
                // No message is passed, so the default errorMsg declared by AdLoadListener
                // applies.
                listener?.onAdFailedToLoad(pageType, -1)
            }
        }
    }

    /**
     * Check if interstitial ad is ready
     */
    fun isInterstitialReady(pageType: Int): Boolean {
        // Readiness comes from the platform loader's isAdReady rather than an expiry check. An ad
        // with no resolvable platform counts as not ready.
        val adInfo = interstitialAds[pageType.toString()] ?: return false
        val platform = AdPlatform.fromPlatform(resolvePlatformId(adInfo))
        return platform != null && platform.adLoader.isAdReady(pageType, adInfo)
    }

    /**
     * Whether an interstitial for the page is loaded and can be shown now.
     */
    fun hasInterstitial(pageType: Int): Boolean = isInterstitialReady(pageType)

    /**
     * Show interstitial ad
     */
    fun showInterstitial(pageType: Int, listener: AdEventListener?) {
        // Without a ready ad the call returns silently, and the listener gets no events.
        if (!isInterstitialReady(pageType)) {
            return
        }

        // Forwards shown, clicked and closed events to the caller's optional listener.
        val adEventListener = object : AdEventListener {
            override fun onAdShown(pageType: Int) {
                listener?.onAdShown(pageType)
            }

            override fun onAdClicked(pageType: Int) {
                listener?.onAdClicked(pageType)
            }

            override fun onAdClosed(pageType: Int) {
                listener?.onAdClosed(pageType)
            }
        }

        val adInfo = interstitialAds[pageType.toString()]
        if (adInfo != null) {
            val platform = AdPlatform.fromPlatform(resolvePlatformId(adInfo))
            if(platform != null){
                platform.adLoader.showInterstitialAd(pageType, adInfo, adEventListener)
                // The entry is removed right after the ad is handed to the platform, so each
                // interstitial is shown at most once and another loadInterstitial is needed.
                interstitialAds.remove(pageType.toString())
            }else{
                interstitialAds.remove(pageType.toString())
            }
        }
    }

    /**
     * Get next ad ID to try
     */
    private fun requestNextAdId(
        pageType: Int,
        idList: MutableList<AdIdBean>,
        block: (Boolean, String, AdIdBean?) -> Unit
    ) {
        // A cancel flag must already exist for this page; the public load methods set it to false
        // before the first call.
        if (cancelFlags[pageType.toString()]!!) {
            block.invoke(false, "${AdConfig.instance.getPageName(pageType)} 当前广告请求被取消", null)
            return
        }

        if (idList.size <= 0) {
            block.invoke(false, "${AdConfig.instance.getPageName(pageType)} 所有ID都失败了", null)
            return
        }

        // Example with [A with an unknown platform, B with an empty placementId, C valid]: A and B
        // are removed in turn, and the block receives C, leaving [C] so a later failure can remove
        // it.
        val curAdId = idList[0]
        if (curAdId != null && !curAdId.placementId.isNullOrEmpty()) {
            val adPlatform = AdPlatform.fromPlatform(curAdId.platform)

            if (adPlatform == null) {
                DebugLog.log(SecureAdLog, "未匹配到相关广告平台，检查配置是否有误:--> $curAdId")
                if(idList.size > 0) idList.removeAt(0)
                requestNextAdId(pageType, idList, block)
                return
            }

            block.invoke(
                true,
                "开始请求 ${AdConfig.instance.getPageName(pageType)} ${adPlatform.name} 广告ID信息: --> $idList -- 即将请求ID信息: --> $curAdId",
                curAdId
            )
        } else {
            DebugLog.log(SecureAdLog, "该广告ID信息有误，检查配置是否正确 --> $curAdId")
            if(idList.size > 0) idList.removeAt(0)
            requestNextAdId(pageType, idList, block)
        }
    }

    /**
     * Maps the concrete AdInfo class back to a platform id. InterstitialAdInfo and NativeAdInfo
     * map to ADMOB, the two Facebook types map to FACEBOOK, and any other type maps to -1.
     */
    private fun resolvePlatformId(adInfo: AdInfo): Int {
        return when (adInfo) {
            is InterstitialAdInfo, is NativeAdInfo -> AdPlatform.ADMOB.platform
            is FacebookInterstitialAd, is FacebookNativeAd -> AdPlatform.FACEBOOK.platform
            else -> -1
        }
    }
}
