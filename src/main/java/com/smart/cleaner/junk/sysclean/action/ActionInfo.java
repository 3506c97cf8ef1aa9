/*
 * Holds one configured cleaning action and flattens it into an Android Parcel so it can cross
 * process boundaries, either alone or inside a RomInfo list. The action has a type, priority,
 * retry limit, flags, enabled state, target package names, title and description. writeToParcel
 * and the Parcel constructor must write and read the fields in the same order, or every later
 * field is decoded from the wrong bytes.
 */
package com.smart.cleaner.junk.sysclean.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActionInfo implements Parcelable{
	
	public int actionType= -1;
	public String title;
	public String description;
	/** 优先级别 */
	public int priority=16;
	/** 最大重试次数 */
	public int maxRetries=3;
	public int flags=0;
	public boolean enabled = true;
	/** 执行的包名 */
	public List<String> packageNames;
	
	public ActionInfo(int actionType,int priority,int maxRetries,boolean enabled,int flags,List<String> packages,String title,String desc){
		this.actionType = actionType;
		this.flags = flags;
		this.priority = priority;
		this.maxRetries=maxRetries;
		this.enabled=enabled;
		this.packageNames=packages;
		this.title=title;
		this.description=desc;
	}

	@Override
	public int describeContents() {
		return 0;
	}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actionType);
        dest.writeInt(this.priority);
        dest.writeInt(this.maxRetries);
        dest.writeInt(this.flags);
        // The boolean travels as a single byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeStringList(this.packageNames);
    }

    protected ActionInfo(Parcel in) {
        this.actionType = in.readInt();
        this.priority = in.readInt();
        this.maxRetries = in.readInt();
        this.flags = in.readInt();
        this.enabled = in.readByte() != 0;
        this.title = in.readString();
        this.description = in.readString();
        // A null package list is written as a -1 length, and createStringArrayList then returns
        // null rather than an empty list.
        this.packageNames = in.createStringArrayList();
    }

    public static final Creator<ActionInfo> CREATOR = new Creator<ActionInfo>() {
        @Override
        public ActionInfo createFromParcel(Parcel source) {
            return new ActionInfo(source);
        }

        @Override
        public ActionInfo[] newArray(int size) {
            return new ActionInfo[size];
        }
    };
}
