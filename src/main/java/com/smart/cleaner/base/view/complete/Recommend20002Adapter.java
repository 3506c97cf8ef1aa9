/*
 * Binds RecommendDisplay20002Bean items to Recommend20002ItemView cards in a multi-type list.
 * createViewHolder builds each card from the stored context, enter and pageCode. The holder makes
 * it full width with a 4 dp margin on three sides. bindViewHolder copies the code, the bean,
 * title, content, button text and icon, and sets a fixed icon background.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.drawable.ColorRes;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay20002Bean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * description：20002样式bean的adapter
 */

public class Recommend20002Adapter extends AnimatedRecommendAdapter<RecommendDisplay20002Bean, Recommend20002Adapter.Recommend20002ViewHolder> {
    /**
     * Used by createViewHolder to construct the card, not the inflater's context.
     */
    public Context context;
    private String enter;
    private String pageCode;

    public Recommend20002Adapter(Context context, String enter, String pageCode, Entrys entry, RecyclerView recyclerView, MultiTypeAdapter adapter) {
        this.context = context;
        this.enter = enter;
        this.pageCode = pageCode;
    }

    @Override
    protected Recommend20002ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Every card gets the enter and pageCode given to the constructor.
        return new Recommend20002ViewHolder(new Recommend20002ItemView(context, enter, pageCode));
    }

    @Override
    protected void bindViewHolder(@NonNull Recommend20002ViewHolder holder, @NonNull RecommendDisplay20002Bean item, int position) {
        // The icon background is always ColorRes.background_icon_13004, whatever the bean holds,
        // so every card of this style shares it. Title and content are set even when empty, and
        // the button text only when non-empty. The icon is set with iconDefaultId as its second
        // argument.
        holder.bindData(item);
        holder.recommendView.setCode(item.code);
        holder.bindData(item);
        holder.recommendView.setRecommendDisplayBean(item);
        holder.recommendView.setTitle(item.title);
        holder.recommendView.setContent(item.content);
        holder.recommendView.setIconBg(ColorRes.background_icon_13004);
        if (!TextUtils.isEmpty(item.btnContent)) {
            holder.recommendView.setAction(item.btnContent);
        }
        holder.recommendView.setIcon(item.icon, item.iconDefaultId);
    }

    public static class Recommend20002ViewHolder extends BaseViewHolder {
        public Recommend20002ItemView recommendView;

        /**
         * The cast requires a Recommend20002ItemView. Card elevation is set to 0, and a 4 dp
         * margin, converted to pixels with the application context, is set on the left, right and
         * top with none at the bottom.
         */
        public Recommend20002ViewHolder(final View itemView) {
            super(itemView);
            recommendView = (Recommend20002ItemView) itemView;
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
