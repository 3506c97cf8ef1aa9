/*
 * Builds a language tag from a context's current configuration locale, for example "zh-CN", or
 * just "zh" when no country is set. A null context, an empty language or any exception falls back
 * to "en". getCurrentLocaleTag uses the context that CloudQueryFactory supplies.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.scan.CloudQueryFactory;

import java.util.Locale;

import com.smart.applock.utils.Logger2;

public class LocaleUtils {
    public static String getCurrentLocaleTag() {
        Context context = CloudQueryFactory.getContext();
        return getLocaleTag(context);
    }

    public static String getLocaleTag(Context context) {
        try {
            if (context != null) {
                Locale lc = context.getResources().getConfiguration().locale;
                String language = lc.getLanguage();
                String country = lc.getCountry();
                if (!TextUtils.isEmpty(language)) {
                    if (!TextUtils.isEmpty(country)) {
                        return language + "-" + country;
                    } else {
                        return language;
                    }
                }
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        return "en";
    }
}
