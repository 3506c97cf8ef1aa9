/*
 * Base record for a loaded ad. It stamps its creation on the monotonic elapsed-realtime clock and
 * reports itself expired once 30 minutes have passed.
 */
package com.smart.cleaner.adlibrary.loader.adver.ad

import android.os.SystemClock

abstract class AdInfo(private val adKey: String) {

    private val lastCreateTime = SystemClock.elapsedRealtime()

    val isExpired: Boolean
        get() = SystemClock.elapsedRealtime() - lastCreateTime >= expiryMillis

    override fun toString(): String {
        return "AdInfo{" +
                "adKey=" + adKey +
                ", lastCreateTime=" + lastCreateTime +
                '}'.toString()
    }

    companion object {
        private val oneMinuteMillis = 60 * 1000L
        /**
         * 30 × 60,000 ms = 1,800,000 ms.
         */
        private val expiryMillis = oneMinuteMillis * 30
    }
}
