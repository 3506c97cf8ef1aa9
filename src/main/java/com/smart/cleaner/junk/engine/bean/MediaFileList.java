/*
 * Collects MediaFile items in a list and moves them, with per-group maps and a key list, across a
 * Parcel. Callers add items through add or addAll, which lock on the instance, and getTotalSize
 * sums their sizes on demand. writeToParcel and CREATOR must handle the seven containers in the
 * same order, since parcel reads are positional.
 */
package com.smart.cleaner.junk.engine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MediaFileList implements Parcelable {

    private Long totalSize = 0L;
    private ArrayList<MediaFile> files = new ArrayList<MediaFile>();
    private Map<String, List<MediaFile>> filesByGroup = new HashMap<String, List<MediaFile>>();
    private ArrayList<String> groupKeys = new ArrayList<String>();
    private ArrayList<MediaFile> deletedFiles;
    private Map<String, Long> sizeByGroup = new HashMap<String, Long>();
    private ArrayList<MediaFile> extraFiles = new ArrayList<MediaFile>();
    private Map<String, Long> timeByGroup = new HashMap<String, Long>();
    private Map<String, Integer> countByGroup = new HashMap<String, Integer>();

    public static final Creator<MediaFileList> CREATOR = new Creator<MediaFileList>() {
        /**
         * {@inheritDoc}
         */
        public MediaFileList createFromParcel(Parcel source) {
            // Fills the containers a new instance already holds, in the order writeToParcel writes
            // them; totalSize is not carried and is recomputed by getTotalSize.
            MediaFileList info = new MediaFileList();
            source.readList(info.files, MediaFile.class.getClassLoader());
            source.readMap(info.filesByGroup, MediaFile.class.getClassLoader());
            source.readList(info.groupKeys, MediaFile.class.getClassLoader());
            source.readList(info.extraFiles, MediaFile.class.getClassLoader());
            source.readMap(info.sizeByGroup, MediaFile.class.getClassLoader());
            source.readMap(info.timeByGroup, MediaFile.class.getClassLoader());
            source.readMap(info.countByGroup, MediaFile.class.getClassLoader());
            return info;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public MediaFileList[] newArray(int size) {
            return new MediaFileList[size];
        }
    };

    public ArrayList<MediaFile> getDeletedFiles() {
        return this.deletedFiles;
    }

    /**
     * @return the files
     */
    public ArrayList<MediaFile> getFiles() {
        return files;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Recomputes the sum on every call rather than using the stored total; a null or empty list
     * gives 0, and two files of 10 and 30 bytes give 40.
     */
    public long getTotalSize() {
        this.totalSize = 0L;
        if ((this.files == null) || (this.files.isEmpty())) {
            return 0L;
        }
        synchronized (this) {
            MediaFile file;
            for (Iterator<MediaFile> iterator = this.files.iterator(); iterator.hasNext(); ) {
                file = iterator.next();
                this.totalSize += file.getSize();
            }
            return this.totalSize;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.files);
        dest.writeMap(this.filesByGroup);
        dest.writeList(this.groupKeys);
        dest.writeList(this.extraFiles);
        dest.writeMap(this.sizeByGroup);
        dest.writeMap(this.timeByGroup);
        dest.writeMap(this.countByGroup);
    }

    /**
     * ファイルを追加します。
     *
     * @param collection
     */
    public void addAll(List<BaseJunkBean> collection) {
        if ((collection == null) || (collection.isEmpty())) {
            return;
        }
        synchronized (this) {
            // Grows the backing array once before the loop. Each element is cast to MediaFile, so
            // any other BaseJunkBean type throws ClassCastException partway through, with earlier
            // items already added.
            this.files.ensureCapacity(this.files.size() + collection.size());
            for (BaseJunkBean mediaFile : collection) {
                this.files.add((MediaFile) mediaFile);
            }
        }
    }

    /**
     * ファイルを追加します。
     *
     * @param mediaFile
     */
    public void add(MediaFile mediaFile) {
        // Locks on the instance, as addAll and getTotalSize do, so additions do not interleave
        // with them.
        synchronized (this) {
            this.files.add(mediaFile);
        }
    }
}
