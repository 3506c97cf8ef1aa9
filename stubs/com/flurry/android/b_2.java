package com.flurry.android;

import android.content.Context;

/**
 * A stand-in for the Flurry analytics agent (the SDK can't be had here). The app only configures
 * and starts it; with no analytics service here, it sends and keeps nothing.
 */
public final class b_2 {

    private b_2() {
    }

    /** The agent's builder: set the options, then a(Context, apiKey) starts the agent. */
    public static final class a_2 {

        /** Log output on or off. */
        public a_2 b(boolean enabled) {
            return this;
        }

        /** Capture uncaught exceptions. */
        public a_2 a(boolean capture) {
            return this;
        }

        /** Count sessions while the app is in the background. */
        public a_2 c(boolean include) {
            return this;
        }

        /** Pulse (remote messaging) on or off. */
        public a_2 d(boolean enabled) {
            return this;
        }

        /** Log level (android.util.Log levels). */
        public a_2 a(int level) {
            return this;
        }

        /** Performance metrics to collect (e_2 flags). */
        public a_2 b(int metrics) {
            return this;
        }

        /** Starts the agent with this configuration and key. */
        public void a(Context context, String key) {
        }
    }

    /** Starts a session for the given context. */
    public static void a(Context context) {
    }
}
