/*
 * Keeps the ad library's small persistent state in one private SharedPreferences file: configured
 * click and show counts, ad id, button color, last native load time, and active click and show
 * counts. Each typed getter and setter maps to a fixed key and goes through the getInt2/putInt2,
 * getLong2/putLong2 or getString2/putString2 helpers, which reopen the file on every call. Writes
 * use apply, so reads in the same process see a new value at once while the disk write finishes in
 * the background.
 */
package com.smart.cleaner.adlibrary.support

import android.content.Context

object CacheConfig {
    /**
     * Name of the preferences file that every key below lives in, so renaming it loses all stored
     * values.
     */
    private const val spName: String = "com.smart.cleaner.adlibrary_cache_config"
    private const val configAdClickCount: String = "config_ad_click_count"
    private const val configAdShowCount: String = "config_ad_show_count"
    private const val configAdId: String = "config_ad_id"
    private const val configAdBtnColor: String = "config_ad_btn_color"
    private const val lastNativeAdLoadTime: String = "last_native_ad_load_time"
    private const val activeAdClickCount: String = "active_ad_click_count"
    private const val activeAdShowCount: String = "active_ad_show_count"


    fun getConfigAdBtnColor(context: Context): String {
        return getString2(context, configAdBtnColor)
    }

    /**
     * Defaults to -1 when never stored, while the active counts default to 0, so an unset config
     * count can be told apart from a stored 0.
     */
    fun getConfigAdClickCount(context: Context): Int {
        return getInt2(context, configAdClickCount, -1)
    }

    fun setConfigAdClickCount(context: Context, count: Int) {
        putInt2(context, configAdClickCount, count)
    }

    fun getConfigAdShowCount(context: Context): Int {
        return getInt2(context, configAdShowCount, -1)
    }

    fun setConfigAdShowCount(context: Context, count: Int) {
        putInt2(context, configAdShowCount, count)
    }

    fun getConfigAdId(context: Context): String {
        return getString2(context, configAdId)

    }

    fun setConfigAdId(context: Context, debugAdId: String) {
        putString2(context, configAdId, debugAdId)
    }

    /**
     * Returns 0 if no load time has been stored.
     */
    fun getLastNativeAdLoadTime(context: Context): Long {
        return getLong2(context, lastNativeAdLoadTime)
    }

    fun setLastNativeAdLoadTime(context: Context, time: Long) {
        putLong2(context, lastNativeAdLoadTime, time)
    }

    fun getActiveAdClickCount(context: Context): Int {
        return getInt2(context, activeAdClickCount, 0)
    }

    fun setActiveAdClickCount(context: Context, count: Int) {
        putInt2(context, activeAdClickCount, count)
    }

    fun getActiveAdShowCount(context: Context): Int {
        return getInt2(context, activeAdShowCount, 0)
    }

    fun setActiveAdShowCount(context: Context, count: Int) {
        putInt2(context, activeAdShowCount, count)
    }

    //基础方法
    fun getInt2(context: Context, key: String, default: Int): Int {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        val result = sp.getInt(key, default)
        return result
    }

    fun putInt2(context: Context, key: String, value: Int) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        sp.edit().putInt(key, value).apply()
    }

    fun getLong2(context: Context, key: String): Long {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        val result = sp.getLong(key, 0)
        return result
    }

    fun putLong2(context: Context, key: String, value: Long) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        sp.edit().putLong(key, value).apply()
    }

    fun getString2(context: Context, key: String): String {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        // A missing key yields the empty default, so the !! only fires if a null was stored, which
        // putString2 cannot write.
        val result = sp.getString(key, "")!!
        return result
    }

    fun putString2(context: Context, key: String, value: String) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        sp.edit().putString(key, value).apply()
    }
}
