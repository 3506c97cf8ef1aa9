package com.smart.cleaner.boost.manager;

import com.smart.cleaner.boost.whitelist.WhiteListManager;

/**
 * Entry point of the process white list for other modules; the list itself is WhiteListManager.
 */
public class ProcessWhiteListManager {
    private ProcessWhiteListManager() {
    }

    public static WhiteListManager getInstance() {
        return WhiteListManager.getInstance();
    }
}
