/*
 * Reports per page id a loaded AdInfo or a failure code.
 */
package com.smart.cleaner.adlibrary.loader.adver.ad

interface AdLoadListener {

    fun onAdLoaded(pageId: Int, adInfo: AdInfo)

    fun onAdFailedToLoad(pageId: Int , errorCode: Int, message: String = "")
}
