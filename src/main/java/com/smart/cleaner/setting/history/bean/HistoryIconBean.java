/*
 * Holds only the package name of an app icon.
 */
package com.smart.cleaner.setting.history.bean;

public class HistoryIconBean {
    public String packageName;
}
