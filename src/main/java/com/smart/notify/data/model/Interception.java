/*
 * Parcelable model keyed by a string, where equals and hashCode depend on the key alone. Only key
 * and enabled survive parceling. Count, locked, pinned, text and visible come back as their
 * defaults after a round trip through CREATOR.
 */
package com.smart.notify.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Interception
        implements Parcelable {

    public static final Parcelable.Creator<Interception> CREATOR = new Parcelable.Creator<Interception>() {
        public Interception createFromParcel(Parcel parcel) {
            return new Interception(parcel);
        }

        public Interception[] newArray(int size) {
            return new Interception[size];
        }
    };
    public int count;
    public boolean enabled;
    public String key;
    public boolean locked = false;
    public boolean pinned = false;
    public String text;
    public boolean visible;

    public Interception() {
    }

    /**
     * Reads in the same order that writeToParcel writes: the key, then an int where only 1 means
     * enabled and any other value means disabled.
     */
    public Interception(Parcel parcel) {
        this.key = parcel.readString();
        boolean bool = true;
        if (parcel.readInt() != 1) {
            bool = false;
        }
        this.enabled = bool;
    }

    public Interception(String key) {
        this.key = key;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if ((object != null) && ((object instanceof Interception))) {
            String other = ((Interception) object).key;
            return this.key == null ? other == null : this.key.equals(other);
        }
        return false;
    }

    /**
     * Result is 31 plus the key's hash, or 31 for a null key, so objects that are equal by key
     * share a hash.
     */
    public int hashCode() {
        int i = 1 * 31;
        String str = this.key;
        int j;
        if (str != null) {
            j = str.hashCode();
        } else {
            j = 0;
        }
        return i + j;
    }

    /**
     * Field order here must match the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeInt(this.enabled ? 1 : 0);
    }
}
