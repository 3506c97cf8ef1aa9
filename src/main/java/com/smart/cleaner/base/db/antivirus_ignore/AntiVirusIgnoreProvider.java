/*
 * Persists AntiVirusInfo records as rows of the anti_virus_ignore table and answers whether a
 * package name is among them. The singleton is built lazily from the application context, and its
 * constructor calls the inherited init before any query runs. Core columns map straight to
 * AntiVirusInfo fields. fileName, fileType, state and riskType travel together as one JSON string
 * in filed_json, written by toExtraJson and read back by fillExtraFromJson.
 * removeUninstalledEntries keeps the table in step with the device by deleting rows whose package
 * is no longer installed.
 */
package com.smart.cleaner.base.db.antivirus_ignore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.smart.antivirus.sdkwrapper.AntiVirusInfo;
import com.smart.cleaner.base.db.antivirus_ignore.AbstractAnalyticsManager;
import com.smart.cleaner.base.db.core.CacheProviderHelper;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import common.core.log.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AntiVirusIgnoreProvider extends AbstractAnalyticsManager{

    private static final String TAG = "e";
    private static AntiVirusIgnoreProvider instance;

    private AntiVirusIgnoreProvider(Context context){

        if (DebugFlag.isEnabled()){
            LogUtils.d(TAG,"AntiVirusProvider onCreate",new Object[0]);
        }

        init(context, CacheProviderHelper.getDatabaseHelper(context, 13));

    }

    /**
     * Synchronized so that two first calls at the same time cannot each build a provider and run
     * init twice.
     */
    public static synchronized AntiVirusIgnoreProvider getInstance() {

        if (instance == null) {
            instance = new AntiVirusIgnoreProvider(BaseApplication.getContext());
        }

        return instance;
    }

    /**
     * Removes ignore entries whose packages are no longer installed.
     */
    public static void removeUninstalledEntries(){
        // Goes through getInstance so it can be called statically. A null list means the table is
        // empty or the query failed, and in that case nothing is removed.
        List<AntiVirusInfo> list = getInstance().queryAllIgnores();
        if (list != null && !list.isEmpty()){
            // Matches are gathered first and deleted in a second pass, each by its _id through
            // removeIgnoreById.
            ArrayList<AntiVirusInfo> needRemove = new ArrayList<>(0);
            for(AntiVirusInfo context:list){
                if (context != null && !PackageUtils.isAppInstalled(BaseApplication.getContext(),context.packageName)){
                    needRemove.add(context);
                }
            }

            for(AntiVirusInfo info:needRemove){
                if (info != null){
                    getInstance().removeIgnoreById(info.id);
                }
            }

        }
    }

    public boolean isPackageIgnored(String pkg){

        // Reads every stored package name on each call. A null list, from an empty table or a
        // failed query, gives false.
        List<String> list = queryIgnoredPackageNames();
        if (list != null && list.contains(pkg)){
            return true;
        }

        return false;
    }

    public List<AntiVirusInfo> queryAllIgnores() {

        Cursor cg = null;
        // Stays null, not an empty list, when the table has no rows or the query throws, so
        // callers must check for null as removeUninstalledEntries does.
        List<AntiVirusInfo> list = null;
        String sql = "select * from anti_virus_ignore";
        if (DebugFlag.isEnabled()){
            LogUtils.d(TAG,"queryGenericWhites sql = "+sql,new Object[0]);
        }

        try {
            cg = rawQuery(sql,null);
            if (cg != null && cg.getCount() > 0) {
                list = new ArrayList<>();
                while (cg.moveToNext()) {
                    AntiVirusInfo info = new AntiVirusInfo();
                    info.id = cg.getInt(cg.getColumnIndex("_id"));
                    info.packageName = cg.getString(cg.getColumnIndex("pkg_name"));
                    info.appName = cg.getString(cg.getColumnIndex("app_name"));
                    info.virusName = cg.getString(cg.getColumnIndex("virus_name"));
                    info.setVirusDescription(cg.getString(cg.getColumnIndex("virus_desc")));
                    info.setVirusSuggest(cg.getString(cg.getColumnIndex("suggests")));

                    // The fields that have no column of their own are filled from the JSON in
                    // filed_json.
                    fillExtraFromJson(cg.getString(cg.getColumnIndex("filed_json")),info);

                    list.add(info);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cg != null) {
                cg.close();
            }
        }

        return list;
    }

    public List<String> queryIgnoredPackageNames(){

        Cursor cg = null;
        List<String> list = null;

        // Selects only the pkg_name column, which is all isPackageIgnored needs.
        String sql = String.format("select %s from %s ","pkg_name", "anti_virus_ignore");
        if (DebugFlag.isEnabled()){
            LogUtils.d(TAG,"queryGenericWhites sql = "+sql,new Object[0]);
        }
        try {
            cg = rawQuery( sql, null);
            if (cg != null && cg.getCount() > 0) {
                list = new ArrayList<>();
                while (cg.moveToNext()) {
                    list.add(cg.getString(cg.getColumnIndex("pkg_name")));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cg != null) {
                cg.close();
            }
        }

        return list;
    }


    public boolean addIgnore(AntiVirusInfo antiVirusInfo){

        // A null record or an empty package name is refused. There is no duplicate check, so
        // adding the same package twice stores two rows.
        if (antiVirusInfo == null || TextUtils.isEmpty(antiVirusInfo.packageName)){
            return false;
        }

        return insert("anti_virus_ignore",null, toContentValues(antiVirusInfo)) > 0;

    }

    public boolean removeIgnoreById(int id) {

        // AUTOINCREMENT ids start at 1, so zero or negative ids cannot match a row and are refused
        // without a query.
        if (id <= 0) {
            return false;
        }

        return delete("anti_virus_ignore","_id=?",new String[] {String.valueOf(id)}) > 0;
    }

    private void fillExtraFromJson(String filedJson,AntiVirusInfo antiVirusInfo){
        // Null or empty JSON leaves all four extra fields as the record already holds them.
        if (TextUtils.isEmpty(filedJson)){
            return;
        }

        try {
            JSONObject object = new JSONObject(filedJson);
            // optString and optInt fall back to an empty string and 0 for missing keys. For
            // example, {"fileType":2} gives fileName "", fileType 2, state 0 and riskType "".
            antiVirusInfo.fileName = object.optString("fileName");
            antiVirusInfo.fileType = object.optInt("fileType");
            antiVirusInfo.state = object.optInt("state");
            antiVirusInfo.riskType = object.optString("riskType");
        } catch (JSONException e) {
            // Malformed JSON fails in the constructor before any field is set, so the record keeps
            // its earlier values.
            e.printStackTrace();
        }
    }

    private ContentValues toContentValues(AntiVirusInfo info) {
        ContentValues values = new ContentValues();

        values.put("app_name", info.getAppName());
        values.put("pkg_name", info.packageName);
        values.put("suggests", info.virusSuggest);
        values.put("virus_desc", info.virusDescription);
        values.put("virus_name", info.virusName);
        // The four extra fields go into one text column as JSON, while _id is assigned by SQLite.
        values.put("filed_json", toExtraJson(info));

        return values;
    }

    private String toExtraJson(AntiVirusInfo info){

        JSONObject jsonObject = new JSONObject();
        try {
            // A null fileName or riskType removes that key from the object, so on reading it back
            // it becomes an empty string.
            jsonObject.put("fileName",info.fileName);
            jsonObject.put("fileType",info.fileType);
            jsonObject.put("state",info.state);
            jsonObject.put("riskType",info.riskType);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException the column is stored as null, which fillExtraFromJson treats as
            // having no extra data.
            jsonObject = null;
        }

        return jsonObject != null ? jsonObject.toString() : null;
    }
}
