package com.smart.cleaner.boost.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.smart.phone.cleaner.R;


/**
 * One row of the boost process list: icon, name, keep advice, memory size, check box and divider.
 * removeIndex and removeImmediately drive the staggered slide-out of SwipeItemAnimator.
 */
public class ProcessViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView adviceView;
    public TextView sizeView;
    public CheckBox checkBox;
    public View divider;

    /** Whether the row was tapped since it was bound. */
    public boolean clicked;
    /** The adapter position it was last bound to. */
    public int position;
    /** The package of the bound app. */
    public String packageName;
    /** Order of the row when rows slide out one after another. */
    public int removeIndex;
    /** Slides out with no delay. */
    public boolean removeImmediately;

    public ProcessViewHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        titleView = (TextView) itemView.findViewById(R.id.process_name);
        adviceView = (TextView) itemView.findViewById(R.id.advise);
        sizeView = (TextView) itemView.findViewById(R.id.process_size);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        divider = itemView.findViewById(R.id.group_divider);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
