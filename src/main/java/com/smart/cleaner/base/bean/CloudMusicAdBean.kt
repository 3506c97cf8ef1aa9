/*
 * Holds one recommended music ad entry: an enabled flag, package, name, button image, Google Play
 * link, big icon and description. Only pkg is private; the other fields can be read by callers.
 * writeToParcel writes the flag as an int followed by six strings, and CREATOR.createFromParcel
 * must read them back in the same order. equals and hashCode are written by hand over all seven
 * fields, pkg included, even though callers cannot read it.
 */
package com.smart.cleaner.base.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CloudMusicAdBean(
        /**
         * 是否开启
         */
        val enabled: Boolean,
        /**
         * 推荐广告的包名
         */
        private val pkg: String,
        /**
         * 推荐广告的名字
         */
        val name: String,

        /**
         * 推荐广告的button图地址
         */
        val button: String,


        /**
         * 推荐广告的跳⼊GooglePlay的地址
         */
        val gpUrl: String,
        /**
         * 推荐广告的Icon⼤图地址
         */
        val iconBig: String,
        /**
         * 推荐广告的描述信息
         */
        val des: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality needs all seven fields to match, including the private pkg; keep this list in step
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudMusicAdBean) return false

        if (enabled != other.enabled) return false
        if (pkg != other.pkg) return false
        if (name != other.name) return false
        if (button != other.button) return false
        if (gpUrl != other.gpUrl) return false
        if (iconBig != other.iconBig) return false
        if (des != other.des) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts at 1 for enabled and 0 otherwise, and each string is then mixed in as
        // result = 31 * result + hash.
        var result = if (enabled) 1 else 0
        result = 31 * result + pkg.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + button.hashCode()
        result = 31 * result + gpUrl.hashCode()
        result = 31 * result + iconBig.hashCode()
        result = 31 * result + des.hashCode()
        return result
    }

    override fun toString(): String {
        return "CloudMusicAdBean(enable=$enabled, pkg=$pkg, name=$name, button=$button, gpUrl=$gpUrl, iconBig=$iconBig, des=$des)"
    }


    override fun writeToParcel(
            parcel: Parcel,
            flags: Int
    ) {
        // The flag is stored as 1 or 0 because it is read back with readInt() != 0.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(pkg)
        parcel.writeString(name)
        parcel.writeString(button)
        parcel.writeString(gpUrl)
        parcel.writeString(iconBig)
        parcel.writeString(des)
    }

    companion object CREATOR : Parcelable.Creator<CloudMusicAdBean> {
        override fun createFromParcel(parcel: Parcel): CloudMusicAdBean {
            // Strings come back in write order: pkg, name, button, gpUrl, iconBig, des. Reordering
            // either side swaps fields silently, and a null slot makes the !! throw.
            return CloudMusicAdBean(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CloudMusicAdBean?> {
            return arrayOfNulls(size)
        }
    }
}
