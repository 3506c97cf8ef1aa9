/*
 * Carries a change type and a timestamp across a Parcel. createFromParcel reads the int and then
 * the long, in the same order that writeToParcel writes them. Changing one order without the other
 * would swap the field values.
 */
package com.smart.cleaner.boost.engine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MemoryChangeParam implements Parcelable {

    private int changeType;
    private long timestamp;

    public static final Creator<MemoryChangeParam> CREATOR = new Creator<MemoryChangeParam>() {

        @Override
        public MemoryChangeParam createFromParcel(Parcel source) {
            // The fields are assigned directly because the class declares no other constructor.
            MemoryChangeParam param = new MemoryChangeParam();
            param.changeType = source.readInt();
            param.timestamp = source.readLong();
            return param;
        }

        @Override
        public MemoryChangeParam[] newArray(int size) {
            return new MemoryChangeParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(changeType);
        dest.writeLong(timestamp);
    }
}
