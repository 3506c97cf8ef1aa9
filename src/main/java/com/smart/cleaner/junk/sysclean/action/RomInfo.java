/*
 * Groups the ActionInfo entries that apply to one ROM id and version, and parcels them as a unit:
 * the two ints go first, then the action list. Each element of that list is flattened by
 * ActionInfo.writeToParcel and rebuilt through ActionInfo.CREATOR.
 */
package com.smart.cleaner.junk.sysclean.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RomInfo implements Parcelable{
	public final int romId;
	public final int romVersion;
	public final List<ActionInfo> actions;
	public RomInfo(int romId, int romVersion, List<ActionInfo> actions){
		this.romId = romId;
		this.romVersion = romVersion;
		this.actions = actions;
	}
	@Override
	public int describeContents() {
		return 0;
	}
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.romId);
        dest.writeInt(this.romVersion);
        dest.writeTypedList(this.actions);
    }

    protected RomInfo(Parcel in) {
        this.romId = in.readInt();
        this.romVersion = in.readInt();
        // The list is read last, after both ints, mirroring the write order in writeToParcel.
        this.actions = in.createTypedArrayList(ActionInfo.CREATOR);
    }

    public static final Creator<RomInfo> CREATOR = new Creator<RomInfo>() {
        @Override
        public RomInfo createFromParcel(Parcel source) {
            return new RomInfo(source);
        }

        @Override
        public RomInfo[] newArray(int size) {
            return new RomInfo[size];
        }
    };
}
