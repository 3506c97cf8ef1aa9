/*
 * Holds what was read from one APK file on storage: package, label, version, file size, its
 * install state relative to the installed package, and a broken flag. The file size is also the
 * bean's shared size, which orders lists largest first.
 */
package com.smart.cleaner.junk.engine.bean;

import com.smart.cleaner.junk.engine.junk.JunkRequest;

/**
 * An APK file found on the storage, with what its manifest says.
 */
public class APKModel extends BaseJunkBean {
    /**
     * Install state of the APK's package compared with the installed one.
     */
    public static final int STATE_NOT_INSTALLED = -1;
    public static final int STATE_OLDER = 0;
    public static final int STATE_SAME = 1;
    public static final int STATE_NEWER = 2;

    /**
     * Kind of the item in the junk list; 4 marks an APK row.
     */
    public int type = 4;
    private String packageName;
    private String appName;
    private String path;
    private String versionName;
    private int versionCode;
    private long fileSize;
    /**
     * Stays STATE_NOT_INSTALLED (-1) until a caller sets one of the four state values.
     */
    private int installState = STATE_NOT_INSTALLED;
    private boolean broken;

    public APKModel() {
        super(JunkRequest.EM_JUNK_DATA_TYPE.APKFILE);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the same field as getPath.
     */
    public String getApkPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVersionName() {
        // Never returns null: an unset version name reads as "".
        return versionName == null ? "" : versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
        // Also sets the base size and marks it as set, which getSize, getJunkSize and compareTo
        // read; setSize alone would leave fileSize at its old value.
        setSize(fileSize);
    }

    public int getInstallState() {
        return installState;
    }

    public void setInstallState(int installState) {
        this.installState = installState;
    }

    public boolean isBroken() {
        return broken;
    }

    public void setBroken(boolean broken) {
        this.broken = broken;
    }

    /**
     * Reads the base check flag, which starts true, so a new APK counts as selected.
     */
    public boolean isSelected() {
        return isChecked();
    }

    @Override
    public String getDisplayName() {
        // Falls back to the file path when no label was read.
        return appName != null ? appName : path;
    }

    @Override
    public void setCleanType(int type) {
    }

    @Override
    public int compareTo(BaseJunkBean another) {
        // Arguments reversed so sorting runs largest first: sizes 5 and 9 compare as 9 against 5,
        // giving a positive result, so the 5 follows the 9.
        return Long.compare(another.getSize(), getSize());
    }

    @Override
    public String toString() {
        return "APKModel{" + packageName + ", " + versionName + "(" + versionCode + "), " + path + ", size=" + getSize() + '}';
    }
}
