/*
 * Binds each entry of the QuaviRixConfig item list to a quick-bar cell. Each cell gets a title
 * looked up from the item's order field, a background image chosen by core status and selection,
 * and a "new" badge driven by two boolean preferences. Cells keep their child views in a
 * ViewHolder stored on the tag, and clicks on a cell's container are passed by position to the
 * OnBarClickListener given to setListener.
 */
package com.smart.cleaner.notify.quick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.notify.quick.bar.QuaviRixConfig;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.bean.QuickBarState;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.ResourceUtil;

import app.lock.core.LayoutRes;
import com.smart.phone.cleaner.R.id;

/**
 * Items are read from the QuaviRixConfig singleton on every call, so the count and content
 * follow its current list.
 */
public class QuaviRixAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnBarClickListener listener;

    public QuaviRixAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return QuaviRixConfig.getInstance().getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return QuaviRixConfig.getInstance().getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id shifts whenever the config list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means there is no recycled cell, so the layout is inflated and its children
        // cached in a ViewHolder; later binds reuse the cached children without lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(LayoutRes.qnb_item_quavirix_bar, viewGroup, false);
            holder.title = (TextView) view.findViewById(id.tv_content);
            holder.container = (FrameLayout) view.findViewById(id.container);
            holder.background = (ImageView) view.findViewById(id.iv_back);
            holder.newBadge =  (ImageView) view.findViewById(id.qnb_new);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final QuickBarState item = (QuickBarState) getItem(position);
        holder.title.setText(ResourceUtil.getStringOrEmpty(item.order));

        // Core items always show the maxCount background; other items show maxCount when selected
        // and minCount otherwise.
        if(!QuaviRixConfig.getInstance().isCoreItem(item.typeId)) {
        	if(item.selected) {
        		holder.background.setBackgroundResource(item.maxCount);
        	}else {
        		holder.background.setBackgroundResource(item.minCount);
        	}
        }else {
        	holder.background.setBackgroundResource(item.maxCount);
        }
        
        
        // Reset first because a recycled cell may still show the badge from a different item.
        holder.newBadge.setVisibility(View.GONE);
        
		if(item.typeId == NotifyTypeBean.TYPE_BLUETOOTH) {
			// The preference defaults to true when the key is absent, so the badge shows until
			// that key reads false.
			boolean isOpenBluetooth=(boolean) PreferenceUtil.getPref("notify_tool_bar", "notify_bluetooth_is_first", true, 3);
			if(isOpenBluetooth)holder.newBadge.setVisibility(View.VISIBLE);
		}
		
		if(item.typeId == NotifyTypeBean.TYPE_SCREEN_SHORT) {
			boolean isOpenScreenshot=(boolean) PreferenceUtil.getPref("notify_tool_bar", "notify_screenshot_is_first", true, 3);
			if(isOpenScreenshot)holder.newBadge.setVisibility(View.VISIBLE);
		}
		
        // A fresh listener is set on every bind so that a recycled cell reports its current
        // position, not the one it was first built for.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBarClicked(position);
                }
            }
        });
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setListener(OnBarClickListener listener) {
        this.listener = listener;
    }

    public interface OnBarClickListener {
        void onBarClicked(int pos);
    }

    class ViewHolder {
        TextView title;
        FrameLayout container;
        ImageView background;
        ImageView newBadge;
    }

}
