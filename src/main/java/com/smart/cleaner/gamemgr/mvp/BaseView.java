/*
 * Contract for a view that receives its presenter and supplies analytics identifiers.
 */
package com.smart.cleaner.gamemgr.mvp;

public interface BaseView<T> {

    void setPresenter(T presenter);
    String getEventId();
    String getPageEntry();
}
