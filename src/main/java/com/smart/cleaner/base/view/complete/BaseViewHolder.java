package com.smart.cleaner.base.view.complete;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;

/**
 * A result-card row that remembers the card it shows.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private RecommendDisplayBean data;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The card last bound, or null. */
    public RecommendDisplayBean getData() {
        return data;
    }

    public void bindData(RecommendDisplayBean data) {
        this.data = data;
    }

    public void setData(RecommendDisplayBean data) {
        bindData(data);
    }

    public void bind(RecommendDisplayBean data) {
        bindData(data);
    }
}
