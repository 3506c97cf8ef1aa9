/*
 * Keeps a registry of this app's live antivirus activities, grouped by class name, and detects
 * when the app returns to the foreground. Loading the class runs a static block that registers
 * lifecycle callbacks on the application. Creation adds a weak reference under the activity's
 * class name, destruction removes it, and start and stop keep a counter. Callers use
 * getActivitiesByName, hasActivities and finishActivitiesByName, and each first prunes cleared or
 * finishing entries. The map holds only weak references, so it does not stop activities from being
 * collected.
 */
package com.smart.antivirus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.smart.antivirus.scan.ScanSessionManager;
import com.smart.cleaner.app.SpaceApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTracker {
    /**
     * A key is removed once its list becomes empty, so a present key normally has at least one
     * reference.
     */
    private static final HashMap<String, ArrayList<WeakReference<Activity>>> activitiesByName = new HashMap<String, ArrayList<WeakReference<Activity>>>(8);

    static {
        SpaceApplication.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counts activities between onStart and onStop, starting at class load. For example,
            // two started pages give 2, stopping both gives 0, and the next start gives 1, which
            // is read as returning to the foreground.
            int startCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String name = activity.getClass().getName();
                if(!name.startsWith("com.smart.antivirus")) {
                    return;
                }
                ArrayList<WeakReference<Activity>> weakReferences = activitiesByName.get(name);
                if(weakReferences == null) {
                    weakReferences = new ArrayList<WeakReference<Activity>>();
                    activitiesByName.put(name, weakReferences);
                }

                // Stops the same instance from being added twice, comparing live referents with
                // equals.
                if(!isActivityTracked(activity)) {
                    weakReferences.add(new WeakReference<Activity>(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startCount++;
                // Only the 0-to-1 step triggers, so moving between activities (the new one starts
                // before the old one stops) does not count. Unlike creation, this counter includes
                // every activity, not just antivirus ones.
                if(1 == startCount) {
                    ScanSessionManager.getInstance().onForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                String name = activity.getClass().getName();
                if(!name.startsWith("com.smart.antivirus")) {
                    return;
                }
                ArrayList<WeakReference<Activity>> weakReferences = activitiesByName.get(name);
                if (weakReferences != null) {
                    // findTrackedReference returns null when nothing matches. Only non-null
                    // references are ever added, so remove(null) then leaves the list unchanged.
                    weakReferences.remove(findTrackedReference(activity));
                    if (weakReferences.isEmpty()) {
                        activitiesByName.remove(name);
                    }
                }
            }
        });
    }

    /**
     * True only when a non-cleared reference under the activity's class name holds an object equal
     * to it.
     */
    private static boolean isActivityTracked(Activity activity) {
        if(activitiesByName.isEmpty()) {
            return false;
        }
        String name = activity.getClass().getName();
        ArrayList<WeakReference<Activity>> weakReferences = activitiesByName.get(name);
        if(weakReferences == null || weakReferences.isEmpty()) {
            return false;
        }
        for (WeakReference<Activity> weakReference : weakReferences) {
            if(weakReference != null && weakReference.get() != null && weakReference.get().equals(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search as isActivityTracked, but returns the matching reference so it can be removed.
     * Returns null for a null activity or when nothing matches.
     */
    private static WeakReference<Activity> findTrackedReference(Activity activity) {
        if (activitiesByName.isEmpty() || activity == null) {
            return null;
        }
        String name = activity.getClass().getName();
        ArrayList<WeakReference<Activity>> weakReferences = activitiesByName.get(name);
        if (weakReferences == null || weakReferences.isEmpty()) {
            return null;
        }
        for (WeakReference<Activity> weakReference : weakReferences) {
            if (weakReference != null && weakReference.get() != null && weakReference.get().equals(activity)) {
                return weakReference;
            }
        }
        return null;
    }

    // Calling this loads the class, which registers the lifecycle callbacks.
    public static void initialize() {

    }

    /**
     * Prunes first, then copies the live referents into a new strong list. Returns null when
     * nothing is tracked under the name. A referent collected between pruning and copying can
     * still leave an empty list, so hasActivities checks for both.
     */
    public static ArrayList<Activity> getActivitiesByName(String name) {
        pruneFinishedActivities(name);
        ArrayList<WeakReference<Activity>> weakReferences = activitiesByName.get(name);
        if(weakReferences != null && !weakReferences.isEmpty()) {
            ArrayList<Activity> activities = new ArrayList<Activity>(weakReferences.size());
            for (WeakReference<Activity> weakReference : weakReferences) {
                if(weakReference != null && weakReference.get() != null) {
                    activities.add(weakReference.get());
                }
            }
            return activities;
        }else {
            return null;
        }
    }

    public static void finishActivitiesByName(String name) {
        ArrayList<Activity> activities = getActivitiesByName(name);
        if(activities == null) {
            return;
        }
        for (Activity activity : activities) {
            if(activity != null) {
                activity.finish();
            }
        }
        // The key is dropped at once instead of waiting for the destroy callbacks, which then find
        // no list and return.
        activities.clear();
        activitiesByName.remove(name);
    }

    public static boolean hasActivities(String name) {
        ArrayList<Activity> activities = getActivitiesByName(name);
        return activities != null && !activities.isEmpty();
    }

    /**
     * Drops references that are cleared or point at a finishing activity. Matches are gathered
     * first and removed with removeAll, because removing inside the for-each loop would throw
     * ConcurrentModificationException.
     */
    private static void pruneFinishedActivities(String name) {
        if (activitiesByName.isEmpty()) {
            return;
        }
        ArrayList<WeakReference<Activity>> weakReferences = activitiesByName.get(name);
        if (weakReferences == null) {
            return;
        }
        if (weakReferences.isEmpty()) {
            activitiesByName.remove(name);
            return;
        }
        ArrayList<WeakReference<Activity>> to_be_removed = new ArrayList<WeakReference<Activity>>(weakReferences.size());
        for (WeakReference<Activity> weakReference : weakReferences) {
            if (weakReference == null || weakReference.get() == null || weakReference.get().isFinishing()) {
                to_be_removed.add(weakReference);
            }
        }
        weakReferences.removeAll(to_be_removed);
        if (weakReferences.isEmpty()) {
            activitiesByName.remove(name);
        }
    }
}
