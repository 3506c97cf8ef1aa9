/*
 * Lets a NotifyAdapter row be swiped away to either side, fading it as it goes. When the swipe
 * completes, it hands the row's adapter position to NotifyAdapter.removeItem, which also removes
 * the matching system notification. Dragging to reorder is disabled.
 */
package com.smart.cleaner.screenlock.view;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeDismissCallback extends ItemTouchHelper.Callback {

    private final NotifyAdapter adapter;

    public SwipeDismissCallback(NotifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(
                0
                ,
                ItemTouchHelper.START |
                        ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // fade out or fade in
            final float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getLayoutPosition();
        int pos2 = viewHolder.getAdapterPosition();
        // removeItem ignores a position outside its list, such as NO_POSITION (-1).
        adapter.removeItem(pos2);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

}
