package app.lock.core.feature.stats;

/** Total and locked app counts shown in the lock page header; the locked count never drops below 0. */
public class StatsCounter {
    private int totalCount;
    private int lockedCount;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getLockedCount() {
        return lockedCount;
    }

    public void setLockedCount(int lockedCount) {
        this.lockedCount = Math.max(0, lockedCount);
    }

    public void increment() {
        lockedCount++;
    }

    public void decrement() {
        if (lockedCount > 0) {
            lockedCount--;
        }
    }
}
