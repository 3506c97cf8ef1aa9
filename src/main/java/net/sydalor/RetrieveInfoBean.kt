/*
 * Gson-mapped server reply holding code, success and msg. Only success has a getter, while equals,
 * hashCode and toString use all three fields.
 */
package net.sydalor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RetrieveInfoBean {
    @SerializedName("code")
    @Expose
    private var code: Int = 0

    @SerializedName("success")
    @Expose
    private var success: Boolean = false

    @SerializedName("msg")
    @Expose
    private var msg: String? = null

    fun isSuccess(): Boolean {
        return success
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetrieveInfoBean) return false
        return code == other.code && msg == other.msg && success == other.success
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiplier 31; for example code 0, null msg and success
        // true give 31*(31*0+0)+1 = 1.
        var result = code
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + if (success) 1 else 0
        return result
    }

    override fun toString(): String {
        return "RetrieveInfoBean(code=$code, msg=$msg, success=$success)"
    }

}
