package com.smart.cleaner.junk.cleanauxiliary.bean;

/**
 * One device feature a clean rule requires: key, value and how to compare them (eq, ne, ge,
 * le, ...).
 */
public class Feature {
    private final String key;
    private final String value;
    private final String condition;

    public Feature(String key, String value, String condition) {
        this.key = key;
        this.value = value;
        this.condition = condition;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCondition() {
        return condition;
    }

    @Override
    public String toString() {
        return key + " " + condition + " " + value;
    }
}
