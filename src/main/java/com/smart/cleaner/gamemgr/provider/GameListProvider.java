/*
 * Presents GameManager's game list as a CleanItemSource. The count and items come from the current
 * list, readiness follows whether a game box shortcut exists, and loading opens the boost screen.
 */
package com.smart.cleaner.gamemgr.provider;

import android.content.Context;

import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;
import com.smart.cleaner.gamemgr.GameManager;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.prefs.GameBoxPreferences;
import com.smart.cleaner.provider.CleanItemSource;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class GameListProvider implements CleanItemSource {

    private static volatile GameListProvider instance;

    public static GameListProvider getInstance() {
        if (instance == null) {
            synchronized (GameListProvider.class) {
                if (instance == null) {
                    instance = new GameListProvider();
                }
            }
        }
        return instance;
    }

    private GameListProvider() {

    }

    @Override
    public int getCount() {
        // Reads the shared list directly, so it reflects the latest GameListEvent.
        return GameManager.getInstance().getGames().size();
    }

    @Override
    public boolean isReady() {
        return GameBoxPreferences.getInstance(BaseApplication.getContext()).hasShortcut();
    }

    @Override
    public List<CleanItem> getGroups() {
        List<GameInfo> games = GameManager.getInstance().getGames();
        if (games == null) {
            // Null when no list exists; otherwise a new list of id and name pairs is built on each
            // call, and it is empty when there are no games.
            return null;
        }
        List<CleanItem> items = new ArrayList<>();
        for (GameInfo g : games) {
            items.add(new CleanItem(g.getId(), g.getName()));
        }
        return items;
    }

    @Override
    public void load(Context context) {
        GameBoostActivity.startFromEntry13(context);
    }
}
