/*
 * Loads saved active games on an IntentService worker thread, drops those whose packages are no
 * longer installed, and posts the remaining list as a GameListEvent through EventBus. startLoad
 * starts it with ACTION_LOAD_GAME. loadGames runs under the same GameBoxService.class lock as the
 * game scan, so the list never reflects a scan half done.
 */
package com.smart.cleaner.gamebox.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.db.MyGameDao;
import com.smart.mig.commonframework.base.BaseApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import space.oreosupport.ServiceStarter;

public class LoadMyGameService extends IntentService {
    public LoadMyGameService() {
        // Delegates to the String constructor, whose name IntentService gives to its worker
        // thread.
        this("LoadMyGameService");
    }

    public class GameListEvent {
        public List<GameInfo> games;

        public GameListEvent(List<GameInfo> games) {
            this.games = games;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case "ACTION_LOAD_GAME":
                // Sharing GameBoxService's class lock keeps this load from running during a scan;
                // any Throwable, including one from the EventBus post, is swallowed.
                synchronized (GameBoxService.class) {
                    try {
                        loadGames();
                    } catch (Throwable throwable) {
                    }
                }
                break;
            default:
                break;
        }
    }
    public LoadMyGameService(String name) {
        super(name);
    }

    public static void startLoad(Context context) {
        Intent intent = new Intent(context, LoadMyGameService.class);
        intent.setAction("ACTION_LOAD_GAME");
        ServiceStarter.startService(context, intent);
    }

    private void loadGames() {
        // If listing packages throws, this may be empty or partial, so nothing is deleted below.
        List<String> installedPackages = new ArrayList<>();
        boolean listed = false;
        try {
            List<PackageInfo> installedList = BaseApplication.getContext().getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < installedList.size(); i++) {
                PackageInfo packageInfo = installedList.get(i);
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                }
                installedPackages.add(packageInfo.packageName);
            }
            // Reached only if the whole listing loop finishes; the flag gates every deletion
            // below.
            listed = true;
        } catch (Throwable throwable) {
        }
        List<GameInfo> gameInfos = MyGameDao.getInstance(BaseApplication.getContext()).getActiveGames();
        GameInfo gameInfo;
        for (int i = 0; i < gameInfos.size(); i++) {
            gameInfo = gameInfos.get(i);
            // A saved game whose id is not among the installed package names is deleted only when
            // the listing succeeded.
            if (listed && !installedPackages.contains(gameInfo.getId())) {
                // 删除本地数据库存
                MyGameDao.getInstance(BaseApplication.getContext()).deleteGame(gameInfo.getId());
                // 标记为delete
                MyGameDao.getInstance(BaseApplication.getContext()).updateState(gameInfo.getId(), -1);
                // 本次列表删除
                gameInfos.remove(gameInfo);
                // remove shifts the next element into index i, so stepping back makes the loop
                // check it; removing index 2 of 5 moves the old index 3 to 2, which is visited
                // next.
                i--;
            }
        }
        // 发消息
        EventBus.getDefault().post(new GameListEvent(gameInfos));
    }
}
