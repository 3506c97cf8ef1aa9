/*
 * Static attach entry point taking a ServiceMarker implementation.
 */
package com.smart.cleaner.provider;

public class ServiceRegistrar {

    public static void attach(ServiceMarker impl) {

    }
}
