/*
 * Stores game box flags and a count in the "game_box" SharedPreferences file through one shared
 * instance, created on the first getInstance call. Both flags default to false, so isFirstUse and
 * isFirstShortcut return true until the matching mark method writes true. Every write uses commit,
 * which blocks until the value is saved. hasShortcut does not read these preferences; it asks
 * GrayConfig about the "game_box" key.
 */
package com.smart.cleaner.gamebox.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.GrayConfig;
import com.smart.mig.commonframework.base.BaseApplication;

public class GameBoxPreferences {

    private SharedPreferences preferences;
    private static volatile GameBoxPreferences instance;

    public GameBoxPreferences(Context context) {
        preferences=context.getSharedPreferences("game_box",Context.MODE_PRIVATE);
    }

    public static GameBoxPreferences getInstance(Context context){
        if(instance==null){
            synchronized (GameBoxPreferences.class){
                if(instance==null){
                    instance=new GameBoxPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * Writes only while the flag is still unset, so calls after the first one skip the disk write.
     */
    public void markFirstUsed() {
        if (isFirstUse()) {
            preferences.edit().putBoolean("first_used", true).commit();
        }
    }

    public void markShortcutUsed() {
        preferences.edit().putBoolean("shortcut_first_used", true).commit();
    }

    public boolean hasShortcut() {
        return GrayConfig.isGrayEnabled(BaseApplication.getContext(), "game_box");
    }

    public boolean isFirstShortcut() {
        return !preferences.getBoolean("shortcut_first_used", false);
    }

    public boolean isFirstUse() {
        return !preferences.getBoolean("first_used", false);
    }

    public int getLastGameCount() {
        return preferences.getInt("last_game_count", 0);
    }

    public void setLastGameCount(int size) {
        preferences.edit().putInt("last_game_count", size).commit();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
