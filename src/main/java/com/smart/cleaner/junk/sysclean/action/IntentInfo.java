/*
 * Carries an intent's action, category and data strings across processes as a Parcelable;
 * instances come only from CREATOR, since the sole constructor reads a Parcel.
 */
package com.smart.cleaner.junk.sysclean.action;

import android.os.Parcel;
import android.os.Parcelable;

public class IntentInfo implements Parcelable {
    public final String action;
    public String data;
    public final String category;

    protected IntentInfo(Parcel in) {
        // The read order is action, category, data, matching writeToParcel but not the field
        // declaration order, so both sides must change together.
        this.action = in.readString();
        this.category = in.readString();
        this.data = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeString(this.category);
        dest.writeString(this.data);
    }

    public static final Creator<IntentInfo> CREATOR = new Creator<IntentInfo>() {
        @Override
        public IntentInfo createFromParcel(Parcel source) {
            return new IntentInfo(source);
        }

        @Override
        public IntentInfo[] newArray(int size) {
            return new IntentInfo[size];
        }
    };
}
