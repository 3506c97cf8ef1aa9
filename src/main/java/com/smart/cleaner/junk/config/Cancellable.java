/*
 * Lets long-running work ask whether it has been cancelled.
 */
package com.smart.cleaner.junk.config;

public interface Cancellable {
	boolean isCancelled();
}
