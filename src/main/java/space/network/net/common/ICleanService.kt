/*
 * Declares Retrofit POST calls that fetch update and config data, per country or from a fixed test
 * path, each returning the raw, unparsed response body.
 */
package space.network.net.common

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface ICleanService {
    /**
     * Omitting the country argument sends the literal segment "default", so the request goes to
     * /phonecleaner/update/default.
     */
    @POST("/phonecleaner/update/{country}")
    fun getUpdateInfo(@Path("country") country: String = "default"): Call<ResponseBody>
    @POST("/phonecleaner/update/test")
    fun getUpdateInfoTest(): Call<ResponseBody>
    @POST("/phonecleaner/cfg/{country}")
    fun getConfigInfo(@Path("country") country: String = "default"): Call<ResponseBody>
    @POST("/phonecleaner/cfg/test")
    fun getConfigInfoTest(): Call<ResponseBody>
}
