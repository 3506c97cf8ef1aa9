package app.scan.state;

import app.log.AppLog;
import app.scan.callback.ScanStateListener;

/**
 * Scan state listeners.
 */
public class StateListeners {

    /**
     * Used when no listener is set: logs the state changes.
     */
    public static class DefaultStateListener implements ScanStateListener {
        @Override
        public void onStart() {
            AppLog.logDebug("scan started");
        }

        @Override
        public void onStop() {
            AppLog.logDebug("scan stopped");
        }
    }
}
