package com.smart.android.browser;

import android.view.KeyEvent;
import android.view.View;

/**
 * The control layer over a full-screen video.
 */
public interface VideoPlayerLayer {

    /** The holder that gets the layer's lock state (a locked player ignores Back and Menu). */
    interface Listener {
        void setLockerState(boolean lockerState);
    }

    /** What the page's script reports about the playing video. */
    interface MediaInfoListener {
        void onMediaInfo(String title, int durationSeconds, int positionSeconds, boolean playing);
    }

    void setPreView(View videoView);

    void setListener(Listener listener);

    View getLayer();

    void beginFullScreen();

    void endFullScreen();

    boolean dispatchKey(int code, KeyEvent event);
}
