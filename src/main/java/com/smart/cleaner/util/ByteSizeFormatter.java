/*
 * Turns a byte count into a short text with two decimals and the largest unit below it (B, KB, MB
 * or GB), using 1024 as the step between units.
 */
package com.smart.cleaner.util;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

import java.text.DecimalFormat;

public class ByteSizeFormatter {

    /**
     * Format size as KB MB or GB
     */
    public static String formatSize(long size) {
        try {
            // The "#.00" pattern always prints two fraction digits, so 1536 bytes gives 1.5 and
            // then "1.50KB", and 512 bytes gives "512.00B".
            DecimalFormat df = new DecimalFormat("#.00");
            if (size == 0) {
                // Zero is returned early because the "#.00" pattern would render it with no
                // integer digit, as ".00B".
                return "0B";
            }
            // Negative sizes also take this branch, so -5 gives "-5.00B".
            if (size < 1024) {
                return df.format((double) size) + "B";
            } else if (size < 1048576) {
                return new StringBuilder().append(df.format((double) size / 1024)).append("KB").toString();
            } else if (size < 1073741824) {
                return new StringBuilder().append(df.format((double) size / 1048576)).append("MB").toString();
            } else {
                return new StringBuilder().append(df.format((double) size / 1073741824)).append("GB").toString();
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(e);
            }
        }
        // Only reached when formatting threw; the debug flag decides whether the exception is
        // logged.
        return "";
    }
}
