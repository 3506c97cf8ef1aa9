/*
 * Binds RecommendDisplay17002Bean items to Recommend17002ItemView cards in a multi-type list.
 * createViewHolder builds each card from the stored context, enter and pageCode. The holder makes
 * the card full width with a 4 dp margin on three sides. bindViewHolder copies the code, the bean,
 * title, button text, icon and background onto it.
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
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay17002Bean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * description：17002样式bean的adapter
 */

public class Recommend17002Adapter extends AnimatedRecommendAdapter<RecommendDisplay17002Bean, Recommend17002Adapter.Recommend17002ViewHolder> {
    /**
     * Used by createViewHolder to construct the card, not the inflater's context.
     */
    public Context context;
    private String enter;
    private String pageCode;

    public Recommend17002Adapter(Context context, String enter, String pageCode, Entrys entry, RecyclerView recyclerView, MultiTypeAdapter adapter) {
        this.context = context;
        this.enter = enter;
        this.pageCode = pageCode;
    }

    @Override
    protected Recommend17002ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Every card gets the enter and pageCode given to the constructor.
        return new Recommend17002ViewHolder(new Recommend17002ItemView(context, enter, pageCode));
    }

    @Override
    protected void bindViewHolder(@NonNull Recommend17002ViewHolder holder, @NonNull RecommendDisplay17002Bean item, int position) {
        // The title is set even when empty, while the button text is set only when non-empty. No
        // content text is bound for this style. backgroundColorId goes into ColorDrawable(int),
        // which reads it as a colour value. The icon falls back to iconDefaultId as its second
        // argument.
        holder.bindData(item);
        holder.recommendView.setCode(item.code);
        holder.recommendView.setRecommendDisplayBean(item);
        holder.bindData(item);
        holder.recommendView.setTitle(item.title);
        holder.recommendView.setIconBg(new ColorDrawable(item.backgroundColorId));
        if (!TextUtils.isEmpty(item.btnContent)) {
            holder.recommendView.setAction(item.btnContent);
        }
        holder.recommendView.setIcon(item.icon, item.iconDefaultId);
    }

    public static class Recommend17002ViewHolder extends BaseViewHolder {
        public Recommend17002ItemView recommendView;

        /**
         * The cast requires a Recommend17002ItemView. Card elevation is set to 0, and a 4 dp
         * margin, converted to pixels with the application context, is set on the left, right and
         * top with none at the bottom.
         */
        public Recommend17002ViewHolder(final View itemView) {
            super(itemView);
            recommendView = (Recommend17002ItemView) itemView;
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
