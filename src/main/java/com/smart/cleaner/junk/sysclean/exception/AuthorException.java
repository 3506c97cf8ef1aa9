package com.smart.cleaner.junk.sysclean.exception;

/**
 * 授权异常
 */
public class AuthorException extends BaseAccException {
}
