/*
 * Fetches and stores the game-skip configuration. requestData runs the API call synchronously,
 * processBean hands the bean back unchanged, and onBeanReady writes the bean's data section to
 * preferences through GameSkipStorage. The base task decides when these three hooks run.
 */
package com.smart.cleaner.gameskip.net;

import com.smart.cleaner.base.bean.BaseBean;
import com.smart.cleaner.gameskip.store.GameSkipStorage;
import com.smart.cleaner.net.base.BaseOperTask;
import com.smart.cleaner.net.base.CleanOperException;
import com.smart.cleaner.net.base.OperCallback;
import com.smart.cleaner.net.oper.bean.GameSkipBean;

import java.io.IOException;

import retrofit2.Response;

public class GameSkipRequest extends BaseOperTask {
    public GameSkipRequest(OperCallback<GameSkipBean> callback) {
        super(callback);
    }

    @Override
    public void onBeanReady(BaseBean baseBean) {
        GameSkipBean operBean = (GameSkipBean) baseBean;
        // Only the data part of the bean is stored, as text, under the game-skip key.
        GameSkipStorage.saveGameSkip(getContext(), operBean.data);
    }

    @Override
    public Response<GameSkipBean> requestData() throws CleanOperException {
        try {
            // execute() blocks the calling thread until the response arrives; an IOException is
            // wrapped in CleanOperException so the base task sees one exception type.
            return getApi().getGameSkipUrl().execute();
        } catch (IOException e) {
            throw new CleanOperException(e);
        }
    }

    @Override
    public BaseBean processBean(BaseBean baseBean) throws CleanOperException {
        return baseBean;
    }
}
