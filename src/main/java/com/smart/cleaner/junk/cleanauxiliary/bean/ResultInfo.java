package com.smart.cleaner.junk.cleanauxiliary.bean;

/**
 * Outcome of one auxiliary (accessibility) clean run: code is the result code (200 or 506 mean
 * success), processId the id of the clean operation that ran.
 */
public class ResultInfo {
    public int code;
    public int processId;
}
