/*
 * Runs one network request on whatever thread calls run and reports the outcome to an optional
 * OperCallback. A subclass supplies the request through requestData. run then checks the body's
 * code, passes an accepted body through processBean and onBeanReady, and only after both hands it
 * to onSuccess. A null response, a null body, a code other than "0", a processing error or any
 * thrown exception each end in onFailure with a BaseBean carrying a code and message. The Retrofit
 * client is built from the application context and the first entry of getBaseUrls when the
 * instance is created.
 */
package com.smart.cleaner.net.base;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.bean.BaseBean;
import com.smart.cleaner.base.exception.TaskException;
import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.base.utils.DebugFlag;

import app.network.RetrofitManager;

import retrofit2.Response;

public abstract class BaseOperTask<T extends BaseBean> extends AbstractReportTask
        implements Runnable {

    private Context context = SpaceApplication.getInstance();

    /**
     * Field initializers run in declaration order, so context is already assigned when this client
     * is built. Placing this field above context would pass null.
     */
    protected RetrofitManager httpClient = new RetrofitManager(context, getBaseUrls()[0]);
    protected OperCallback callback;


    public BaseOperTask(OperCallback callback) {
        this.callback = callback;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Builds a new OperApi proxy from the shared Retrofit instance on every call.
     */
    public OperApi getApi() {
        return httpClient.getRetrofit().create(OperApi.class);
    }

    @Override
    public void run() {
        try {
            T bean;
            Response<T> response;
            // requestData is called directly, so the request runs on the thread executing run.
            response = this.requestData();

            if (response != null) {

                bean = response.body();
                if (DebugFlag.isEnabled()) {
                    Log.e("BaseOper", "BaseOper : " +  new Gson().toJson(bean));
                }

                // 请求正常
                if (bean != null && "0".equals(bean.code)) {
                    try {

                        // 解析数据
                        bean = processBean(bean);

                        // processBean may return null to reject a body. That is reported as "null
                        // result", and onBeanReady is skipped.
                        if (bean != null) {
                            // onBeanReady runs before the callback, so its effects are in place
                            // when onSuccess fires. If it throws, the generic catch below reports
                            // onFailure instead of success.
                            onBeanReady(bean);
                            if (callback != null)
                                callback.onSuccess(bean);

                        } else {
                            if (callback != null)
                                callback.onFailure(new BaseBean("-1", "null result"));
                        }

                    } catch (CleanOperException e) {
                        if (callback != null)
                            callback.onFailure(new BaseBean("-1", "parse failed"));
                    }
                } else {
                    // Example: a body with code "1001" yields onFailure with code "-1" and message
                    // "error code 1001". A response whose body is null yields "null result".
                    if (callback != null)
                        callback.onFailure(new BaseBean("-1",
                                bean == null ? "null result" : "error code " + bean.code));
                }

            } else {

                if (callback != null)
                    callback.onFailure(new BaseBean("-1", "no response"));
            }
        } catch (TaskException e) {
            // TaskException keeps its own code and msg, unlike the other failure paths, which
            // report "-1".
            Log.e("BaseOper", e.code + "====" + e.getMessage());
            if (callback != null)
                callback.onFailure(new BaseBean(e.code, e.msg));
        } catch (Exception e1) {
            // This catch also covers exceptions thrown from onBeanReady or from the callback's
            // onSuccess. In that case onFailure follows a success path that had already begun.
            Log.e("BaseOper", String.valueOf(e1.getMessage()), e1);
            if (callback != null)
                callback.onFailure(new BaseBean("-1", e1.getMessage()));
        }
    }

    /**
     * 子类需要实现的网络请求
     *
     * @return 返回请求结果
     */
    public abstract Response<T> requestData() throws CleanOperException;

    /**
     * 网络请求的结果回调
     */
    public abstract void onBeanReady(T result);

    /**
     * 解析请求结果数据
     * @param bean 请求结果
     * @return 解析后数据
     * @throws CleanOperException CleanOperException
     */
    public abstract T processBean(T bean) throws CleanOperException;




}
