/*
 * Converts a RecommendDisplayBean to a JSON string and back with org.json, using the same twelve
 * keys in both directions. toJson replaces null string fields with "", or with "0" for type and
 * resultPageType, so those fields are never left out of the output that fromJson reads back.
 */
package com.smart.cleaner.util;

import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendDisplayJson {
    public static String toJson(RecommendDisplayBean recommendDisplayBean) throws JSONException {

        // A null bean gives an empty string, not "{}" and not null.
        String result = "";
        if (recommendDisplayBean != null) {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("btnContent", recommendDisplayBean.btnContent == null ? "" : recommendDisplayBean.btnContent);
            jsonObject.put("content", recommendDisplayBean.content == null ? "" : recommendDisplayBean.content);
            jsonObject.put("icon", recommendDisplayBean.icon == null ? "" : recommendDisplayBean.icon);
            jsonObject.put("language", recommendDisplayBean.language == null ? "" : recommendDisplayBean.language);
            jsonObject.put("iconDefaultId", recommendDisplayBean.iconDefaultId);
            // A negative order is clamped to 0; for example, -3 is written as 0.
            jsonObject.put("order", recommendDisplayBean.order >= 0 ? recommendDisplayBean.order : 0);
            // An empty resultPageType is written as "0" too, so both null and "" become "0".
            jsonObject.put("resultPageType", (recommendDisplayBean.resultPageType == null || "".equals(recommendDisplayBean.resultPageType)) ? "0" : recommendDisplayBean.resultPageType);
            jsonObject.put("code", recommendDisplayBean.code);
            jsonObject.put("title", recommendDisplayBean.title == null ? "" : recommendDisplayBean.title);
            jsonObject.put("contentId", recommendDisplayBean.contentId);
            jsonObject.put("target", recommendDisplayBean.target == null ? "" : recommendDisplayBean.target);
            jsonObject.put("type", recommendDisplayBean.type == null ? "0" : recommendDisplayBean.type);

            result = jsonObject.toString();
        }

        return result;
    }

    public static RecommendDisplayBean fromJson(String strJson) throws JSONException {
        // Throws JSONException if the text is not a JSON object or if any of the twelve keys is
        // missing. getInt also accepts numeric strings such as "5", and getString returns numbers
        // as text.
        JSONObject object = new JSONObject(strJson);
        RecommendDisplayBean recommendBean = new RecommendDisplayBean();
        recommendBean.btnContent = object.getString("btnContent");
        recommendBean.resultPageType = object.getString("resultPageType");
        recommendBean.code = object.getInt("code");
        recommendBean.content = object.getString("content");
        recommendBean.contentId = object.getInt("contentId");
        recommendBean.target = object.getString("target");
        recommendBean.icon = object.getString("icon");
        recommendBean.iconDefaultId = object.getInt("iconDefaultId");
        recommendBean.language = object.getString("language");
        recommendBean.order = object.getInt("order");
        recommendBean.title = object.getString("title");
        recommendBean.type = object.getString("type");
        return recommendBean;
    }
}
