package com.smart.cleaner.junk.engine.bean;

import com.smart.cleaner.junk.engine.junk.JunkRequest;

/**
 * Common state of every scanned junk item: its data type, size, check and ignore flags.
 */
public abstract class BaseJunkBean implements Comparable<BaseJunkBean> {

    protected JunkRequest.EM_JUNK_DATA_TYPE junkDataType = JunkRequest.EM_JUNK_DATA_TYPE.UNKNOWN;
    /**
     * Numeric kind given by subclasses that do not use the enum (FileJunkBean passes 1).
     */
    protected int beanKind;
    protected long mSize = 0;
    protected boolean mbHaveSetSize = false;
    protected boolean mbCheck = true;
    protected boolean mbIgnore = false;
    private JunkStat stat;

    public BaseJunkBean(int kind) {
        this.beanKind = kind;
    }

    public BaseJunkBean(JunkRequest.EM_JUNK_DATA_TYPE type) {
        this.junkDataType = type == null ? JunkRequest.EM_JUNK_DATA_TYPE.UNKNOWN : type;
    }

    /**
     * Copies the shared state of another bean.
     */
    public BaseJunkBean(BaseJunkBean other) {
        this.junkDataType = other.junkDataType;
        this.beanKind = other.beanKind;
        this.mSize = other.mSize;
        this.mbHaveSetSize = other.mbHaveSetSize;
        this.mbCheck = other.mbCheck;
        this.mbIgnore = other.mbIgnore;
        this.stat = other.stat;
    }

    public JunkRequest.EM_JUNK_DATA_TYPE getJunkDataType() {
        return junkDataType;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        this.mSize = size;
        this.mbHaveSetSize = true;
    }

    /**
     * The size counted as junk: the bean's own size.
     */
    public long getJunkSize() {
        return getSize();
    }

    public boolean isChecked() {
        return mbCheck;
    }

    public void setChecked(boolean checked) {
        this.mbCheck = checked;
    }

    public boolean isIgnore() {
        return mbIgnore;
    }

    public void setIgnore(boolean ignore) {
        this.mbIgnore = ignore;
    }

    public JunkStat getStat() {
        return stat;
    }

    public String getDescription() {
        return getDisplayName();
    }

    public String getDisplayName() {
        return null;
    }

    public void setCleanType(int type) {
    }
}
