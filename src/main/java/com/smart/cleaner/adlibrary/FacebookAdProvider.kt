/*
 * Adapts the Facebook Audience Network SDK to AdProvider. Native loading creates a NativeAd and,
 * once it loads, wraps it in a FacebookNativeAd whose layout provider is chosen by style, then
 * hands that wrapper to the callback. Rendering inflates the wrapper's view into the container's
 * NativeAdLayout and adds an AdOptionsView. Interstitial loading wraps the loaded InterstitialAd
 * in a FacebookInterstitialAd. Showing stores the event listener in one shared field that the
 * listeners created at load time read, so display, click and dismissal events go to the listener
 * passed to the most recent show call.
 */
package com.smart.cleaner.adlibrary

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.smart.cleaner.adlibrary.facebook.FacebookInterstitialAd
import com.smart.cleaner.adlibrary.facebook.FacebookNativeAd
import com.smart.cleaner.adlibrary.style.AdLayoutProvider
import com.smart.cleaner.adlibrary.style.MainNativeLayoutProvider
import com.smart.cleaner.adlibrary.style.ResultNativeLayoutProvider
import com.smart.cleaner.adlibrary.loader.adver.AdStyle
import com.smart.cleaner.adlibrary.loader.adver.ad.AdEventListener
import com.smart.cleaner.adlibrary.loader.adver.ad.AdInfo
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadCallback
import com.smart.cleaner.adlibrary.loader.adver.ad.AdLoadListener
import com.smart.cleaner.adlibrary.ui.AdContainerLayout

object FacebookAdProvider : AdProvider {


    /**
     * Assigned in showInterstitialAd and read by every interstitial SDK listener created in
     * loadInterstitialAd; because the provider is a singleton, events from any loaded interstitial
     * reach the last listener assigned, and while it is null they are dropped.
     */
    private var interactionListener: AdEventListener? = null

    // Style 0 uses the plain ad layout, 3 the main page layout, anything else the result page layout
    private fun createLayoutProvider(style: Int): AdStyle = when (style) {
        3 -> MainNativeLayoutProvider()
        0 -> AdLayoutProvider()
        else -> ResultNativeLayoutProvider()
    }

    /**
     * The style is passed back in both the success and failure callbacks; with a null listener the
     * result is discarded, and the listener closure captures this same NativeAd so onAdLoaded
     * wraps the instance that was loaded.
     */
    override fun loadNativeAd(
        context: Context,
        style: Int,
        placementId: String,
        listener: AdLoadCallback?
    ) {

        val nativeAd = NativeAd(context, placementId)
        nativeAd.setAdListener(object : NativeAdListener {
            override fun onAdClicked(ad: Ad?) {
            }

            override fun onLoggingImpression(ad: Ad?) {

            }

            override fun onAdLoaded(ad: Ad?) {
                val facebookNativeAd =
                    FacebookNativeAd(nativeAd, placementId, createLayoutProvider(style))

                listener?.onAdReady(style, facebookNativeAd);
            }

            override fun onError(ad: Ad?, p1: AdError?) {
                // The message is interpolated into a string, so a null message arrives as the text
                // "null".
                listener?.onAdFailed(style, p1?.errorCode!!, "${p1?.errorMessage}")
            }

            override fun onMediaDownloaded(p0: Ad?) {

            }

        })
        // Loading is asynchronous; the outcome is reported only through the listener set above.
        nativeAd.loadAd()
    }

    /**
     * Expects container slot 1 to hold a NativeAdLayout and adInfo to be a FacebookNativeAd;
     * either cast throws ClassCastException otherwise.
     */
    override fun renderNativeAd(adContainer: AdContainerLayout, style: Int, adInfo: AdInfo) {
        val nativeAdLayout = adContainer.getContainer(1) as NativeAdLayout
        // Style 0 stretches the layout to the parent's full height, and since this runs before the
        // visibility check it is applied again on repeated calls.
        if (style == 0) {
            val layoutParams = nativeAdLayout.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            nativeAdLayout.layoutParams = layoutParams
        }

        // A visible layout counts as already rendered, so repeated calls add no second ad view;
        // the layout must start hidden for the first render to go ahead.
        if (nativeAdLayout.visibility == View.VISIBLE){
            return
        }
        adInfo as FacebookNativeAd
        val nativeAdView = adInfo.inflateView(adContainer.context)
        // If inflation yields null the layout stays hidden, so a later call tries again.
        if (nativeAdView != null) {

            nativeAdLayout.visibility = View.VISIBLE
            nativeAdLayout.addView(nativeAdView)

            // Add the AdOptionsView
            val adChoicesContainer =
                adContainer.findViewById<View>(ViewIds.ad_choices_container) as LinearLayout
            val adOptionsView = AdOptionsView(adContainer.context, adInfo.nativeAd, nativeAdLayout)
            // Clearing first keeps at most one AdOptionsView in the ad choices container.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

        }
    }

    /**
     * Only a FacebookInterstitialAd can report ready, and only when its ad is loaded and not
     * invalidated by the SDK; a native ad or any other AdInfo gives false.
     */
    override fun isAdReady(style: Int, adInfo: AdInfo): Boolean {
        var ready = false
        val facebookInterstitialAd = adInfo as? FacebookInterstitialAd
        facebookInterstitialAd?.let {
            var iAd = it.interstitialAd
            ready = iAd != null && iAd.isAdLoaded && !iAd.isAdInvalidated
        }

        return ready
    }

    override fun loadInterstitialAd(
        context: Context,
        style: Int,
        placementId: String,
        listener: AdLoadListener?
    ) {
        // An empty placement ID fails at once with code -1 and no message, without creating an SDK
        // ad.
        if (placementId.isEmpty()) {
            listener?.onAdFailedToLoad(style, -1)
            return
        }
        val interstitialAd = InterstitialAd(context, placementId)
        interstitialAd.setAdListener(object : InterstitialAdListener {
            // Display, dismissal and click go to the shared interactionListener rather than the
            // load listener, so they reach whoever last called showInterstitialAd.
            override fun onInterstitialDisplayed(ad: Ad?) {
                interactionListener?.onAdShown(style)
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                interactionListener?.onAdClosed(style)

            }

            override fun onAdClicked(ad: Ad?) {
                interactionListener?.onAdClicked(style)

            }

            // The wrapper holds the same InterstitialAd this listener is attached to, so showing
            // it later fires the callbacks above.
            override fun onAdLoaded(ad: Ad?) {
                val facebookNativeAd = FacebookInterstitialAd(interstitialAd, placementId)
                listener?.onAdLoaded(style, facebookNativeAd)
            }

            override fun onLoggingImpression(ad: Ad?) {
            }

            override fun onError(p0: Ad?, p1: AdError?) {
                listener?.onAdFailedToLoad(style, p1?.errorCode!!, p1.errorMessage)
            }
        })
        interstitialAd.loadAd()
    }

    /**
     * The listener is stored before show so the SDK's display events find it; if adInfo is not a
     * FacebookInterstitialAd or holds no interstitial, the call only replaces the listener.
     */
    override fun showInterstitialAd(
        style: Int,
        adInfo: AdInfo,
        interactionListener: AdEventListener,
    ) {
        this.interactionListener = interactionListener
        val facebookInterstitialAd = adInfo as? FacebookInterstitialAd
        facebookInterstitialAd?.interstitialAd?.let {
            it.show()
        }
    }

}
