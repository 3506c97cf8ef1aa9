/*
 * A Parcelable record of one package's usage data (an AppUsedFreqInfo) tagged with the day it
 * belongs to and a time value. Records are made through create, when every field is known, or
 * through createToday, which stamps the current day. Records cross process boundaries through
 * writeToParcel and the Parcel constructor, which must read and write the fields in the same
 * order. Equality and hashing use only the day and the usage data.
 */
package com.smart.cleaner.appmgr.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.smart.cleaner.util.DateUtil;
import com.smart.cleaner.util.hash.HashBuilder;

import java.util.Date;

public class AppUsedInfoRecord implements Parcelable {

    public AppUsedFreqInfo freqInfo;
    
    /**
     * A day string in the form DateUtil.formatDate writes and DateUtil.parseDay reads back.
     */
    public String recordDate;
    /**
     * Carried through parcels but left out of equals and hashCode.
     */
    public long time;

    /**
     * Only recordDate and freqInfo decide equality, and time is ignored. A null field matches only
     * null. Other types fall back to identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AppUsedInfoRecord) {
            final AppUsedInfoRecord usedInfoRecord = (AppUsedInfoRecord) o;
            return (this.recordDate == null ? usedInfoRecord.recordDate == null : this.recordDate.equals(usedInfoRecord.recordDate))
                    && (this.freqInfo == null ? usedInfoRecord.freqInfo == null : this.freqInfo.equals(usedInfoRecord.freqInfo));
        }
        return super.equals(o);
    }
    
    /**
     * Compares the parsed day with the current clock at day granularity, so any time on the
     * recorded day counts as today.
     */
    public boolean isNotToday(){
    	Date date = DateUtil.parseDay(recordDate);
    	boolean isToday = DateUtil.isSameDay(date.getTime(), System.currentTimeMillis());
    	return !isToday;	
    }

    /**
     * Built from the same two fields equals compares, leaving time out, so records differing only
     * in time hash alike.
     */
    @Override
    public int hashCode() {
        HashBuilder builder = new HashBuilder();
        builder.append(recordDate);
        builder.append(freqInfo);
        return builder.hashCode();
    }

    /**
     * Requires recordDate and freqInfo to be non-null; time is not printed.
     */
    @Override
    public String toString() {
        return "recordDate:" + this.recordDate.toString() + "," 
        + this.freqInfo.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here (freqInfo, recordDate, time) must match the reads in the Parcel
     * constructor, or every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(freqInfo, flags);
        dest.writeString(recordDate);
        dest.writeLong(time);
    }

    protected AppUsedInfoRecord(Parcel in) {
        // The AppUsedFreqInfo class loader lets the parcel resolve that type's CREATOR.
        freqInfo = in.readParcelable(AppUsedFreqInfo.class.getClassLoader());
        recordDate = in.readString();
        time = in.readLong();
    }

    public static final Parcelable.Creator<AppUsedInfoRecord> CREATOR = new Parcelable.Creator<AppUsedInfoRecord>() {
        @Override
        public AppUsedInfoRecord createFromParcel(Parcel source) {
            return new AppUsedInfoRecord(source);
        }

        @Override
        public AppUsedInfoRecord[] newArray(int size) {
            return new AppUsedInfoRecord[size];
        }
    };
    
    public static AppUsedInfoRecord create(long time, String packageName, long duration,
                                    String recordDate, int openCount, long lastTime) {
        AppUsedInfoRecord usedInfoRecord = new AppUsedInfoRecord();
        usedInfoRecord.time = time;
        usedInfoRecord.recordDate = recordDate;
        usedInfoRecord.freqInfo = new AppUsedFreqInfo(packageName);
        usedInfoRecord.freqInfo.setDuration(duration);
        usedInfoRecord.freqInfo.setOpenCount(openCount);
        usedInfoRecord.freqInfo.setLastTime(lastTime);
        return usedInfoRecord;
    }
    
    /**
     * time stays 0 and the usage counters keep whatever defaults AppUsedFreqInfo gives them.
     */
    public static AppUsedInfoRecord createToday(String packageName) {
        AppUsedInfoRecord infoRecord = new AppUsedInfoRecord();
        infoRecord.recordDate = DateUtil.formatDate(new Date());
        infoRecord.freqInfo = new AppUsedFreqInfo(packageName);
        return infoRecord;
    }
    public AppUsedInfoRecord(){
    	
    }
}
