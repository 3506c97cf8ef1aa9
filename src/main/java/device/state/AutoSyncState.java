package device.state;

import android.content.ContentResolver;

/**
 * Reads whether the device syncs accounts automatically (the master sync switch).
 */
public class AutoSyncState {
    public boolean isAutoSyncEnabled() {
        try {
            return ContentResolver.getMasterSyncAutomatically();
        } catch (Throwable t) {
            return false;
        }
    }
}
