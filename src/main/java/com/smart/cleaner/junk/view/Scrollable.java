package com.smart.cleaner.junk.view;

import android.view.ViewGroup;

/**
 * Contract for views that report vertical scroll position to ObservableScrollViewCallbacks
 * listeners. It offers add, remove and clear of listeners, a deprecated single setter, and a
 * ViewGroup whose touch events get intercepted.
 */
public interface Scrollable {

    /**
     * Adds the {@link ObservableScrollViewCallbacks} listener
     * to the Scrollable view.
     *
     * @param listener The {@link ObservableScrollViewCallbacks}.
     */
    void addScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    /**
     * Removes all {@link ObservableScrollViewCallbacks} listeners
     * from the Scrollable view.
     */
    void clearScrollViewCallbacks();

    /**
     * @return The vertical position of the current scroll Y.
     */
    int getCurrentScrollY();

    /**
     * Removes the {@link ObservableScrollViewCallbacks} listener
     * from the Scrollable view.
     *
     * @param listener The {@link ObservableScrollViewCallbacks}.
     */
    void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    /**
     * Scroll this ScrollView vertically to <code>scrollY</code> position.
     *
     * @param scrollY Target scrollY value to scroll to.
     */
    void scrollVerticallyTo(int scrollY);

    /**
     * Set the {@link ObservableScrollViewCallbacks}.
     *
     * @param listener The {@link ObservableScrollViewCallbacks}.
     */
    @Deprecated
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    /**
     * Set the Group that needs the touch event to be intercepted.
     *
     * @param viewGroup The {@link ViewGroup}.
     */
    void setTouchInterceptionViewGroup(ViewGroup viewGroup);

}
