/*
 * Memory snapshot that implements IPhoneMemoryInfo and can travel in a Parcel. The public
 * constructor and update take an available size and a total. They treat the available size as free
 * memory, set state to 1 and derive a used percentage. writeToParcel and CREATOR handle the five
 * scalar fields in the same order, then the checked flag as a one-element boolean array.
 */
package com.smart.cleaner.boost.engine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneMemoryInfo implements IPhoneMemoryInfo {
    public long totalSize, freeSize, availableSize;
    public int percentage, state;
    public boolean checked;

    /**
     * The creator is typed to the interface, so unparcelling yields IPhoneMemoryInfo values backed
     * by this class.
     */
    public static final Parcelable.Creator<IPhoneMemoryInfo> CREATOR = new Parcelable.Creator<IPhoneMemoryInfo>() {
        @Override
        public IPhoneMemoryInfo createFromParcel(Parcel source) {
            PhoneMemoryInfo info = new PhoneMemoryInfo();

            info.totalSize = source.readLong();
            info.freeSize = source.readLong();
            info.percentage = source.readInt();
            info.state = source.readInt();
            info.availableSize = source.readLong();

            // The flag is applied only when exactly one boolean comes back; a null array or one of
            // another length leaves checked false.
            boolean[] boolArray = source.createBooleanArray();
            if (null != boolArray && boolArray.length == 1) {
                info.checked = boolArray[0];
            }

            return info;
        }

        @Override
        public IPhoneMemoryInfo[] newArray(int size) {
            // The runtime array type is PhoneMemoryInfo[], so storing any other IPhoneMemoryInfo
            // implementation in it throws ArrayStoreException.
            return new PhoneMemoryInfo[size];
        }
    };

    /**
     * The creator uses this no-argument constructor. It leaves every number at zero and checked
     * false until the fields are read in.
     */
    PhoneMemoryInfo() {
        // The parcel creator is built here but not kept.
        new Parcelable.Creator<IPhoneMemoryInfo>() {
            @Override
            public IPhoneMemoryInfo createFromParcel(Parcel source) {
                PhoneMemoryInfo info = new PhoneMemoryInfo();

                info.totalSize = source.readLong();
                info.freeSize = source.readLong();
                info.percentage = source.readInt();
                info.state = source.readInt();
                info.availableSize = source.readLong();

                boolean[] boolArray = source.createBooleanArray();
                if (null != boolArray && boolArray.length == 1) {
                    info.checked = boolArray[0];
                }

                return info;
            }

            @Override
            public IPhoneMemoryInfo[] newArray(int size) {
                return new PhoneMemoryInfo[size];
            }
        };
    }

    public PhoneMemoryInfo(long availableSize, long totalSize) {
        // The parcel creator is built here but not kept.
        new Parcelable.Creator<IPhoneMemoryInfo>() {
            @Override
            public IPhoneMemoryInfo createFromParcel(Parcel source) {
                PhoneMemoryInfo info = new PhoneMemoryInfo();

                info.totalSize = source.readLong();
                info.freeSize = source.readLong();
                info.percentage = source.readInt();
                info.state = source.readInt();
                info.availableSize = source.readLong();

                boolean[] boolArray = source.createBooleanArray();
                if (null != boolArray && boolArray.length == 1) {
                    info.checked = boolArray[0];
                }

                return info;
            }

            @Override
            public IPhoneMemoryInfo[] newArray(int size) {
                return new PhoneMemoryInfo[size];
            }
        };
        // Goes through update, so construction and later refreshes derive the percentage the same
        // way.
        update(availableSize, totalSize);
    }

    public void update(long availableSize, long totalSize) {
        this.availableSize = availableSize;
        this.totalSize = totalSize;

        state = 1;
        freeSize = this.availableSize;

        // The percentage is computed only for a positive total larger than free: total 4000 and
        // free 1000 give (int)(100 * 3000 / 4000) = 75.
        if(0 < this.totalSize && this.totalSize > this.freeSize) {
            percentage = (int)(100.0f * (this.totalSize - this.freeSize) / this.totalSize);
        } else {
            // A zero or negative total, or a free size not below the total, falls back to the
            // fixed value 85.
            percentage = 85;
        }
    }

    @Override
    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public long getFreeSize() {
        return freeSize;
    }

    @Override
    public int getPercentage() {
        return percentage;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel: total, free, percentage, state, available,
        // then the flag array.
        dest.writeLong(totalSize);
        dest.writeLong(freeSize);
        dest.writeInt(percentage);
        dest.writeInt(state);
        dest.writeLong(availableSize);

        // The flag is wrapped in an array because the reader expects the length-prefixed form that
        // createBooleanArray reads.
        boolean[] boolArray = {checked};
        dest.writeBooleanArray(boolArray);
    }
}
