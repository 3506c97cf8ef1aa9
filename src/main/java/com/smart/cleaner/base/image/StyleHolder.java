package com.smart.cleaner.base.image;

/**
 * Holds the image style type used with {@link ImageLoader}.
 */
public final class StyleHolder {

    private StyleHolder() {
    }

    /** See {@link com.smart.cleaner.base.view.complete.CardStyle}. */
    public static class CardStyle extends com.smart.cleaner.base.view.complete.CardStyle {
    }
}
