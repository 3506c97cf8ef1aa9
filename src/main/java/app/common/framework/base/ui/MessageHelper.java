/*
 * Records each non-null message and shows it as a short toast on the main thread, replacing any
 * toast still on screen.
 */
package app.common.framework.base.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Shows a short message to the user as a toast, from any thread. The last message shown is kept
 * for {@link #getLastMessage()}.
 */
public final class MessageHelper {

    private static volatile String lastMessage;
    private static Toast current;

    private MessageHelper() {
    }

    public static void show(final String message) {
        if (message == null) {
            return;
        }
        // Recorded before display, so getLastMessage reports it even when no context is available
        // and nothing is shown.
        lastMessage = message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(message);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showNow(message);
                }
            });
        }
    }

    /**
     * Runs only on the main thread, either directly or through the posted runnable, so current
     * needs no lock; cancelling the previous toast keeps rapid messages from queuing behind each
     * other.
     */
    private static void showNow(String message) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        current.show();
    }

    public static String getLastMessage() {
        return lastMessage;
    }
}
