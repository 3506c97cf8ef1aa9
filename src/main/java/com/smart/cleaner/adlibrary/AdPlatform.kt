/*
 * Maps numeric platform ids to their ad provider. fromPlatform scans values in declaration order
 * and returns null for an unmatched id, for example 2.
 */
package com.smart.cleaner.adlibrary

/**
 * Describe: 广告平台
 */
internal enum class AdPlatform(val platform: Int, val adLoader: AdProvider) {
    ADMOB(0, AdMobLoader),
    FACEBOOK(1, FacebookAdProvider);

    companion object {

        fun fromPlatform(platformId: Int): AdPlatform? {
            for (platform in values()) {
                if (platform.platform == platformId) {
                    return platform
                }
            }
            return null
        }

    }
}
