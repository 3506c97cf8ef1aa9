/*
 * Defines the database that maps a package name to an integer type; its file name comes from
 * AppInfo.
 */
package app.notify.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.smart.cleaner.base.config.AppInfo;

public class PackageTypeDbHelper extends SQLiteOpenHelper {

    public PackageTypeDbHelper(Context context) {
        super(context, AppInfo.getInstance().getValue(11), null, 12);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // package_name is unique, so each package has at most one type.
        db.execSQL("create table if not exists cc_app_package_hf (package_name text unique, type integer);");
    }

    /**
     * Empty, so a version change keeps the existing table and rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
