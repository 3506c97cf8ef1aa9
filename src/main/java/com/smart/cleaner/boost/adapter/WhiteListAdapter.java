/*
 * Shows apps that can be added to the white list, each row with an icon, a label, a system or user
 * line and an add button. Tapping add disables the button, records the entry through
 * WhiteListManager at once and slides the row left over 200 ms. When the slide ends, the item
 * leaves the list, the list refreshes and the change listener is called. The data list is the
 * caller's own, so removals show there as well.
 */
package com.smart.cleaner.boost.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.imageloader.IconLoader;

import java.util.List;

public class WhiteListAdapter extends BaseAdapter {
    /**
     * Must be non-null: getCount and getItem use it without a check.
     */
    private List<WhiteListItem> apps;
    private OnWhiteListChangedListener removeCallback;

    public WhiteListAdapter(OnWhiteListChangedListener callback, List<WhiteListItem> data) {
        this.removeCallback = callback;
        this.apps = data;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WhiteListViewHolder holder;
        // A view whose holder is marked removed was slid off and still has its X shifted, so it is
        // replaced with a new inflate rather than reused.
        if (convertView == null || ((WhiteListViewHolder) convertView.getTag()).removed) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(BoostLayouts.boost_item_add_white_list, parent, false);
            holder = new WhiteListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WhiteListViewHolder) convertView.getTag();
        }

        final WhiteListItem item = apps.get(position);
        IconLoader.getInstance().display(holder.iconView, item.packageName, true);
        holder.nameView.setText(item.label);
        holder.adviseView.setText(item.system ? ResourceUtil.getStringOrEmpty(BoostStrings.boost_system_process) : ResourceUtil.getStringOrEmpty(BoostStrings.boost_user_process));
        final WhiteListViewHolder rowHolder = holder;
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second tap while the row slides.
                rowHolder.addButton.setClickable(false);
                // The entry is stored before the animation starts, so it counts even while the row
                // is still visible.
                WhiteListManager.getInstance().updateEntry(1,
                        item.packageName, item.label);
                // remove
                animateRemove(rowHolder.rootView, item);
            }
        });
        return convertView;
    }

    private void animateRemove(final View view, final WhiteListItem data) {
        // X goes from 0 to minus the row's measured width; for 1080 pixels, from 0 to -1080.
        ValueAnimator animator = ValueAnimator.ofInt(0, -view.getMeasuredWidth());
        animator.setDuration(200).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removes the first item equal to data; WhiteListItem does not override equals, so
                // this matches the same object.
                apps.remove(data);
                WhiteListViewHolder holder = (WhiteListViewHolder) view.getTag();
                // Flags the view so getView replaces it instead of reusing it.
                holder.removed = true;
                notifyDataSetChanged();
                if (removeCallback != null) {
                    removeCallback.onListChanged();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                view.setX(value);
            }
        });
    }

    public static class WhiteListItem {
        public String packageName;
        public String label;
        /**
         * Selects the system process text instead of the user process text for the row.
         */
        public boolean system = false;
    }

    public interface OnWhiteListChangedListener {
        void onListChanged();
    }

    static class WhiteListViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView nameView;
        private TextView adviseView;
        private ImageView addButton;
        private boolean removed;

        public WhiteListViewHolder(View view) {
            iconView = (ImageView) view.findViewById(ViewIdConstants.app_icon);
            nameView = (TextView) view.findViewById(ViewIdConstants.app_name);
            adviseView = (TextView) view.findViewById(ViewIdConstants.advise);
            addButton = (ImageView) view.findViewById(ViewIdConstants.image_add);
            removed = false;
            rootView = view;
        }
    }
}
