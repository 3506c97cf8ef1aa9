/*
 * Turns byte counts into short text with 1024-based units. Every public formatter ends in fill,
 * which calls split: split clamps negative sizes to 0, asks unitIndex for the unit, scales the
 * size to that unit and formats it. fill can also copy the number and unit into a caller's array.
 * formatReport works apart from this path and always uses MB. No state is shared between calls,
 * because each call creates its own DecimalFormat.
 */
package com.smart.cleaner.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Byte sizes as text with 1024-based units (B, KB, MB, GB, TB). The array forms fill parts[0]
 * with the number and parts[1] with the unit, and return both joined.
 */
public final class SizeFormatter {

    /**
     * The index of a unit is its power of 1024. TB is the last unit, so sizes of 1024 TB and above
     * stay in TB with a value over 1024.
     */
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};
    private static final String DEFAULT_PATTERN = "0.0";

    private SizeFormatter() {
    }

    /**
     * Divides by 1024 while the value is at least 1024, stopping at the last unit. For example,
     * 1536 takes one division and gives index 1 (KB), and 1048576 takes two and gives index 2
     * (MB).
     */
    private static int unitIndex(double size) {
        int i = 0;
        while (size >= 1024 && i < UNITS.length - 1) {
            size /= 1024;
            i++;
        }
        return i;
    }

    private static String[] split(double size, String pattern) {
        if (size < 0) {
            size = 0;
        }
        int i = unitIndex(size);
        // Scales the original size by 1024^i, so the result stays in [1, 1024) except for bytes
        // and TB. For example, 1536 / 1024 = 1.5.
        double value = size / Math.pow(1024, i);
        // Plain bytes get the pattern "0", so they never show decimals. US symbols keep '.' as the
        // decimal separator on every device locale.
        DecimalFormat df = new DecimalFormat(i == 0 ? "0" : pattern, DecimalFormatSymbols.getInstance(Locale.US));
        return new String[]{df.format(value), UNITS[i]};
    }

    /**
     * Fills only as many slots as the array has, and a null or empty array is ignored. The
     * returned text has no space between number and unit, as in "1.5KB".
     */
    private static String fill(double size, String pattern, String[] parts) {
        String[] p = split(size, pattern);
        if (parts != null) {
            if (parts.length > 0) {
                parts[0] = p[0];
            }
            if (parts.length > 1) {
                parts[1] = p[1];
            }
        }
        return p[0] + p[1];
    }

    /**
     * Builds a pattern with n zeros after the point: 2 gives "0.00", and 0 or a negative n gives
     * "0" with no decimals.
     */
    private static String decimals(int n) {
        if (n <= 0) {
            return "0";
        }
        StringBuilder sb = new StringBuilder("0.");
        for (int i = 0; i < n; i++) {
            sb.append('0');
        }
        return sb.toString();
    }

    /** e.g. 1536 gives "1.5KB". */
    public static String formatSize(long size) {
        return fill(size, DEFAULT_PATTERN, null);
    }

    public static String formatSize(long size, String pattern) {
        return fill(size, pattern, null);
    }

    public static String formatSize(long size, int decimals) {
        return fill(size, decimals(decimals), null);
    }

    public static String formatSize(long size, String[] parts) {
        return fill(size, DEFAULT_PATTERN, parts);
    }

    /**
     * Same as formatSize(long, String[]), with the arguments in the other order.
     */
    public static String formatSize(String[] parts, long size) {
        return fill(size, DEFAULT_PATTERN, parts);
    }

    public static String format(long size) {
        return formatSize(size);
    }

    public static String format(long size, String pattern) {
        return formatSize(size, pattern);
    }

    public static String format(long size, int decimals) {
        return formatSize(size, decimals);
    }

    public static String format(long size, String[] parts) {
        return formatSize(size, parts);
    }

    public static String formatSizeWith(long size, String pattern) {
        return formatSize(size, pattern);
    }

    public static String formatSizeWith(double size, String pattern) {
        // The double overload passes fractional byte counts to fill without truncating them.
        return fill(size, pattern, null);
    }

    /** Without decimals, e.g. 1536 gives "2KB". */
    public static String formatShort(long size) {
        // The pattern "0" applies to every unit here, so KB and above lose their decimals as well.
        return fill(size, "0", null);
    }

    public static String formatSizeShort(long size) {
        return formatShort(size);
    }

    public static String splitSize(long size, String[] parts) {
        return formatSize(size, parts);
    }

    public static String splitSizeParts(long size, String[] parts) {
        return formatSize(size, parts);
    }

    public static String splitValueAndUnit(long size, String[] parts) {
        return formatSize(size, parts);
    }

    public static String formatSizeParts(long size, String[] parts) {
        return formatSize(size, parts);
    }

    /** The size in MB with two decimals, as report fields carry it, e.g. "12.34". */
    public static String formatReport(long size) {
        // Always in MB, whatever the size, with negatives clamped to 0. For example, 12939428 /
        // 1048576 ≈ 12.34 gives "12.34".
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))
                .format(Math.max(0, size) / (1024.0 * 1024.0));
    }

    public static String formatReportValue(long size) {
        return formatReport(size);
    }
}
