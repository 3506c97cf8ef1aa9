package com.smart.cleaner.appmgr.util;

import java.lang.reflect.Field;

/** Reads fields by name through reflection, hidden framework fields included. */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * The value of the named field of the object, looked up on its class and then its
     * superclasses; null when the object is null, no such field exists or it can't be read.
     */
    public static Object getFieldValue(Object object, String fieldName) {
        if (object == null || fieldName == null) {
            return null;
        }
        Class<?> cls = object.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
