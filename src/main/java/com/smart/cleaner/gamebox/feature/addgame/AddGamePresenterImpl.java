/*
 * Loads installed apps for the add-game screen and keeps the user's picks in memory. loadApps
 * filters and sorts packages in the background and passes them to the view on the main thread.
 * addGame, removeGame and isAdded edit and query the in-memory selection. destroy writes that
 * selection to the game database, then starts the follow-up services.
 */
package com.smart.cleaner.gamebox.feature.addgame;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.smart.cleaner.gamebox.service.GameBoxService;
import com.smart.cleaner.gamebox.service.LoadMyGameService;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.db.MyGameDao;
import com.smart.mig.commonframework.base.BaseApplication;
import app.deviceinfo.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddGamePresenterImpl implements AddGamePresenter {
    private AddGameView view;
    /**
     * Stays null until the first addGame, so every reader checks for null.
     */
    private ArrayList<GameInfo> selectedGames;

    public AddGamePresenterImpl(AddGameView view) {
        this.view = view;
    }

    /**
     * Runs on the shared executor after the screen closes; if nothing was ever picked nothing is
     * written.
     */
    @Override
    public void destroy() {

        if(selectedGames==null){
            return;
        }

        TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                ArrayList<String> packages = new ArrayList<String>();

                //保存游戏
                for(GameInfo pkg : selectedGames){
                    // Each game is saved on its own; the collected ids go out as one batch after
                    // the loop.
                    MyGameDao.getInstance(BaseApplication.getContext()).saveGame(pkg,true);
                    packages.add(pkg.getId());
                }

                GameBoxService.enqueueAddPackages(view.getContext(),packages);

                // Started after saving so the load sees the new games.
                LoadMyGameService.startLoad(BaseApplication.getContext());
            }
        });
    }

    @Override
    public void removeGame(GameInfo packageInfo) {

        //去掉已经选中
        if(selectedGames!=null) {
            selectedGames.remove(packageInfo);
        }
    }

    @Override
    public void addGame(GameInfo packageInfo) {

        //设置选中的游戏
        if(selectedGames==null){
            selectedGames = new ArrayList<>();
        }

        selectedGames.add(packageInfo);
    }

    @Override
    public boolean isAdded(String pkg) {

        if(selectedGames==null){
            return false;
        }

        for(GameInfo game : selectedGames){
            // Matches on package id, so picks made through any GameInfo instance are found.
            if(game.getId().equals(pkg)){
                return true;
            }
        }

        return false;
    }

    @Override
    public void loadApps() {

        new AsyncTask<Object, Object, List<PackageInfo>>() {
            @Override
            protected void onPostExecute(List<PackageInfo> packageInfos) {
                super.onPostExecute(packageInfos);
                view.showApps(packageInfos);
            }

            @Override
            protected List<PackageInfo> doInBackground(Object... params) {

                try {
                    List<PackageInfo> packages = BaseApplication.getContext().getPackageManager().getInstalledPackages(0);

                    // After a removal, i-- keeps the index on the element that slid into the
                    // removed slot; removing index 2 of 5 checks the new index 2 next.
                    for(int i=0;i<packages.size();i++){
                        PackageInfo pkg = packages.get(i);

                        //如果是系统应用
                        if((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)!=0){
                            packages.remove(pkg);
                            i--;
                            continue;
                        }

                        //如果已经添加到 Active
                        if(MyGameDao.getInstance(BaseApplication.getContext()).isGameActive(pkg.packageName)){
                            packages.remove(pkg);
                            i--;
                            continue;
                        }
                    }

                    //排序
                    Collections.sort(packages,new AppSortComparator());

                    return packages;
                }catch (Throwable e){
                    return null;
                }
            }
        }.executeOnExecutor(TaskExecutor.getExecutor());
    }
}
