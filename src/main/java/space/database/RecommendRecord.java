package space.database;

/**
 * How often and when the app-lock recommendation was shown for a package.
 */
public class RecommendRecord {

    public String packageName;
    /** Times shown. */
    public int no;
    /** When last shown, in ms. */
    public long time;

    public RecommendRecord() {
    }

    public RecommendRecord(String packageName, int no, long time) {
        this.packageName = packageName;
        this.no = no;
        this.time = time;
    }
}
