/*
 * Maps an index to a page id string; for example, index 2 gives "2003".
 */
package app.report;

public class PageIdLookup {
    public static final String getPageId(int index) {
        try {
            String[] ids = new String[]{
                    "2001",
                    "2002",
                    "2003",
                    "2004",
                    "2005",
                    "2006"
            };
            // A negative index or one above 5 throws, and the method returns "" instead.
            return ids[index];
        } catch (Exception e) {
            return "";
        }
    }
}
