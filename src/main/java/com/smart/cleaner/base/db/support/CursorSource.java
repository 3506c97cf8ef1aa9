/*
 * Base class whose subclasses answer an SQL string and its arguments with a Cursor.
 */
package com.smart.cleaner.base.db.support;

import android.database.Cursor;

public abstract class CursorSource {
    public CursorSource() {
    }

    public abstract Cursor query(String sql, String[] args);
}
