/*
 * Holds one recommended app ad entry: an enabled flag, package, name, icon, Google Play link, big
 * icon and description. It passes between Android components as a Parcelable. writeToParcel writes
 * the flag as an int and then six strings in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order, so the two must be changed together. equals, hashCode and toString
 * are written out by hand over the same seven fields.
 */
package com.smart.cleaner.base.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CloudAppAdBean(
    /**
     * 是否开启
     */
    private val enabled: Boolean,
    /**
     * 推荐广告的包名
     */
    private val pkg: String,
    /**
     * 推荐广告的名字
     */
    private val name: String,

    /**
     * 推荐广告的icon图标
     */
    private val icon: String,

    /**
     * 推荐广告的跳⼊GooglePlay的地址
     */
    private val gpUrl: String,
    /**
     * 推荐广告的Icon⼤图地址
     */
    private val iconBig: String,
    /**
     * 推荐广告的描述信息
     */
    private val des: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two beans are equal only when all seven fields match; any field added here must also be
     * added to hashCode so equal beans keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudAppAdBean) return false

        if (enabled != other.enabled) return false
        if (pkg != other.pkg) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (gpUrl != other.gpUrl) return false
        if (iconBig != other.iconBig) return false
        if (des != other.des) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from 1 or 0 for the flag, then folds in each string hash with the usual
        // multiply-by-31 chain in constructor order.
        var result = if (enabled) 1 else 0
        result = 31 * result + pkg.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + gpUrl.hashCode()
        result = 31 * result + iconBig.hashCode()
        result = 31 * result + des.hashCode()
        return result
    }

    override fun toString(): String {
        return "CloudAppAdBean(enable=$enabled, pkg=$pkg, name=$name, icon=$icon, gpUrl=$gpUrl, iconBig=$iconBig, des=$des)"
    }


    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The Boolean travels as an int: true is written as 1, and on reading any nonzero value
        // counts as true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(pkg)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(gpUrl)
        parcel.writeString(iconBig)
        parcel.writeString(des)
    }

    companion object CREATOR : Parcelable.Creator<CloudAppAdBean> {
        override fun createFromParcel(parcel: Parcel): CloudAppAdBean {
            // Arguments are read positionally in the exact write order; each !! throws a
            // NullPointerException if the parcel yields null for a string slot.
            return CloudAppAdBean(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Used by Parcel when it unpacks arrays of this type; the slots start as null and are
         * filled by createFromParcel.
         */
        override fun newArray(size: Int): Array<CloudAppAdBean?> {
            return arrayOfNulls(size)
        }
    }

}
