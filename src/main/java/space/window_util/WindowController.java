package space.window_util;

import android.os.Bundle;

/**
 * Puts a BaseWindow on the screen as an overlay and takes it off again.
 */
public interface WindowController {
    /** Shows the window (creating it on first use); savedState goes to its onCreate and onStart. */
    void show(Bundle savedState, BaseWindow window);

    /** Whether a window is on the screen. */
    boolean bShow();

    /** Takes the shown window off the screen. */
    void remove();
}
