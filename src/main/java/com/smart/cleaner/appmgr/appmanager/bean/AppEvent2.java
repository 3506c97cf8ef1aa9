/*
 * Mutable event payload sent through NotificationCenter, for example when the uninstall animation
 * ends.
 */
package com.smart.cleaner.appmgr.appmanager.bean;

public class AppEvent2 {

    public int eventType;
    public int count;
    public boolean enabled;
    public boolean selected;

}
