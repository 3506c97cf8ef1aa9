package com.smart.cleaner.appmgr.helper;

import android.content.pm.PackageInfo;

/**
 * interface for filter package infomation
 */
public interface PackageFilter {
    /**
     * Return true to keep the package and false to leave it out.
     */
    boolean accept(PackageInfo info);
}
