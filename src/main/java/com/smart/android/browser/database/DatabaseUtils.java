package com.smart.android.browser.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Maps entity classes onto tables. */
public final class DatabaseUtils {

    private DatabaseUtils() {
    }

    /** Table of an entity class: its simple name in lower case. */
    public static String getTableName(Class<?> clazz) {
        return clazz.getSimpleName().toLowerCase();
    }

    /** The fields that become columns: no static, transient, synthetic or @IgnoreField ones. */
    public static Field[] filterFiled(Field[] fields) {
        List<Field> list = new ArrayList<>();
        for (Field f : fields) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                    || f.isAnnotationPresent(IgnoreField.class)) {
                continue;
            }
            f.setAccessible(true);
            list.add(f);
        }
        return list.toArray(new Field[0]);
    }

    /** SQLite type of a field, or null when it can't be stored. */
    public static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == short.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == String.class) {
            return "TEXT";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }
}
