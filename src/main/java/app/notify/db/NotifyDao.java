/*
 * Stores and reads two SQLite tables through the shared, reference-counted connection from
 * NotifyDbHelper: "notify" holds captured notification records and "interception" holds one row
 * per package with an on/off switch. Each public method acquires the connection, runs one insert,
 * update, delete or query, and then releases it, so calls from different threads share one open
 * database until the last release. SQLite failures are swallowed, so queries then return null,
 * false or whatever was read before the error. Row objects are built by reading columns by
 * position, so they depend on the column order in NotifyDbHelper.onCreate.
 */
package app.notify.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.data.model.Interception;
import com.smart.notify.data.model.NotifyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.log.util.Logger;

public class NotifyDao {

    /**
     * Passed to NotifyDbHelper.acquire on every call, but acquire only uses it when the shared
     * database has to be opened.
     */
    private Context context;

    public NotifyDao(Context context) {
        this.context = context;
    }


    /**
     * Removes only rows that match both the entity's key and its postTime, rendered as a decimal
     * string; an SQLiteException leaves the table unchanged without notice.
     */
    public void deleteNotify(NotifyEntity notifyEntity) {
        SQLiteDatabase db = null;
        try {
            db = NotifyDbHelper.acquire(context);
            if (db != null)
                db.delete("notify", "key = ? and postTime=?", new String[]{notifyEntity.key, String.valueOf(notifyEntity.postTime)});
        } catch (SQLiteException e) {
        } finally {
            // Pairs with the acquire above; whichever release brings the open count to zero closes
            // the shared database.
            NotifyDbHelper.release(db);
        }
    }

    /**
     * Inserts a new row on each call, and the notify table has no unique constraint besides the
     * autoincrement _id, so saving the same entity twice gives two rows.
     */
    public void saveNotify(NotifyEntity notifyEntity) {
        SQLiteDatabase db = null;
        try {
            db = NotifyDbHelper.acquire(context);
            ContentValues values = notifyToValues(notifyEntity);
            if (db != null)
                db.insert("notify", null, values);
        } catch (SQLiteException e) {
        } finally {
            NotifyDbHelper.release(db);
        }
    }

    /**
     * True when at least one interception row has a packageName equal to the given key, whatever
     * its switch value; a failure to open the database yields false.
     */
    public boolean isIntercepted(Interception intercept) {
        SQLiteDatabase db;
        boolean result = false;
        try {
            db = NotifyDbHelper.acquire(context);
        } catch (SQLiteException e) {
            return false;
        }

        Cursor cursor = db.query("interception", null, "packageName = ?", new String[]{intercept.key}, null, null, null);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        NotifyDbHelper.release(db);
        if (count > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Changes only the switch column of the row keyed by packageName; if no row exists, nothing is
     * inserted, so the update has an effect only after saveInterception has stored that package.
     */
    public void updateInterception(Interception interception) {
        SQLiteDatabase db = null;
        try {
            db = NotifyDbHelper.acquire(context);
            ContentValues values = new ContentValues();
            values.put("switch", interception.enabled ? 1 : 0);
            if (db != null)
                db.update("interception", values, "packageName = ?", new String[]{interception.key});
        } catch (SQLiteException e) {
        } finally {
            NotifyDbHelper.release(db);
        }
    }


    /**
     * Returns null when the database cannot be opened and an empty list when the table is empty;
     * if reading fails midway, it returns the rows converted before the failure.
     */
    public List<NotifyEntity> getAllNotifies() {
        SQLiteDatabase db;
        Cursor cursor = null;
        try {
            db = NotifyDbHelper.acquire(context);
        } catch (SQLiteException e) {
            return null;
        }

        List<NotifyEntity> list = null;
        try {
            cursor = db.query("notify", null, null, null, null, null, null, null);
            if (cursor != null) {
                list = new ArrayList<>();
                NotifyEntity notifyEntity;
                while (cursor.moveToNext()) {
                    notifyEntity = toNotifyEntity(cursor);
                    list.add(notifyEntity);
                }
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger.logException(e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            NotifyDbHelper.release(db);
        }
        return list;
    }

    /**
     * Deletes every notify row and leaves interception rows untouched.
     */
    public void clearNotifies() {
        SQLiteDatabase db = null;
        try {
            db = NotifyDbHelper.acquire(context);
            if (db != null)
                db.delete("notify", null, null);
        } catch (SQLiteException e) {
        } finally {
            NotifyDbHelper.release(db);
        }
    }

    /**
     * The unique index on packageName makes a second insert for the same package fail,
     * SQLiteDatabase.insert reports that by returning -1 rather than throwing, and the result is
     * ignored, so the existing row and its switch stay as they were.
     */
    public void saveInterception(Interception interception) {
        SQLiteDatabase db = null;
        try {
            db = NotifyDbHelper.acquire(context);
            ContentValues values = interceptionToValues(interception);
            if (db != null)
                db.insert("interception", null, values);
        } catch (SQLiteException e) {
        } finally {
            NotifyDbHelper.release(db);
        }
    }

    /**
     * Reads at most one row (limit 0,1 means offset 0, count 1) to learn whether the table is
     * non-empty, so disabled rows count too.
     */
    public boolean hasInterceptions() {
        SQLiteDatabase db;
        Cursor cursor = null;
        boolean hasData = false;
        try {
            db = NotifyDbHelper.acquire(context);
        } catch (SQLiteException e) {
            return false;
        }
        try {
            cursor = db.rawQuery("select packageName from interception limit 0,1", null);
            hasData = cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger.logException(e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            NotifyDbHelper.release(db);
        }
        return hasData;
    }

    /**
     * Keys the map by packageName, and the unique index means no two rows share a key, so no entry
     * is overwritten; the result is null on an open failure and may be partial on a read failure.
     */
    public Map<String, Interception> getAllInterceptions() {
        SQLiteDatabase db;
        Cursor cursor = null;
        try {
            db = NotifyDbHelper.acquire(this.context);
        } catch (SQLiteException e) {
            return null;
        }
        Map<String, Interception> interceptionMap = null;
        try {
            cursor = db.query("interception", null, null, null, null, null, null, null);
            if (cursor != null) {
                interceptionMap = new HashMap<>();
                while (cursor.moveToNext()) {
                    Interception interception = toInterception(cursor);
                    interceptionMap.put(interception.key, interception);
                }
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger.logException(e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            NotifyDbHelper.release(db);
        }
        return interceptionMap;
    }

    /**
     * Removes the single row for the package if it is present; the key is unique, so at most one
     * row goes.
     */
    public void deleteInterception(Interception interception) {
        SQLiteDatabase db = null;
        try {
            db = NotifyDbHelper.acquire(this.context);
            if (db != null) {
                db.delete("interception", "packageName = ?", new String[]{interception.key});
            }
        } catch (SQLiteException e) {
        } finally {
            NotifyDbHelper.release(db);
        }
    }

    /**
     * Looks at up to five enabled rows (switch=1) and returns true at the first package name that
     * is non-empty, is not the excluded name and is installed according to PackageUtils. For
     * example, if the first five enabled packages were all uninstalled, the result is false even
     * when a sixth enabled row names an installed app.
     */
    public boolean hasActiveInterception() {
        SQLiteDatabase db;
        Cursor cursor = null;
        boolean hasData = false;
        try {
            db = NotifyDbHelper.acquire(context);
        } catch (SQLiteException e) {
            return false;
        }

        try {
            cursor = db.rawQuery("select packageName from interception where switch=1 limit 0,5", null);
            // The row count is logged only when DebugFlag is enabled; getCount does not move the
            // cursor, so the loop below still starts before the first row.
            if (DebugFlag.isEnabled()) {
                if (cursor != null) {
                    Logger.log("NotifyInterceptGroupActivity", "cursor count=" + cursor.getCount());
                } else {
                    Logger.log("NotifyInterceptGroupActivity", "cursor=null");
                }
            }

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // Only count packages that are still installed, ignoring the push service
                    while (cursor.moveToNext()) {
                        String pkg = cursor.getString(cursor.getColumnIndex("packageName"));
                        if (!TextUtils.isEmpty(pkg) && !"com.xiaomi.xmsf".equalsIgnoreCase(pkg) && PackageUtils.getPackageInfo(BaseApplication.getContext(), pkg) != null) {
                            hasData = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger.logException(e);
            }
        } finally {
            if (cursor != null)
                cursor.close();

            NotifyDbHelper.release(db);
        }
        return hasData;
    }

    /**
     * Column positions follow the interception table: 0 is _id (skipped), 1 is packageName, 2 is
     * switch (written as 1 or 0 by interceptionToValues) and 3 is appName, so this works only on
     * queries that select all columns in that order.
     */
    private Interception toInterception(Cursor cursor) {
        Interception interception = new Interception();
        interception.key = cursor.getString(1);
        interception.enabled = cursor.getInt(2) == 1;
        interception.text = cursor.getString(3);
        return interception;
    }

    /**
     * Writes seven of the notify columns: SQLite assigns _id and tickerText is left null, while
     * the entity's text goes into the content column.
     */
    private ContentValues notifyToValues(NotifyEntity notifyEntity) {
        ContentValues values = new ContentValues();
        values.put("id", notifyEntity.id);
        values.put("key", notifyEntity.key);
        values.put("tag", notifyEntity.tag);
        values.put("packageName", notifyEntity.packageName);
        values.put("title", notifyEntity.title);
        values.put("content", notifyEntity.text);
        values.put("postTime", notifyEntity.postTime);
        return values;
    }

    private ContentValues interceptionToValues(Interception interception) {
        ContentValues values = new ContentValues();
        values.put("packageName", interception.key);
        values.put("switch", interception.enabled ? 1 : 0);
        values.put("appName", interception.text);
        return values;
    }

    /**
     * Reads by position in the notify column order from onCreate, from 1 (id) to 8 (postTime),
     * skipping _id at 0; postTime is stored in a double column and read back as a long.
     */
    private NotifyEntity toNotifyEntity(Cursor cursor) {
        NotifyEntity notifyEntity = new NotifyEntity();
        notifyEntity.id = cursor.getInt(1);
        notifyEntity.key = cursor.getString(2);
        notifyEntity.tag = cursor.getString(3);
        notifyEntity.packageName = cursor.getString(4);
        notifyEntity.title = cursor.getString(5);
        notifyEntity.text = cursor.getString(6);
        notifyEntity.category = cursor.getString(7);
        notifyEntity.postTime = cursor.getLong(8);
        return notifyEntity;
    }

}
