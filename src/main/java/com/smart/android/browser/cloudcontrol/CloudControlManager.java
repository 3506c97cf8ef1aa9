/*
 * Fetches cloud-control settings from the server with blocking JSON POSTs through one shared
 * HttpUtils. A lazily created singleton builds fixed headers and a request body holding one
 * parameter with a browser type and the device language. It then parses the response into a
 * CleanerBean or a PrivateBean. The fetch methods wait on the network, so callers must run them
 * off the Android main thread.
 */
package com.smart.android.browser.cloudcontrol;

import android.text.TextUtils;
import android.util.Log;

import com.smart.android.browser.cloudcontrol.entity.CleanerBean;
import com.smart.android.browser.cloudcontrol.entity.CloudBean;
import com.smart.android.browser.cloudcontrol.entity.CloudParamBean;
import com.smart.android.browser.cloudcontrol.entity.PrivateBean;
import com.smart.android.browser.util.BrowserJsonUtils;
import com.smart.android.browser.util.DebugUtils;
import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.android.browser.util.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudControlManager {
    private final static String TAG = "CloudControlManager";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile CloudControlManager mCloudManager;
    private HttpUtils okHttp = null;

    private CloudControlManager() {
        okHttp = new HttpUtils();
    }

    private Map<String, Object> getDefaultHead() {
        // The map is sized for the three headers added below.
        int headNum = 3;
        Map<String, Object> headsMap = new HashMap<>(headNum);
        headsMap.put("Content-Type", "application/json");
        headsMap.put("token", getTokenHead());
        headsMap.put("Accept", "application/json");
        return headsMap;
    }

    public static CloudControlManager getInstance() {
        if (mCloudManager == null) {
            synchronized (CloudControlManager.class) {
                if (mCloudManager == null) {
                    mCloudManager = new CloudControlManager();
                }
            }
        }
        return mCloudManager;
    }

    /**
     * 构造请求参数
     * @param type privateBrowser 或 cleanerBrowser
     * @return 请求参数的json，type无效时返回null
     */
    private String getRequestParams(String type) {
        // A null or unrecognized type yields null. sendPost then attaches no body, so the request
        // goes out without the JSON parameters.
        if (type == null) {
            return null;
        }
        CloudBean cloudBean = new CloudBean();
        List<CloudParamBean> params = new ArrayList<>();

        CloudParamBean paramsBean = new CloudParamBean();

        if (TextUtils.equals(CloudControlURL.PRIVATE_BROWSER, type)) {
            paramsBean.setType(type);
        } else if (TextUtils.equals(CloudControlURL.CLEANER_BROWSER, type)) {
            paramsBean.setType(type);
        } else {
            return null;
        }

        paramsBean.setLanguage(DeviceInfoUtils.getDefaultLanguage());
        params.add(paramsBean);

        cloudBean.setParameters(params);
        // In debug builds the JSON is serialized twice, once for the log and once for the return
        // value.
        if (DebugUtils.isDebug()) {
            Log.d(TAG, "请求云控的参数 = " + BrowserJsonUtils.objToJson(cloudBean));
        }
        return BrowserJsonUtils.objToJson(cloudBean);
    }

    private String getTokenHead() {
        // The token is the current epoch milliseconds, a colon and a fixed suffix, so it changes
        // on every request.
        return System.currentTimeMillis() + ":YOUR_CLOUD_TOKEN";
    }

    public CleanerBean getCleanerCloudControl() {
        // The result is null on an exception or a non-http URL and empty on a non-200 status; how
        // those parse is left to BrowserJsonUtils.
        String result = okHttp.sendPost(AbstractReportTask.getServerBaseUrl() + CloudControlURL.CLOUD_URL, getDefaultHead(), getRequestParams(CloudControlURL.CLEANER_BROWSER));

        if (DebugUtils.isDebug()) {
            Log.e(TAG, "Cleaner浏览器 接口 服务器返回来的数据：" + result);
        }

        return BrowserJsonUtils.jsonToObj(result, CleanerBean.class);
    }

    public PrivateBean getPrivateCloudControl() {
        String result = okHttp.sendPost(AbstractReportTask.getServerBaseUrl() + CloudControlURL.CLOUD_URL, getDefaultHead(), getRequestParams(CloudControlURL.PRIVATE_BROWSER));

        if (DebugUtils.isDebug()) {
            Log.e(TAG, "独立浏览器 接口 服务器返回来的数据：" + result);
        }

        return BrowserJsonUtils.jsonToObj(result, PrivateBean.class);
    }
}
