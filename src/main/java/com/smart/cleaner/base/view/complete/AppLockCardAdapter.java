/*
 * Binds the app-lock recommendation card in a result list by creating a RecommendAppLockItemView
 * for each row and handing it the page values it needs. createViewHolder gives the view the
 * context, list, this binder, entry, page code and report entries held by ResultCardAdapter.
 * bindItem then stores the card bean in the holder and passes the card's code to the view. The
 * holder sets the row's layout once, when it is created.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayAppLockBean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Binder of the app-lock recommendation card. The card view loads and shows the locked apps
 * itself; this binder passes it the card's code.
 */
public class AppLockCardAdapter extends ResultCardAdapter<RecommendDisplayAppLockBean, AppLockCardAdapter.AppLockCardHolder> {

    public AppLockCardAdapter(Context context, String entry, String pageCode, Entrys entrys,
                              RecyclerView recyclerView, MultiTypeAdapter multiTypeAdapter) {
        super(context, entry, pageCode, entrys, recyclerView, multiTypeAdapter);
    }

    @Override
    protected AppLockCardHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Each holder gets its own new view, built from the values the base class stores rather
        // than inflated into parent.
        return new AppLockCardHolder(new RecommendAppLockItemView(context, recyclerView, this, entry, pageCode, entrys));
    }

    @Override
    protected void bindItem(AppLockCardHolder holder, RecommendDisplayAppLockBean d, int position) {
        // setData stores the bean through BaseViewHolder.bindData before the view gets the code,
        // so getData returns this card afterwards.
        holder.setData(d);
        holder.cardView.setCode(d.code);
    }

    public static class AppLockCardHolder extends BaseViewHolder {
        public RecommendAppLockItemView cardView;

        public AppLockCardHolder(View itemView) {
            super(itemView);
            this.cardView = (RecommendAppLockItemView) itemView;
            cardView.setCardElevation(0);
            // The row fills the list's width and wraps its height, with equal left, right and top
            // margins and no bottom margin.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // The 4 dp margin is converted to pixels once with the application context and shared
            // by all three sides.
            int margin = DensityUtils.dpToPx(BaseApplication.getContext(), 4.0F);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.topMargin = margin;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
