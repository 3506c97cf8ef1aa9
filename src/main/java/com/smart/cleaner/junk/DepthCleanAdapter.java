/*
 * Binds each JunkGroup of the deep-clean list to a row built from junk_item_depth_clean_up,
 * showing its title, icon, description and formatted size. The group's status picks the trailing
 * widget: status 0 runs the CustomLoading spinner and hides the arrow, and status 1 stops it and
 * shows the arrow only when size is above zero. Row clicks go through the inner view holder to the
 * OnItemActionListener stored by setListener. That field is read at click time, so the listener
 * can be set before or after rows are created.
 */
package com.smart.cleaner.junk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.junk.adapter.OnItemActionListener;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.view.CustomLoading;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.junk.ListItemBinder;

/**
 * This adapter displays a category item in the deep-clean list.
 * It shows a loading state or final junk size.
 */
public class DepthCleanAdapter extends ListItemBinder<JunkGroup,DepthCleanAdapter.DepthCleanViewHolder > {


    private OnItemActionListener listener;
    @Override
    protected DepthCleanViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        // Inflating with a null parent means the layout params of the XML root are not applied by
        // the inflater, and the holder is built on that detached view.
        View inflate = layoutInflater.inflate(JunkLayoutRes.junk_item_depth_clean_up, null);
        return new DepthCleanViewHolder(inflate);
    }

    @Override
    protected void bindViewHolder(DepthCleanViewHolder viewHolder, JunkGroup item,  int i) {
        // Display the category name, icon, and description.
        viewHolder.nameView.setText(item.title);
        viewHolder.iconView.setImageDrawable(ResourceUtil.getDrawable(item.iconRes));
        viewHolder.descView.setText(item.description);

        // Display the total size of this category
        viewHolder.sizeView.setText(SizeFormatter.formatSize(item.size));

        // Only status 0 and 1 are handled; any other value leaves the spinner and arrow as a
        // recycled holder last set them.
        switch (item.status) {
            case 0:
                // Show the loading spinner, hide the arrow
                viewHolder.loadingView.setVisibility(View.VISIBLE);
                viewHolder.loadingView.loading();
                viewHolder.arrowView.setVisibility(View.GONE);
                break;
            case 1:
                // Hide loading, show size and arrow if size > 0
                viewHolder.loadingView.setVisibility(View.GONE);
                viewHolder.loadingView.stop();
                viewHolder.sizeView.setText(SizeFormatter.formatSize(item.size));

                // INVISIBLE rather than GONE keeps the arrow's space, so a row with size 0 lines
                // up with rows that show the arrow.
                if (item.size > 0) {
                    viewHolder.arrowView.setVisibility(View.VISIBLE);
                } else {
                    // No junk found in this category
                    viewHolder.arrowView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The ViewHolder containing references to the item's UI elements.
     */
    class DepthCleanViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout iconLayout;
        CustomLoading loadingView;
        ImageView iconView;
        TextView nameView;
        TextView descView;
        TextView sizeView;
        View arrowView;

        public DepthCleanViewHolder(View itemView) {
            super(itemView);
            iconLayout = itemView.findViewById(JunkIdRes.rl_depth_clean_icon);
            loadingView = itemView.findViewById(JunkIdRes.image_loading);
            iconView = itemView.findViewById(JunkIdRes.iv_depth_clean_icon);
            nameView = itemView.findViewById(JunkIdRes.tv_depth_clean_sort_name);
            descView = itemView.findViewById(JunkIdRes.tv_junk_advanced_description);
            sizeView = itemView.findViewById(JunkIdRes.tv_depth_clean_sort_junk_size);
            arrowView = itemView.findViewById(JunkIdRes.iv_arrow);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delegate item click events to the listener
                    if (listener != null) {
                        // getLayoutPosition is read when the click happens, so the listener gets
                        // the row's current position rather than the one it had at bind time.
                        listener.onItemAction(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
