/*
 * Supplies an invisible row for a recommend list. createViewHolder builds a bare View of 1x1
 * pixels with zero alpha and wraps it in PlaceholderViewHolder. bindViewHolder only writes a debug
 * log line each time the row is bound and changes nothing on the view.
 */
package com.smart.cleaner.base.view.complete;

import androidx.core.view.ViewPropertyAnimatorListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.applock.utils.Logger2;

/**
 * 透明的1x1占位视图，绑定时只打印日志。
 */
public class AdPvReportAdapter extends AnimatedRecommendAdapter {
    private static final String TAG = AnimatedRecommendAdapter.class.getSimpleName();
    /**
     * Kept from the constructor because createViewHolder builds its view from this context, not
     * from the inflater passed to it.
     */
    private Context context;

    public AdPvReportAdapter(Context context, String enter) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The 1x1 size and zero alpha keep the row in the adapter so it still gets bound, while it
        // takes almost no space and shows nothing.
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        view.setAlpha(0);
        return new PlaceholderViewHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemModel item, int position) {
        // The log line is written only when DebugFlag.isEnabled() returns true; otherwise binding
        // does nothing at all.
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "有网络，上报二屏广告PV");
        }
    }

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }
}
