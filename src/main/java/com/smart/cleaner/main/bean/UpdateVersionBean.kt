/*
 * Holds the fields of an update prompt: title, content, link, button labels, force flags and a
 * version code. Gson fills them from the keys named in SerializedName, and the Kotlin defaults
 * cover any value not supplied. The same object is passed between Android components as a
 * Parcelable. writeToParcel and ParcelCreator.createFromParcel must handle the fields in the same
 * order, because a Parcel stores values positionally without names.
 */
package com.smart.cleaner.main.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateVersionBean(
        @SerializedName(
                "updateTitle"
        )
        var updateTitle: String = "",
        @SerializedName(
                "updateContent"
        )
        var updateContent: String = "",
        @SerializedName(
                "updateUrl"
        )
        var updateUrl: String = "",
        @SerializedName(
                "forceUpdate"
        )
        var forceUpdate: Boolean = false,
        @SerializedName(
                "isGpLink"
        )
        var isGpLink: Boolean = true,
        @SerializedName(
                "okText"
        )
        var okText: String = "",
        @SerializedName(
                "cancelText"
        )
        var cancelText: String = "",
        @SerializedName("forceApplyToVip")
        var forceApplyToVip: Boolean = false,
        @SerializedName("versionCode")
        var versioncode: Int = 106000188
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(updateTitle)
        dest.writeString(updateContent)
        dest.writeString(updateUrl)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        dest.writeInt(if (forceUpdate) 1 else 0)
        dest.writeInt(if (isGpLink) 1 else 0)
        dest.writeString(okText)
        dest.writeString(cancelText)
        dest.writeInt(if (forceApplyToVip) 1 else 0)
        dest.writeInt(versioncode)
    }

    class ParcelCreator : Parcelable.Creator<UpdateVersionBean> {
        override fun createFromParcel(source: Parcel): UpdateVersionBean {
            // Reads mirror writeToParcel one for one. Swapping two string reads would silently
            // swap their values, and a missing read would shift every later field.
            return UpdateVersionBean(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<UpdateVersionBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
