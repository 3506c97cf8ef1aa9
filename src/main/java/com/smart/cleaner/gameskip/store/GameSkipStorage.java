/*
 * Stores the game-skip data as its toString() text under key "sp_game_skip", in the preferences
 * file that SharedPrefsHelper uses.
 */
package com.smart.cleaner.gameskip.store;

import android.content.Context;

import com.smart.cleaner.net.oper.bean.GameSkipBean;

public class GameSkipStorage {
    public static void saveGameSkip(Context context, GameSkipBean.GameSkip gameSkip) {
        SharedPrefsHelper.writeString(context, "sp_game_skip", gameSkip.toString());
    }
}
