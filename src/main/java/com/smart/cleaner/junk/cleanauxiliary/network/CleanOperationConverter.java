/*
 * Converts clean operations between three forms. Server response beans become CleanOperation
 * models, each holding its Action steps. Those models can also be written to a JSON array string
 * and read back from it. toJsonObject and actionToJson use exactly the keys that
 * parseCleanOperation and parseAction read, so output from toJsonString parses back into equal
 * field values through parseCleanOperations. The bean mapping and the string mapping share no
 * state; each is a chain of static helpers, from list to operation to action.
 */
package com.smart.cleaner.junk.cleanauxiliary.network;

import android.text.TextUtils;

import com.smart.cleaner.junk.cleanauxiliary.bean.Action;
import com.smart.cleaner.junk.cleanauxiliary.bean.CleanOperation;
import com.smart.cleaner.junk.cleanauxiliary.bean.CleanOperationJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将从后台返回的清理动作的Json对象转换成清理动作对象
 */
public class CleanOperationConverter {

    /**
     * Never returns null: null or empty input gives an empty list. Otherwise each bean yields one
     * CleanOperation, in input order.
     */
    public static List<CleanOperation> toCleanOperationList(List<CleanOperationJsonBean> beans) {
        List<CleanOperation> cleanOperationList = new ArrayList<>();
        if (beans == null || beans.size() == 0) {
            return cleanOperationList;
        }

        for (CleanOperationJsonBean cleanOperationBean : beans) {
            CleanOperation cleanOperation = toCleanOperation(cleanOperationBean);
            cleanOperationList.add(cleanOperation);
        }
        return cleanOperationList;
    }

    /**
     * Copies the scalar fields, then turns each ProcessBean into an Action, appended in list
     * order. The bean's process list must be non-null because it is iterated directly.
     */
    private static CleanOperation toCleanOperation(CleanOperationJsonBean cleanOperationBean) {
        CleanOperation cleanOperation = new CleanOperation();
        cleanOperation.setRomId(cleanOperationBean.getRom_id());
        cleanOperation.setIntentAction(cleanOperationBean.getIntent_action());
        cleanOperation.setIntentType(cleanOperationBean.getIntent_type());
        cleanOperation.setRomName(cleanOperationBean.getRom_name());
        cleanOperation.setProcessId(cleanOperationBean.getProcess_id());
        cleanOperation.setTitle(cleanOperationBean.getTitle());
        cleanOperation.setType(cleanOperationBean.getType());

        List<CleanOperationJsonBean.ProcessBean> processBeanList = cleanOperationBean.getProcess();
        for (CleanOperationJsonBean.ProcessBean processBean : processBeanList) {
            Action action = toAction(processBean);
            cleanOperation.addAction(action);
        }
        return cleanOperation;
    }

    /**
     * The behavior and item index pass through Integer.valueOf. If those getters return strings, a
     * non-numeric value throws NumberFormatException, which ends the whole list conversion.
     */
    private static Action toAction(CleanOperationJsonBean.ProcessBean processBean) {
        Action action = new Action();
        action.setActionId(processBean.getId());
        action.setActionDesc(processBean.getDescribe());
        action.setBehavior(Integer.valueOf(processBean.getBehavior()));
        action.setLocateNodeClassName(processBean.getLocate_class_name());
        action.setLocateNodeStringId(processBean.getString_id());
        action.setScrollNodeClassName(processBean.getScroll_class_name());
        action.setNeedWaitTime(processBean.getNeed_wait_time());
        action.setNeedWaitWindow(processBean.isNeed_wait_window());
        action.addTextList(processBean.getFind_texts());
        action.setItemIndex(Integer.valueOf(processBean.getLocate_node_item_index()));
        action.setLocateNodeIdName(processBean.getLocate_node_id_name());
        return action;
    }

    /**
     * Returns null, not an empty list, for null or empty input and for malformed JSON. An input of
     * "[]" gives an empty list. Any JSONException, such as an element that is not an object, makes
     * the whole result null rather than a partial list.
     */
    public static List<CleanOperation> parseCleanOperations(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            List<CleanOperation> cleanOperationList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                CleanOperation cleanOperation = parseCleanOperation(jsonObject);
                cleanOperationList.add(cleanOperation);
            }
            return cleanOperationList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The opt getters turn missing keys into defaults: 0 for ints and "" for strings. So
     * {"romId":5,"actions":[]} yields romId 5, an empty title and no actions.
     */
    private static CleanOperation parseCleanOperation(JSONObject jsonObject) throws JSONException {
        CleanOperation cleanOperation = new CleanOperation();
        cleanOperation.setRomId(jsonObject.optInt("romId"));
        cleanOperation.setIntentAction(jsonObject.optString("intentAction"));
        cleanOperation.setIntentType(jsonObject.optString("intentType"));
        cleanOperation.setRomName(jsonObject.optString("romName"));
        cleanOperation.setProcessId(jsonObject.optInt("processId"));
        cleanOperation.setTitle(jsonObject.optString("title"));
        cleanOperation.setType(jsonObject.optInt("type"));

        // The "actions" key must hold an array. When it is missing, optJSONArray returns null, and
        // the NullPointerException from length() is not a JSONException, so parseCleanOperations
        // does not catch it.
        JSONArray jsonArray = jsonObject.optJSONArray("actions");
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject returns null for an element that is not an object, and that null is
            // passed to parseAction.
            JSONObject actionJsonObject = jsonArray.optJSONObject(i);
            Action action = parseAction(actionJsonObject);
            cleanOperation.addAction(action);
        }
        return cleanOperation;
    }

    /**
     * Reads the same keys that actionToJson writes. needWaitTime is read as a long, and a missing
     * needWaitWindow defaults to false.
     */
    private static Action parseAction(JSONObject actionJsonObject) throws JSONException {
        Action action = new Action();
        action.setActionId(actionJsonObject.optInt("actionId"));
        action.setActionDesc(actionJsonObject.optString("actionDesc"));
        action.setBehavior(actionJsonObject.optInt("behavior"));
        action.setLocateNodeClassName(actionJsonObject.optString("locateNodeClassName"));
        action.setLocateNodeStringId(actionJsonObject.optString("locateNodeStringId"));
        action.setScrollNodeClassName(actionJsonObject.optString("scrollNodeClassName"));
        action.setNeedWaitTime(actionJsonObject.optLong("needWaitTime"));
        action.setNeedWaitWindow(actionJsonObject.optBoolean("needWaitWindow"));
        // Like "actions", "textList" must be present as an array for parseStringList to read it.
        List<String> textList = parseStringList(actionJsonObject.optJSONArray("textList"));
        action.addTextList(textList);
        action.setItemIndex(actionJsonObject.optInt("itemIndex"));
        action.setLocateNodeIdName(actionJsonObject.optString("locateNodeIdName"));
        return action;
    }

    /**
     * getString turns non-string elements into their text, so [1,true] becomes "1" and "true". The
     * list is sized to the array length in advance.
     */
    private static List<String> parseStringList(JSONArray jsonArray) throws JSONException {
        List<String> list = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            String text = jsonArray.getString(i);
            list.add(text);
        }
        return list;
    }

    /**
     * Null input gives null, and an empty list gives "[]". A JSONException from any element also
     * makes the result null.
     */
    public static String toJsonString(List<CleanOperation> cleanOperationList) {
        if (cleanOperationList == null) {
            return null;
        }

        try {
            JSONArray jsonArray = new JSONArray();                                                     //创建json array{}
            for (int i = 0; i < cleanOperationList.size(); i++) {
                CleanOperation cleanOperation = cleanOperationList.get(i);
                JSONObject jsonObject = toJsonObject(cleanOperation);
                // Indices rise from 0, so put(i, ...) appends each object at its list position.
                jsonArray.put(i, jsonObject);
            }
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * JSONObject.put with a null value removes the key. A null title is therefore left out of the
     * output and reads back as "" through optString.
     */
    private static JSONObject toJsonObject(CleanOperation cleanOperation) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("romId", cleanOperation.getRomId());
        jsonObject.put("intentAction", cleanOperation.getIntentAction());
        jsonObject.put("intentType", cleanOperation.getIntentType());
        jsonObject.put("romName", cleanOperation.getRomName());
        jsonObject.put("processId", cleanOperation.getProcessId());
        jsonObject.put("title", cleanOperation.getTitle());
        jsonObject.put("type", cleanOperation.getType());

        List<Action> actionList = cleanOperation.getActions();
        JSONArray actionArray = new JSONArray();
        // A null action list still writes an empty "actions" array, which is what
        // parseCleanOperation needs when reading it back.
        if (actionList != null) {
            for (int i = 0; i < actionList.size(); i++) {
                Action action = actionList.get(i);
                actionArray.put(i, actionToJson(action));
            }
        }
        jsonObject.put("actions", actionArray);
        return jsonObject;
    }

    private static JSONObject actionToJson(Action action) throws JSONException {
        JSONObject actionJsonObject = new JSONObject();
        actionJsonObject.put("actionId", action.getActionId());
        actionJsonObject.put("actionDesc", action.getActionDesc());
        actionJsonObject.put("behavior", action.getBehavior());
        actionJsonObject.put("locateNodeClassName", action.getLocateNodeClassName());
        actionJsonObject.put("locateNodeStringId", action.getLocateNodeStringId());
        actionJsonObject.put("scrollNodeClassName", action.getScrollNodeClassName());
        actionJsonObject.put("needWaitTime", action.getNeedWaitTime());
        actionJsonObject.put("needWaitWindow", action.isNeedWaitWindow());
        // toJsonArray writes an empty array for null texts, so parseAction always finds the
        // "textList" array it needs.
        actionJsonObject.put("textList", toJsonArray(action.getTexts()));
        actionJsonObject.put("itemIndex", action.getItemIndex());
        actionJsonObject.put("locateNodeIdName", action.getLocateNodeIdName());
        return actionJsonObject;
    }

    /**
     * Copies the strings in order; a null list becomes an empty array, never null.
     */
    private static JSONArray toJsonArray(List<String> stringList) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (stringList != null) {
            for (int i = 0; i < stringList.size(); i++) {
                jsonArray.put(i, stringList.get(i));
            }
        }
        return jsonArray;
    }
}
