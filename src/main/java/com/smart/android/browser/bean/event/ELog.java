/*
 * Prints analytics events to logcat only when DebugUtils.isDebug() is true. Each overload pairs
 * its arguments with labels and hands the list to the private log method. That method joins the
 * pairs as label=value and writes them as one error-level line under the tag "---->>". The
 * overload is chosen by argument count: eight for action reports, five for page events, four for
 * page time, and three for action events with a password type.
 */
package com.smart.android.browser.bean.event;

import android.util.Log;
import android.util.Pair;

import com.smart.android.browser.util.DebugUtils;

import java.util.ArrayList;
import java.util.List;

class ELog {
    private static void log(List<Pair<String, String>> list) {
        StringBuilder builder = new StringBuilder("上报埋点啦---------------------↓ ↓ :  \n");
        for (Pair<String, String> item :
                list) {
            // Every pair is followed by the separator, so the line ends with a trailing "______".
            builder.append(item.first).append("=").append(item.second).append("______");
        }
        Log.e("---->>", builder.toString());
    }

    static void log(String entryType,
                    String pageEntryId, String appEntry, String downloadSize,
                    String browserWebPage, String bookmarkUrl, String bookmarkName, String otherConfigEntry) {

        // This check runs before any list is built, so non-debug builds skip the allocation work
        // as well as the output.
        if (!DebugUtils.isDebug())
            return;
        List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
        // Concatenating with "" turns a null argument into the text "null"; for example, a null
        // entryType prints as entry=null.
        list.add(new Pair<String, String>("entry", entryType + ""));
        // In the action overloads the second argument is labelled "action". The page and time
        // overloads label it "page".
        list.add(new Pair<String, String>("action", pageEntryId + ""));
        list.add(new Pair<String, String>("useType", appEntry + ""));
        list.add(new Pair<String, String>("valuesize", downloadSize + ""));//downSize:如果是下载合计大小，这个参数是下载文件的最终合计大小
        list.add(new Pair<String, String>("keywords", browserWebPage + ""));
        list.add(new Pair<String, String>("url", bookmarkUrl + ""));//书签原始Url
        list.add(new Pair<String, String>("name", bookmarkName + ""));//书签修改后的名字
        list.add(new Pair<String, String>("entry1", otherConfigEntry + ""));//更多功能其它配置点击
        log(list);
    }


    /**
     * The third argument carries the dwell time from postPageTime, so it is printed as "time"
     * despite its parameter name.
     */
    static void log(String entryType, String pageEntryId, String paramsJson, String url) {
        if (!DebugUtils.isDebug())
            return;
        List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
        list.add(new Pair<String, String>("entry", entryType + ""));
        list.add(new Pair<String, String>("page", pageEntryId + ""));
        list.add(new Pair<String, String>("time", paramsJson + ""));
        log(list);

    }

    static void log(String entryType,
                    String pageEntryId, String actionEntryId, String jsonData, String actionType) {
        if (!DebugUtils.isDebug())
            return;
        List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
        list.add(new Pair<String, String>("entry", entryType + ""));
        list.add(new Pair<String, String>("page", pageEntryId + ""));
        list.add(new Pair<String, String>("content", actionEntryId + ""));
        list.add(new Pair<String, String>("content1", jsonData + ""));
        list.add(new Pair<String, String>("action", actionType + ""));
        log(list);
    }

    static void log(String entryType, String pageEntryId, String appEntry) {

        if (!DebugUtils.isDebug())
            return;
        List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
        list.add(new Pair<String, String>("entry", entryType + ""));
        list.add(new Pair<String, String>("action", pageEntryId + ""));
        // The third value is the password-type code that LockEvent computes and sends through
        // postActionEvent.
        list.add(new Pair<String, String>("pwdType", appEntry + ""));
        log(list);


    }
}
