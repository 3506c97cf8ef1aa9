package com.smart.android.browser.browserinterface;

import com.smart.android.browser.bean.CommonEntity;

/**
 * Callbacks that persist one entity at a time. T must extend CommonEntity.
 */
public interface DataChangeListener<T extends CommonEntity> {

    /**
     * 删除数据库数据
     * @param entity 实体类
     */
    void onDeleteToDB(T entity);

    /**
     * 更新数据库数据
     * @param entity 实体类
     */
    void onUpdateToDB(T entity);

    /**
     * 向数据库插入数据
     * @param entity 实体类
     */
    void onInsertToDB(T entity);

}
