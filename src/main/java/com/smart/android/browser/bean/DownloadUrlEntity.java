package com.smart.android.browser.bean;

/**
 * One browser download: the target path (url), the DownloadManager id (refrence), its status
 * (BrowserDownloadManager.DOWNLOAD_*), progress in percent, sizes in bytes and the finish time in
 * epoch milliseconds as text ("0" until it finishes).
 */
public class DownloadUrlEntity extends CommonEntity {

    private int status;
    private int refrence;
    private String mimetype;
    private int progress;
    private int size;
    private int downsize;
    private String time = "0";

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefrence() {
        return refrence;
    }

    public void setRefrence(int refrence) {
        this.refrence = refrence;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getDownsize() {
        return downsize;
    }

    public void setDownsize(int downsize) {
        this.downsize = downsize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
