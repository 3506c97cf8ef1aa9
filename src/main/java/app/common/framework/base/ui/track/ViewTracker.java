/*
 * Reflectively sets each ViewInject-annotated field of an activity or fragment to the view found
 * under a root by the annotation's id; activities use the window's decor view, and null inputs
 * make bind do nothing.
 */
package app.common.framework.base.ui.track;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.smart.cleaner.main.ViewInject;

import java.lang.reflect.Field;

/**
 * Fills a screen's {@link ViewInject} fields from its view tree.
 */
public final class ViewTracker {

    private ViewTracker() {
    }

    public static void bind(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void bind(Fragment fragment, View rootView) {
        if (fragment == null || rootView == null) {
            return;
        }
        inject(fragment, rootView);
    }

    /** Assigns findViewById(id) to each field marked {@link ViewInject} in the target's classes. */
    private static void inject(Object target, View root) {
        // Walks up the class chain and stops before Object, so annotated fields declared in
        // superclasses are filled as well.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    try {
                        field.setAccessible(true);
                        // An id with no matching view stores null without error; setAccessible
                        // lets private fields be written, and any remaining access failure is
                        // rethrown unchecked.
                        field.set(target, root.findViewById(inject.id()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
