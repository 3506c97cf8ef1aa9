/*
 * Base for quick bar entries: subclasses supply the id, icon, title and action. The base holds the
 * application context, an enabled flag that QuaviRixBar.bindItems sets for highlights, and a
 * listener list.
 */
package com.smart.cleaner.notify.quick.items.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.LinkedList;
import java.util.List;

public abstract class QuickItem {

    protected Context context;
    public boolean enabled;
    /**
     * Null until the first addListener call.
     */
    protected List<ItemListener> listeners;

    /**
     * A zero-length array used only as the monitor for adding and removing listeners; hasListener
     * reads without it.
     */
    private byte[] lock = new byte[0];

    public QuickItem() {
        super();

        context = BaseApplication.getContext();

    }

    public static interface ItemListener {

    }

    public boolean hasListener(ItemListener listener) {
        return listeners != null && listeners.contains(listener);
    }

    public void addListener(ItemListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new LinkedList<ItemListener>();
            }
            // Duplicates, compared with equals, are ignored.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(ItemListener listener) {
        synchronized (lock) {
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    public abstract int getId();

    public abstract Bitmap getIcon();

    public abstract String getTitle();

    public abstract void perform();
}
