/*
 * Gson model of the ad configuration, mapping each JSON key for a page's native or interstitial
 * ads to a list of AdIdBean entries. Every parameter has a default, so Kotlin generates a
 * no-argument constructor and keys missing from the JSON leave empty lists, while an explicit JSON
 * null still gives null, which the nullable types allow.
 */
package com.smart.cleaner.adlibrary.PageIds

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdBean(
    @Expose
    @SerializedName("NativeSplash")
    val splashId : MutableList<AdIdBean>? = mutableListOf(),
    @Expose
    @SerializedName("NativeMainPage")
    val mainPageId : MutableList<AdIdBean>? = mutableListOf(),
    @Expose
    @SerializedName("NativeJunkPage")
    val junkPageId : MutableList<AdIdBean>? = mutableListOf(),
    @Expose
    @SerializedName("InterJunkPage")
    val junkInterPageId : MutableList<AdIdBean>? = mutableListOf(),
    @Expose
    @SerializedName("NativeBoostPage")
    val boostPageId : MutableList<AdIdBean>? = mutableListOf(),
    @Expose
    @SerializedName("InterBoostPage")
    val boostInterPageId : MutableList<AdIdBean>? = mutableListOf(),

    @Expose
    @SerializedName("NativeCpuPage")
    val cpuPageId : MutableList<AdIdBean>? = mutableListOf(),
    @Expose
    @SerializedName("InterCpuPage")
    val cpuInterPageId : MutableList<AdIdBean>? = mutableListOf(),

    @Expose
    @SerializedName("NativeNotifyPage")
    val notifyPageId : MutableList<AdIdBean>? = mutableListOf(),
    @Expose
    @SerializedName("InterNotifyPage")
    val notifyInterPageId : MutableList<AdIdBean>? = mutableListOf(),

    @Expose
    @SerializedName("NativeBatteryPage")
    val batteryPageId : MutableList<AdIdBean>? = mutableListOf(),
    @Expose
    @SerializedName("InterBatteryPage")
    val batteryInterPageId : MutableList<AdIdBean>? = mutableListOf()

)
