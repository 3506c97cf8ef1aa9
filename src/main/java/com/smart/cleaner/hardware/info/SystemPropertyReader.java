/*
 * Reads a long system property by calling android.os.SystemProperties.getLong through reflection.
 * The caller's default is returned whenever the class or method cannot be reached or the call
 * throws an exception or error.
 */
package com.smart.cleaner.hardware.info;

import java.lang.reflect.Method;

/**
 * 通过反射方式读取SystemProperty的API,用来实现读取内部系统属性。
 */
public class SystemPropertyReader {
    public static long getLongProperty(String key, long def) {
        try {
            Class<?> SystemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getLongMethod = SystemPropertiesClass.getMethod("getLong", new Class[]{String.class, long.class});
            return (long) getLongMethod.invoke(null, new Object[]{key, def});
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return def;
    }
}
