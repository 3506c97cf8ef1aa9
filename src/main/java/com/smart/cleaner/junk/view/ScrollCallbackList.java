package com.smart.cleaner.junk.view;

import java.util.ArrayList;

/**
 * The callbacks that a Scrollable view reports its scrolling to: each listener once, in the order
 * added.
 */
public class ScrollCallbackList extends ArrayList<ObservableScrollViewCallbacks> {

    /** Adds listener unless it is null or already in. */
    public void addOnce(ObservableScrollViewCallbacks listener) {
        if (listener != null && !contains(listener)) {
            add(listener);
        }
    }

    /** Leaves listener (when not null) the only one. */
    public void setOnly(ObservableScrollViewCallbacks listener) {
        clear();
        addOnce(listener);
    }
}
