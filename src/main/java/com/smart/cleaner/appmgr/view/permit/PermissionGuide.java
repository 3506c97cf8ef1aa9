package com.smart.cleaner.appmgr.view.permit;

/**
 * Common controls for every guide view and its container. A guide starts its animation with
 * start() (or startGuide()) and stops it with stop() (or cancelHide(), which also keeps it from
 * hiding itself); reset() puts it back to its first frame. Each view implements the pair it has.
 */
public interface PermissionGuide {

    default void stop() {
        cancelHide();
    }

    default void start() {
        startGuide();
    }

    void setTitle(String title);

    default void startGuide() {
    }

    default void cancelHide() {
    }

    default void reset() {
        stop();
    }
}
