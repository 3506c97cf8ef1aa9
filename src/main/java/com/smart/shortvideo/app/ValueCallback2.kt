/*
 * Runnable that delivers one fixed value to a callback when run.
 */
package com.smart.shortvideo.app

class ValueCallback2(private val callback: (data:Any?) -> Unit, private val value: Any?) : Runnable {
    override fun run() {
        callback.invoke(value)
    }
}
