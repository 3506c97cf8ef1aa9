/*
 * Base view holder: the constructor ignores its context, and bind does nothing unless a subclass
 * overrides it.
 */
package com.smart.cleaner.hardware.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
	public BaseHolder(View itemView, Context context) {
		super(itemView);
	}
	
	public void bind(Object info) {
	
	}
}
