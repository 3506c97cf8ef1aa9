/*
 * Shows 22002-type recommendation cards in a recycler list, using item views built in code rather
 * than inflated. The constructor keeps the context, page name and source and passes them to each
 * new item view. The entrys, recyclerView and adapter arguments are not stored. Each bind copies
 * the bean's code, title, content, colour, action text and icon into the item view. The holder
 * sets the card's elevation and margins once, when it is created.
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
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay22002Bean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

public class Recommend22002Adapter
        extends AnimatedRecommendAdapter<RecommendDisplay22002Bean, Recommend22002Adapter.Recommend22002ViewHolder> {
    public Context context;
    private String pageName;
    private String source;

    public Recommend22002Adapter(
            Context context, String pageName, String source, Entrys entrys, RecyclerView recyclerView,
            MultiTypeAdapter adapter) {
        this.context = context;
        this.pageName = pageName;
        this.source = source;
    }

    @Override
    protected Recommend22002Adapter.Recommend22002ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The inflater and parent are unused because the item view is built directly from the
        // context.
        return new Recommend22002ViewHolder(new Recommend22002ItemView(context, pageName, source));
    }

    @Override
    protected void bindViewHolder(Recommend22002Adapter.Recommend22002ViewHolder itemHolder, RecommendDisplay22002Bean item, int position) {
        itemHolder.setData(item);
        itemHolder.itemView.setCode(item.code);
        itemHolder.itemView.setRecommendDisplayBean(item);
        itemHolder.setData(item);
        itemHolder.itemView.setTitle(item.title);
        itemHolder.itemView.setContent(item.content);
        // ColorDrawable treats the int as a packed ARGB colour value, not as a resource id.
        itemHolder.itemView.setIconBg(new ColorDrawable(item.backgroundColorId));
        // With empty button text, setAction is skipped and the item view keeps whatever action
        // text it already shows.
        if (!TextUtils.isEmpty(item.btnContent)) {
            itemHolder.itemView.setAction(item.btnContent);
        }
        itemHolder.itemView.loadIcon(item.icon, item.iconDefaultId);
    }


    public static class Recommend22002ViewHolder extends BaseViewHolder {

        public Recommend22002ItemView itemView;

        public Recommend22002ViewHolder(View itemView) {
            super(itemView);
            this.itemView = (Recommend22002ItemView) itemView;
            // Zero elevation removes the card shadow. The 4dp margin goes on the left, right and
            // top only, so adjacent cards are spaced by the top margin alone. For example, at
            // density 2.0 the margin is 8px.
            this.itemView.setCardElevation(0f);
            // These must be RecyclerView.LayoutParams. They are set here because a view built in
            // code has no layout params from inflation.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtils.dp2px(BaseApplication.getContext(), 4f);
            params.leftMargin = margin;
            params.rightMargin = margin;
            params.topMargin = margin;
            this.itemView.setLayoutParams(params);
        }
    }
}
