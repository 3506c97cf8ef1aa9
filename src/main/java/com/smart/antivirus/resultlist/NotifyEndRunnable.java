/*
 * Posted through the adapter's UiPoster when the old-style collapse ends; calls the adapter's
 * animEndListener at run time, or does nothing when none is set.
 */
package com.smart.antivirus.resultlist;

class NotifyEndRunnable implements Runnable {
    final ShrinkEndListener shrinkEndListener;

    NotifyEndRunnable(ShrinkEndListener shrinkEndListener) {
        this.shrinkEndListener = shrinkEndListener;
    }

    @Override
    public void run() {
        if (shrinkEndListener.shrinkListener.adapter.animEndListener != null) {
            shrinkEndListener.shrinkListener.adapter.animEndListener.onAnimEnd();
        }
    }
}
