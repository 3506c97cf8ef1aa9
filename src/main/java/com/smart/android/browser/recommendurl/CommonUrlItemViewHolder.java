/*
 * Holds the views of one shortcut tile, plus the entity and adapter position last bound to it, so
 * click handlers can read them back from the holder.
 */
package com.smart.android.browser.recommendurl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.phone.cleaner.R;
import com.smart.android.browser.bean.RecommendUrlEntity;
import com.smart.android.browser.recommendurl.RoundImageView;

public class CommonUrlItemViewHolder extends RecyclerView.ViewHolder {

    public RoundImageView mItemIcon;
    public TextView mItemTitle;
    public RelativeLayout mItemView;
    public ImageView mClose;
    public ImageView mRecommendAdd;
    public RecommendUrlEntity data;
    public int position;


    public CommonUrlItemViewHolder(View v) {
        super(v);
        // The item's root view is cast to RelativeLayout, so the inflated layout must have one at
        // its root or construction throws.
        mItemView = (RelativeLayout) v;
        mItemIcon = (RoundImageView) v.findViewById(R.id.recommend_item_icon);
        mItemTitle = (TextView) v.findViewById(R.id.recommend_item_title);
        mClose = (ImageView) v.findViewById(R.id.recommend_item_close);
        mRecommendAdd = (ImageView) v.findViewById(R.id.privacy_browser_add_recommend);
    }
}
