/*
 * Thin synchronous wrapper over one OkHttpClient for GET and POST calls that return the response
 * body as a string. Both methods copy the header map onto the request, execute it on the calling
 * thread and close any response in finally. On status 200 they return the body text. On an
 * exception, or a URL not starting with http, they return null. On any other status POST returns
 * an empty string, while GET returns null.
 */
package com.smart.android.browser.cloudcontrol;

import com.smart.android.browser.util.log.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private final String tag = HttpUtils.class.getSimpleName();
    private MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private OkHttpClient client = null;

    public HttpUtils() {
        // 使用系统默认的证书校验与域名校验
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // Redirects are not followed, so a 3xx reply reaches the caller as a non-200 status.
        // Connection failures are retried by OkHttp, and each timeout is 15 seconds.
        client = okHttpBuilder.retryOnConnectionFailure(true)
                .followSslRedirects(false)
                .followRedirects(false)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public String sendGet(String url, Map<String, Object> headsMap) {
        String result = null;
        Response response = null;
        try {
            Logger.e("get url = "+url);
            Request.Builder builder = new Request.Builder();
            // Only URLs beginning with "http" are sent, which also admits https. Anything else,
            // including null, returns null without making a request.
            if (url != null && url.startsWith("http")) {
                if (headsMap != null && headsMap.size() > 0) {
                    Iterator<String> keys = headsMap.keySet().iterator();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Each value goes through String.valueOf, so a null value is sent as the
                        // text "null".
                        builder.addHeader(key, String.valueOf(headsMap.get(key)));
                    }
                }
                Request request = builder.url(url).build();

                response = client.newCall(request).execute();
                if (response != null) {
                    int statusCode = response.code();
                    Logger.e("http resp code = "+statusCode);
                    if (statusCode == 200) {
                        // The body is read fully into memory before finally closes the response.
                        String responseData = response.body().string();
                        result = responseData;
                    }
                }
            }

        } catch (Exception e) {
            Logger.e("Exception = "+e.toString());
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }

        return result;
    }

    public String sendPost(String url, Map<String, Object> headsMap, String params) {
        String result = null;
        Response response = null;
        try {
            Logger.e("url = "+url);
            Logger.e("sendDataPost params==" + params);
            if (url != null && url.startsWith("http")) {
                Request.Builder builder = new Request.Builder();
                if (headsMap != null && headsMap.size() > 0) {
                    Iterator<String> keys = headsMap.keySet().iterator();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        builder.addHeader(key, String.valueOf(headsMap.get(key)));
                    }
                }
                // With null or empty params no body is attached, so the builder's default GET
                // method is used.
                if (params != null && params.length() > 0) {
                    RequestBody requestBody = RequestBody.create(JSON, params);
                    builder.post(requestBody);
                }
                Request request = builder.url(url).build();
                response = client.newCall(request).execute();
                if (response != null) {
                    int statusCode = response.code();
                    Logger.e("statusCode: " + statusCode);
                    if (statusCode == 200) {
                        String responseData = response.body().string();
                        result = responseData;
                        Logger.e("response data:" + responseData);
                    } else {
                        // Non-200 is reported as an empty string here, distinct from the null
                        // returned for exceptions and rejected URLs.
                        result = "";
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("Exception = "+e.toString());
            e.printStackTrace();
        } finally {
            // Closing releases the connection even when the body was never read.
            if (response != null) {
                response.close();
            }
        }
        return result;
    }
}
