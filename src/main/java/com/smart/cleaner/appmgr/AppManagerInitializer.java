package com.smart.cleaner.appmgr;

import com.smart.cleaner.appmgr.appmanager.AppManagerModel;

/**
 * Sets up the app manager for a screen that lists installed apps: creates the shared model and
 * makes it the uninstall monitor's listener, so removals done from the screen reach the list.
 */
public class AppManagerInitializer {

    public AppManagerInitializer() {
        AppManagerModel.getInstance().registerCallback();
    }
}
