/*
 * Handles the cloud-config response by storing the raw body through CacheConfig, then reading the
 * AdCfg object's show and click limits and storing those as well. A null or empty body stops
 * before anything is stored. A parse failure is only printed, so the raw body stays cached even
 * without the limits.
 */
package app.config

import android.content.Context
import com.smart.cleaner.adlibrary.support.AppHolder
import com.smart.cleaner.adlibrary.support.CacheConfig
import app.log.AppLog
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CloudConfigCallback(private val context: Context) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // string() consumes the body, so it is read once here and the same text is reused for
        // logging, the empty check and storing.
        val responseStr = response.body()?.string()
        AppLog.info("CloudConfigManager",  "cloud config info request success: response ---> $responseStr")
        if (responseStr.isNullOrEmpty()) return
        // Stored before parsing, so a body that is not valid JSON, or lacks AdCfg, is still
        // cached.
        CacheConfig.setConfigAdId(context, responseStr)
        try {
            val jAdCfg = JSONObject(responseStr).getJSONObject("AdCfg")
            val adShowCount = jAdCfg.getInt("AdShowMax")//广告展示的最大次数
            val adClickCount = jAdCfg.getInt("AdClickMax")//广告点击的最大次数
            AppLog.info("CloudConfigManager",  "adShowCount: $adShowCount -- adClickCount: $adClickCount")
            //广告点击的最大次数
            CacheConfig.setConfigAdClickCount(AppHolder.getApplication(), adClickCount)
            //广告展示的最大次数
            CacheConfig.setConfigAdShowCount(AppHolder.getApplication(), adShowCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        AppLog.error("CloudConfigManager",  "cloud config info request failed: " + t.message)
    }
}
