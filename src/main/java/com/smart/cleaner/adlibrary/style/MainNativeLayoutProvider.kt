/*
 * FacebookAdProvider picks this provider for style 3; it maps style 0 to the main page native
 * layout and any style other than 0, 1 or 2 to -1.
 */
package com.smart.cleaner.adlibrary.style

import com.smart.cleaner.adlibrary.AdLayoutIds
import com.smart.cleaner.adlibrary.loader.adver.BaseAdStyle

class MainNativeLayoutProvider : BaseAdStyle() {
    // 1 and 2 use the Facebook layout
    override fun resolveStyle(style: Int): Int {
        return when (style) {
            0 -> AdLayoutIds.layout_main_native
            1 , 2 -> AdLayoutIds.layout_main_native_fb
            else -> -1
        }
    }
}
