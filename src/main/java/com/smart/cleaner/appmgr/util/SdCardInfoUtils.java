/*
 * Sums storage across the external storage paths from ExternalStorageInfo and returns
 * StorageUtil's combined totals, or null when no path list is available. DeviceUtils treats a
 * totalSize above zero as a present SD card.
 */
package com.smart.cleaner.appmgr.util;

import com.smart.cleaner.util.StorageInfo;

import com.smart.cleaner.junk.engine.bean.ExternalStorageInfo;
import com.smart.cleaner.util.StorageInfo;
import com.smart.cleaner.util.StorageUtil;

import java.util.ArrayList;

public class SdCardInfoUtils {

    public static StorageInfo getSdCardInfo(){
        ExternalStorageInfo externalStorageInfo = new ExternalStorageInfo();
        ArrayList<String> arrayList = externalStorageInfo.getStoragePaths();
        if(arrayList == null){
            return null;
        }
        return StorageUtil.getTotalStats(arrayList);
    }
}
