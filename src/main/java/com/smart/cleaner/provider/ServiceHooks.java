/*
 * Static install entry point that takes a HookListener, an interface with no methods.
 */
package com.smart.cleaner.provider;

public class ServiceHooks {

    public static void install(HookListener listener) {

    }

    public interface HookListener {
    }
}
