/*
 * Resolves the ordered ad unit entries for a numbered page. getAdList takes the cached
 * configuration JSON, or else the bundled raw resource, which is read once and kept in
 * defaultConfiguration. It parses the JSON with Gson into AdBean, picks the list field for pageId
 * 0 to 11, and sorts it by descending priority. A parse failure or an unknown page id yields null.
 * getPageName maps the same id range to fixed label strings.
 */
package com.smart.cleaner.adlibrary.loader.adver.ad

import android.util.Log
import com.google.gson.Gson
import com.smart.cleaner.adlibrary.AdConfigIds
import com.smart.cleaner.adlibrary.PageIds.AdBean
import com.smart.cleaner.adlibrary.PageIds.AdIdBean
import com.smart.cleaner.adlibrary.support.AppHolder
import com.smart.cleaner.adlibrary.support.CacheConfig
import com.smart.cleaner.adlibrary.support.DebugLog
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object AdConfig {

    /** The config itself, for callers that reach it as AdConfig.instance. */
    val instance: AdConfig
        get() = this

    /**
     * Orders entries by descending priority because the arguments are swapped: priorities 3 and 1
     * compare as compareValues(1, 3), which is negative, so the 3 sorts first.
     */
    private class PriorityComparator : Comparator<AdIdBean> {
        override fun compare(o1: AdIdBean, o2: AdIdBean): Int {
            return compareValues(o2.priority, o1.priority)
        }
    }

    /**
     * lateinit, so readDefaultConfiguration checks isInitialized before it reads this value.
     */
    private lateinit var defaultConfiguration : String

    private fun readDefaultConfiguration(): String {
        var adConfigJson = ""
        // read ad config json from the raw resource
        var inputStream: InputStream? = null
        // An empty stored value does not count as cached, so an earlier read that failed or came
        // back empty is retried on the next call.
        if(::defaultConfiguration.isInitialized && defaultConfiguration.length > 0) {
            return  defaultConfiguration
        }   else {
            try  {
                val resources = AppHolder.application.resources
                inputStream = resources.openRawResource(AdConfigIds.ad_config_release)
                val baos = ByteArrayOutputStream()
                // Copies the stream in 1024-byte chunks until read returns -1. It then decodes the
                // whole buffer once as UTF-8, so a multi-byte character split across two chunks
                // stays intact.
                val buf = ByteArray(1024)
                var len = inputStream!!.read(buf)
                while (len != -1) {
                    baos.write(buf, 0, len)
                    len = inputStream!!.read(buf)
                }
                adConfigJson = baos.toString("UTF-8")
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        defaultConfiguration = adConfigJson
        return adConfigJson
    }

    /**
     * Returns the ad ids configured for a page, highest priority first.
     * @param pageId
     * @return
     */
    fun getAdList(pageId: Int): MutableList<AdIdBean>? {
        // A non-empty cached configuration wins; only an empty one triggers the raw-resource read.
        var init = CacheConfig.getConfigAdId(AppHolder.application)
        if(init.isEmpty()) {
            init = readDefaultConfiguration()
        }
        DebugLog.log("SecureLog", "initAdId: ---> $init")
        val gson = Gson()
        var list: MutableList<AdIdBean>? = null
        try {
            val config: AdBean? = gson.fromJson(init, AdBean::class.java)
            // A null parse result is only logged; the safe call below then leaves list null.
            if (config == null) {
                Log.e("SecureLog","ParseJson Exception",Throwable("AdBean is Null"))
            }
            list = config?.let { adConfig ->
                when (pageId) {
                    0 -> adConfig.splashId
                    1 -> adConfig.junkPageId
                    2 -> adConfig.junkInterPageId
                    3 -> adConfig.mainPageId
                    4 -> adConfig.boostPageId
                    5 -> adConfig.boostInterPageId
                    6 -> adConfig.cpuPageId
                    7 -> adConfig.cpuInterPageId
                    8 -> adConfig.notifyPageId
                    9 -> adConfig.notifyInterPageId
                    10 -> adConfig.batteryPageId
                    11 -> adConfig.batteryInterPageId
                    else -> {
                        null
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse or type failure is logged with only its message and leaves list null.
            Log.e("SecureLog","ParseJson Exception",Throwable(e.message.toString()))
        }
        // Lists with zero or one entry are returned unchanged. Longer ones are sorted in place, so
        // the highest priority ends up at index 0.
        if(list != null && list!!.size > 1) {
            list!!.sortWith(PriorityComparator())
        }
        return list
    }

    /**
     * Uses the same page-id scheme as getAdList; ids outside 0 to 11 give an empty string.
     */
    fun getPageName(pageId: Int): String {
        return when (pageId) {
            0 -> "闪屏"
            1 -> "垃圾清理结果页"
            2 -> "垃圾清理结果页插屏广告"
            3 -> "主页原生广告"
            4 -> "加速结果页"
            5 -> "加速结果页插屏广告"
            6 -> "CPU降温结果页"
            7 -> "CPU降温结果页插屏"
            8 -> "通知栏清理结果页"
            9 -> "通知栏清理结果页插屏"
            10 -> "省电结果页"
            11 -> "省电结果页插屏"
            else -> ""
        }
    }
}
