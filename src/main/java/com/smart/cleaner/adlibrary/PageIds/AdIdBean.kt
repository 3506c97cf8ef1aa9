/*
 * Gson model of one ad entry: a priority, a platform number and a nullable placement ID from key
 * "id".
 */
package com.smart.cleaner.adlibrary.PageIds

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdIdBean(
    @Expose
    @SerializedName("priority")
    val priority: Int,
    @Expose
    @SerializedName("platform")
    val platform: Int,
    @Expose
    @SerializedName("id")
    val placementId: String?,
)
