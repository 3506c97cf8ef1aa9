/*
 * Sends a user feedback report to the server as a multipart request and returns the parsed reply.
 * submit builds a fresh HTTP client for the task's base URL and fills a map of text parts plus an
 * optional zip attachment. It then runs the call synchronously on the calling thread and turns
 * every failure into a TaskException. The free-text content first passes through
 * stripInvalidXmlChars, which drops characters outside the accepted XML ranges while keeping
 * surrogate pairs intact.
 */
package com.smart.cleaner.cloud;

import com.smart.cleaner.app.CleanApplication;
import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.base.exception.TaskException;
import com.smart.cleaner.setting.api.FeedbackApi;
import com.smart.cleaner.setting.feedback.bean.FeedbackSubmitResponseBean;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

import app.network.HttpClient;
import app.deviceinfo.AppConfig;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackSubmitter extends AbstractReportTask {

    public FeedbackSubmitResponseBean submit(String fbItems, String content, String contactWay, String contact,
                                             String appVersion, String androidVersion, String phoneModel, File zipFile,
                                             String imageFlag) throws TaskException {
        String baseUrl = getBaseUrl();
        HttpClient client = new HttpClient(CleanApplication.getInstance(), baseUrl);
        // Full request and response bodies are logged only when the app config reports a test
        // build.
        client.enableLogging(AppConfig.isTest(), HttpLoggingInterceptor.Level.BODY);
        FeedbackApi api = client.getRetrofit().create(FeedbackApi.class);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("app", RequestBody.create(null, "1"));
        params.put("fbItems", RequestBody.create(null, fbItems));
        String content2 = stripInvalidXmlChars(content);
        params.put("content", RequestBody.create(null, content2));
        params.put("contactWay", RequestBody.create(null, contactWay));
        params.put("contact", RequestBody.create(null, contact));
        // Device fields are cut to their first 16 characters. For example, the 24-character model
        // "Pixel 7 Pro Experimental" is sent as "Pixel 7 Pro Expe".
        if (appVersion.length() > 16) {
            appVersion = appVersion.substring(0, 16);
        }
        params.put("appVersion", RequestBody.create(null, appVersion));
        if (androidVersion.length() > 16) {
            androidVersion = androidVersion.substring(0, 16);
        }
        params.put("androidVersion", RequestBody.create(null, androidVersion));
        if (phoneModel.length() > 16) {
            phoneModel = phoneModel.substring(0, 16);
        }
        params.put("phoneModel", RequestBody.create(null, phoneModel));
        params.put("imageFlag", RequestBody.create(null, imageFlag));
        if (zipFile.exists()) {
            // The quote inside the key ends the part name early, so when the key is placed in the
            // part's name="..." header, the zip is sent as a file named feedback.zip. If the file
            // does not exist, no zip part is added.
            params.put("zip\"; filename=\"feedback.zip",
                    RequestBody.create(MediaType.parse("multipart/form-data"), zipFile));
        }
        Call<FeedbackSubmitResponseBean> call = api.submitFeedback(params);
        try {
            Response<FeedbackSubmitResponseBean> response = call.execute();
            // A reply without a parsed body counts as illegal data. A body that is present goes to
            // onResult before it is returned.
            if (response == null || response.body() == null) {
                throw new TaskException(TaskException.TaskError.resultIllegal.toString(),
                        ResourceUtil.getStringOrEmpty(R.string.main_exception_get_data_error));
            } else {
                FeedbackSubmitResponseBean responseBody = response.body();
                onResult(responseBody);
                return responseBody;
            }
        } catch (SocketTimeoutException ste) {
            throw new TaskException(TaskException.TaskError.timeout.toString());
        } catch (TaskException te) {
            throw te;
        } catch (Exception e) {
            throw new TaskException(TaskException.TaskError.resultIllegal.toString(),
                    ResourceUtil.getStringOrEmpty(R.string.main_exception_get_data_error));
        }
    }

    /**
     * Surrogate halves (0xD800 to 0xDFFF) fall in no range; well-formed surrogate pairs are
     * kept by stripInvalidXmlChars before this check.
     */
    private static boolean isValidXmlChar(char c) {
        return (c == 0x0 ||
                c == 0x9 ||
                c == 0xA ||
                c == 0xD ||
                (c >= 0x20 && c <= 0xD7FF) ||
                (c >= 0xE000 && c <= 0xFFFD) ||
                (c >= 0x10000 && c <= 0x10FFFF));
    }

    public String stripInvalidXmlChars(String in) {
        String s = in;
        for (int i = 0, len = s.length(); i < len; i++) {
            if (Character.isHighSurrogate(s.charAt(i)) && i + 1 < len
                    && Character.isLowSurrogate(s.charAt(i + 1))) {
                i++;
            } else if (!isValidXmlChar(s.charAt(i))) {
                s = s.substring(0, i) + s.substring(i + 1, len);
                i--;
                len--;
            }
        }
        return s;
    }

}
