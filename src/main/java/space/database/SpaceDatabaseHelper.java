/*
 * Opens the single space_db.db SQLite database used by the recommend provider. The recommend table
 * is created each time a connection opens, because onCreate and onUpgrade add nothing.
 */
package space.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SpaceDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "space_db.db";
    private static final int DATABASE_VERSION = 1;

    private static volatile SpaceDatabaseHelper instance;

    private SpaceDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Double-checked locking on a volatile field yields one helper per process. The Context from
     * the first call is the one used.
     */
    public static SpaceDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SpaceDatabaseHelper.class) {
                if (instance == null) {
                    instance = new SpaceDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // This statement uses IF NOT EXISTS, so running it on every open guarantees the table
        // exists whatever the stored schema version.
        db.execSQL(RecommendContract.createTableSql().toString());
    }
}
