/*
 * Gives each thread its own StringBuilder, created on first get().
 */
package com.smart.cleaner.util;

public class StringBuilderLocal extends ThreadLocal<StringBuilder> {
    @Override
    protected StringBuilder initialValue() {
        return new StringBuilder();
    }
}
