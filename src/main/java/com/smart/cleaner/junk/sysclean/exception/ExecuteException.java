package com.smart.cleaner.junk.sysclean.exception;

/**
 * 执行异常
 */
public class ExecuteException extends BaseAccException {
}
