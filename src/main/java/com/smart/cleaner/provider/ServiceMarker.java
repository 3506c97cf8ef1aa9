/*
 * Marker interface with no methods; ServiceRegistrar.attach takes an instance of it.
 */
package com.smart.cleaner.provider;

public interface ServiceMarker {
}
