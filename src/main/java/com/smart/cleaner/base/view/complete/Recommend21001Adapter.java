/*
 * Binds RecommendDisplay21001Bean items to Recommend21001ItemView cards in a multi-type list.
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
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay21001Bean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * description：21001样式bean的adapter
 */

public class Recommend21001Adapter extends AnimatedRecommendAdapter<RecommendDisplay21001Bean, Recommend21001Adapter.Recommend21001ViewHolder> {
    /**
     * Used by createViewHolder to construct the card, not the inflater's context.
     */
    public Context context;
    private String enter;
    private String pageCode;

    public Recommend21001Adapter(Context context, String enter, String pageCode, Entrys entry, RecyclerView recyclerView, MultiTypeAdapter adapter) {
        this.context = context;
        this.enter = enter;
        this.pageCode = pageCode;
    }

    @Override
    protected Recommend21001ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Every card gets the enter and pageCode given to the constructor.
        return new Recommend21001ViewHolder(new Recommend21001ItemView(context, enter, pageCode));
    }

    @Override
    protected void bindViewHolder(@NonNull Recommend21001ViewHolder holder, @NonNull RecommendDisplay21001Bean item, int position) {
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

    public static class Recommend21001ViewHolder extends BaseViewHolder {
        public Recommend21001ItemView recommendView;

        /**
         * The cast requires a Recommend21001ItemView. Card elevation is set to 0, and a 4 dp
         * margin, converted to pixels with the application context, is set on the left, right and
         * top with none at the bottom.
         */
        public Recommend21001ViewHolder(final View itemView) {
            super(itemView);
            recommendView = (Recommend21001ItemView) itemView;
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
