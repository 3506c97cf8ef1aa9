/*
 * Supplies cards for RecommendDisplay22001Bean items. createViewHolder creates a
 * Recommend22001ItemView with the adapter's source and page name. The holder clears the card
 * elevation and sets a full-width, wrap-content layout with 4dp left, right and top margins.
 * bindViewHolder sets the bean's code, the bean, the optional action text, a grey-prefixed title
 * and the icon on that view.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay22001Bean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

public class Recommend22001Adapter extends AnimatedRecommendAdapter<RecommendDisplay22001Bean, Recommend22001Adapter.Recommend22001ViewHolder> {

    public Context context;
    private String pageName;
    private String source;

    /**
     * Stores only the context, source and page name; these go into every item view that
     * createViewHolder builds.
     */
    public Recommend22001Adapter(Context context, String fromSource, String pageName, Entrys entrys, final RecyclerView recyclerView, MultiTypeAdapter adapter) {
        this.context = context;
        this.source = fromSource;
        this.pageName = pageName;


    }

    @Override
    protected Recommend22001ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Recommend22001ItemView view = new Recommend22001ItemView(context, source, pageName);
        return new Recommend22001ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(Recommend22001ViewHolder holder, final RecommendDisplay22001Bean viewBean, int position) {
        holder.bind(viewBean);
        holder.itemView.setCode(viewBean.code);
        holder.itemView.setRecommendDisplayBean(viewBean);
        holder.bind(viewBean);
        // setAction runs only for a non-empty btnContent, so a bean without one leaves the view's
        // earlier action text unchanged.
        if (!TextUtils.isEmpty(viewBean.btnContent)) {
            holder.itemView.setAction(viewBean.btnContent);
        }
        // The content goes in grey ahead of the title: content "3 files" and title "Boost" yield
        // "<font color='#999999'>3 files </font>Boost".
        holder.itemView.setTitle("<font color='#999999'>" + viewBean.content + " </font>" + viewBean.title);
        holder.itemView.setIconUrl(viewBean.icon, viewBean.iconDefaultId);
    }

    public static class Recommend22001ViewHolder extends BaseViewHolder {
        public Recommend22001ItemView itemView;

        public Recommend22001ViewHolder(View itemView) {
            super(itemView);
            // createViewHolder always supplies a Recommend22001ItemView, which is what lets this
            // cast succeed; any other view type would throw ClassCastException.
            this.itemView = (Recommend22001ItemView) itemView;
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
