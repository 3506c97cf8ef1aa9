/*
 * Callback contract for opening the app wall screen or a privacy dialog.
 */
package com.smart.android.browser.browserinterface;

import android.content.Context;

public interface OpenAppWallListener {

    /**
     * 打开应用墙界面
     */
    public void openAppWall();

    public void openPrivacyDialog(Context context);

}
