/*
 * Holds an app's package name and its junk size and implements Parcelable by hand. writeToParcel
 * writes the string and then the long, and CREATOR reads them back in that same order.
 */
package com.smart.cleaner.setting.junk.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class TaskCacheInfo(
    val pkgName: String,
    val junkSize: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pkgName);
        dest.writeLong(junkSize);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskCacheInfo> = object : Parcelable.Creator<TaskCacheInfo> {
            override fun createFromParcel(source: Parcel): TaskCacheInfo {
                // The read order must match writeToParcel, and the non-null assertion throws if
                // the parcel holds a null string.
                return TaskCacheInfo(source.readString()!!, source.readLong())
            }

            override fun newArray(size: Int): Array<TaskCacheInfo?> {
                return arrayOfNulls(size);
            }

        }
    }
}
