package com.smart.cleaner.delegate;

/**
 * Thrown by DelegateHub.call and by a DelegateCall when a cross-module call can't be answered:
 * no provider under the module name, no call for the action, or a call that failed.
 */
public class DelegateException extends Exception {

    public DelegateException() {
        super();
    }

    public DelegateException(String message) {
        super(message);
    }

    public DelegateException(String message, Throwable cause) {
        super(message, cause);
    }

    public DelegateException(Throwable cause) {
        super(cause);
    }
}
