/*
 * Keeps the user's game list in the my_game table; each row holds an id, a name and an integer
 * state, and a state above 0 counts as active. One shared instance, created once by getInstance,
 * holds a writable database opened in its constructor. Write statements run inside a lock on a
 * private object, and the queries run without it. saveGame calls isGameSaved first, then either
 * inserts a row or hands off to updateGame.
 */
package com.smart.cleaner.gamebox.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.smart.cleaner.gamemgr.db.MyGameDbHelper;
import com.smart.cleaner.gamebox.model.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class MyGameDao {

    private static volatile MyGameDao instance;
    private SQLiteDatabase database;
    private static MyGameDbHelper dbHelper;

    public MyGameDao(Context context) {
        dbHelper = MyGameDbHelper.getInstance(context,1);
        database = dbHelper.getWritableDatabase();
    }

    public static MyGameDao getInstance(Context context) {
        if (instance == null) {
            synchronized (MyGameDao.class) {
                if (instance == null) {
                    instance = new MyGameDao(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        database.close();
    }

    private Object lock = new Object();

    /**
     * Upserts by id. For an existing row, updateState decides whether the stored state is
     * overwritten along with the name. A new row stores the state as its decimal string, so state
     * 1 is bound as "1".
     */
    public void saveGame(GameInfo gameInfo, boolean updateState) {
        if ( isGameSaved(gameInfo.getId())) {
           updateGame(gameInfo,updateState);
            return;
        }
        synchronized (lock) {
            database.execSQL("INSERT INTO my_game(id, name,state) VALUES (?,?,?)",
                    new String[]{gameInfo.getId(), gameInfo.getName(),String.valueOf(gameInfo.getState())});
        }
    }

    public void deleteGame(String id) {
        synchronized (lock) {
            database.execSQL("DELETE FROM my_game WHERE id = ?", new String[]{id});
        }
    }

    /**
     * With updateState false only the name changes, so a rename keeps the game's active state.
     */
    private void updateGame(GameInfo gameInfo,boolean updateState){
        synchronized (lock) {
            if(updateState){
                database.execSQL("UPDATE my_game SET name = ? , state = ? WHERE id = ?",
                        new String[]{gameInfo.getName(), String.valueOf(gameInfo.getState()),gameInfo.getId()});
            }else{
                database.execSQL("UPDATE my_game SET name = ? WHERE id = ?",
                        new String[]{gameInfo.getName(),gameInfo.getId()});
            }
        }
    }

    public void updateState(String id,int state) {
        synchronized (lock) {
            database.execSQL("UPDATE my_game SET  state = ? WHERE id = ?", new String[]{String.valueOf(state), id});
        }
    }

    /**
     * Returns true as soon as the cursor yields one row for the id. An exception while stepping is
     * printed and reported as false, and the cursor is closed either way.
     */
    public boolean isGameSaved(String id){
        Cursor cursor = database.rawQuery("select * from my_game where id  = ? ", new String[]{id});
        try {
            while (cursor.moveToNext()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public boolean isGameActive(String id){
        // The state > 0 filter in the query decides the result: a row with state 0 or below, or no
        // row at all, gives false.
        Cursor cursor = database.rawQuery("select * from my_game where id  = ? and state > 0", new String[]{id});
        boolean isGameActive=false;
        if (cursor.moveToNext()) {
            isGameActive=true;
        }
        cursor.close();
        return isGameActive;
    }

    /**
     * Builds one GameInfo per row with state above 0, reading the columns by name. When no rows
     * match, the list comes back empty.
     */
    public List<GameInfo> getActiveGames() {
        Cursor cursor = database.rawQuery("select * from my_game WHERE state > 0 ", new String[]{});
        List<GameInfo>infoList = new ArrayList<>();
        try {
            if (cursor == null && cursor.getCount() <= 0) {
                database.close();
                return null;
            }
            while (cursor.moveToNext()) {
                String gameId = cursor.getString(cursor.getColumnIndex("id"));
                String gameName = cursor.getString(cursor.getColumnIndex("name"));
                int state = cursor.getInt(cursor.getColumnIndex("state"));
                infoList.add(new GameInfo(gameId,gameName,state));
            }
        }finally {
            if(cursor!=null)cursor.close();
        }
        return infoList;
    }
}
