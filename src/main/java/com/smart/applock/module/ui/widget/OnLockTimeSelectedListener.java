/*
 * Callback that reports the chosen lock-time option's position and label.
 */
package com.smart.applock.module.ui.widget;

public interface OnLockTimeSelectedListener {

    public void onLockTimeSelected(int position, String label);
}
