package app.lock.core.common.model;

/** Header figures of the lock list: how many apps are protected out of how many listed. */
public class ProtectionInfo {
    private int protectedCount;
    private int totalCount;

    public ProtectionInfo() {
    }

    public ProtectionInfo(int protectedCount, int totalCount) {
        this.protectedCount = protectedCount;
        this.totalCount = totalCount;
    }

    public int getProtectedCount() {
        return protectedCount;
    }

    public void setProtectedCount(int protectedCount) {
        this.protectedCount = protectedCount;
    }

}
