package app.device.observer;

import android.database.ContentObserver;
import android.os.Handler;

public class SettingsObserver extends ContentObserver {

    private Handler handler;

    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on; it also receives message 15 on every change.
     */
    public SettingsObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // selfChange is not passed on, so every change posts the same message 15.
        handler.sendEmptyMessage(15);
    }
}
