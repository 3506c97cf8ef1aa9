/*
 * Holds the process-wide list of detected games and drives how it is refreshed.
 * startGameBoxService starts a scan, and the scan's SearchResultEvent triggers loadGames.
 * LoadMyGameService then answers with a GameListEvent that replaces the list. The event handlers
 * run only after registerBus has subscribed the singleton to the default EventBus. Each reload
 * recomputes suggestCount against the stored last game count and, after a return to the home
 * screen, looks for pendingPackage among the games to decide on the install guide toast. Other
 * classes read the list through getGames, containsPackage and the screen-lock click handler.
 */
package com.smart.cleaner.gamemgr;

import android.util.Log;

import com.google.gson.Gson;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.gamebox.guide.GameInstallToast;
import com.smart.cleaner.gamebox.service.ForegroundProcessService;
import com.smart.cleaner.gamebox.service.GameBoxService;
import com.smart.cleaner.gamebox.service.LoadMyGameService;
import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;
import com.smart.cleaner.gamebox.log.GameBoxLog;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.prefs.GameBoxPreferences;
import com.smart.cleaner.gamebox.prefs.GameGuidePreferences;
import com.smart.cleaner.model.PathInfo;
import com.smart.cleaner.setting.control.bean.CloudControlGameBoxBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.mig.commonframework.base.BaseApplication;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class GameManager {

    /**
     * Created lazily under a class lock; volatile so the double-checked read in getInstance sees a
     * fully built object.
     */
    private static volatile GameManager instance;

    public static GameManager getInstance() {
        if (instance == null) {
            synchronized (GameManager.class) {
                if (instance == null) {
                    instance = new GameManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaced as a whole on each GameListEvent rather than edited in place; getGames hands out
     * this live reference, so callers see whichever list was current when they asked.
     */
    private List<GameInfo> games = new ArrayList<>();
    /**
     * Number of games beyond the count saved by the my-games screen: 7 loaded games against a
     * stored 5 gives 2, and it goes negative if games were removed. The screen resets it to 0.
     */
    public volatile int suggestCount = 0;

    public List<GameInfo> getGames() {
        return games;
    }

    private GameManager() {
    }

    /**
     * The isRegistered check keeps repeated calls from registering twice; any failure from the bus
     * is swallowed, leaving the handlers unsubscribed.
     */
    public void registerBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Throwable e) {
        }
    }

    public void loadGames() {
        GameBoxLog.log("准备游戏加载");
        LoadMyGameService.startLoad(BaseApplication.getContext());
    }

    public void startGameBoxService() {
        GameBoxService.startScan(BaseApplication.getContext());
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void gameScanFinish(GameBoxService.SearchResultEvent event) {
        GameBoxLog.log("新游戏更新");
        loadGames();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMyGameLoaded(LoadMyGameService.GameListEvent event) {
        games = event.games;
        GameBoxLog.log("游戏加载");
        suggestCount = games.size() - GameBoxPreferences.getInstance(BaseApplication.getContext()).getLastGameCount();
        // The guide logic runs only when the foreground tracker reports a return to the home
        // screen; otherwise a load just updates the list and the count.
        if (ForegroundProcessService.homeReturned) {

            GameBoxLog.log("在桌面");
            GameBoxLog.log("--- " + pendingPackage);
            GameBoxLog.log(new Gson().toJson(games));

            // 从桌面返回
            for (GameInfo g : games) {
                // A null pendingPackage matches no game, so nothing is counted until another
                // component sets it.
                if (g.getId().equals(pendingPackage)) {

                    GameBoxLog.log("在桌面 ：" + pendingPackage);
                    // Cleared at once so later games in this loop, and later reloads, cannot count
                    // the same launch twice.
                    pendingPackage = null;
                    // 打开的是游戏

                    // 增加统计次数
                    GameGuidePreferences.getInstance().incrementTodayCount("game_install");


                    // 判断是否需要展示引导条
                    // game_install_count > toast2_show_on_times
                    // && toast2_show_count < toast2_times_one_day
                    CloudControlGameBoxBean bean = CloudControlCache.getInstance().getGameBoxBean();
                    long countOfInstallGame = GameGuidePreferences.getInstance().getTodayCount("game_install");
                    if (DebugFlag.isEnabled()) {
                        Log.e("GameBox", "今天打开游戏的次数 : " + countOfInstallGame);
                    }

                    long countOfToasts = GameGuidePreferences.getInstance().getTodayCount("toast2_show");
                    if (DebugFlag.isEnabled()) {
                        Log.e("GameBox", "今天Toast的次数 : " + countOfToasts);
                    }

                    // Example: with toast2_show_on_times 2 and toast2_times_one_day 1, the third
                    // counted launch today shows the toast if none has been shown yet. Once the
                    // launch threshold is passed the method returns, whether or not the toast was
                    // shown.
                    if (countOfInstallGame > bean.guide.toast2_show_on_times) {
                        if (countOfToasts < bean.guide.toast2_times_one_day) {
                            new GameInstallToast(BaseApplication.getContext()).show();
                        }
                        return;
                    }
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onScreenLockGameBoxClick(PathInfo pathInfo) {
        // Opens the boost screen from the lock screen only when a shortcut exists and at least one
        // game is loaded; otherwise the click is ignored.
        if (!GameBoxPreferences.getInstance(BaseApplication.getContext()).hasShortcut()) {
            return;
        }
        // 判断是否有游戏
        if (games == null) {
            return;
        }
        if (games.size() == 0) {
            return;
        }
        GameBoostActivity.startWithEntry(pathInfo.context, pathInfo.name);
    }

    /**
     * Set from outside this class and consumed by onMyGameLoaded, which clears it after its first
     * match.
     */
    public String pendingPackage;

    /**
     * Linear scan of the current list by id; a null list counts as not containing the package.
     */
    public boolean containsPackage(String packageName) {
        if (games == null) {
            return false;
        }
        for (GameInfo g : games) {
            if (g.getId().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
