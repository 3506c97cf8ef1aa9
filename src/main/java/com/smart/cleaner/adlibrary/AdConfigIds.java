/*
 * Holds two config IDs; ad_config_release is assigned in the static initializer.
 */
package com.smart.cleaner.adlibrary;

public final class AdConfigIds {
    public static final int ad_config_debug = 2131755008;
    public static final int ad_config_release;

    static {
        ad_config_release = 2131755009;
    }
}
