package com.smart.cleaner.junk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.view.JunkWindowFloatView;
import com.smart.applock.utils.Logger2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The singleton manager for showing/hiding the junk float window.
 */
public class JunkFloatWindowManager {

    /**
     * Holds the lazily created singleton without locking.
     */
    private static final AtomicReference<JunkFloatWindowManager> INSTANCE = new AtomicReference<>();

    private Context context;
    private Handler handler;

    /**
     * We keep a reference to our float window UI.
     */
    private FloatView floatView;

    /**
     * A floating view that can be shown/hidden.
     */
    public interface FloatView {
        /**
         * Show function to display the view
         */
        void show(View view);

        /**
         * Hide function to dismiss the view
         */
        void hide();
    }

    private JunkFloatWindowManager(Context context) {
        this.handler = new Handler(Looper.getMainLooper());
        // Keeps the application context, so the singleton does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        // Use our concrete "JunkWindowFloatView"
        this.floatView = new JunkWindowFloatView(this.context);
    }

    /**
     * Return the singleton instance
     */
    public static final JunkFloatWindowManager getInstance(Context context) {
        // Racing threads may each build a manager and a float view. Only the compareAndSet winner
        // is kept and returned to everyone. The context argument matters only for the first
        // successful creation.
        do {
            JunkFloatWindowManager manager = INSTANCE.get();
            if (manager != null) {
                return manager;
            }
            manager = new JunkFloatWindowManager(context);
            if (INSTANCE.compareAndSet(null, manager)) {
                return manager;
            }
        } while (true);
    }

    /**
     * Callback, triggered when the float window is hidden
     */
    public interface HideCallback {
        void onHidden();
    }

    /**
     * Show the floating window.
     */
    public void show(View view) {
        // Runs on the caller's thread, while hiding is always posted to the main thread.
        try {
            if (floatView != null) {
                floatView.show(view);
            }
        } catch (Exception ex) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(ex);
            }
        }
    }

    /**
     * Hide the window immediately.
     */
    public void hide() {
        // Even a zero delay is posted, so the hide happens on the main thread after hide returns,
        // not during the call.
        hideDelayed(0, null);
    }

    /**
     * Hide the window after a delay, with an optional callback after hiding is complete.
     */
    private void hideDelayed(long delay, final HideCallback cb) {
        try {
            Runnable hideFunc = new Runnable() {
                @Override
                public void run() {
                    if (floatView != null) {
                        floatView.hide();
                    }
                    // Runs on the main thread after hide(), and runs even when there is no float
                    // view.
                    if (cb != null) {
                        cb.onHidden();
                    }
                }
            };
            handler.postDelayed(hideFunc, delay);
        } catch (Exception ex) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(ex);
            }
        }
    }
}
