/*
 * Callback for an action on a list row, given its view and position.
 */
package com.smart.cleaner.junk.adapter;

import android.view.View;

public interface OnItemActionListener {

	void onItemAction(View view, int position);
}
