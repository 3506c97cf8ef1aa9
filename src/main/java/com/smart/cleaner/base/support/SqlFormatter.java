package com.smart.cleaner.base.support;

import com.smart.cleaner.base.db.support.TextAppender;

/**
 * Builds SQL text piece by piece; appendFormatted is TextAppender's.
 */
public class SqlFormatter extends TextAppender {
    public SqlFormatter() {
    }
}
