/*
 * Handles the update-info response by logging it and saving any non-empty body through
 * PreferenceUtil; a failed request is only logged.
 */
package app.config

import com.smart.cleaner.util.PreferenceUtil
import app.log.AppLog
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateInfoCallback : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        AppLog.error("CloudConfigManager",  "update info request failed: " +(e?.message))
    }

    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
        // The safe calls turn a null response or body into null, which the empty check below then
        // returns on.
        val responseStr = response?.body()?.string()
        AppLog.info("CloudConfigManager",
            "update info request success: response ---> $responseStr"
        )
        if (responseStr.isNullOrEmpty()) return
        PreferenceUtil.setVersionUpdateInfo(responseStr)
    }
}
