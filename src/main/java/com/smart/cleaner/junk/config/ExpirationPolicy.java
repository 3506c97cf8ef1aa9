/*
 * Gives a maximum file age and decides deletion per file name.
 */
package com.smart.cleaner.junk.config;

public interface ExpirationPolicy {
	long getMaxAge();
	boolean shouldDelete(String fileName);
}
