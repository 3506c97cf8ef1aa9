package app.scan.sdk;

import android.content.Context;

/**
 * One-time set-up of the scan engine: remembers the application context it was first given.
 */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();
    private volatile Context context;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, Object options) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }
}
