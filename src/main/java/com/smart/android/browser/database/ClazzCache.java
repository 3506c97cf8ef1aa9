/*
 * Caches, per table name, the filtered field array of an entity class and computes it by
 * reflection on first request. getKeyValue looks the name up in a static map shared by every
 * instance. When no array is found, it falls back to setKeyValue, which computes and stores the
 * array.
 */
package com.smart.android.browser.database;

import com.smart.android.browser.database.LookupMap;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 缓存实体
 *
 * @param <T> 实体
 */
public class ClazzCache<T> {

    private static Map map = new LookupMap<>();

    /**
     * 由类得到表名
     *
     * @param aClass 类
     * @return 表名
     */
    private String clazzToClass(Class<?> aClass) {

        return DatabaseUtils.getTableName(aClass);
    }
    /**
     * 设置键值
     *
     * @param aClass 类
     * @return 表字段
     */
    private Field[] setKeyValue(Class<T> aClass) {

        Field[] keyValue = DatabaseUtils.filterFiled(ReflectUtils.getAllField(aClass));

        map.put(clazzToClass(aClass), keyValue);

        return keyValue;
    }

    /**
     * 得到键值
     *
     * @param clazz 类
     * @return 表字段
     */
    public Field[] getKeyValue(Class<T> clazz) {

        String aClass = clazzToClass(clazz);
        Field[] keyValue = null;

        // Scans every key, so classes with the same table name share one cached array.
        for (Object o : map.keySet()) {

            if (aClass.equals(o)) {

                keyValue = (Field[]) map.get(aClass);
            }
        }
        if (keyValue == null) {
            return setKeyValue(clazz);
        }
        return keyValue;
    }
}
