/*
 * Binds RecommendDisplay19002Bean items to Recommend19002ItemView cards in a multi-type list.
 * createViewHolder builds each card from the stored context, enter and pageCode. The holder makes
 * it full width with a 4 dp margin on three sides. bindViewHolder copies the code, the bean,
 * title, content, button text, icon and background onto the card.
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
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay19002Bean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * description：19002样式bean的adapter
 */

public class Recommend19002Adapter extends AnimatedRecommendAdapter<RecommendDisplay19002Bean, Recommend19002Adapter.Recommend19002ViewHolder> {
    /**
     * Used by createViewHolder to construct the card, not the inflater's context.
     */
    public Context context;
    private String enter;
    private String pageCode;

    public Recommend19002Adapter(Context context, String enter, String pageCode, Entrys entry, RecyclerView recyclerView, MultiTypeAdapter adapter) {
        this.context = context;
        this.enter = enter;
        this.pageCode = pageCode;
    }

    @Override
    protected Recommend19002ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Every card gets the enter and pageCode given to the constructor.
        return new Recommend19002ViewHolder(new Recommend19002ItemView(context, enter, pageCode));
    }

    @Override
    protected void bindViewHolder(@NonNull Recommend19002ViewHolder holder, @NonNull RecommendDisplay19002Bean item, int position) {
        // Title and content are set even when empty, while the button text is set only when
        // non-empty. backgroundColorId is read by ColorDrawable(int) as a colour value, not
        // resolved as a resource. The icon is set with iconDefaultId as its second argument.
        holder.bindData(item);
        holder.recommendView.setCode(item.code);
        holder.recommendView.setRecommendDisplayBean(item);
        holder.bindData(item);
        holder.recommendView.setTitle(item.title);
        holder.recommendView.setContent(item.content);
        holder.recommendView.setIconBg(new ColorDrawable(item.backgroundColorId));
        if (!TextUtils.isEmpty(item.btnContent)) {
            holder.recommendView.setAction(item.btnContent);
        }
        holder.recommendView.setIcon(item.icon, item.iconDefaultId);
    }

    public static class Recommend19002ViewHolder extends BaseViewHolder {
        public Recommend19002ItemView recommendView;

        /**
         * The cast requires a Recommend19002ItemView. Card elevation is set to 0, and a 4 dp
         * margin, converted to pixels with the application context, is set on the left, right and
         * top with none at the bottom.
         */
        public Recommend19002ViewHolder(final View itemView) {
            super(itemView);
            recommendView = (Recommend19002ItemView) itemView;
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
