/*
 * Holds one file-level junk item: its path, name, file count and size, with the reported size
 * chosen between the base class's stored size and a local int field.
 */
package com.smart.cleaner.junk.engine.bean;

public class FileJunkBean extends BaseJunkBean {
    private int size;
    private String path;
    private int fileCount;
    private String name;

    public void setPath(String path) {
        this.path = path;
    }


    public void setName(String name) {
        this.name = name;
    }


    /**
     * Registers this bean with base data type 1.
     */
    public FileJunkBean() {
        super(1);

    }

    /**
     * Every pair compares as equal, so a stable sort keeps these beans in insertion order.
     */
    @Override
    public int compareTo(BaseJunkBean another) {
        return 0;
    }


    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    /**
     * When the base class marks a size as set, that stored long wins; otherwise the local int
     * field is widened and returned.
     */
    @Override
    public long getSize() {
        return mbHaveSetSize ? mSize : size;
    }

    @Override
    public void setCleanType(int type) {

    }

    public void setAlertInfo(String alertInfo) {

    }

    public void setCleanFlag(int cleanFlag) {

    }

    public void setRank(int rank) {

    }

    public void setResultSource(byte resultFromLocalDb) {

    }

    private int iconLevel = 0;

    public int getIconLevel() {
        return iconLevel;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    public String getPath() {
        return path;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getName() {
        return name;
    }
}
