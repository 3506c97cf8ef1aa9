package com.smart.cleaner.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells open screens that the user left the app: CleanApplication dispatches the reason of the
 * system's close-dialogs broadcast (home key or recent apps) and every registered listener hears
 * it. Listeners override the callback they need.
 */
public class ActivityEventBus {

    public static final String HOME_REASON = "homekey";
    public static final String RECENT_APPS_REASON = "recentapps";

    /** Screen listener; every callback is optional. */
    public abstract static class PageStateListener {
        /** The home key was pressed. */
        public void onHomePressed() {
        }

        /** The user left the screen (home key or recent apps). */
        public void onLeave() {
        }

        public void onPageEvent() {
        }

        public void onEvent() {
        }

        public void onStateChanged() {
        }

        public void onPageStateChanged() {
        }
    }

    public interface HomeClickListener {
        void onHomeClick();
    }

    private static final ActivityEventBus instance = new ActivityEventBus();

    private final List<PageStateListener> pageListeners = new CopyOnWriteArrayList<>();
    private final List<HomeClickListener> homeListeners = new CopyOnWriteArrayList<>();

    private ActivityEventBus() {
    }

    public static ActivityEventBus getInstance() {
        return instance;
    }

    public void register(PageStateListener listener) {
        if (listener != null && !pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    public void unregister(PageStateListener listener) {
        pageListeners.remove(listener);
    }

    public void register(HomeClickListener listener) {
        if (listener != null && !homeListeners.contains(listener)) {
            homeListeners.add(listener);
        }
    }

    public void unregister(HomeClickListener listener) {
        homeListeners.remove(listener);
    }

    public void addListener(PageStateListener listener) {
        register(listener);
    }

    public void removeListener(PageStateListener listener) {
        unregister(listener);
    }

    public void addPageStateListener(PageStateListener listener) {
        register(listener);
    }

    public void removePageStateListener(PageStateListener listener) {
        unregister(listener);
    }

    public void registerListener(PageStateListener listener) {
        register(listener);
    }

    public void unregisterListener(PageStateListener listener) {
        unregister(listener);
    }

    private static void leave(PageStateListener l) {
        l.onLeave();
        l.onPageEvent();
        l.onEvent();
        l.onStateChanged();
        l.onPageStateChanged();
    }

    /** Tells every listener the user left for the given reason (HOME_REASON or RECENT_APPS_REASON). */
    public void dispatch(String reason) {
        boolean home = HOME_REASON.equals(reason);
        for (PageStateListener l : pageListeners) {
            if (home) {
                l.onHomePressed();
            }
            leave(l);
        }
        if (home) {
            for (HomeClickListener l : homeListeners) {
                l.onHomeClick();
            }
        }
    }

    /** Tells one listener that its screen was left. */
    public void dispatch(PageStateListener listener) {
        if (listener != null) {
            leave(listener);
        }
    }
}
