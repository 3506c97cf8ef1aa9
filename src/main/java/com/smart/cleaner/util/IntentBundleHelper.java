package com.smart.cleaner.util;

/**
 * Access to the in-memory extras that pages hand to each other next to their intents.
 */
public class IntentBundleHelper {

    public static class ExtrasStore {
        public static com.smart.cleaner.util.extras.ExtrasStore getInstance() {
            return com.smart.cleaner.util.extras.ExtrasStore.getInstance();
        }
    }
}
