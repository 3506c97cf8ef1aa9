package com.smart.cleaner.junk.view;

/**
 * A Scrollable view that keeps its listeners in a ScrollCallbackList: the listener methods of
 * Scrollable work on that list.
 */
public interface CallbackScrollable extends Scrollable {

    /** The view's listeners. */
    ScrollCallbackList getScrollCallbacks();

    @Override
    default void addScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        getScrollCallbacks().addOnce(listener);
    }

    @Override
    default void clearScrollViewCallbacks() {
        getScrollCallbacks().clear();
    }

    @Override
    default void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        getScrollCallbacks().remove(listener);
    }

    @Override
    default void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        getScrollCallbacks().setOnly(listener);
    }
}
