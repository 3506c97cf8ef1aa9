/*
 * Lists two sections of processes under sticky headers, the my list first and the default list
 * after it, mapping one flat position range onto both lists. Tapping a row's remove button updates
 * the mark in WhiteListManager at once, disables the button and slides the row left over 200 ms.
 * When the slide ends, the model leaves both lists, the list refreshes and the remove listener is
 * told. Both lists are held by reference, so removal also shortens the caller's lists. Rows that
 * were slid out are flagged on their holder and replaced with a fresh inflate.
 */
package com.smart.cleaner.boost.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.imageloader.IconLoader;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

public class PwlAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    /**
     * Either may be null and then counts as empty; the setters store the given list itself and do
     * not refresh.
     */
    private List<ProcessModel> myProcesses, defaultProcesses;
    private OnPwlRemoveListener removeListener;

    public PwlAdapter(Context ctx, OnPwlRemoveListener callback) {
        this.context = ctx;
        removeListener = callback;
    }

    public void setMyProcesses(List<ProcessModel> safe){
        this.myProcesses = safe;
    }
    public void setDefaultProcesses(List<ProcessModel> system){
        this.defaultProcesses = system;
    }

    /**
     * Positions below the my-list size belong to group 1 and the rest to group 2: with 3 mine and
     * 2 default, positions 0 to 2 give 1 and 3 to 4 give 2.
     */
    @Override
    public long getHeaderId(int position) {
        if(position < getMyCount()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        PwlGroupViewHolder holder;
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(BoostLayouts.boost_item_abnormal_group, parent, false);
            holder = new PwlGroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PwlGroupViewHolder) convertView.getTag();
        }

        // The header's title and count come from the group of the position asked for, and the
        // count is read at bind time.
        long groupCode = getHeaderId(position);
        if(groupCode == 1) {
            holder.titleView.setText(ResourceUtil.getStringOrEmpty(BoostStrings.boost_my_list));
            holder.childNumView.setText(String.valueOf(getMyCount()));
        } else if(groupCode == 2) {
            holder.titleView.setText(ResourceUtil.getStringOrEmpty(BoostStrings.boost_default_list));
            holder.childNumView.setText(String.valueOf(getDefaultCount()));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return getMyCount() + getDefaultCount();
    }

    /**
     * Group 2 positions are shifted down by the my-list size; in the example above, position 4
     * returns default index 1.
     */
    @Override
    public Object getItem(int position) {
        long cnt = getHeaderId(position);
        if(cnt == 1) {
            return myProcesses.get(position);
        } else if(cnt == 2) {
            return defaultProcesses.get(position - getMyCount());
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PwlChildViewHolder holder;
        final View rootView;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(BoostLayouts.boost_item_pwl_child, parent, false);
            holder = new PwlChildViewHolder(convertView);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            PwlChildViewHolder v = (PwlChildViewHolder) convertView.getTag();
            // a row that was slid out is not reused
            if(v.recycled) {
                // The slide left this view's X at minus its width, so it is replaced instead of
                // rebound.
                convertView = LayoutInflater.from(context).inflate(BoostLayouts.boost_item_pwl_child, parent, false);
                holder = new PwlChildViewHolder(convertView);
                holder.rootView = convertView;
                holder.recycled = false;
                convertView.setTag(holder);
            } else {
                holder = (PwlChildViewHolder) convertView.getTag();
            }
        }

        rootView = convertView;

        final ProcessModel process = (ProcessModel) getItem(position);
        IconLoader.getInstance().display(holder.iconView, process.getPackageName(), true);
        holder.titleView.setText(process.getAppName());
        // Kill type 4 labels the row as a system process; any other value shows the user process
        // text.
        holder.proView.setText(ResourceUtil.getStringOrEmpty(process.killType == 4 ?
                BoostStrings.boost_system_process : BoostStrings.boost_user_process));
        holder.removeView.setEnabled(true);
        holder.removeView.setOnClickListener(null);
        // Final copy so the click listener can reach this bind's holder.
        final PwlChildViewHolder childHolder = holder;
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark changes before the animation, so it takes effect while the row still
                // stays in the list for the slide.
                WhiteListManager.getInstance().updateMark(1, process);
                // Disabling stops a second tap from starting another slide and mark update on the
                // same row; the next bind re-enables it.
                childHolder.removeView.setEnabled(false);
                animateRemove(rootView, process);
            }
        });
        return convertView;
    }
    /**
     * Removes the first equal entry from each list that holds it, without notifying; the slide's
     * end callback follows it with notifyDataSetChanged.
     */
    public void removeProcess(ProcessModel process){
        if(myProcesses != null) {
            myProcesses.remove(process);
        }
        if(defaultProcesses != null) {
            defaultProcesses.remove(process);
        }
    }

    private int getMyCount() {
        return (myProcesses != null) ? myProcesses.size() : 0;
    }

    private int getDefaultCount() {
        return (defaultProcesses != null) ? defaultProcesses.size() : 0;
    }

    private void animateRemove(final View view, final ProcessModel process) {
        // For a 720-pixel row, X moves from 0 to -720 over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(0, -view.getMeasuredWidth());
        animator.setDuration(200).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The model leaves the lists only now, so the row keeps its data while it moves.
                PwlAdapter.this.removeProcess(process);
                PwlChildViewHolder holder = (PwlChildViewHolder) view.getTag();
                holder.recycled = true;
                notifyDataSetChanged();
                if(removeListener != null) {
                    removeListener.onRemoved(process);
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

    static class PwlGroupViewHolder {
        public TextView titleView;
        public TextView childNumView;
        public PwlGroupViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(ViewIdConstants.title);
            this.childNumView = (TextView) view.findViewById(ViewIdConstants.child_num);
        }
    }

    static class PwlChildViewHolder {
        /**
         * Set when the row has slid away; getView then inflates a replacement.
         */
        public boolean recycled;
        public ImageView iconView;
        public ImageView removeView;
        public TextView titleView;
        public TextView proView;
        private View rootView;
        public PwlChildViewHolder(View view) {
            this.iconView = (ImageView) view.findViewById(ViewIdConstants.icon_iv);
            this.removeView = (ImageView) view.findViewById(ViewIdConstants.remove_iv);
            this.titleView = (TextView) view.findViewById(ViewIdConstants.title);
            this.proView = (TextView) view.findViewById(ViewIdConstants.pro);
        }
    }

    public interface OnPwlRemoveListener {
        void onRemoved(ProcessModel process);
    }
}
