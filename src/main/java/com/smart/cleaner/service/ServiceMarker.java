/*
 * Empty marker interface, implemented by DataProviderService.
 */
package com.smart.cleaner.service;

public interface ServiceMarker {
}
