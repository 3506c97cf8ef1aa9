/*
 * Fetches the trending hot-word list from the report server on a background AsyncTask and replaces
 * the locally stored HotwordEntity rows with at most the first ten entries. excute stores the
 * caller's callback and starts the task, and doInBackground runs requestGet. requestGet reads the
 * HTTP body through streamToString and hands it to parseJSONWithJSONObject. The callback is shared
 * state on the singleton and receives onSucess or onFail on the background thread. A successful
 * parse also records the refresh time in shared preferences under HOT_WORD_REFRESH_TIME.
 */
package com.smart.android.browser.network;

import android.os.AsyncTask;
import android.util.Log;

import com.smart.android.browser.DatabaseManager;
import com.smart.android.browser.bean.HotwordEntity;
import com.smart.android.browser.util.SharedPreferencesUtils;
import com.smart.cleaner.base.task.AbstractReportTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotwordNetWork {
    private static final String TAG = "HOTWORD";
    private static HotwordNetWork INSTANCE;
    private static final String BaseUrl =  "v1/trends/YOUR_HOT_WORD_KEY?user_id=";
    public static final String HOT_WORD_KEY = "YOUR_HOT_WORD_KEY";
    private static final String User_id = "";
    /**
     * Preference key holding the millisecond timestamp of the last successful parse.
     */
    public static final String HOT_WORD_REFRESH_TIME = "hot_word_refresh_time";
    /**
     * Overwritten by every excute call, so a second request started before the first finishes
     * makes both requests report to the newer callback.
     */
    private NetWorkCallBack mCallBack;
    public static HotwordNetWork getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new HotwordNetWork();
        }
        return INSTANCE;
    }
    /**
     * Raw AsyncTask whose only work is the GET in doInBackground; the other overrides just call
     * the base class, and nothing is handed to onPostExecute.
     */
    private class HotwordAsyncTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            requestGet(null);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
        }
    }

    private void parseJSONWithJSONObject(String jsonData) {
        try {
            JSONArray arr = new JSONArray(jsonData);
            // All stored hot words are deleted before any insert, so an exception partway through
            // leaves only the rows inserted so far.
            DatabaseManager.getInstance().deleteAllData(HotwordEntity.class);
            // The loop runs one step past the last index so that the else branch fires to report
            // success. With 4 items, i = 0..3 insert and i = 4 finishes; with 25 items, i = 0..9
            // insert and i = 10 finishes; an empty array goes straight to the else branch.
            for(int i = 0; i <= arr.length(); i++) {
                if(i < 10 && i < arr.length()) {
                    JSONObject obj = arr.getJSONObject(i);
                    // getString throws if either key is missing, which ends parsing and reports
                    // onFail.
                    String clickUrl = obj.getString("clickUrl");
                    String keyword = obj.getString("keyword");
                    HotwordEntity entity = new HotwordEntity();
                    entity.setClickUrl(clickUrl);
                    entity.setKeyword(keyword);
                    Log.e(TAG, "saved database's clickUrl:" + entity.getClickUrl());
                    DatabaseManager.getInstance().insert(entity);
                } else {
                    if(mCallBack != null) {
                        mCallBack.onSucess();
                    }
                    // save request time;
                    SharedPreferencesUtils.put(HOT_WORD_REFRESH_TIME, System.currentTimeMillis());
                    break;
                }
            }
        }
        catch (Exception e) {
            if(mCallBack != null) {
                mCallBack.onFail();
            }
            Log.e(TAG,"解析数据失败..." + e);
        }
    }

    private void requestGet(HashMap<String, String> data) {
        HttpURLConnection conn = null;
        try {
            Log.e(TAG, "request..." + BaseUrl);
            // The relative path is appended to the server base URL from AbstractReportTask; the
            // log line above prints only the relative path.
            URL realUrl = new URL(AbstractReportTask.getServerBaseUrl() + BaseUrl);
            conn = (HttpURLConnection) realUrl.openConnection();
            // Connecting and reading each time out after 5000 ms, which surfaces as an exception
            // that reports onFail.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("Connection", "Keep-Alive");
            conn.connect();

            // Only status 200 counts as success; any other code reports onFail without reading the
            // body.
            if (conn.getResponseCode() == 200) {
                //请求成功返回的数据
                String resText = streamToString(conn.getInputStream());
                // A null body means streamToString has already reported onFail, so nothing more is
                // done here.
                if (resText != null) {
                    parseJSONWithJSONObject(resText);
                }
            } else {
                Log.e(TAG, "Get方式请求失败");
                if(mCallBack != null) {
                    mCallBack.onFail();
                }
            }
        } catch (Exception e) {
            if(mCallBack != null) {
                mCallBack.onFail();
            }
            Log.e(TAG,"connection is error..." + e);
        } finally {
            // Disconnect runs in every case, including after an exception or a non-200 response.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Reads the whole stream in 1024-byte chunks and decodes it with the platform default charset.
     * The stream is closed in finally whether or not reading succeeds.
     */
    private String streamToString(InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            byte[] byteArray = baos.toByteArray();
            return new String(byteArray);
        } catch (Exception e) {
            if(mCallBack != null) {
                mCallBack.onFail();
            }
            Log.e(TAG, e.toString());
            return null;
        } finally {
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }
    }

    public void excute(NetWorkCallBack c) {
        mCallBack = c;
        new HotwordAsyncTask().execute();
    }

    public interface NetWorkCallBack {
        void onSucess();
        void onFail();
    }

}
