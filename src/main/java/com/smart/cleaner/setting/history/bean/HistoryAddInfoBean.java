package com.smart.cleaner.setting.history.bean;

/**
 * One cleaned app of a history record: its icon file path, name, package and the size cleaned,
 * in MB (cleanSize) and in bytes (mCleanByteSize). Natural order is by cleanSize.
 */
public class HistoryAddInfoBean implements Comparable<HistoryAddInfoBean> {
    public String icon;
    public String cleanName;
    public String packageName;
    public double cleanSize;
    public long mCleanByteSize;

    /**
     * Adds the sizes of the same app cleaned again.
     */
    public HistoryAddInfoBean add(HistoryAddInfoBean other) {
        if (other != null) {
            this.cleanSize += other.cleanSize;
            this.mCleanByteSize += other.mCleanByteSize;
        }
        return this;
    }

    @Override
    public int compareTo(HistoryAddInfoBean another) {
        return Double.compare(this.cleanSize, another.cleanSize);
    }

    @Override
    public String toString() {
        return "HistoryAddInfoBean{" +
                "cleanName='" + cleanName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", cleanSize=" + cleanSize +
                ", mCleanByteSize=" + mCleanByteSize +
                '}';
    }
}
