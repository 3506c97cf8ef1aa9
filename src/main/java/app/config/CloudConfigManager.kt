package app.config

import android.content.Context
import common.data.remote.http.network.HttpUtils
import space.network.net.common.ICleanService

object CloudConfigManager {

    /**
     * enqueue returns at once; CloudConfigCallback stores the result when it arrives.
     */
    fun requestCloudConfig(context: Context) {
        val manager = HttpUtils.getInstance(context, "https://config.example")
        manager.retrofit.create(ICleanService::class.java)
            .getConfigInfo()
            .enqueue(CloudConfigCallback(context))
    }

    /**
     * The response is saved by UpdateInfoCallback; nothing is returned to the caller.
     */
    fun requestUpdateInfo(context: Context){
        val manager = HttpUtils.getInstance(context, "https://config.example")
        manager.retrofit.create(ICleanService::class.java)
            .getUpdateInfo()
            .enqueue(UpdateInfoCallback())
    }
}
