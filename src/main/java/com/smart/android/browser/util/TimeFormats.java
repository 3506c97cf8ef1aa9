/*
 * Holds a shared formatter for compact day strings. It is fixed to the US locale, so the digits
 * are always ASCII.
 */
package com.smart.android.browser.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormats {

    /** One calendar day, e.g. "20240131". */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    private TimeFormats() {
    }
}
