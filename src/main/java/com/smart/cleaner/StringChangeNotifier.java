package com.smart.cleaner;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds one current string (the foreground app's package, set by the app-lock monitor) and tells
 * listeners when it appears, changes or goes away.
 */
public class StringChangeNotifier {

    public interface StringChangeListener {
        void onValueAdded(String value);

        void onValueChanged(String prevValue, String newValue);

        void onValueRemoved(String value);
    }

    /** A listener that overrides only the callbacks it needs. */
    public abstract static class SimpleStringChangeListener implements StringChangeListener {
        @Override
        public void onValueAdded(String value) {
        }

        @Override
        public void onValueChanged(String prevValue, String newValue) {
        }

        @Override
        public void onValueRemoved(String value) {
        }
    }

    private static final StringChangeNotifier instance = new StringChangeNotifier();

    private final List<StringChangeListener> listeners = new CopyOnWriteArrayList<>();
    private String currentValue;

    private StringChangeNotifier() {
    }

    public static StringChangeNotifier getInstance() {
        return instance;
    }

    public void addListener(StringChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Sets the value; listeners hear of it only when it differs from the previous one. */
    public void setCurrentValue(String value) {
        String prev;
        synchronized (this) {
            prev = currentValue;
            if (TextUtils.equals(prev, value)) {
                return;
            }
            currentValue = value;
        }
        for (StringChangeListener l : listeners) {
            if (TextUtils.isEmpty(prev)) {
                l.onValueAdded(value);
            } else if (TextUtils.isEmpty(value)) {
                l.onValueRemoved(prev);
            } else {
                l.onValueChanged(prev, value);
            }
        }
    }
}
