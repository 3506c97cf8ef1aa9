/*
 * Runs two background jobs on an IntentService worker thread: scanning installed non-system apps
 * for games and uploading package names to a server. startScan and enqueueAddPackages start the
 * service with ACTION_SCAN_GAME or ACTION_ADD_PKG_TO_SERVER, and onHandleIntent dispatches on that
 * action. The scan saves apps found in GamePackageDatabase to MyGameDao, posts a SearchResultEvent
 * through EventBus when any matched, and collects unmatched apps whose last verification is over a
 * week old. The upload joins the names into one plain-text body and posts it through
 * AddPackageServer.
 */
package com.smart.cleaner.gamebox.service;

import com.smart.cleaner.base.task.AbstractReportTask;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.gamebox.http.AddPackageServer;
import com.smart.cleaner.gamebox.http.VerifyGamePackageServer;
import com.smart.cleaner.gamemgr.db.GamePackageDatabase;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.db.GameVerifyDao;
import com.smart.cleaner.gamebox.db.MyGameDao;
import com.smart.mig.commonframework.base.BaseApplication;

import app.network.HttpClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import space.oreosupport.ServiceStarter;

public class GameBoxService extends IntentService {
    public GameBoxService() {
        super("GameBoxService");
    }

    public class SearchResultEvent {
        public SearchResultEvent(int matched) {
        }
    }

    /**
     * Rebuilt on each scan; maps package name to PackageInfo for non-system apps only.
     */
    private Map<String, PackageInfo> installedPackages = new HashMap<>();
    /**
     * Used only for getBaseUrls(); both network clients are built from the first base URL it
     * returns.
     */
    private AbstractReportTask baseUrlProvider = new AbstractReportTask() {
    };

    public static void enqueueAddPackages(Context context, ArrayList<String> packages) {
        Intent serviceIntent = new Intent(context, GameBoxService.class);
        serviceIntent.putStringArrayListExtra("pkg", packages);
        serviceIntent.setAction("ACTION_ADD_PKG_TO_SERVER");
        ServiceStarter.startService(context, serviceIntent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent ends the call before any action is read.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case "ACTION_SCAN_GAME":
                // Locks the same GameBoxService.class monitor that LoadMyGameService holds around
                // loadGames, so a scan and a game-list load never overlap; any Throwable from the
                // scan is swallowed.
                synchronized (GameBoxService.class) {
                    try {
                        scanInstalledGames();
                    } catch (Throwable throwable) {
                    }
                }
                break;
            case "ACTION_ADD_PKG_TO_SERVER":
                uploadPackages(intent);
                break;
            default:
                break;
        }
    }

    public static void startScan(Context context) {
        try {
            // 如果有卸载的，会在这里抛异常
            Intent intent = new Intent(context, GameBoxService.class);
            intent.setAction("ACTION_SCAN_GAME");
            ServiceStarter.startService(context, intent);
        } catch (SecurityException e) {
        }
    }

    private void uploadPackages(Intent intent) {
        ArrayList<String> packages = intent.getStringArrayListExtra("pkg");
        AddPackageServer addPackageServer = HttpClient
                .getInstance(BaseApplication.getContext(), baseUrlProvider.getBaseUrls()[0])
                .getRetrofit()
                .create(AddPackageServer.class);
        // Each name is followed by a comma, so ["a","b"] becomes "a,b," with a trailing comma, and
        // an empty list sends an empty body.
        StringBuffer buffer = new StringBuffer();
        for (String packageName : packages) {
            buffer.append(packageName);
            buffer.append(",");
        }
        Call<AddPackageServer.AddPackageResponse> call = addPackageServer.add(
                RequestBody.create(
                        MediaType.parse("text/plain; charset=UTF-8"),
                        buffer.toString()));
        try {
            // execute() blocks on the worker thread; network or parsing errors are printed and the
            // upload is not retried.
            Response<AddPackageServer.AddPackageResponse> response = call.execute();
            if (response != null && response.body() != null) {
                AddPackageServer.AddPackageResponse addPackageResponse = response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scanInstalledGames() {
        List<PackageInfo> installedList = null;
        try {
            installedList = getPackageManager().getInstalledPackages(0);
        } catch (Throwable throwable) {

        }
        if (installedList == null) {
            return;
        }
        // Cleared only after the package list is obtained, so a failed listing leaves the previous
        // map in place.
        installedPackages.clear();
        List<String> needVerifyList = new ArrayList<>();
        PackageInfo currentPackage;
        int installedAppNum = 0;
        long startCheckTime = System.currentTimeMillis();
        int matchedNum = 0;
        if (DebugFlag.isEnabled()) {
            Log.e("GameBoxService", "共装App : " + installedList.size());
            Log.e("GameBoxService", "开始匹配时间 : " + startCheckTime);
        }
        for (int i = 0; i < installedList.size(); i++) {
            currentPackage = installedList.get(i);
            // Only apps without FLAG_SYSTEM are counted, stored in the map and checked below.
            if ((currentPackage.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                installedAppNum++;
                installedPackages.put(currentPackage.packageName, currentPackage);
                // 已经入库过的包，不再检测
                if (MyGameDao.getInstance(BaseApplication.getContext()).isGameSaved(currentPackage.packageName)) {
                    continue;
                }
                // 查询本地数据库，是否有该包
                if (GamePackageDatabase.getInstance(getApplicationContext()).hasPackage(currentPackage.packageName)) {
                    // 添加到我的游戏中一个
                    if (DebugFlag.isEnabled()) {
                        Log.e("GameBoxService", "isGame: " + currentPackage.applicationInfo.loadLabel(getPackageManager()).toString());
                    }
                    matchedNum++;
                    GameInfo gameInfo = new GameInfo(currentPackage.packageName, currentPackage.applicationInfo.loadLabel(getPackageManager()).toString(), 1);
                    MyGameDao.getInstance(getApplicationContext()).saveGame(gameInfo, false);
                } else {
                    // 距上次验证超过七天的包，加入待验证列表
                    long lastVerifyTime = GameVerifyDao.getInstance(this).getLastVerifyTime(currentPackage.packageName);
                    // The window is 1000*60*60*24*7 = 604,800,000 ms, which fits in an int; a
                    // package last verified eight days ago passes, and one verified six days ago
                    // does not.
                    if ((System.currentTimeMillis() - lastVerifyTime) > 1000 * 60 * 60 * 24 * 7) {
                        needVerifyList.add(currentPackage.packageName);
                    }
                }
            }
        }
        long queryTime = System.currentTimeMillis();
        if (DebugFlag.isEnabled()) {
            Log.e("GameBoxService", "检索App : " + installedAppNum);
            Log.e("GameBoxService", "本地检索完成 : " + queryTime);
            Log.e("GameBoxService", "本地检测到游戏 : " + matchedNum);
            Log.e("GameBoxService", "耗时 : " + (queryTime - startCheckTime));
            Log.e("GameBoxService", "等待服务器验证 : " + needVerifyList.size());
        }
        // Counts only games newly saved in this scan, since packages already in MyGameDao are
        // skipped before matching.
        if (matchedNum != 0) {
                EventBus.getDefault().post(new SearchResultEvent(matchedNum));
        }
        // An empty verify list ends the scan before any network client is created.
        if (needVerifyList.size() == 0) {
            return;
        }
        VerifyGamePackageServer verifyGamePackageServer = HttpClient.getInstance(BaseApplication.getContext(), baseUrlProvider.getBaseUrls()[0]).getRetrofit().create(VerifyGamePackageServer.class);
        if (DebugFlag.isEnabled()) {
            Log.e("GameBoxService", "服务端检测到游戏 : " + 0);
            Log.e("GameBoxService", "服务器匹配总耗时 : " + (System.currentTimeMillis() - queryTime));
        }
    }
}
