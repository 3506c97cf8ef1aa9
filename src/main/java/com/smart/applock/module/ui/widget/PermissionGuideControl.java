package com.smart.applock.module.ui.widget;

/** A permission guide animation: which permission it shows, and starting and stopping its loop. */
public interface PermissionGuideControl {
    void start();

    void stop();

    /** "permission_usage" for usage access, "permission_window" for drawing over other apps. */
    void setPermissionType(String permissionType);
}
