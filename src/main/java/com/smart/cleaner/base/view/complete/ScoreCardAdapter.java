/*
 * Binds score recommendation beans to RecommendSoreItemView cards created in code. The constructor
 * keeps the entry, the page code, the Entrys, the RecyclerView and the MultiTypeAdapter, and
 * createViewHolder passes all of them to each new item view. Each bind then copies the bean's
 * code, title, content, result prompt, icon, button text and icon colour into the view.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayScoreBean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

public class ScoreCardAdapter extends AnimatedRecommendAdapter<RecommendDisplayScoreBean, ScoreCardAdapter.ScoreCardHolder> {
    private String entry, pageCode;
    private Entrys entrys;
    private RecyclerView recyclerView;
    /**
     * The MultiTypeAdapter is stored under the name listener and passed unchanged to each item
     * view.
     */
    private MultiTypeAdapter listener;
    public Context context;

    public ScoreCardAdapter(final Context context, String entry, String pageCode, Entrys entrys, RecyclerView recyclerView, MultiTypeAdapter listener) {
        this.context = context;
        this.entry = entry;
        this.pageCode = pageCode;
        this.entrys = entrys;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    protected ScoreCardHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ScoreCardAdapter.ScoreCardHolder(new RecommendSoreItemView(context, recyclerView, listener, entry, pageCode, entrys));
    }

    @Override
    protected void bindItem(ScoreCardAdapter.ScoreCardHolder holder, RecommendDisplayScoreBean d, int position) {
        // Every displayed field is set again on each bind, so a recycled card does not keep values
        // from its previous item.
        holder.setData(d);
        holder.cardView.setCode(d.code);
        holder.cardView.setTitle(d.title);
        holder.cardView.setPrompt(d.content);
        holder.cardView.setResultPrompt(d.resultPrompt);
        // Both the icon URL and the default resource id are passed, and the view receives them
        // together.
        holder.cardView.setIconUrl(d.icon, d.iconDefaultId);
        holder.cardView.setActionName(d.btnContent);
        holder.cardView.setIconBackGround(d.backgroundColorId);
        int code = d.code;
    }

    public static class ScoreCardHolder extends BaseViewHolder {
        public RecommendSoreItemView cardView;

        public ScoreCardHolder(View itemView) {
            super(itemView);
            cardView = (RecommendSoreItemView) itemView;
            // Elevation is cleared so the card draws no shadow. The full width and the 4 dp left,
            // right and top margins match the other card holders.
            cardView.setCardElevation(0);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtils.dpToPx(BaseApplication.getContext(), 4.0F);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.topMargin = margin;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
