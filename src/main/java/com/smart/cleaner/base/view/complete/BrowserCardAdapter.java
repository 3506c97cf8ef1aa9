/*
 * Binds browser recommendation beans to cards in the animated recommendation list. Each row is a
 * RecommendPBroswerItemView built in code rather than inflated, and it receives the entry and page
 * code when created. On every bind the holder gets the bean and the card gets the bean's code. The
 * holder also flattens the card and gives it full-width layout parameters with equal side and top
 * margins.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBroswerBean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

public class BrowserCardAdapter extends AnimatedRecommendAdapter<RecommendDisplayBroswerBean, BrowserCardAdapter.BrowserCardHolder> {

    public Context context;
    private String entry;
    private String pageCode;


    /**
     * Only the context, entry and page code are kept; createViewHolder hands them to every item
     * view it builds.
     */
    public BrowserCardAdapter(final Context context, String entry, String pageCode, Entrys entrys, RecyclerView recyclerView, MultiTypeAdapter multiTypeAdapter) {
        this.context = context;
        this.entry = entry;
        this.pageCode = pageCode;
    }

    @Override
    protected BrowserCardHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new BrowserCardHolder(new RecommendPBroswerItemView(context, entry, pageCode));
    }

    @Override
    protected void bindItem(BrowserCardHolder holder, RecommendDisplayBroswerBean d, int position) {
        holder.setData(d);
        // The code is pushed again on each bind because a recycled card may have shown another
        // bean before.
        holder.cardView.setCode(d.code);
    }

    public static class BrowserCardHolder extends BaseViewHolder {
        public RecommendPBroswerItemView cardView;

        public BrowserCardHolder(View itemView) {
            super(itemView);
            this.cardView = (RecommendPBroswerItemView) itemView;
            // Elevation is cleared so the card draws no shadow, and the margins below separate the
            // cards instead.
            cardView.setCardElevation(0);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtils.dpToPx(BaseApplication.getContext(), 4.0F);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            // No bottom margin is set, so the gap between adjacent cards comes from the next
            // card's top margin alone.
            layoutParams.topMargin = margin;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
