/*
 * Supplies cards for RecommendDisplay21003Bean items. createViewHolder builds a
 * Recommend21003ItemView that carries the source and page name. Its holder drops the card
 * elevation and sets a full-width, wrap-content layout with a 4dp left, right and top margin.
 * bindViewHolder pushes the bean's code, the bean itself, title, content, icon background,
 * optional action text and icon into the view.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay21003Bean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

public class Recommend21003Adapter extends AnimatedRecommendAdapter<RecommendDisplay21003Bean, Recommend21003Adapter.Recommend21003ViewHolder> {
    private String source;
    private String pageName;
    public Context context;

    /**
     * Stores the context, source and page name, which every item view built by createViewHolder
     * receives.
     */
    public Recommend21003Adapter(Context context, String fromSource, String pageName, Entrys entrys, final RecyclerView recyclerView, MultiTypeAdapter adapter) {
        this.context = context;
        this.source = fromSource;
        this.pageName = pageName;


    }

    @Override
    protected Recommend21003ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Recommend21003ItemView view = new Recommend21003ItemView(context, source, pageName);
        return new Recommend21003ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(Recommend21003ViewHolder holder, final RecommendDisplay21003Bean viewBean, int position) {
        holder.bind(viewBean);
        holder.itemView.setCode(viewBean.code);
        holder.itemView.setRecommendDisplayBean(viewBean);
        holder.bind(viewBean);
        holder.itemView.setTitle(viewBean.title);
        holder.itemView.setContent(viewBean.content);
        // ColorDrawable takes a packed ARGB color, so backgroundColorId is drawn directly as that
        // color value.
        holder.itemView.setIconBg(new ColorDrawable(viewBean.backgroundColorId));
        // An empty or null btnContent skips setAction, which leaves a recycled view's previous
        // action text in place.
        if (!TextUtils.isEmpty(viewBean.btnContent)) {
            holder.itemView.setAction(viewBean.btnContent);
        }
        holder.itemView.setIconUrl(viewBean.icon, viewBean.iconDefaultId);
    }

    public static class Recommend21003ViewHolder extends BaseViewHolder {
        public Recommend21003ItemView itemView;

        public Recommend21003ViewHolder(View itemView) {
            super(itemView);
            // The cast succeeds because createViewHolder always passes a Recommend21003ItemView;
            // the typed field lets binding call its setters without further casts.
            this.itemView = (Recommend21003ItemView) itemView;
            this.itemView.setCardElevation(0f);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -2);
            int pading = DensityUtils.dp2px(BaseApplication.getContext(), 4f);
            lp.leftMargin = pading;
            lp.rightMargin = pading;
            lp.topMargin = pading;
            itemView.setLayoutParams(lp);
        }
    }
}
