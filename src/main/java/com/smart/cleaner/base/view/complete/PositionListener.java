/*
 * Callback that receives a single selected position as an int.
 */
package com.smart.cleaner.base.view.complete;

public interface PositionListener {
    void onPositionSelected(int position);
}
