package app.scan.sdk;

import android.content.Context;

/**
 * One-time set-up of the scan engine: remembers the context and the options it was given.
 */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();
    private volatile Context context;
    private volatile Object options;
    private volatile boolean initialized;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, Object options) {
        if (initialized) {
            return;
        }
        this.context = context != null ? context.getApplicationContext() : null;
        this.options = options;
        this.initialized = this.context != null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Context getContext() {
        return context;
    }

}
