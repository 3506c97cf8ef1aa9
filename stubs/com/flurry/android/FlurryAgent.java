package com.flurry.android;

import android.content.Context;

/**
 * A stand-in for the Flurry analytics agent (the SDK can't be had here). The app only configures
 * and starts it; with no analytics service here, it sends and keeps nothing.
 */
public final class FlurryAgent {

    private FlurryAgent() {
    }

    /** The agent's builder: set the options, then build(Context, apiKey) starts the agent. */
    public static final class Builder {

        /** Log output on or off. */
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        /** Capture uncaught exceptions. */
        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        /** Count sessions while the app is in the background. */
        public Builder withIncludeBackgroundSessionsInMetrics(boolean include) {
            return this;
        }

        /** Pulse (remote messaging) on or off. */
        public Builder withPulseEnabled(boolean enabled) {
            return this;
        }

        /** Log level (android.util.Log levels). */
        public Builder withLogLevel(int level) {
            return this;
        }

        /** Performance metrics to collect (FlurryPerformance flags). */
        public Builder withPerformanceMetrics(int metrics) {
            return this;
        }

        /** Starts the agent with this configuration and key. */
        public void build(Context context, String key) {
        }
    }

    /** Starts a session for the given context. */
    public static void onStartSession(Context context) {
    }
}
