/*
 * Holds one shared Retrofit proxy for AuxiliaryApi and hands out unexecuted calls for clean
 * operations. The HttpClient is built once, when the class is first loaded, against the first URL
 * from getBaseUrls(). Callers get a Call from fetchCleanOperations and must run it themselves.
 */
package com.smart.cleaner.junk.cleanauxiliary.network;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.junk.cleanauxiliary.bean.CleanOperationResponse;

import app.deviceinfo.AppConfig;
import app.network.HttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;

public class AuxiliaryApiClient extends AbstractReportTask {

    private AuxiliaryApi api;
    /**
     * Created eagerly, so the constructor and HTTP setup run once per process, before
     * getInstance() can return.
     */
    private static final AuxiliaryApiClient instance = new AuxiliaryApiClient();

    private AuxiliaryApiClient() {
        HttpClient httpClient = new HttpClient(SpaceApplication.getInstance(), getBaseUrls()[0]);
        // Body-level HTTP logging is tied to AppConfig.isTest().
        httpClient.setLogLevel(AppConfig.isTest(), HttpLoggingInterceptor.Level.BODY);
        api = httpClient.build().create(AuxiliaryApi.class);
    }

    public static AuxiliaryApiClient getInstance() {
        return instance;
    }

    /**
     * Each call returns a new Retrofit Call that has not run; the caller executes or enqueues it,
     * and a Call runs only once.
     */
    public Call<CleanOperationResponse> fetchCleanOperations(String feature) {
        return api.getCleanOperationList(feature);
    }
}
