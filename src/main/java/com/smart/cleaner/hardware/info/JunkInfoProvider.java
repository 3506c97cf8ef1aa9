/*
 * Returns combined StorageUtil statistics for either the primary or the secondary storage paths
 * that a fresh ExternalStorageInfo reports. The result is null when that path list is null.
 */
package com.smart.cleaner.hardware.info;

import com.smart.cleaner.util.StorageInfo;

import com.smart.cleaner.junk.engine.bean.ExternalStorageInfo;
import com.smart.cleaner.util.StorageInfo;
import com.smart.cleaner.util.StorageUtil;

import java.util.ArrayList;

public class JunkInfoProvider {

  public static StorageInfo getJunkInfo() {
    ArrayList<String> paths = new ExternalStorageInfo().getPrimaryPaths();
    if (paths == null) {
      return null;
    }
    return StorageUtil.getTotalStats(paths);
  }

  public static StorageInfo getAltJunkInfo() {
    ArrayList<String> paths = new ExternalStorageInfo().getSecondaryPaths();
    if (paths == null) {
      return null;
    }
    return StorageUtil.getTotalStats(paths);
  }
}
