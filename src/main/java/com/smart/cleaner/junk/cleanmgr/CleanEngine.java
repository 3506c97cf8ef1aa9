package com.smart.cleaner.junk.cleanmgr;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.junk.engine.bean.BaseJunkBean;
import com.smart.cleaner.junk.engine.bean.JunkModel;
import com.smart.cleaner.junk.engine.junk.JunkResult;

import java.util.List;

/**
 * 清理引擎接口
 * <p/>
 * 用于集中管理适用于
 * 垃圾扫描的零部件
 */
public interface CleanEngine {


    void addJunk(BaseJunkBean val);

    void addJunkItems(List<?> junkItems);

    /**
     * Starts without a mode. Use startWithMode to choose one.
     */
    void start();

    void startWithMode(EngineStartMode mode);

    void cancel();

    void report(Entrys result);

    /**
     * Listeners are JunkResult instances, and the same instance must be passed to removeListener.
     */
    void addListener(JunkResult listener);

    /**
     * 删除监听者
     */
    void removeListener(JunkResult listener);

    /**
     * Current engine is running or not
     */
    boolean isRunning();

    /**
     * Ends the engine's lifecycle.
     */
    void onDestroy();

    /**
     * Starts a scan in the given mode.
     */
    void start(EngineStartMode mode);

    /**
     * Cleans what is checked in the last scan result.
     */
    void startClean();

    /**
     * Cleans the given models.
     */
    void cleanJunk(List<JunkModel> junkModels);

    /**
     * Takes the bean out of the result and keeps it out of later scans.
     */
    void ignoreJunk(BaseJunkBean bean);

    void setEntrys(Entrys entrys);

    /**
     * The callback receives the scan and clean events and its groups are filled with the result.
     */
    void registerCallback(JunkResult callback);

    void unregisterCallback(JunkResult callback);

    boolean isCleaning();
}
