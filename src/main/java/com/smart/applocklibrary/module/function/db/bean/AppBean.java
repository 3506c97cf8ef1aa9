/*
 * Holds one app's data: the values the lock table stores (type, lock time, password, package name)
 * plus display and ranking data such as label, description, last run time, sort order, priority
 * and a softly held icon. Equality compares package names only.
 */
package com.smart.applocklibrary.module.function.db.bean;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

public class AppBean {
    public String path = "";
    public String appName = "";
    public String appDesc = "";
    public int appType = 0;
    public boolean locked = false;
    public long lockTime = 0;
    public String password = "";
    public String pkgName = "";
    public long lastTime = 0;//上一次运行时间
    public boolean suggested = false; //是否推荐
    public int sort; //排序属性 .
    public int priority;  //优先级属性 .

    public ActivityInfo activityInfo = null;

    public AppBean() {
    }

    public AppBean(String pkgName) {
        this.pkgName = pkgName;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AppBean) {
            AppBean other = (AppBean) o;
            return pkgName.equals(other.pkgName);
        } else {
            return false;
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * The icon is held softly so it can be reclaimed under memory pressure, which means get() may
     * return null. The field itself is null until setIcon is called.
     */
    public SoftReference<Drawable> iconRef = null;


    @Override
    public String toString() {
        return "AppBean{" +
                "path='" + path + '\'' +
                ", appName='" + appName + '\'' +
                ", appDesc='" + appDesc + '\'' +
                ", appType=" + appType +
                ", isLocked=" + locked +
                ", lockTime=" + lockTime +
                ", password='" + password + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", lastTime=" + lastTime +
                ", bSuggest=" + suggested +
                ", sort=" + sort +
                ", priority=" + priority +
                ", actInfo=" + activityInfo +
                ", icon=" + iconRef +
                '}';
    }

    public void setIcon(Drawable icon) {
        iconRef = new SoftReference<>(icon);
    }
}
