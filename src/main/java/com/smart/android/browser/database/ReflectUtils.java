/*
 * Gathers the fields declared along a class's superclass chain, leaving out Object and any
 * interfaces.
 */
package com.smart.android.browser.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** The declared fields of a class and all its superclasses, base class fields first. */
    public static Field[] getAllField(Class<?> clazz) {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        // The chain is built subclass first, so reversing it puts, for example, CommonEntity's
        // fields before DownloadUrlEntity's.
        Collections.reverse(chain);
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : chain) {
            Collections.addAll(fields, c.getDeclaredFields());
        }
        return fields.toArray(new Field[0]);
    }
}
