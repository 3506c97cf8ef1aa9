/*
 * Both log calls have empty bodies, so messages passed in produce no output.
 */
package com.smart.cleaner.adlibrary.support

object DebugLog {

    @JvmStatic
    fun log(tag: String, msg: String) {
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String?) {
    }
}
