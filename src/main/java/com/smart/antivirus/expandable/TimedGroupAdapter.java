/*
 * Multi-type list adapter that starts per-row effects when rows come on screen: result header
 * holders show their result layout, and head-animation holders start their animation with the
 * stored time. That time is 0 unless it was passed to the second constructor.
 */
package com.smart.antivirus.expandable;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.resultlist.ResultHeaderAdapter;
import com.smart.cleaner.base.view.complete.HeadAnimAdapter;
import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;

import java.util.List;

public class TimedGroupAdapter extends MultiTypeAdapter {
    private long time = 0;

    public TimedGroupAdapter(List<? extends ItemModel> items) {
        super(items);
    }

    public TimedGroupAdapter(List<? extends ItemModel> items, long time) {
        super(items);
        this.time = time;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A null holder returns before any type check.
        if (holder == null)
            return;

        if (holder instanceof ResultHeaderAdapter.HeaderViewHolder) {
            ((ResultHeaderAdapter.HeaderViewHolder) holder).showResultLayout();

        } else if (holder instanceof HeadAnimAdapter.HeadAnimHolder) {
            ((HeadAnimAdapter.HeadAnimHolder) holder).startAnimation(time);
        }
    }
}
