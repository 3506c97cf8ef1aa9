/*
 * Binds RecommendDisplay10002Bean items to Recommend10002ItemView cards in a multi-type list.
 * createViewHolder builds each card from the stored context, enter and pageCode. The holder makes
 * the card full width with a 4 dp margin on the left, right and top. bindViewHolder copies the
 * bean's code, the bean itself, its texts, icon and background onto the card.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay10002Bean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * description：10002样式bean的adapter
 */

public class Recommend10002Adapter extends AnimatedRecommendAdapter<RecommendDisplay10002Bean, Recommend10002Adapter.Recommend10002ViewHolder> {
    /**
     * Used by createViewHolder to build the card, in place of the inflater's context.
     */
    public Context context;
    private String enter;
    private String pageCode;

    public Recommend10002Adapter(Context context, String enter, String pageCode, Entrys entry, RecyclerView recyclerView, MultiTypeAdapter adapter) {
        this.context = context;
        this.enter = enter;
        this.pageCode = pageCode;
    }

    @Override
    protected Recommend10002ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // enter and pageCode from the constructor are passed to each new card, so all cards from
        // one adapter share them.
        return new Recommend10002ViewHolder(new Recommend10002ItemView(context, enter, pageCode));
    }

    @Override
    protected void bindViewHolder(@NonNull Recommend10002ViewHolder holder, @NonNull RecommendDisplay10002Bean item, int position) {
        // Title, button text and content are set only when non-empty, so an empty field skips its
        // setter. backgroundColorId goes into new ColorDrawable(int), which reads it as a colour
        // value, not as a resource id. The icon is set with iconDefaultId as its second argument.
        holder.bindData(item);
        holder.recommendView.setCode(item.code);
        holder.recommendView.setRecommendDisplayBean(item);
        holder.bindData(item);
        if (!TextUtils.isEmpty(item.title)) {
            holder.recommendView.setTitle(item.title);
        }
        holder.recommendView.setIconBg(new ColorDrawable(item.backgroundColorId));
        if (!TextUtils.isEmpty(item.btnContent)) {
            holder.recommendView.setAction(item.btnContent);
        }
        if (!TextUtils.isEmpty(item.content)) {
            holder.recommendView.setContent(item.content);
        }
        holder.recommendView.setIcon(item.icon, item.iconDefaultId);
    }

    public static class Recommend10002ViewHolder extends BaseViewHolder {
        public Recommend10002ItemView recommendView;

        /**
         * The item view must be a Recommend10002ItemView, or the cast throws. Card elevation is
         * set to 0. The 4 dp margin is converted to pixels with the application context and
         * applied to the left, right and top only, so adjacent cards are separated by the top
         * margin alone.
         */
        public Recommend10002ViewHolder(final View itemView) {
            super(itemView);
            recommendView = (Recommend10002ItemView) itemView;
            recommendView.setCardElevation(0);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int recomendMargin = DensityUtils.dpToPx(BaseApplication.getContext(), 4);
            layoutParams.leftMargin = recomendMargin;
            layoutParams.rightMargin = recomendMargin;
            layoutParams.topMargin = recomendMargin;
            recommendView.setLayoutParams(layoutParams);
        }
    }
}
