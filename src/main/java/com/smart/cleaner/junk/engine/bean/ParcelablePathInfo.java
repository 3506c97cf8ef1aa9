/*
 * Carries one path with its size across a Parcel; the creator reads the string and then the long,
 * in the order writeToParcel writes them.
 */
package com.smart.cleaner.junk.engine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelablePathInfo implements Parcelable {
    public static final Creator<ParcelablePathInfo> CREATOR = new Creator<ParcelablePathInfo>() {
        @Override
        public ParcelablePathInfo createFromParcel(Parcel in) {
            ParcelablePathInfo component = new ParcelablePathInfo();
            component.path = in.readString();
            component.size = in.readLong();
            return component;
        }

        @Override
        public ParcelablePathInfo[] newArray(int size) {
            return new ParcelablePathInfo[size];
        }
    };

    /**
     * An instance built directly starts with no path and zero size.
     */
    public String path = null;
    public long size = 0;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
