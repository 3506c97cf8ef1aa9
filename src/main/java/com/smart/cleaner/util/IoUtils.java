/*
 * Closes resources without letting close() throw: each closeQuietly overload ignores null and
 * swallows any Exception, and the two close overloads forward to it. It suits finally blocks,
 * where a failed close must not hide the result or the first error.
 */
package com.smart.cleaner.util;

import android.database.Cursor;

import java.io.Closeable;

/**
 * Closing helpers that swallow the errors of close().
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    /**
     * Cursor is also a Closeable, so this overload is the most specific match for Cursor
     * arguments.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void close(Cursor cursor) {
        closeQuietly(cursor);
    }
}
