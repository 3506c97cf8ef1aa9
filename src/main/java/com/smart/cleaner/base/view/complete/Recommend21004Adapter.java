/*
 * Supplies cards for RecommendDisplay21004Bean items. createViewHolder builds a
 * Recommend21004ItemView that carries the source and page name. Its holder removes card elevation
 * and lays the card out full width with a 4dp margin on the left, right and top. bindViewHolder
 * fills in the bean's code, the bean itself, title, content, icon background color, action text
 * when present, and the icon.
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
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay21004Bean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

public class Recommend21004Adapter extends AnimatedRecommendAdapter<RecommendDisplay21004Bean, Recommend21004Adapter.Recommend21004ViewHolder> {
    private String source;
    private String pageName;
    public Context context;

    /**
     * Keeps the context, source and page name; createViewHolder passes all three into each new
     * item view.
     */
    public Recommend21004Adapter(Context context, String fromSource, String pageName, Entrys entrys, final RecyclerView recyclerView, MultiTypeAdapter adapter) {
        this.context = context;
        this.source = fromSource;
        this.pageName = pageName;


    }

    @Override
    protected Recommend21004ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Recommend21004ItemView view = new Recommend21004ItemView(context, source, pageName);
        return new Recommend21004ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(Recommend21004ViewHolder holder, final RecommendDisplay21004Bean viewBean, int position) {
        holder.bind(viewBean);
        holder.itemView.setCode(viewBean.code);
        holder.itemView.setRecommendDisplayBean(viewBean);
        holder.bind(viewBean);
        holder.itemView.setTitle(viewBean.title);
        holder.itemView.setContent(viewBean.content);
        // ColorDrawable reads its argument as an ARGB color, so backgroundColorId is used as the
        // color value itself.
        holder.itemView.setIconBg(new ColorDrawable(viewBean.backgroundColorId));
        // When btnContent is null or empty, setAction is not called and the view keeps the action
        // text from its last binding.
        if (!TextUtils.isEmpty(viewBean.btnContent)) {
            holder.itemView.setAction(viewBean.btnContent);
        }
        holder.itemView.setIconUrl(viewBean.icon, viewBean.iconDefaultId);
    }

    public static class Recommend21004ViewHolder extends BaseViewHolder {
        public Recommend21004ItemView itemView;

        public Recommend21004ViewHolder(View itemView) {
            super(itemView);
            // The cast holds only because createViewHolder always builds a Recommend21004ItemView;
            // the typed field spares the bind code any casts.
            this.itemView = (Recommend21004ItemView) itemView;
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
