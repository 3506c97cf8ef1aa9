/*
 * Callbacks for an ad being shown, clicked or closed, keyed by page id.
 */
package com.smart.cleaner.adlibrary.loader.adver.ad

interface AdEventListener {

    fun onAdShown(pageId: Int)

    fun onAdClicked(pageId: Int)

    fun onAdClosed(pageId: Int)
}
