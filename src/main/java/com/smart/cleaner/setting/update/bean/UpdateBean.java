package com.smart.cleaner.setting.update.bean;

/**
 * The update offer from the cloud, stored as JSON in the "update" preferences: the version name
 * and its internal version code, the APK size, where to get it (url, else downloadUrl), whether
 * the update is forced (updateType "1"), and the switches and daily counts of the update dialog
 * (popupStatus, popupCount) and notification (noticeStatus); a status of "1" turns it off.
 */
public class UpdateBean {
    public String version;
    public int innerVersion;
    public String apkSize;
    public String url;
    public String downloadUrl;
    public String updateType;
    public String popupStatus;
    public String popupCount;
    public String noticeStatus;
    public String content;

    public static boolean isForceUpdate(UpdateBean bean) {
        return bean != null && "1".equals(bean.updateType);
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "version='" + version + '\'' +
                ", innerVersion=" + innerVersion +
                ", apkSize='" + apkSize + '\'' +
                ", url='" + url + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", updateType='" + updateType + '\'' +
                ", popupStatus='" + popupStatus + '\'' +
                ", popupCount='" + popupCount + '\'' +
                ", noticeStatus='" + noticeStatus + '\'' +
                '}';
    }
}
