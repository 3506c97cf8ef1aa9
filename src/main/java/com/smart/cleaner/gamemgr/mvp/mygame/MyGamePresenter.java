/*
 * Presenter contract for the my-games screen: its view, a load trigger, and a per-game action.
 */
package com.smart.cleaner.gamemgr.mvp.mygame;

public interface MyGamePresenter {

    MyGameView getView();

    void start();

    void addGame(String id);
}
