/*
 * Activity-like contract for a lock window: lifecycle calls, content and view lookup, and starting
 * activities. ScreenMonitor reads its orientation through getOrientation and reports changes
 * through onConfigurationChanged.
 */
package com.smart.applocklibrary.module.unlock.control.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public interface IXWindow {


    public Context getApplicationContext();

    public void setContentView(int resId);

    public View findViewById(int id);

    public void onCreate(Bundle bundle);

    public void onStart(Bundle bundle);

    public void finish();

    public void startActivity(Intent intent);


    public void onConfigurationChanged(int orientation);

    public abstract boolean isFinish();

    public abstract int getOrientation();

}
