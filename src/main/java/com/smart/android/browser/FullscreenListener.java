/*
 * Callback that receives a boolean when fullscreen is entered or left.
 */
package com.smart.android.browser;

public interface FullscreenListener {
    void onFullscreenChange(boolean isFullscreen);
}
