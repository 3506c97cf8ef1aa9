/*
 * Supplies the RecyclerView row that shows a native ad for one ad slot in a list of CompleteAdItem
 * entries. createViewHolder inflates the ad card layout. The holder sets the row's margins and
 * looks up the card and the ad container. bindItem then fills the container only when AdHelper
 * reports a cached native ad for adSlot.
 */
package com.smart.cleaner.base.view.complete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.res.drawable.IdRes
import app.lock.core.LayoutRes
import com.smart.cleaner.adlibrary.loader.adver.AdHelper
import com.smart.cleaner.adlibrary.ui.AdContainerLayout
import com.smart.cleaner.util.DensityUtils
import com.smart.mig.commonframework.base.BaseApplication

class CompleteAdAdapter(
    private val context: Context,
    private val adSlot: Int
) : AnimatedRecommendAdapter<CompleteAdItem, CompleteAdAdapter.CompleteAdViewHolder>() {

    override fun bindItem(

        holder: CompleteAdViewHolder,

        item: CompleteAdItem,

        position: Int

    ) {

        // With no cached ad, nothing is changed on bind, so the card keeps whatever visibility the
        // inflated layout or an earlier bind gave it.
        if (AdHelper.isNativeAdCached(adSlot)) {
            holder.cardView.visibility = View.VISIBLE
            AdHelper.showNativeAd(holder.adContainer, adSlot)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CompleteAdViewHolder {
        val view =
            LayoutInflater.from(context).inflate(LayoutRes.layout_complete_ad, parent, false)
        return CompleteAdViewHolder(view)
    }

    inner class CompleteAdViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView
        val adContainer: AdContainerLayout

        init {
            // Replaces the inflated params with full width, wrap-content height and a 4 dp margin
            // on the left, right and top; no bottom margin is set.
            view.layoutParams =
                RecyclerView
                    .LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val padding =
                            DensityUtils.dp2px(
                                BaseApplication.getContext(),
                                4f
                            ); leftMargin = padding; rightMargin = padding; topMargin = padding
                    }
            // The !! makes holder creation throw if the layout lacks either id.
            cardView = view.findViewById<CardView>(IdRes.root_view)!!
            adContainer = view.findViewById<AdContainerLayout>(IdRes.ad_container)!!
        }
    }
}
