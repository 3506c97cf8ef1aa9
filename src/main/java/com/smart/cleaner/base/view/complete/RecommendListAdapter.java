/*
 * Multi-type list adapter that hands lastScrollTime to head-animation holders whenever a holder is
 * attached to the window.
 */
package com.smart.cleaner.base.view.complete;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;

import java.util.List;

public class RecommendListAdapter extends MultiTypeAdapter {

    /**
     * Starts at 0; this is the value each attached HeadAnimHolder receives.
     */
    private long lastScrollTime = 0;
    public RecommendListAdapter(List<? extends ItemModel> data) {
        super(data);
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        // The null guard comes after the super call, so it protects only the type check and cast
        // below.
        if (viewHolder == null) {
            return;
        }
        if(viewHolder instanceof HeadAnimAdapter.HeadAnimHolder){
            ((HeadAnimAdapter.HeadAnimHolder)viewHolder).setLastScrollTime(lastScrollTime);
        }
    }
}
