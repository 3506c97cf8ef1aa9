/*
 * Describes one media file found during a junk scan, with its path, size, category, timestamps and
 * checked state, and moves it across processes as a Parcelable. writeToParcel and CREATOR handle
 * the fields in one fixed order, starting with the junk data type that the constructor needs.
 * Equality and hashing rest on the path alone, while compareTo orders files by category rank, then
 * sort time, then path.
 */
package com.smart.cleaner.junk.engine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.smart.cleaner.junk.engine.junk.JunkRequest;

public class MediaFile extends BaseJunkBean implements Parcelable, Comparable<BaseJunkBean> {
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        /**
         * {@inheritDoc}
         */
        @Override
        public MediaFile createFromParcel(Parcel source) {
            // The type is written first with writeValue so it can be read back before anything
            // else and passed to the constructor; every read below must match the write order in
            // writeToParcel.
            MediaFile component = new MediaFile((JunkRequest.EM_JUNK_DATA_TYPE) source
                    .readValue(JunkRequest.EM_JUNK_DATA_TYPE.class.getClassLoader()));
            component.name = source.readString();
            component.path = source.readString();
            component.setSize(source.readLong());
            component.category = source.readInt();
            component.title = source.readString();
            component.setChecked(source.readInt() == 1);
            component.sortTime = source.readLong();
            component.folder = source.readString();
            component.parentPath = source.readString();
            component.lastModified = source.readLong();
            component.id = source.readLong();
            component.sortPriority = source.readInt();
            component.dateAdded = source.readLong();
            return component;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };

    private String name;
    private String path;
    private long sortTime = 0;
    private long id = 0;
    private int category = 0;
    private long lastModified;
    private String title;
    private String folder;
    private String parentPath;
    private int sortPriority;
    private long dateAdded;

    /**
     * Every new file starts unchecked; the no-argument form uses the UNKNOWN data type.
     */
    public MediaFile(JunkRequest.EM_JUNK_DATA_TYPE emType) {
        super(emType);
        setChecked(false);
    }

    public MediaFile() {
        super(JunkRequest.EM_JUNK_DATA_TYPE.UNKNOWN);
        setChecked(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Two files are equal when their paths match; a file with no path equals nothing, and hashCode
     * returns 0 for it.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MediaFile))
            return false;
        if (path == null) {
            return false;
        }
        return path.equals(((MediaFile) o).path);
    }

    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder().append("MyMediaFile [path=").append(path).append(", size=")
                .append(getSize()).append(", id=").append(id).append(", lastModified=").append(lastModified).append("]");
        return sb.toString();
    }


    public int getCategory() {
        return category;
    }

    public String getPath() {
        return path;
    }

    /**
     * Maps a category to a rank for compareTo: 1 and 3 rank 2, 2 ranks 1, and 0 or any other value
     * ranks 0.
     */
    private int getPriority(int category) {
        switch (category) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(super.getJunkDataType());
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeLong(getSize());
        dest.writeInt(this.category);
        dest.writeString(this.title);
        dest.writeInt(isChecked() ? 1 : 0);
        dest.writeLong(this.sortTime);
        dest.writeString(this.folder);
        dest.writeString(this.parentPath);
        dest.writeLong(this.lastModified);
        dest.writeLong(this.id);
        dest.writeInt(this.sortPriority);
        dest.writeLong(this.dateAdded);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(BaseJunkBean mediaFile) {
        // The argument is cast to MediaFile, so any other BaseJunkBean throws ClassCastException.
        // Higher ranks sort first: a category-1 file (rank 2) against a category-2 file (rank 1)
        // returns -1. Equal ranks fall back to ascending sortTime, so 100 comes before 200.
        MediaFile another = (MediaFile) mediaFile;
        if (getPriority(getCategory()) > getPriority(another.getCategory())) {
            return -1;
        }
        if (getPriority(getCategory()) < getPriority(another.getCategory())) {
            return 1;
        }
        if (this.sortTime > another.sortTime) {
            return 1;
        }
        if (this.sortTime < another.sortTime) {
            return -1;
        }
        // When rank and time tie, a missing path sorts before any present path, two missing paths
        // compare equal, and present paths compare lexically.
        if (path == null) {
            return another.path == null ? 0 : -1;
        }
        if (another.path == null) {
            return 1;
        }
        return path.compareTo(another.path);
    }
}
