package com.smart.cleaner.setting.history.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a group row. A tap on the row asks the adapter to open or close the group; the
 * subclass turns its arrow in animateExpand and setExpandRotation.
 */
public class ParentViewHolderBase extends RecyclerView.ViewHolder {

    public interface OnParentClickListener {
        /** Opens or closes the group of the row; returns whether it is open now. */
        boolean onParentClick(int adapterPosition);
    }

    private OnParentClickListener parentClickListener;

    public ParentViewHolderBase(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (parentClickListener != null && position != RecyclerView.NO_POSITION) {
                    animateExpand(parentClickListener.onParentClick(position));
                }
            }
        });
    }

    public void setOnParentClickListener(OnParentClickListener listener) {
        this.parentClickListener = listener;
    }

    /**
     * Called when the group opens (isDown true) or closes.
     */
    public void animateExpand(boolean isDown) {
    }

    /**
     * Called on binding, to show the group's state without animation.
     */
    public void setExpandRotation(boolean expanded) {
    }
}
