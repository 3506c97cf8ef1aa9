/*
 * Reads the auxiliary-clean SQLite tables into bean objects. queryFeatures groups each ROM's
 * feature conditions, and queryCleanOperations loads the rule rows for one ROM id and type,
 * resolving every rule's comma-separated action ids through queryAction. queryAction fills an
 * Action from its row and attaches display texts from queryActionTexts, falling back to English
 * texts when the requested language has none. Each query opens a cursor on the caller's database
 * and closes it in a finally block, so the database must stay open for the whole call.
 */
package com.smart.cleaner.junk.auxiliary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.smart.cleaner.junk.cleanauxiliary.bean.Action;
import com.smart.cleaner.junk.cleanauxiliary.bean.CleanOperation;
import com.smart.cleaner.junk.cleanauxiliary.bean.Feature;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 读取辅助清理数据库的工具类
 */
public class AuxiliaryDbReader {

    //查询每个ROM对应的特征条件
    public static Map<Integer,List<Feature>> queryFeatures(SQLiteDatabase database){
        // Keys are rom_id, and each list keeps the cursor's row order: two rows with rom_id 4 give
        // one entry, 4 → [first, second]. An empty feature table yields an empty map.
        Map<Integer,List<Feature>> featuresMap = new ArrayMap<>();

        String sql = "select * from feature";
        Cursor cursor = database.rawQuery(sql,null);
        try {
            while(cursor.moveToNext()) {
                int romId = cursor.getInt(cursor.getColumnIndex("rom_id"));
                String key = cursor.getString(cursor.getColumnIndex("key"));
                String value = cursor.getString(cursor.getColumnIndex("value"));
                String condition = cursor.getString(cursor.getColumnIndex("condition"));

                List<Feature> features = featuresMap.get(romId);
                if (features == null) {
                    features = new ArrayList<>();
                    features.add(new Feature(key, value, condition));
                    featuresMap.put(romId, features);
                } else {
                    features.add(new Feature(key, value, condition));
                }
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup or read throws part
            // way through.
            cursor.close();
        }
        return featuresMap;
    }

    //查询对于各种ROM的单独数据
    public static List<CleanOperation> queryCleanOperations(int romId, int type, String language,SQLiteDatabase database){

        // Both placeholders are bound as strings made from the int arguments. The 1=1 clause does
        // not change which rows match.
        String sql1 = "SELECT  rom_id,  rom_name,  process_id,  title,  type,  intent_type,  intent_action,  action_id  FROM   rules  WHERE 1=1  AND rom_id = ?  AND type = ?";

        List<CleanOperation> operations = new ArrayList<>();
        Cursor cursor = database.rawQuery(sql1, new String[]{String.valueOf(romId), String.valueOf(type)});
        if(cursor != null){
            try{
                while(cursor.moveToNext()){
                    CleanOperation oper = new CleanOperation();
                    oper.setRomId(cursor.getInt(cursor.getColumnIndex("rom_id")));
                    oper.setRomName(cursor.getString(cursor.getColumnIndex("rom_name")));
                    oper.setProcessId(cursor.getInt(cursor.getColumnIndex("process_id")));
                    oper.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    oper.setType(cursor.getInt(cursor.getColumnIndex("type")));
                    oper.setIntentType(cursor.getString(cursor.getColumnIndex("intent_type")));
                    oper.setIntentAction(cursor.getString(cursor.getColumnIndex("intent_action")));

                    // action_id holds a comma-separated id list. For example, "3,7" adds the
                    // Action for 3 and then the one for 7, keeping that order. Each id costs a
                    // separate action query, and a non-numeric piece makes Integer.parseInt throw
                    // NumberFormatException out of this method after the cursor is closed.
                    String actionIdStr = cursor.getString(cursor.getColumnIndex("action_id"));
                    String[] ids = actionIdStr.split(",");
                    for(String actionId : ids){
                        oper.addAction(queryAction(Integer.parseInt(actionId), language, database));
                    }

                    operations.add(oper);
                }
            }finally{
                cursor.close();
            }
        }
        return operations;
    }

    //查询清理的Action
    public static Action queryAction(int actionId, String language,SQLiteDatabase database){
        String sql = "select  action_id,   action_desc,  need_wait_window,   need_wait_time,   scroll_node_class_name,   locate_node_id_name,   locate_node_item_index,   locate_node_string_id,   locate_node_class_name,   behavior from  action  where 1=1  AND action_id=? ;";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(actionId)});
        // Stays null when no action row has this id. If several rows share the id, each one
        // replaces the previous Action, so the last row wins.
        Action action = null;
        if(cursor != null){
            try{
                while(cursor.moveToNext()){
                    action = new Action();
                    action.setActionId(cursor.getInt(cursor.getColumnIndex("action_id")));
                    action.setActionDesc(cursor.getString(cursor.getColumnIndex("action_desc")));
                    // need_wait_window is stored as an integer, and any value above zero becomes
                    // true.
                    action.setNeedWaitWindow(cursor.getInt(cursor.getColumnIndex("need_wait_window")) > 0);
                    action.setNeedWaitTime(cursor.getLong(cursor.getColumnIndex("need_wait_time")));
                    action.setScrollNodeClassName(cursor.getString(cursor.getColumnIndex("scroll_node_class_name")));
                    action.setLocateNodeIdName(cursor.getString(cursor.getColumnIndex("locate_node_id_name")));
                    action.setLocateNodeStringId(cursor.getString(cursor.getColumnIndex("locate_node_string_id")));
                    action.setItemIndex(cursor.getInt(cursor.getColumnIndex("locate_node_item_index")));
                    action.setLocateNodeClassName(cursor.getString(cursor.getColumnIndex("locate_node_class_name")));
                    action.setBehavior(cursor.getInt(cursor.getColumnIndex("behavior")));
                }
            }finally{
                cursor.close();
            }
        }

        // Texts are looked up only once a row was found. If the requested language has no texts
        // and is not "en", the English texts are used instead; for example, "fr" with no French
        // rows gets the "en" list.
        if(action != null){
            List<String> actionTexts = queryActionTexts(actionId, language, database);
            if(actionTexts.size() == 0 && !"en".equals(language)){
                actionTexts.addAll(queryActionTexts(actionId, "en", database));
            }
            action.addTextList(actionTexts);
        }

        return action;
    }

    //查询Action在指定语言下的文本
    public static List<String> queryActionTexts(int actionId, String language,SQLiteDatabase database){
        // The language argument is matched as a prefix through LIKE, so "zh" also selects rows
        // tagged "zh_CN" or "zh-TW".
        String sql = "SELECT t.text_value   FROM   action_text at   LEFT JOIN text t ON at.text_id=t.text_id  WHERE 1=1  AND at.action_id=?   AND t.language LIKE ?";
        List<String> list = new LinkedList<String>();
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(actionId), language + "%"});
        if(cursor != null){
            try{
                while(cursor.moveToNext()){
                    String txt = cursor.getString(cursor.getColumnIndex("text_value"));
                    // Null or empty text values are dropped, so the list can be shorter than the
                    // row count.
                    if(!TextUtils.isEmpty(txt)){
                        list.add(txt);
                    }
                }
            }finally{
                cursor.close();
            }
        }
        return list;
    }
}
