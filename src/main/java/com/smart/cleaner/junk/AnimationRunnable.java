/*
 * Runs on the UI thread after CleanThread has removed the cleaned items. It drops empty groups and
 * refreshes each group row, then starts a SmoothLongValueEvaluator that begins at the activity's
 * checkedSize and targets the thread's totalSize. Each value it produces goes to
 * SmoothValueListener.
 */
package com.smart.cleaner.junk;

import com.smart.cleaner.junk.view.SmoothLongValueEvaluator;

class AnimationRunnable implements Runnable {
    final CleanThread thread;

    AnimationRunnable(CleanThread cleanThread) {
        this.thread = cleanThread;
    }

    @Override
    public void run() {
        this.thread.junkActivity.removeEmptyGroups();
        // With no adapter, nothing is refreshed and no size animation starts.
        if (this.thread.junkActivity.expandAdapter != null) {
            this.thread.junkActivity.expandAdapter.refreshGroup(4);
            this.thread.junkActivity.expandAdapter.refreshGroup(0);
            this.thread.junkActivity.expandAdapter.refreshGroup(1);
            this.thread.junkActivity.expandAdapter.refreshGroup(2);
            this.thread.junkActivity.expandAdapter.refreshGroup(3);
            this.thread.junkActivity.expandAdapter.refreshGroup(5);
            this.thread.junkActivity.refreshGroupList();
            // The evaluator starts from the currently shown checkedSize; setValue on the next line
            // sets totalSize as the target value.
            SmoothLongValueEvaluator smoothLongValueEvaluator = new SmoothLongValueEvaluator(800, new SmoothValueListener(this), this.thread.junkActivity.checkedSize);
            smoothLongValueEvaluator.setValue(this.thread.totalSize);
            smoothLongValueEvaluator.stop(false);
        }
    }
}
