package com.smart.cleaner.base.text.provider.fallback;

/**
 * The text shown when no lookup gave one: the given text, or "" when there is none.
 */
public class FallbackText {

    private final String text;

    public FallbackText(String text) {
        this.text = text;
    }

    public String getText() {
        return text == null ? "" : text;
    }
}
