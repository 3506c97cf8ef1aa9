/*
 * Binds the app lock recommendation cards of the antivirus result list. createViewHolder builds a
 * RecommendAppLockItemView from the base adapter's context, list and report fields and wraps it in
 * an AppLockHolder. bindItem passes only the bean's code to that view.
 */
package com.smart.antivirus.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.view.complete.RecommendAppLockItemView;
import com.smart.cleaner.base.view.complete.ResultCardAdapter;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayAppLockBean;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;

/**
 * App lock recommendation card of the antivirus result list. The card view loads and binds its
 * own content; the adapter hands it the item code.
 */
public class AppLockRecommendAdapter extends ResultCardAdapter<RecommendDisplayAppLockBean, AppLockRecommendAdapter.AppLockHolder> {

    public AppLockRecommendAdapter(Context context, String entry, String pageCode, Entrys entrys,
                                   RecyclerView recyclerView, MultiTypeAdapter multiTypeAdapter) {
        super(context, entry, pageCode, entrys, recyclerView, multiTypeAdapter);
    }

    @Override
    protected AppLockHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The view is created in code rather than inflated, so the inflater and parent go unused.
        return new AppLockHolder(new RecommendAppLockItemView(context, recyclerView, null, entry,
                pageCode, entrys));
    }

    @Override
    protected void bindItem(AppLockHolder holder, RecommendDisplayAppLockBean item, int position) {
        // Because a recycled holder keeps its view, each bind must set the code again for the new
        // item.
        holder.cardView.setCode(item.code);
    }

    public static class AppLockHolder extends RecyclerView.ViewHolder {
        public final RecommendAppLockItemView cardView;

        public AppLockHolder(View itemView) {
            super(itemView);
            // The cast holds because createViewHolder is the only place holders are built, and it
            // always passes a RecommendAppLockItemView.
            cardView = (RecommendAppLockItemView) itemView;
            // A view made in code has no RecyclerView layout params of its own. This sets full
            // width and content height so the card spans the list.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
