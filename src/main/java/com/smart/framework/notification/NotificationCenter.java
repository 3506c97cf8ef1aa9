/*
 * Keeps a map from event name to a copy-on-write list of listeners. post calls deliver at once on
 * the main thread; from other threads it queues deliver on a main-looper handler. register,
 * unregister and publish only forward to the other methods. Payloads pass untyped, so each
 * listener receives whatever object was posted.
 */
package com.smart.framework.notification;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-process events by name: listeners are added for a name, and post/publish delivers the
 * payload to each of them on the main thread (at once when already there).
 */
public class NotificationCenter {

    private static final NotificationCenter instance = new NotificationCenter();

    private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NotificationCenter() {
    }

    public static NotificationCenter getInstance() {
        return instance;
    }

    public void addListener(String event, EventListener listener) {
        if (event == null || listener == null) {
            return;
        }
        // The list for a new name is created under a lock and checked again inside it, so two
        // threads adding to the same new name share one list instead of one replacing the other.
        List<EventListener> list = listeners.get(event);
        if (list == null) {
            synchronized (listeners) {
                list = listeners.get(event);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    listeners.put(event, list);
                }
            }
        }
        // A listener already added for this name is not added again.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(String event, EventListener listener) {
        if (event == null) {
            return;
        }
        List<EventListener> list = listeners.get(event);
        if (list != null) {
            // The list stays in the map even when it becomes empty.
            list.remove(listener);
        }
    }

    public void register(String event, EventListener listener) {
        addListener(event, listener);
    }

    public void unregister(String event, EventListener listener) {
        removeListener(event, listener);
    }

    @SuppressWarnings("unchecked")
    private void deliver(String event, Object payload) {
        // The list is read when delivery runs, not when post is called, so for a queued post the
        // listeners present at that later moment get it. Names with no listeners are dropped
        // silently.
        List<EventListener> list = listeners.get(event);
        if (list == null) {
            return;
        }
        for (EventListener l : list) {
            l.onEvent(event, payload);
        }
    }

    /** Delivers payload to the listeners of event on the main thread. */
    public void post(final String event, final Object payload) {
        if (event == null) {
            return;
        }
        // On the main thread, delivery finishes before post returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, payload);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, payload);
                }
            });
        }
    }

    public void publish(String event, Object payload) {
        post(event, payload);
    }
}
