/*
 * Drives a RecyclerView from a list of (view type, data) pairs. Each pair's first value is its
 * view type. onCreateViewHolder inflates a matching layout and builds its holder. onBindViewHolder
 * then hands each holder the whole list rather than its own entry, so every holder finds its data
 * by a fixed position in that list.
 */
package com.smart.cleaner.hardware.adapter;

import androidx.core.util.Pair;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.hardware.HardwareLayouts;
import com.smart.cleaner.hardware.holder.BaseHolder;
import com.smart.cleaner.hardware.info.HardwareInfoMarker;
import com.smart.cleaner.hardware.overview.BaseInfoHolder;
import com.smart.cleaner.hardware.overview.HardwareCardHolder;
import com.smart.cleaner.hardware.overview.MoreInfoHolder;

import java.util.List;

public class HardwareAdapter extends RecyclerView.Adapter<BaseHolder> implements HardwareInfoMarker {
	
	private Context                    context;
	/**
	 * Holds the caller's list itself, not a copy. Changes to it reach the screen only once the
	 * adapter is notified.
	 */
	List<Pair<Integer,Object>> items;
	private String                     sourceTag;
	
	public HardwareAdapter(Context context, List<Pair<Integer,Object>> list, String sourceTag) {
		this.context = context;
		this.items = list;
		this.sourceTag = sourceTag;
	}
	
	@Override
	public void onBindViewHolder(BaseHolder holder, int position) {
		// Types 0, 1 and 2 all bind the same way. Any other type binds nothing.
		switch (items.get(position).first) {
			case 0:
				holder.bind(items);
				break;
			case 1:
				holder.bind(items);
				break;
			case 2:
				holder.bind(items);
				break;
			default:
				break;
		
		}
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Example: an entry Pair(1, data) gives type 1, so onCreateViewHolder builds a
		// HardwareCardHolder on the run-status layout.
		return items.get(position).first;
	}
	
	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseHolder holder = null;
		View view = null;
		// Any view type other than 0, 1 or 2 leaves holder null.
		switch (viewType) {
			case 0:
				// The layout is inflated without a parent, so the layout params of its root
				// element are not applied.
				view = View.inflate(context, HardwareLayouts.hardware_item_base_info, null);
				holder = new BaseInfoHolder(view, context);
				break;
			case 1:
				view = View.inflate(context, HardwareLayouts.hardware_item_run_status, null);
				holder = new HardwareCardHolder(view, context, sourceTag);
				break;
			case 2:
				view = View.inflate(context, HardwareLayouts.hardware_item_more_info, null);
				holder = new MoreInfoHolder(view, context);
				break;
			default:
				break;
		}
		return holder;
	}
}
