/*
 * View side of the add-game screen: receives the loaded app list and supplies a context.
 */
package com.smart.cleaner.gamebox.feature.addgame;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.smart.cleaner.gamemgr.mvp.BaseView;

import java.util.List;

public interface AddGameView extends BaseView<AddGamePresenter> {

    void showApps(List<PackageInfo> apps);
    Context getContext();
}
