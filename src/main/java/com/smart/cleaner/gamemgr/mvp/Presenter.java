/*
 * Minimal presenter contract whose only operation is the teardown hook destroy.
 */
package com.smart.cleaner.gamemgr.mvp;

public interface Presenter {

    void destroy();
}
