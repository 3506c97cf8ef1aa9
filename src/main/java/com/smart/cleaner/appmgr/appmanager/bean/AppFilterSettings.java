/*
 * Mutable holder for app list filter and sort options, with showSystem and ascending both off by
 * default.
 */
package com.smart.cleaner.appmgr.appmanager.bean;

public class AppFilterSettings {

    public int filterCount;
    public boolean showSystem = false;
    public boolean ascending = false;
    public int sortMode;

    public AppFilterSettings() {

    }

}
