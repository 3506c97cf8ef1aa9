/*
 * Read-only view of a phone memory snapshot that can also be carried in a Parcel.
 */
package com.smart.cleaner.boost.engine.data;

import android.os.Parcelable;

public interface IPhoneMemoryInfo extends Parcelable {

    public long getTotalSize();

    public long getFreeSize();

    public int getPercentage();

    public int getState();
}
