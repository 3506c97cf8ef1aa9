/*
 * Connects the my-games view to GameManager and MyGameDao. start triggers a reload of the game
 * list, and addGame changes one game's stored state off the main thread before reloading.
 */
package com.smart.cleaner.gamemgr.mvp.mygame;

import android.os.AsyncTask;

import com.smart.cleaner.gamebox.service.LoadMyGameService;
import com.smart.cleaner.gamemgr.GameManager;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.db.MyGameDao;
import com.smart.mig.commonframework.base.BaseApplication;

import app.deviceinfo.TaskExecutor;

import java.util.List;

public class MyGamePresenterImpl implements MyGamePresenter{

    private MyGameDao repository;
    private MyGameView view;

    public MyGamePresenterImpl(MyGameView view, MyGameDao repository) {
        this.view = view;
        this.repository = repository;
        // Registers itself with the view during construction, so the view holds this presenter as
        // soon as the presenter exists.
        view.setPresenter(this);
    }

    @Override
    public MyGameView getView() {
        return view;
    }

    @Override
    public void start() {
        GameManager.getInstance().loadGames();
    }

    @Override
    public void addGame(String pkgName) {

        new AsyncTask<Object, Object, List<GameInfo>>(){

            @Override
            protected void onPostExecute(List<GameInfo> result) {
                super.onPostExecute(result);
            }

            @Override
            protected List<GameInfo> doInBackground(Object... params) {
                // The state write finishes before the reload is started; nothing is returned, and
                // onPostExecute does no further work.
                repository.updateState(pkgName, -1);
                LoadMyGameService.startLoad(BaseApplication.getContext());
                return null;
            }
        }.executeOnExecutor(TaskExecutor.getExecutor());
    }
}
