package app.common.framework.base.ui.track;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;

import com.smart.cleaner.main.ViewInject;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tracks clicks on a screen's views for analytics. bind walks the view tree and gives every
 * clickable view that has an id an accessibility delegate; View.performClick sends
 * TYPE_VIEW_CLICKED through it, and the click is recorded as "page/viewId". Listeners set with
 * {@link #setListener(ClickListener)} receive each one.
 */
public final class ViewTracker {

    public interface ClickListener {
        void onViewClicked(String page, View view);
    }

    private static final int MAX_RECORDS = 200;
    private static final List<String> records = Collections.synchronizedList(new ArrayList<String>());
    private static volatile ClickListener listener;

    private ViewTracker() {
    }

    public static void setListener(ClickListener l) {
        listener = l;
    }

    /** The clicks recorded so far, oldest first. */
    public static List<String> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    public static void bind(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        inject(activity, activity.getWindow().getDecorView());
        bindTree(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    public static void bind(Fragment fragment, View rootView) {
        if (fragment == null || rootView == null) {
            return;
        }
        inject(fragment, rootView);
        bindTree(fragment.getClass().getSimpleName(), rootView);
    }

    /** Assigns findViewById(id) to each field marked {@link ViewInject} in the target's classes. */
    private static void inject(Object target, View root) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    try {
                        field.setAccessible(true);
                        field.set(target, root.findViewById(inject.id()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static void bindTree(final String page, View view) {
        if (view.isClickable() && view.getId() != View.NO_ID) {
            view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int eventType) {
                    if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                        record(page, host);
                    }
                    super.sendAccessibilityEvent(host, eventType);
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindTree(page, group.getChildAt(i));
            }
        }
    }

    private static void record(String page, View view) {
        String name;
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            name = String.valueOf(view.getId());
        }
        synchronized (records) {
            if (records.size() >= MAX_RECORDS) {
                records.remove(0);
            }
            records.add(page + "/" + name);
        }
        ClickListener l = listener;
        if (l != null) {
            l.onViewClicked(page, view);
        }
    }
}
