/*
 * Small string helpers for splitting, number parsing, ASCII lower-casing and formatting. Most of
 * them turn empty or unparsable input into null, a default or the input itself rather than an
 * exception.
 */
package com.smart.cleaner.util;

import android.text.TextUtils;

import com.smart.cleaner.base.exception.StringFormatException;

public class StringUtils {



	public static String[] splitString(String cs, String divider) {
		if (TextUtils.isEmpty(cs) || TextUtils.isEmpty(divider)) return null;

		try{
			// The divider is a regular expression, so "." or "|" must be escaped. Trailing empty
			// strings are dropped; for example, "a,b,," gives [a, b].
			String[] splits = cs.split(divider);
			if ((splits == null || splits.length <= 0)) {
				// This happens when cs is made only of dividers; for example, "," split by ","
				// yields no parts, so the input is returned whole.
				return new String[]{cs};
			}
			return splits;
		}catch (Exception e){
			return null;
		}
	}

    public static int[] splitToInts(String cs, String divider) {
        if (TextUtils.isEmpty(cs)) {
            return null;
        }
        String[] strs = cs.split(divider);
        int[] rs = new int[strs.length];
        for (int j = 0; j  <= strs.length - 1; j++) {
            // A non-numeric piece throws NumberFormatException to the caller; for example, "1, 2"
            // fails on " 2".
            rs[j] = Integer.valueOf(strs[j]);
        }
        return rs;
    }

    public static long parseLong(String value, long defaultValue) {
		if (value == null) {
			return defaultValue;
		}

		try {
			return Long.valueOf(value);
		} catch (Exception e) {
            return defaultValue;
		}
	}

	public static String toLowerCase(String cs){
		if(TextUtils.isEmpty(cs))
			return cs;
		char[] value = cs.toCharArray();
		if(value == null)
			return cs;
		for(int i=0;i<value.length;i++){
			if((int) value[i] >= 'A' && (int) value[i] <= 'Z'){ //仅转换 A-Z
				// Adds 32, the gap from 'A' to 'a'. Every other character, including non-ASCII
				// letters, stays as it is.
				value[i] = (char) ((int) value[i] + 97 - 65);
			}
		}
		return String.valueOf(value);
	}


    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        }
        // Goes through toString, so a Long 5 gives 5. A Double 5.0 becomes "5.0", which fails to
        // parse and gives 0.
        return parseIntOrDefault(value.toString(), 0);
    }

    public static int parseIntOrDefault(String str, int defValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defValue;
        }
    }


    public static String format(String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return ""; // 容错
        }
        try {
            return String.format(format, args);
        } catch (Exception e) {
            StringFormatException.logBadFormat(format, e);
            // For a bad pattern or mismatched arguments, the unformatted pattern is returned after
            // it is passed to StringFormatException.logBadFormat.
            return format; // 容错
        }
    }

}
