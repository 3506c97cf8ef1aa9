/*
 * Supplies cards for RecommendDisplay21002Bean items. createViewHolder builds a
 * Recommend21002ItemView that carries the adapter's source and page name, and wraps it in a
 * holder. The holder removes card elevation and sets a full-width layout with a 4dp margin on
 * three sides. bindViewHolder copies the bean's code, the bean itself, the action text, a combined
 * title and the icon into that view.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay21002Bean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

public class Recommend21002Adapter extends AnimatedRecommendAdapter<RecommendDisplay21002Bean, Recommend21002Adapter.Recommend21002ViewHolder> {

    public Context context;
    private String pageName;
    private String source;

    /**
     * Only the context, source and page name are kept; all three are handed to each item view
     * created later.
     */
    public Recommend21002Adapter(Context context, String fromSource, String pageName, Entrys entrys, final RecyclerView recyclerView, MultiTypeAdapter adapter) {
        this.context = context;
        this.source = fromSource;
        this.pageName = pageName;


    }

    @Override
    protected Recommend21002ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Recommend21002ItemView view = new Recommend21002ItemView(context, source, pageName);
        return new Recommend21002ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(Recommend21002ViewHolder holder, final RecommendDisplay21002Bean viewBean, int position) {
        holder.bind(viewBean);
        holder.itemView.setCode(viewBean.code);
        holder.itemView.setRecommendDisplayBean(viewBean);
        holder.bind(viewBean);
        // The action text is set only when btnContent is non-empty; otherwise setAction is not
        // called and the view keeps whatever action it already had.
        if (!TextUtils.isEmpty(viewBean.btnContent)) {
            holder.itemView.setAction(viewBean.btnContent);
        }
        // Builds an HTML string with the content in grey before the title: content "2 apps" and
        // title "Clean" give "<font color='#999999'>2 apps </font>Clean".
        holder.itemView.setTitle("<font color='#999999'>" + viewBean.content + " </font>" + viewBean.title);
        holder.itemView.setIconUrl(viewBean.icon, viewBean.iconDefaultId);
    }

    public static class Recommend21002ViewHolder extends BaseViewHolder {
        public Recommend21002ItemView itemView;

        public Recommend21002ViewHolder(View itemView) {
            super(itemView);
            // The cast succeeds because createViewHolder always passes a Recommend21002ItemView;
            // any other view would throw ClassCastException.
            this.itemView = (Recommend21002ItemView) itemView;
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
