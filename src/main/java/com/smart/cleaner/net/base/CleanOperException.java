/*
 * Checked error for failed request processing, optionally wrapping a cause.
 */
package com.smart.cleaner.net.base;

public class CleanOperException extends Exception {
    public CleanOperException() {
    }

    public CleanOperException(Throwable cause) {
        super(cause);
    }
}
