/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.smart.cleaner.notify.config;

public interface NotifyConfigListener {
}
