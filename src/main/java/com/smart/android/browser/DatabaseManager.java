/*
 * Maps plain Java objects to SQLite rows by reflection. table creates a class's table on first use
 * from its fields, toValues turns an object into column values, and fromCursor builds one back.
 * Every write and query goes through table first, so the table exists before insert, update,
 * delete or query run. Successful writes call notifyChange, which runs the class's registered
 * listeners on the main thread, directly when already there and posted otherwise. The field list
 * of each class comes from mFieldCache and is shared by table creation, writing and reading, so
 * all three agree on column names.
 */
package com.smart.android.browser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.smart.android.browser.bean.CommonEntity;
import com.smart.android.browser.browserinterface.DataChangeListener;
import com.smart.android.browser.database.ClazzCache;
import com.smart.android.browser.database.DatabaseUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stores the browser's entities (subclasses of CommonEntity) in SQLite ("browser_entity.db"), one
 * table per class named after it, one column per field; the id column is the row id. Listeners
 * registered for a class hear of each insert, update and delete on the main thread.
 */
public class DatabaseManager {

    public static final String DB_NAME = "browser_entity.db";

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DatabaseManager sInstance;

    private final SQLiteOpenHelper mHelper;
    /**
     * Names of tables this instance has already created, so the CREATE statement is sent once per
     * table per process; CREATE TABLE IF NOT EXISTS covers tables left on disk by an earlier run.
     */
    private final Set<String> mCreatedTables = new HashSet<>();
    /**
     * Listeners per entity class; each list is copy-on-write, so notifyChange can iterate while
     * others register or unregister.
     */
    private final Map<Class<?>, List<DataChangeListener>> mListeners = new ConcurrentHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    @SuppressWarnings("rawtypes")
    private final ClazzCache mFieldCache = new ClazzCache();

    private DatabaseManager(Context context) {
        // Version 1 with empty onCreate and onUpgrade: the helper makes no tables, and table
        // creates them lazily instead.
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static DatabaseManager getInstance() {
        if (sInstance == null) {
            synchronized (DatabaseManager.class) {
                if (sInstance == null) {
                    sInstance = new DatabaseManager(Browser.getInstance());
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    private Field[] fields(Class<?> clazz) {
        return mFieldCache.getKeyValue(clazz);
    }

    /**
     * Synchronized so two threads can't both see a table as missing and race to create it and to
     * update mCreatedTables.
     */
    private synchronized SQLiteDatabase table(Class<?> clazz) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        String table = DatabaseUtils.getTableName(clazz);
        if (!mCreatedTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(clazz)) {
                String type = DatabaseUtils.columnType(f.getType());
                // Fields for which columnType returns null get no column, and id is skipped
                // because the primary key column already takes that name.
                if (type != null && !"id".equals(f.getName())) {
                    sql.append(", ").append(f.getName()).append(' ').append(type);
                }
            }
            sql.append(')');
            db.execSQL(sql.toString());
            mCreatedTables.add(table);
        }
        return db;
    }

    private ContentValues toValues(Object entity) {
        ContentValues v = new ContentValues();
        for (Field f : fields(entity.getClass())) {
            // The same skips as in table: SQLite assigns id, and fields without a column type are
            // not written.
            if ("id".equals(f.getName()) || DatabaseUtils.columnType(f.getType()) == null) {
                continue;
            }
            try {
                Object value = f.get(entity);
                String name = f.getName();
                if (value == null) {
                    v.putNull(name);
                } else if (value instanceof Integer) {
                    v.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    v.put(name, (Long) value);
                } else if (value instanceof Boolean) {
                    // Booleans are stored as 1 or 0, which matches fromCursor reading any non-zero
                    // int as true.
                    v.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Short) {
                    v.put(name, (Short) value);
                } else if (value instanceof Float) {
                    v.put(name, (Float) value);
                } else if (value instanceof Double) {
                    v.put(name, (Double) value);
                } else if (value instanceof byte[]) {
                    v.put(name, (byte[]) value);
                } else {
                    // Any other non-null value is stored as the text of its toString.
                    v.put(name, value.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return v;
    }

    private <T> T fromCursor(Class<T> clazz, Cursor c) {
        try {
            T entity = clazz.newInstance();
            for (Field f : fields(clazz)) {
                int idx = c.getColumnIndex(f.getName());
                // A missing column or a SQL NULL leaves the field at whatever the no-argument
                // constructor gave it.
                if (idx < 0 || c.isNull(idx)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    f.set(entity, c.getInt(idx));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, c.getLong(idx));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, c.getInt(idx) != 0);
                } else if (t == short.class) {
                    f.set(entity, c.getShort(idx));
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, c.getFloat(idx));
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, c.getDouble(idx));
                } else if (t == String.class) {
                    f.set(entity, c.getString(idx));
                } else if (t == byte[].class) {
                    f.set(entity, c.getBlob(idx));
                }
            }
            // CommonEntity objects get the row id through setId, the same id that insert gave
            // them.
            if (entity instanceof CommonEntity) {
                ((CommonEntity) entity).setId(c.getLong(c.getColumnIndex("id")));
            }
            return entity;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(clazz.getName() + " needs a public no-argument constructor", e);
        }
    }

    /** Inserts an entity and sets its id; returns the id, or -1 when it failed. */
    public long insert(Object entity) {
        long id = table(entity.getClass()).insert(DatabaseUtils.getTableName(entity.getClass()), null,
                toValues(entity));
        // SQLiteDatabase.insert returns -1 on failure, so only a real row id is written back to
        // the entity and announced.
        if (id >= 0 && entity instanceof CommonEntity) {
            ((CommonEntity) entity).setId(id);
        }
        if (id >= 0) {
            notifyChange(entity.getClass(), entity, 0);
        }
        return id;
    }

    /** Writes the given columns of one row; returns the number of rows changed. */
    public int updateById(Class<?> clazz, ContentValues values, long id) {
        int n = table(clazz).update(DatabaseUtils.getTableName(clazz), values, "id=?",
                new String[]{String.valueOf(id)});
        if (n > 0) {
            // Listeners receive the row as re-read after the update, not the values passed in, so
            // they see every column.
            notifyChange(clazz, findById(clazz, id), 1);
        }
        return n;
    }

    /** Writes every field of an entity into its row. */
    public int update(CommonEntity entity) {
        return updateById(entity.getClass(), toValues(entity), entity.getId());
    }

    public int deleteById(Class<?> clazz, long id) {
        // Read before the delete, because afterwards the row is gone; listeners get this copy, or
        // null if there was no such row.
        Object old = findById(clazz, id);
        int n = table(clazz).delete(DatabaseUtils.getTableName(clazz), "id=?",
                new String[]{String.valueOf(id)});
        if (n > 0) {
            notifyChange(clazz, old, 2);
        }
        return n;
    }

    public int deleteAllData(Class<?> clazz) {
        int n = table(clazz).delete(DatabaseUtils.getTableName(clazz), null, null);
        if (n > 0) {
            // A bulk delete reports a single change with a null entity rather than one change per
            // row.
            notifyChange(clazz, null, 2);
        }
        return n;
    }

    /** Every row of a class, oldest first. */
    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, null, null);
    }

    public <T> T findById(Class<T> clazz, long id) {
        List<T> list = query(clazz, "id=?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Rows matching a where clause whose values are given as arguments. */
    public <T> List<T> query(Class<T> clazz, String where, String[] args) {
        List<T> list = new ArrayList<>();
        try (Cursor c = table(clazz).query(DatabaseUtils.getTableName(clazz), null, where, args,
                null, null, "id ASC")) {
            while (c.moveToNext()) {
                list.add(fromCursor(clazz, c));
            }
        }
        return list;
    }

    public void registerListener(Class<?> clazz, DataChangeListener listener) {
        List<DataChangeListener> list = mListeners.get(clazz);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mListeners.put(clazz, list);
        }
        // Registering the same listener twice for a class leaves one entry, so it hears each
        // change once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterListener(Class<?> clazz, DataChangeListener listener) {
        List<DataChangeListener> list = mListeners.get(clazz);
        if (list != null) {
            list.remove(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyChange(Class<?> clazz, final Object entity, final int kind) {
        final List<DataChangeListener> list = mListeners.get(clazz);
        if (list == null || list.isEmpty()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (DataChangeListener l : list) {
                    // Entities that are not CommonEntity reach listeners as null.
                    CommonEntity e = entity instanceof CommonEntity ? (CommonEntity) entity : null;
                    if (kind == 0) {
                        l.onInsertToDB(e);
                    } else if (kind == 1) {
                        l.onUpdateToDB(e);
                    } else {
                        l.onDeleteToDB(e);
                    }
                }
            }
        };
        // On the main thread the listeners run inline, so they see the change before the write
        // method returns; from other threads the run is posted and happens later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }
}
