package com.smart.cleaner.main;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Assigns each {@link ViewInject} field of a screen the view that its id names under the given
 * root; fields of the screen's superclasses are filled too.
 */
public final class ViewInjector {
    private ViewInjector() {
    }

    public static void inject(Object target, View root) {
        if (target == null || root == null) {
            return;
        }
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, root.findViewById(inject.id()));
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    throw new IllegalStateException("cannot inject " + type.getName() + "." + field.getName(), e);
                }
            }
        }
    }
}
