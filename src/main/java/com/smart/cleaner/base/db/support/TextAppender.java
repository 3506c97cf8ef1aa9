/*
 * Appends String.format output to a buffer, creating the buffer when null. An empty format returns
 * null, e.g. appendFormatted(null, "%d items", 3) gives "3 items". sfmt passes a single argument
 * through.
 */
package com.smart.cleaner.base.db.support;

import android.text.TextUtils;

public class TextAppender {
    public TextAppender() {
    }

    public static StringBuffer appendFormatted(StringBuffer sb, String format, Object... args) {
        if (sb == null) {
            sb = new StringBuffer();
        }

        if (!TextUtils.isEmpty(format)) {
            sb.append(String.format(format, args));
            return sb;
        } else {
            return null;
        }
    }

    /** appendFormatted with one argument. */
    public static StringBuffer sfmt(StringBuffer sb, String format, String arg) {
        return appendFormatted(sb, format, arg);
    }
}
