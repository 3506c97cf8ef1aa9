package com.smart.cleaner.junk.route.query;

/**
 * Texts of a matched route in the query language.
 */
public class LanguageInfo {
    public String name;
    public String description;
    public String alert;
}
