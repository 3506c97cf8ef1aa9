/*
 * Binds BaseView to MyGamePresenter for the my-games screen and adds no methods.
 */
package com.smart.cleaner.gamemgr.mvp.mygame;

import com.smart.cleaner.gamemgr.mvp.BaseView;

public interface MyGameView extends BaseView<MyGamePresenter> {

}
