/*
 * Supplies game-box fragments with a page entry and a "type" flag, both kept in the argument
 * Bundle, and picks an analytics event id from the game count and that flag. setType merges into
 * any existing arguments, so it can be chained after a factory that already stored "entry".
 */
package com.smart.cleaner.gamebox.fragment;

import android.os.Bundle;

import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.gamemgr.GameManager;

public abstract class BaseGameBoxFragment extends BaseFragment {
    /**
     * 页面entry通过传参获得
     */
    @Override
    public String getPageEntry() {
        // Throws if the fragment was created without arguments, since getArguments then returns
        // null.
        return getArguments().getString("entry");
    }

    /**
     * GameBox部分的EventId
     */
    public String getEventId() {
        String eventId;
        int gameListSize = GameManager.getInstance().getGames().size();
        // No games gives "d004". With games, type one gives "d005" and any other type gives
        // "d003".
        if (0 == gameListSize) {
            eventId = "d004";
        } else {
            eventId = isTypeOne() ? "d005" : "d003";
        }
        return eventId;
    }

    /**
     * 设置入口的type，默认为0
     */
    public BaseGameBoxFragment setType(int type) {
        // Reuses the existing Bundle so that "entry" and other keys survive.
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putInt("type", type);
        setArguments(arguments);
        return this;
    }

    /**
     * 设置为第一种type
     */
    public BaseGameBoxFragment setTypeOne() {
        setType(1);
        return this;
    }

    /**
     * 是否是第一种type
     */
    public boolean isTypeOne() {
        return getArguments() != null && getArguments().getInt("type", 0) == 1;
    }
}
