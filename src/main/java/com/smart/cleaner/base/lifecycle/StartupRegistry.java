/*
 * Keeps one process-wide list of StartupListener objects and, when dispatchCreate runs, calls each
 * one's onCreate in registration order with the given Context.
 */
package com.smart.cleaner.base.lifecycle;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StartupRegistry {

    private static final StartupRegistry instance = new StartupRegistry();
    /**
     * Not synchronized and not deduplicated, so a listener registered twice is called twice.
     */
    private List<StartupListener> listeners = new ArrayList<>();

    public static void register(StartupListener listener) {
        instance.listeners.add(listener);
    }

    public static void dispatchCreate(Context context) {
        instance.notifyCreate(context);
    }

    private void notifyCreate(Context context) {
        for (StartupListener listener : listeners) {
            listener.onCreate(context);
        }
    }
}
