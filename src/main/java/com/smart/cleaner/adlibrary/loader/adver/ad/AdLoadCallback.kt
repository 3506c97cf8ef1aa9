/*
 * Per-page load lifecycle: a start, then a ready ad or a failure code.
 */
package com.smart.cleaner.adlibrary.loader.adver.ad

interface AdLoadCallback {
    fun onAdReady(pageId: Int, adInfo: AdInfo)
    fun onAdFailed(pageId: Int, errorCode: Int, message: String = "")
    fun onAdStarted(pageId: Int)
}
