/*
 * Holds one MediaStore photo plus the small bitmap and four-int hash computed for comparison;
 * isSimilarTo decides whether two photos match. setThumbnail and setHash must be called on both
 * items before isSimilarTo, which reads them from each. The display-name and MIME-type setters
 * accept values but keep nothing.
 */
package com.smart.cleaner.fullDiskCleanUp.similar;

import android.graphics.Bitmap;

import com.smart.cleaner.photo.SimilarPhoto;

public class PhotoItem {

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Read by SimilarPhotoFinder.deleteSelected to choose which photos to delete.
     */
    private boolean selected;
    private long mediaId;
    private String path;
    private long size;

    private long dateTaken;
    private Bitmap thumbnail;
    private int[] hash;

    public PhotoItem() {
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDisplayName(String displayName) {
    }

    public void setMimeType(String mimeType) {
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap bitmap) {
        this.thumbnail = bitmap;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setHash(int[] hash) {
        this.hash = hash;
    }

    public int[] getHash() {

        return hash;
    }

    /**
     * Has two ways to match. A first comparison value above 0.95 matches outright. Otherwise all
     * four values must exceed 0.8, and each pair of hash entries may differ by at most 20; for
     * example, 100 and 118 pass that entry, while 100 and 121 reject the pair.
     */
    public boolean isSimilarTo(PhotoItem photoItem) {
        float[] compare = SimilarPhoto.compare(getThumbnail(), photoItem.getThumbnail());
        if (compare[0] > 0.95f) {
            return true;
        }
        if (compare[0] > 0.8f && compare[1] > 0.8f && compare[2] > 0.8f && compare[3] > 0.8f) {
            if (Math.abs(getHash()[0] - photoItem.getHash()[0]) > 20) {
                return false;
            }
            if (Math.abs(getHash()[1] - photoItem.getHash()[1]) > 20) {
                return false;
            }
            if (Math.abs(getHash()[2] - photoItem.getHash()[2]) > 20) {
                return false;
            }
            if (Math.abs(getHash()[3] - photoItem.getHash()[3]) > 20) {
                return false;
            }
            return true;
        }
        return false;
    }
}
