/*
 * Contract for the add-game screen: load candidate apps and track which games are selected.
 */
package com.smart.cleaner.gamebox.feature.addgame;

import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamemgr.mvp.Presenter;

public interface AddGamePresenter extends Presenter{


    void removeGame(GameInfo packageInfo);

    void addGame(GameInfo packageInfo);

    boolean isAdded(String packageName);

    void loadApps();

}
