/*
 * Immutable name and value pair that renders itself as one query-string parameter.
 */
package com.smart.android.browser.network;

/** One name=value parameter of a query string. */
public class NameValuePair {
    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Joined as given, with no encoding: ("q", "x") gives "q=x", and ("q", null) gives just
        // "q".
        return value == null ? name : name + "=" + value;
    }
}
