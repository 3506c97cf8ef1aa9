/*
 * Holds a loaded unified native ad and renders it into a view. inflateFrom inflates the layout
 * chosen by the ad style with argument 0 and casts its root to UnifiedNativeAdView. It then passes
 * that view to updateAdView, which registers the asset child views and fills them from the ad.
 * Attaching the ad to the view is the last step.
 */
package com.smart.cleaner.adlibrary.loader.adver.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.smart.cleaner.adlibrary.ViewIds
import com.smart.cleaner.adlibrary.loader.adver.AdStyle

/**
 * Ad record wrapping a loaded unified native ad.
 */
class NativeAdInfo(
        private val mNativeAd: UnifiedNativeAd,
        key: String,
        private val style: AdStyle
    ) : AdInfo(key) {

    fun inflateFrom(context: Context): View {
        // The view is inflated with no parent, so the caller must attach the returned view. A
        // layout whose root is not a UnifiedNativeAdView makes this cast throw ClassCastException.
        val view = LayoutInflater.from(context)
            .inflate(style.resolveStyle(0), null) as UnifiedNativeAdView

        updateAdView(mNativeAd, view)
        return view
    }

    private fun updateAdView(ad: UnifiedNativeAd, view: UnifiedNativeAdView) {
        // Every asset view is registered before nativeAd is assigned at the end, which is the
        // order the ads SDK expects for binding the ad to its views.
        view.mediaView = view.findViewById(ViewIds.native_ad_main_image)
        view.headlineView = view.findViewById(ViewIds.native_ad_title)
        view.bodyView = view.findViewById(ViewIds.native_ad_text)
        view.callToActionView = view.findViewById(ViewIds.native_ad_cta)
        view.iconView = view.findViewById(ViewIds.native_ad_icon_image)
        (view.headlineView as TextView).text = ad.headline
        // A missing body or call to action is made INVISIBLE, which keeps its space in the layout.
        // A missing icon is made GONE, which collapses it.
        if (ad.body == null) {
            view.bodyView.visibility = View.INVISIBLE
        } else {
            view.bodyView.visibility = View.VISIBLE
            (view.bodyView as TextView).text = ad.body
        }
        if (ad.callToAction == null) {
            view.callToActionView.visibility = View.INVISIBLE
        } else {
            view.callToActionView.visibility = View.VISIBLE
            (view.callToActionView as TextView).text = ad.callToAction
        }
        if (ad.icon == null) {
            view.iconView.visibility = View.GONE
        } else {
            (view.iconView as ImageView).setImageDrawable(
                    ad.icon.drawable
            )
            view.iconView.visibility = View.VISIBLE
        }

        view.nativeAd = ad
    }
}
