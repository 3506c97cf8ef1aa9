/*
 * Keeps analytics events as JSON text in the event_info column of the analytics_info table,
 * through the shared AnalyticsDatabase. Every read, write and count in this class holds one static
 * LOCK, so getEvents can read a batch and then delete it with no other store call in between.
 * getEvents drains rows oldest-first by id, putEvent and putEvents append rows, and getEventCount
 * gives the row total. Errors are logged, not rethrown.
 */
package com.smart.cleaner.base.utils.analytics;

import android.content.ContentValues;
import android.database.Cursor;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.IoUtils;

import app.deviceinfo.AppConfig;

import com.smart.cleaner.base.utils.analytics.AnalyticsDatabase;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 该类提供数据库的获取、保存操作，以及数据转换操作
 *
 * @see EventStore
 */
public class SqliteEventStore implements EventStore {

    private static final String TAG = "d";
    /**
     * Static, so every instance of this store shares one lock around the database.
     */
    private static final Object LOCK = new Object();
    private volatile AnalyticsDatabase database = AnalyticsDatabase
            .getInstance();

    //将指定的JSONObject包装为ContentValues
    private ContentValues toContentValues(JSONObject eventObject) {
        ContentValues values = new ContentValues();
        values.put("event_info", eventObject.toString());
        return values;
    }

    /**
     * 获取<最多>指定count数量的事件，取出后从数据库中删除
     *
     * @param count : 指定的数据条数
     * @return
     */
    @Override
    public List<JSONObject> getEvents(int count) {

        synchronized (LOCK) {
            // idList runs parallel to eventList, so its last entry is the highest id that was
            // returned.
            List<JSONObject> eventList = new LinkedList<>();
            List<String> idList = new ArrayList<>();
            Cursor cursor = null;
            try {
                // limit 0,count takes the first count rows in ascending id order. For example,
                // count 50 returns at most the 50 oldest rows.
                String sql = "select * from analytics_info"
                        + " order by id asc limit 0," + count;
                //查询数据库，获取到指向数据库记录的游标。
                cursor = database.rawQuery(sql, null);
                //for循环分解游标，获取记录
                for (int i = 0; i < count && cursor.moveToNext(); i++) {
                    String eventStrinJson = null;
                    JSONObject eventJson = null;
                    String id = null;
                    try {
                        int eventInfoIndex = cursor
                                .getColumnIndex("event_info");
                        // The id is kept as a string because it becomes the argument of the later
                        // delete.
                        id = cursor.getString(cursor.getColumnIndex("id"));
                        eventStrinJson = cursor.getString(eventInfoIndex);
                        eventJson = new JSONObject(eventStrinJson);
                    } catch (Exception e) {
                        Logger2.debug(TAG, "error from Exception");
                    }
                    // An unparsable row is skipped and not returned, but its id is not recorded
                    // either.
                    if (eventJson != null) {
                        eventList.add(eventJson);
                        idList.add(id);
                        if (AppConfig.isTest()) {
                            Logger2.debug(TAG, "getEvents %s, %s", id, eventJson.toString());
                        }
                    } else {
                        if (AppConfig.isTest()) {
                            Logger2.debug(TAG, "getEvent event is null %s, event info is %s", id, eventStrinJson);
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error(e);
            } finally {
                //每execSql一次，记得关闭cursor
                IoUtils.closeQuietly(cursor);
            }

            // 删除已取出的数据
            if (!idList.isEmpty()) {
                // Deletes by range up to the highest returned id, relying on the ascending order.
                // For example, returned ids 3, 4 and 7 delete every row with id <= 7, including
                // unparsable rows 5 and 6. If no row parsed, nothing is deleted.
                int deleteCount = database.delete("analytics_info",
                        "id<=?", new String[]{idList.get(idList.size() - 1)});
                if (AppConfig.isTest()) {
                    Logger2.debug(TAG, "delete %d , %s", deleteCount, idList.get(idList.size() - 1));
                }
            }
            return eventList;
        }
    }

    /**
     * A null list gives null, which makes putEvents skip the insert. An empty list gives an empty
     * array.
     */
    private ContentValues[] toContentValuesArray(List<JSONObject> eventObjectList) {
        if (eventObjectList == null) {
            return null;
        }
        ContentValues[] valuesArray = new ContentValues[eventObjectList.size()];
        for (int i = 0; i < eventObjectList.size(); i++) {
            JSONObject eventObject = eventObjectList.get(i);
            valuesArray[i] = new ContentValues();
            valuesArray[i].put("event_info", eventObject.toString());
        }
        return valuesArray;
    }

    /**
     * 保存一个事件到本地
     *
     * @param eventObject 事件json
     */
    @Override
    public void putEvent(JSONObject eventObject) {
        synchronized (LOCK) {
            try {
                // The returned row id is used only in test logging.
                long id = database.insert("analytics_info", null,
                        toContentValues(eventObject));
                if (AppConfig.isTest()) {
                    Logger2.debug(TAG, "putEvent %s, %d", eventObject.toString(), id);
                }
            } catch (Exception e) {
                // A failed insert is swallowed, so the event is dropped. It is logged only when
                // DebugFlag is enabled.
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                }
            }
        }
    }

    /**
     * 保存一个事件列表到本地
     *
     * @param eventObjectList 事件json的list
     */
    @Override
    public void putEvents(List<JSONObject> eventObjectList) {
        synchronized (LOCK) {
            try {
                ContentValues[] valuesArray = toContentValuesArray(eventObjectList);
                if (valuesArray != null) {
                    // One bulkInsert call for the whole array. Its result is only logged, and the
                    // same value is printed beside every event.
                    long id = database.bulkInsert("analytics_info", null, valuesArray);
                    if (AppConfig.isTest()) {
                        for (JSONObject eventObject : eventObjectList) {
                            Logger2.debug(TAG, "putEvent %s, %d", eventObject.toString(), id);
                        }
                    }
                }
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                }
            }
        }
    }

    /**
     * 获取事件记录的总数目
     *
     * @return 获取事件记录总数，出错时为 -1
     */
    @Override
    public int getEventCount() {
        synchronized (LOCK) {
            Cursor cursor = null;
            try {
                //查询数据库，获取到指向数据库记录的游标。
                cursor = database.rawQuery(
                        "select count(*) from analytics_info", null);
                // count(*) without grouping returns exactly one row, so the result of moveToFirst
                // is not checked.
                cursor.moveToFirst();
                return cursor.getInt(0);
            } catch (Exception e) {
                Logger2.error(e);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
            // Reached only when the query or the read threw. -1 lets callers tell an error apart
            // from an empty table, which gives 0.
            return -1;
        }
    }

}
