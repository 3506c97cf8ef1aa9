/*
 * Uploads analytics payloads over HTTP with OkHttp, either as a gzip-compressed JSON body or as a
 * multipart form. Both go to the URL that getUrl supplies. When a request throws, or the server
 * answers with a non-success status, the same payload text is parsed. Its event objects are then
 * saved back into the AnalyticsCenter event store, so they stay stored after a failed upload.
 */
package com.smart.cleaner.base.utils.analytics.upload;

import android.text.TextUtils;

import com.smart.cleaner.base.exception.TaskException;
import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.GzipUtils;
import com.smart.cleaner.base.utils.analytics.AnalyticsCenter;

import com.smart.applock.utils.Logger2;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpReporter extends AbstractReportTask {
    private static final String TAG = "a";

    private HttpReporter() {
    }

    /**
     * Expects a JSON object holding an array under "operationp", and saves every element as a
     * JSONObject in a single save call. Empty input, malformed JSON or a missing key end the
     * method with nothing saved, because Exceptions and Errors are caught here.
     */
    private void cacheOperations(String operations) {
        if (TextUtils.isEmpty(operations)) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(operations);
            JSONArray array = jo.getJSONArray("operationp");
            List<JSONObject> list = new LinkedList<JSONObject>();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getJSONObject(i));
                }

                AnalyticsCenter.getInstance().getEventStore()
                        .save(list);
            }
        } catch (Exception e) {
        } catch (Error error) {
        }
    }

    /**
     * Each call returns a new instance. The private constructor makes this the only way to obtain
     * one from outside the class.
     */
    public static HttpReporter create() {
        return new HttpReporter();
    }

    public void postJson(String json) throws IOException, TaskException {
        try {
            // 使用 okhttp3 发送json
            final OkHttpClient jClient = DataReporter.getHttpClient();
            // The request body is the gzip-compressed UTF-8 bytes of the JSON text.
            byte[] data = json.getBytes("utf-8");
            byte[] gzipContent = GzipUtils.compress(data);
            final RequestBody jRequestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    gzipContent);
            Request request = new Request.Builder().url(getUrl()).post(jRequestBody)
                    .build();
            // execute() blocks the calling thread until the response arrives. Any exception,
            // including one thrown while building the request, sends the original text to
            // cacheOperations. That method catches its own failures, so nothing propagates from
            // here.
            Response response = jClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                cacheOperations(json);
            }
            response.close();
        } catch (Exception e) {
            cacheOperations(json);
        }
    }

    public void postMultipart(String multipart) throws IOException, TaskException {
        try {
            // 使用 okhttp3 发送 multipart 表单
            final OkHttpClient jClient = DataReporter.getHttpClient();
            // 构建multipart请求
            MultipartBody.Builder mBuilder = new MultipartBody.Builder();
            mBuilder.setType(MultipartBody.FORM);
            // The form has two fields: a fixed appId and the payload text under "json".
            mBuilder.addFormDataPart("appId", "1");
            mBuilder.addFormDataPart("json", multipart);
            MultipartBody jRequestBody = mBuilder.build();
            Request request = new Request.Builder().url(getUrl())
                    .post(jRequestBody).build();
            Response response = jClient.newCall(request).execute();
            // A successful upload is only logged, and only when debugging is enabled. A
            // non-success status caches the payload, as postJson does.
            if (response.isSuccessful()) {
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, multipart);
                }
            } else {
                cacheOperations(multipart);
            }
            response.close();
        } catch (Exception e) {
            cacheOperations(multipart);
        }
    }
}
