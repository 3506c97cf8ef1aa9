package com.smart.cleaner.main.homecard;

/**
 * Switch read by the home card actions when a card has been shown: while {@link #disabled} is
 * set, a shown card moves none of the show counters. Off by default.
 */
public class SplashActionSwitch {
    public static volatile boolean disabled;
}
