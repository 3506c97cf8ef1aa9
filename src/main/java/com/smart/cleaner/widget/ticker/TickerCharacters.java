package com.smart.cleaner.widget.ticker;

/**
 * Character lists a ticker rolls through.
 */
public class TickerCharacters {
    private static final String NUMBERS = "0123456789";

    /**
     * The digits 0 to 9, in rolling order.
     */
    public static char[] defaultList() {
        return NUMBERS.toCharArray();
    }
}
