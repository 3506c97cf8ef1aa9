/*
 * Turns a loaded Facebook native ad into a view. inflateView inflates the layout resource chosen
 * by the AdStyle. bindViews then finds the child views by ViewIds, fills them from the NativeAd
 * and registers the root view with the SDK.
 */
package com.smart.cleaner.adlibrary.facebook

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.ads.AdIconView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.smart.cleaner.adlibrary.ViewIds
import com.smart.cleaner.adlibrary.loader.adver.AdStyle
import com.smart.cleaner.adlibrary.loader.adver.ad.AdInfo
import com.smart.cleaner.adlibrary.support.CacheConfig

class FacebookNativeAd(
    val nativeAd: NativeAd,
    key: String,
    private val style: AdStyle
) : AdInfo(key) {


    // 创建view并绑定
    fun inflateView(parent: Context): View? {
        val inflate = LayoutInflater.from(parent).inflate(
            style.resolveStyle(1),
            null
        )
        bindViews(inflate)
        return inflate
    }

    private fun bindViews(view: View?) {
        if (view == null) {
            return
        }
        // Detaches the ad from any view it was registered with before, so calling inflateView
        // again moves it to the new view.
        nativeAd.unregisterView()
        // Each lookup throws if the layout lacks that id or holds a different view type there.
        val adIconView = view.findViewById<View>(ViewIds.native_ad_icon_image) as AdIconView
        val adTitle = view.findViewById<View>(ViewIds.native_ad_title) as TextView
        val adMedia = view.findViewById<View>(ViewIds.native_ad_main_image) as MediaView
        val adBody = view.findViewById<View>(ViewIds.native_ad_text) as TextView
        val adCallToAction = view.findViewById<View>(ViewIds.native_ad_cta) as TextView
        val btnContainer = view.findViewById<View>(ViewIds.btn_container) as CardView
        // An unstored color reads as empty and keeps the layout's own color. A stored value must
        // be in a format Color.parseColor accepts, or it throws.
        val btnColor = CacheConfig.getConfigAdBtnColor(view.context)
        if (btnColor.isNotEmpty()) {
            btnContainer.setCardBackgroundColor(Color.parseColor(btnColor))
        }

        adTitle.text = nativeAd.advertiserName
        adBody.text = nativeAd.adBodyText
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        adCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        adCallToAction.text = nativeAd.adCallToAction
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(adTitle)
        clickableViews.add(adCallToAction)
        nativeAd.registerViewForInteraction(
            view,
            adMedia,
            adIconView,
            clickableViews
        )
    }


}
