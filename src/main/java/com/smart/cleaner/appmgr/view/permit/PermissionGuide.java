package com.smart.cleaner.appmgr.view.permit;

/**
 * Common controls for every guide view and its container.
 */
public interface PermissionGuide {
    void stop();

    void start();

    void setTitle(String title);
}
