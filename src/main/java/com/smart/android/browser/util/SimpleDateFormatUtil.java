package com.smart.android.browser.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SimpleDateFormatUtil {

    private SimpleDateFormatUtil() {
    }

    /** A time in epoch milliseconds (as text) shown as "yyyy-MM-dd HH:mm"; "" when not a number. */
    public static String getDateToSimpleDateFormat_YYYY_MM_dd_HH_mm(String time) {
        try {
            long t = Long.parseLong(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(t));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }
}
