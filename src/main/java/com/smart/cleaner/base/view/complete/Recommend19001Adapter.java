/*
 * Binds RecommendDisplay19001Bean items to Recommend19001ItemView cards in a multi-type list.
 * createViewHolder builds each card from the stored context, enter and pageCode. The holder makes
 * it full width with a 4 dp margin on three sides. bindViewHolder fills in the code, the bean, a
 * coloured title, content, button text, icon and background.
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
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay19001Bean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * description：19001样式bean的adapter
 */

public class Recommend19001Adapter extends AnimatedRecommendAdapter<RecommendDisplay19001Bean, Recommend19001Adapter.Recommend19001ViewHolder> {
    /**
     * Used by createViewHolder to construct the card, not the inflater's context.
     */
    public Context context;
    private String enter;
    private String pageCode;

    public Recommend19001Adapter(Context context, String enter, String pageCode, Entrys entry, RecyclerView recyclerView, MultiTypeAdapter adapter) {
        this.context = context;
        this.enter = enter;
        this.pageCode = pageCode;
    }

    @Override
    protected Recommend19001ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Every card gets the enter and pageCode given to the constructor.
        return new Recommend19001ViewHolder(new Recommend19001ItemView(context, enter, pageCode));
    }

    @Override
    protected void bindViewHolder(@NonNull Recommend19001ViewHolder holder, @NonNull RecommendDisplay19001Bean item, int position) {
        // The title goes through setColoredTitle together with the fixed string "30%". Title and
        // content are set even when empty, while the button text is set only when non-empty.
        // backgroundColorId is read by ColorDrawable(int) as a colour value. The icon is set with
        // iconDefaultId as its second argument.
        holder.bindData(item);
        holder.recommendView.setCode(item.code);
        holder.recommendView.setRecommendDisplayBean(item);
        holder.bindData(item);
        holder.recommendView.setColoredTitle(item.title, "30%");
        holder.recommendView.setContent(item.content);
        holder.recommendView.setIconBg(new ColorDrawable(item.backgroundColorId));
        if (!TextUtils.isEmpty(item.btnContent)) {
            holder.recommendView.setAction(item.btnContent);
        }
        holder.recommendView.setIcon(item.icon, item.iconDefaultId);
    }

    public static class Recommend19001ViewHolder extends BaseViewHolder {
        public Recommend19001ItemView recommendView;

        /**
         * The cast requires a Recommend19001ItemView. Card elevation is set to 0, and a 4 dp
         * margin, converted to pixels with the application context, is set on the left, right and
         * top with none at the bottom.
         */
        public Recommend19001ViewHolder(final View itemView) {
            super(itemView);
            recommendView = (Recommend19001ItemView) itemView;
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
