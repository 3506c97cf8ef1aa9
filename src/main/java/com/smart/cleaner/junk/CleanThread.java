package com.smart.cleaner.junk;

import com.smart.cleaner.junk.cleanmgr.CleanManager;
import com.smart.cleaner.util.JunkGroupUtil;

import java.util.List;

/**
 * Background thread that removes the cleaned items from the activity's junk groups while holding
 * the junkGroups lock, picks the next group to select, and posts AnimationRunnable to the UI
 * thread. It does nothing once the activity is finishing.
 */
class CleanThread extends Thread {
    final JunkActivity junkActivity;
    final List items;
    /**
     * Becomes the target and final value of the junk-size animation.
     */
    final long totalSize;

    CleanThread(JunkActivity junkActivity, List list, long totalSize) {
        this.junkActivity = junkActivity;
        this.items = list;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        // Holding the junkGroups lock stops other code that locks the same list from seeing it
        // halfway through removal.
        synchronized (this.junkActivity.junkGroups) {
            if (!this.junkActivity.isFinishing()) {
                CleanManager.removeCleanedItems(this.items, this.junkActivity.junkGroups, 1);
                this.junkActivity.selectGroup = JunkGroupUtil.INSTANCE.findFirstMatchingGroup(this.junkActivity.junkGroups);
                this.junkActivity.runOnUiThread(new AnimationRunnable(this));
            }
        }
    }
}
