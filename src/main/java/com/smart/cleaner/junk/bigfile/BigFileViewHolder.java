/*
 * A RecyclerView holder that caches child views by id in a SparseArray. This avoids repeating
 * findViewById on each bind. setText and setImage quietly do nothing when the id is not found in
 * the item layout.
 */
package com.smart.cleaner.junk.bigfile;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder模板
 *
 */
public class BigFileViewHolder extends RecyclerView.ViewHolder {

	private final SparseArray<View> views;

	public BigFileViewHolder(View itemView) {
		super(itemView);
		views = new SparseArray<View>();
	}
	
	
	public void setText(int id, String text){
		View view = getView(id);
		if(view == null) return;
		((TextView)view).setText(text);
	}
	
	public void setImage(int id, int resId){
		View view = getView(id);
		if(view == null) return;
		((ImageView)view).setImageResource(resId);
	}
	
	public View getView(int id){
		View result = views.get(id);
		if(result != null){
			return result;
		}
		// Lookups that find nothing are not cached, so a missing id is searched again on every
		// call.
		result = itemView.findViewById(id);
		if(result != null){
			views.put(id, result);
			return result;
		}
		
		return result;
	}
}
