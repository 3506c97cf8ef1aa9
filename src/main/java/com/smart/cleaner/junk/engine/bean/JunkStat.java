package com.smart.cleaner.junk.engine.bean;

/**
 * A named counter attached to a junk bean for the clean log.
 */
public class JunkStat {
    public String name;
    public long value;
}
