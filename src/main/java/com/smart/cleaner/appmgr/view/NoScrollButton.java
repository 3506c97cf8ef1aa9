/*
 * A Button that always reports it cannot scroll in either direction, so scroll checks made by its
 * parents never count it.
 */
package com.smart.cleaner.appmgr.view;

import android.widget.Button;

/***
 * 不会声明自己可以滚动的Button
 */
public class NoScrollButton extends Button {

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    protected NoScrollButton() {
        super(null);
    }

}
