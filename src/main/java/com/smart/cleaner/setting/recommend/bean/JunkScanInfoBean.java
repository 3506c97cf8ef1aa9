/*
 * Holds the outcome of a junk scan and clean: whether a system cache card should be shown, the
 * system cache size with its unit string kept separately, and a short clean result state taken
 * from the five constants below. A new instance starts in state ALL_SUCESSED with the card flag
 * false. The setters store values without any checks.
 */
package com.smart.cleaner.setting.recommend.bean;

public class JunkScanInfoBean {
    private boolean isNeedShowSysCacheCard;

    private String mSysCacheUnit;

    private long  mSysCacheSize;

    private short cleanResultState = ALL_SUCESSED;

    public static final short ALL_SUCESSED = 0; // 清理成功

    public static final short STORGE_SUCESSED = 1;

    public static final short SYSCACHE_CLEANED = 2; // 已经清理过系统缓存了

    public static final short ALL_FAILURE = 3; // 全都没清理成功

    public static final short NO_NEED_CLEAN = 4;


    public long getSysCacheSize() {
        return mSysCacheSize;
    }

    public void setmSysCache(long mSysCache) {
        this.mSysCacheSize = mSysCache;
    }

    public String getmSysCacheUnit() {
        return mSysCacheUnit;
    }

    public void setSysCacheUnit(String mSysCacheUnit) {
        this.mSysCacheUnit = mSysCacheUnit;
    }

    public short getCleanResultState() {
        return cleanResultState;
    }

    public void setCleanResultState(short cleanResultState) {
        this.cleanResultState = cleanResultState;
    }

    public boolean isNeedShowSysCacheCard() {
        return isNeedShowSysCacheCard;
    }

    public void setNeedShowSysCacheCard(boolean isNeedShowSysCacheCard) {
        this.isNeedShowSysCacheCard = isNeedShowSysCacheCard;
    }
}
