package com.smart.cleaner.appmgr.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How one app has been used: how often it was opened, for how long in total (ms), when it was last
 * opened and which version was installed then. Two infos are equal when they name the same
 * package.
 */
public class AppUsedFreqInfo implements Parcelable {

    private String packageName;
    private long duration;
    private int openCount;
    private long lastTime;
    private long startTime;
    private int versionCode;

    public AppUsedFreqInfo(String packageName) {
        this.packageName = packageName;
    }

    protected AppUsedFreqInfo(Parcel in) {
        packageName = in.readString();
        duration = in.readLong();
        openCount = in.readInt();
        lastTime = in.readLong();
        startTime = in.readLong();
        versionCode = in.readInt();
    }

    public String getPackageName() {
        return packageName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Adds foreground time to the total; negative spans are ignored. */
    public void addUsedTime(long time) {
        if (time > 0) {
            this.duration += time;
        }
    }

    public int getOpenCount() {
        return openCount;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getLastUsedTime() {
        return lastTime;
    }

    public long getLastTimeUsed() {
        return lastTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** Counts one more opening, at the start time when one is set, else now. */
    public void refresh() {
        openCount++;
        lastTime = startTime > 0 ? startTime : System.currentTimeMillis();
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppUsedFreqInfo)) {
            return false;
        }
        String other = ((AppUsedFreqInfo) o).packageName;
        return packageName == null ? other == null : packageName.equals(other);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }

    @Override
    public String toString() {
        return "packageName:" + packageName + ",duration:" + duration + ",openCount:" + openCount
                + ",lastTime:" + lastTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeLong(duration);
        dest.writeInt(openCount);
        dest.writeLong(lastTime);
        dest.writeLong(startTime);
        dest.writeInt(versionCode);
    }

    public static final Creator<AppUsedFreqInfo> CREATOR = new Creator<AppUsedFreqInfo>() {
        @Override
        public AppUsedFreqInfo createFromParcel(Parcel source) {
            return new AppUsedFreqInfo(source);
        }

        @Override
        public AppUsedFreqInfo[] newArray(int size) {
            return new AppUsedFreqInfo[size];
        }
    };
}
