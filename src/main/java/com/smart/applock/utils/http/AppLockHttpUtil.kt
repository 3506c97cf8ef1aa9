/*
 * Sends a password-retrieval request to the server. The JSON body holds device details, the
 * RSA-encrypted email and a new six-digit verification code, and the code is also saved through
 * the lock config. The request is posted asynchronously through IAppLockServer with Retrofit's
 * enqueue. The caller's block then receives a parsed RetrieveInfoBean, or null when the network
 * call fails or the reply cannot be parsed.
 */
package com.smart.applock.utils.http

import android.content.Context
import app.lock.core.config.LockConfig as ConfigSetting
import net.sydalor.RetrieveInfoBean
import app.network.HttpClient as HttpUtils
import com.google.gson.Gson
import com.smart.cleaner.base.task.AbstractReportTask
import com.smart.applock.utils.DeviceInfo
import com.smart.applock.utils.Logger2
import com.smart.applock.utils.NetStatusWatcher
import com.smart.applock.utils.RsaEncryptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.security.SecureRandom

/**
 * class description： 程序锁相关网络请求
 */
object AppLockHttpUtil {

    fun requestPasswordEmail(context: Context, email: String, block: (RetrieveInfoBean?) -> Unit) {
        val client = HttpUtils.getInstance(context, AbstractReportTask.getServerBaseUrl())
        val retrofit = client.retrofit
        val body = JSONObject()
        val deviceBody = JSONObject()
        deviceBody.put("Brand", DeviceInfo.getBrand())
        deviceBody.put("Model", DeviceInfo.getModel())
        deviceBody.put("AndroidSDK", DeviceInfo.getAndroidSdk())
        deviceBody.put("AndroidId", DeviceInfo.getAndroidId(context))
        deviceBody.put("Language", DeviceInfo.getLanguage(context))
        deviceBody.put("Country", "")
        deviceBody.put("Network", NetStatusWatcher.getNetStatus(context).label)
        body.put("email", RsaEncryptor.encryptToBase64(email))
        // 六位验证码 (100000..999999)
        val verificationCode = (SecureRandom().nextInt(900000) + 100000).toString() + ""
        val config = ConfigSetting.getIns(context)
        // The code is stored locally before the request is enqueued, so it stays saved even if
        // sending later fails.
        config.setVerificationCode(verificationCode)
        body.put("verificationCode", RsaEncryptor.encryptToBase64(verificationCode))
        body.put("Device", deviceBody)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())
        val service = retrofit.create(IAppLockServer::class.java)
        val result = service.sendEmailRequest(requestBody)
        result.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger2.logWarning("AppLockHttpUtil", "requestFailed:-----> " + t.message)
                block(null)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // body() is null for non-success responses, so bodyStr is null there.
                // Gson.fromJson on a null string returns null, which means block receives null in
                // that case too. string() consumes the body, so it can be read only once.
                val bodyStr = response.body()?.string()
                Logger2.logWarning("AppLockHttpUtil", "onResponse: requestSuccess: ----> " + bodyStr)
                val responseBean: RetrieveInfoBean?
                try {
                    responseBean = Gson().fromJson<RetrieveInfoBean>(bodyStr, RetrieveInfoBean::class.java)
                    block(responseBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                    block(null)
                }
            }

        })
    }

}
