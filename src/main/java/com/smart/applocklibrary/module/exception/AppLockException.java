/*
 * Checked exception for app-lock failures, optionally wrapping the exception that caused it.
 */
package com.smart.applocklibrary.module.exception;

/**
 * 应用锁异常
 */
public class AppLockException extends Exception {

    public AppLockException() {

    }

    public AppLockException(Throwable exception) {
        super(exception);
    }



}
