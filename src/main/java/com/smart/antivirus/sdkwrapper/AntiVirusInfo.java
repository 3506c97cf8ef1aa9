/*
 * Holds one detection result for display and storage. setScanInfo copies fields from a ScanInfo,
 * and lists of results are written to and read from JSON with the Gson instance from DataReporter.
 * VirusTextMapper turns virusDescription and virusSuggest into lists of string resource ids, and
 * getDescription and getSuggest join those strings into text. After parsing, gsonStringToList
 * re-runs both setters to rebuild the id lists.
 */
package com.smart.antivirus.sdkwrapper;

import android.text.TextUtils;

import antivirus.engine.virus.text.mapping.VirusTextMapper;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.mig.commonframework.base.BaseApplication;
import com.valbetia.antivirus.engine.entry.ScanInfo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AntiVirusInfo implements Serializable {
    /**
     * The separator is appended after every resolved piece of text, so joined text ends with a
     * trailing newline.
     */
    public static String DEFAULTSPLIT = "\n";

    public int id;

    @Expose
    private String description;

    @Expose
    private String suggest;

    @Expose
    public String riskType;

    @Expose
    public String appName;

    @Expose
    public String packageName;

    @Expose
    public String virusName;

    @Expose
    public int state;

    @Expose
    public int fileType;

    @Expose
    public String fileName;

    @Expose
    public String virusDescription;

    @Expose
    public String virusSuggest;

    /**
     * These are resource ids derived by the setters. While they are null, the getters return the
     * stored description and suggest strings unchanged.
     */
    private List<Integer> descriptionResList;
    private List<Integer> suggestList;


    /**
     * When appName is empty, a label is resolved from packageName and cached in appName. If both
     * are empty, appName is returned as it is.
     */
    public String getAppName() {
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        } else if (!TextUtils.isEmpty(packageName)) {
            appName = AppLabelHelper.getAppLabel(BaseApplication.getContext(), packageName);
            return appName;
        }
        return appName;
    }

    /**
     * The argument is passed to AppLabelHelper.getAppLabel in the package-name position, and the
     * label is stored. Empty input leaves the field unchanged.
     */
    public void setAppName(String appName) {
        if (!TextUtils.isEmpty(appName)) {
            this.appName = AppLabelHelper.getAppLabel(BaseApplication.getContext(), appName);
        }
    }

    public String getDescription() {
        if (descriptionResList != null) {
            StringBuffer stringBuffer = new StringBuffer();
            // Each id whose string is non-empty is appended with DEFAULTSPLIT; ids that throw or
            // give empty text are skipped. Two valid ids yield "A\nB\n", which also overwrites
            // description.
            for (Integer resId : descriptionResList) {
                String text = "";
                try {
                    text = BaseApplication.getContext().getResources().getString(resId);
                } catch (Exception e) {

                }

                if (!TextUtils.isEmpty(text)) {
                    stringBuffer.append(text);
                    stringBuffer.append(DEFAULTSPLIT);
                }
            }
            description = stringBuffer.toString();
        }
        return description;
    }

    public void setScanInfo(ScanInfo scanInfo) {
        this.packageName = scanInfo.packageName;
        this.virusName = scanInfo.virusName;
        this.state = scanInfo.state;
        // ScanInfo.appName goes into fileName and source goes into fileType. The appName field
        // stays unset here, so getAppName later derives it from packageName.
        this.fileName = scanInfo.appName;
        this.fileType = scanInfo.source;
        this.riskType = scanInfo.riskType;

    }

    /**
     * Returns "" for null or empty input. The TypeToken carries the element type, so each entry is
     * serialized as an AntiVirusInfo.
     */
    public static String toGsonString(ArrayList<AntiVirusInfo> antiVirusInfos) {
        if (antiVirusInfos == null || antiVirusInfos.size() == 0) {
            return "";
        }
        Gson gson = DataReporter.getGson();
        Type type = new TypeToken<ArrayList<AntiVirusInfo>>() {
        }.getType();
        String listStr = gson.toJson(antiVirusInfos, type);
        return listStr;
    }

    public static ArrayList<AntiVirusInfo> gsonStringToList(String gsonString) {
        // Empty input gives null, not an empty list.
        if (TextUtils.isEmpty(gsonString)) {
            return null;
        }
        Gson gson = DataReporter.getGson();
        Type type = new TypeToken<List<AntiVirusInfo>>() {
        }.getType();
        ArrayList<AntiVirusInfo> infos = gson.fromJson(gsonString, type);
        if (infos != null && infos.size() > 0) {
            for (AntiVirusInfo info : infos) {
                info.setVirusDescription(info.virusDescription);
                info.setVirusSuggest(info.virusSuggest);
            }
        }
        return infos;
    }

    public void setVirusDescription(String virusDescription) {
        this.virusDescription = virusDescription;
        this.descriptionResList = VirusTextMapper.toDescriptionResIds(BaseApplication.getContext(), this.virusDescription);
    }

    public void setVirusSuggest(String virusSuggest) {
        this.virusSuggest = virusSuggest;
        this.suggestList = VirusTextMapper.toSuggestResIds(this.virusSuggest);
    }

    public String getSuggest() {
        if (suggestList != null) {
            StringBuffer stringBuffer = new StringBuffer();
            // Works like getDescription, but reads suggestList and caches the joined text in
            // suggest.
            for (Integer resId : suggestList) {
                String text = "";
                try {
                    text = BaseApplication.getContext().getResources().getString(resId);
                } catch (Exception e) {

                }

                if (!TextUtils.isEmpty(text)) {
                    stringBuffer.append(text);
                    stringBuffer.append(DEFAULTSPLIT);
                }
            }
            suggest = stringBuffer.toString();
        }
        return suggest;
    }
}
