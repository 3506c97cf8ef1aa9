package com.smart.cleaner.junk.cleanauxiliary.bean;

/**
 * Outcome of one auxiliary (accessibility) clean run: d is the result code (200 or 506 mean
 * success), e the id of the clean operation that ran.
 */
public class ResultInfo {
    public int d;
    public int e;
}
