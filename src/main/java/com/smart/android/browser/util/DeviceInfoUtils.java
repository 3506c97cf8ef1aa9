package com.smart.android.browser.util;

import java.util.Locale;

public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /** Language of the device, e.g. "en" or "zh-CN". */
    public static String getDefaultLanguage() {
        Locale l = Locale.getDefault();
        String country = l.getCountry();
        return country == null || country.isEmpty() ? l.getLanguage() : l.getLanguage() + "-" + country;
    }
}
