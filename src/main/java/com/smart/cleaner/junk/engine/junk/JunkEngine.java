/*
 * Declares the engine's callback types, one for scan progress and success and one for relaying
 * generic messages, and its three run states.
 */
package com.smart.cleaner.junk.engine.junk;

public interface JunkEngine {
    public interface ProgressListener {
        void onProgress(int done, int total);

        void onSuccess();
    }

    public interface MessageCallback {
        void onMessage(int what, int arg1, int arg2, Object obj);
    }

    public enum EM_ENGINE_STATUS {
        IDLE,
        SCANNING,
        CLEANING
    }
}
