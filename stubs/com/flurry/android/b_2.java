package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the Flurry analytics agent (the SDK can't be had here). It sends nothing: the
 * configuration, sessions and events it is given are recorded in memory, where tests and debug
 * screens can read them.
 */
public final class b_2 {

    /** One logged event: its name and parameters. */
    public static final class Event {
        public final String name;
        public final Map<String, String> params;
        public final long time;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(params));
            this.time = System.currentTimeMillis();
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static volatile String apiKey;
    private static volatile boolean logEnabled;
    private static volatile boolean captureExceptions;
    private static volatile boolean includeBackgroundSessions;
    private static volatile boolean pulseEnabled;
    private static volatile int logLevel;
    private static volatile int performanceMetrics;
    private static volatile int sessionCount;
    private static volatile boolean sessionActive;

    private b_2() {
    }

    /** The agent's builder: set the options, then a(Context, apiKey) starts the agent. */
    public static final class a_2 {
        private boolean logEnabled;
        private boolean captureExceptions = true;
        private boolean includeBackgroundSessions;
        private boolean pulseEnabled;
        private int logLevel;
        private int performanceMetrics;

        public a_2() {
        }

        /** Log output on or off. */
        public a_2 b(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        /** Capture uncaught exceptions. */
        public a_2 a(boolean capture) {
            this.captureExceptions = capture;
            return this;
        }

        /** Count sessions while the app is in the background. */
        public a_2 c(boolean include) {
            this.includeBackgroundSessions = include;
            return this;
        }

        /** Pulse (remote messaging) on or off. */
        public a_2 d(boolean enabled) {
            this.pulseEnabled = enabled;
            return this;
        }

        /** Log level (android.util.Log levels). */
        public a_2 a(int level) {
            this.logLevel = level;
            return this;
        }

        /** Performance metrics to collect (e_2 flags). */
        public a_2 b(int metrics) {
            this.performanceMetrics = metrics;
            return this;
        }

        /** Starts the agent with this configuration and key. */
        public void a(Context context, String key) {
            synchronized (b_2.class) {
                apiKey = key;
                b_2.logEnabled = this.logEnabled;
                b_2.captureExceptions = this.captureExceptions;
                b_2.includeBackgroundSessions = this.includeBackgroundSessions;
                b_2.pulseEnabled = this.pulseEnabled;
                b_2.logLevel = this.logLevel;
                b_2.performanceMetrics = this.performanceMetrics;
            }
        }
    }

    /** Starts a session for the given context. */
    public static synchronized void a(Context context) {
        if (!sessionActive) {
            sessionActive = true;
            sessionCount++;
        }
    }

    /** Ends the current session. */
    public static synchronized void b(Context context) {
        sessionActive = false;
    }

    public static void logEvent(String name) {
        logEvent(name, null);
    }

    public static void logEvent(String name, Map<String, String> params) {
        if (name == null) {
            return;
        }
        synchronized (events) {
            events.add(new Event(name, params));
        }
    }

    /** The events logged so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void clearEvents() {
        synchronized (events) {
            events.clear();
        }
    }

    public static boolean isStarted() {
        return apiKey != null;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static int getSessionCount() {
        return sessionCount;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static int getPerformanceMetrics() {
        return performanceMetrics;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean isCaptureExceptions() {
        return captureExceptions;
    }

    public static boolean isIncludeBackgroundSessions() {
        return includeBackgroundSessions;
    }

    public static boolean isPulseEnabled() {
        return pulseEnabled;
    }
}
