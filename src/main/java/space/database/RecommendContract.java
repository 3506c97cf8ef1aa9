/*
 * Defines the recommend table's content URI, its column names and the SQL that creates the table.
 * The provider, the repository and the database helper all use these names, so queries and schema
 * stay consistent.
 */
package space.database;

import android.net.Uri;
import android.provider.BaseColumns;

public final class RecommendContract implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse("content://com.space.cleaner.applock.recommend/applockrecommends");

    public static class Columns implements BaseColumns {

        private Columns() {
        }

        public static final String COLUMN_NAME_PACKAGENAME = "packagename";
        public static final String COLUMN_NAME_NO = "no";
        public static final String COLUMN_NAME_TIME = "time";

        /**
         * These are the columns the repository reads back. _ID is left out because lookups go by
         * package name.
         */
        public static final String[] TO_PROJECTION = new String[] {
                COLUMN_NAME_PACKAGENAME,
                COLUMN_NAME_NO,
                COLUMN_NAME_TIME
        };

    }


    /**
     * IF NOT EXISTS lets this statement run on every database open without failing once the table
     * exists.
     */
    public static StringBuffer createTableSql() {
        StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append("applock_recommend").append(" ( ");
        sb.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sb.append(Columns.COLUMN_NAME_PACKAGENAME).append(" TEXT NOT NULL DEFAULT '',");
        sb.append(Columns.COLUMN_NAME_NO).append(" INTEGER DEFAULT 0,");
        sb.append(Columns.COLUMN_NAME_TIME).append(" LONG DEFAULT '0'");
        sb.append(")");
        return sb;
    }
}
