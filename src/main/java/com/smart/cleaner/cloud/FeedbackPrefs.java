/*
 * Keeps the feedback form's draft and contact choices in the private "feedback" preferences file,
 * which is looked up from the application instance on every call. saveFeedbackDraft writes all
 * five values in one editor, and the getters read them back one by one. Each getter falls back to
 * an empty string, except the log-sending flag, which defaults to the string "true".
 * resetContactSettings drops the draft but writes back the log flag and the email, so those two
 * outlive a submitted or abandoned draft.
 */
package com.smart.cleaner.cloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.app.CleanApplication;
import com.smart.cleaner.util.PreferenceUtil;

public class FeedbackPrefs {
    public void saveFeedbackDraft(String selectedItems, String content, String localImageUri,
                                  String email, String canSendLogString) {
        SharedPreferences pref = CleanApplication.getInstance()
                .getSharedPreferences("feedback", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("feedbackSelectedItems_v2", selectedItems);
        editor.putString("addQuestion", content);
        editor.putString("imageUriList", localImageUri);
        editor.putString("email", email);
        editor.putString("canSendLogString", canSendLogString);
        // All five keys go into one editor, so a single commit stores the whole draft together.
        PreferenceUtil.commitAsync(editor);
    }

    /**
     * The flag is kept as a string, not a boolean; an unset flag reads as "true", so log sending
     * counts as allowed until a draft or reset stores another value.
     */
    public String getCanSendLogString() {
        SharedPreferences pref = CleanApplication.getInstance()
                .getSharedPreferences("feedback", Context.MODE_PRIVATE);
        return pref.getString("canSendLogString", "true");
    }

    public String getEmail() {
        SharedPreferences pref = CleanApplication.getInstance()
                .getSharedPreferences("feedback", Context.MODE_PRIVATE);
        return pref.getString("email", "");
    }

    public String getImageUriList() {
        SharedPreferences pref = CleanApplication.getInstance()
                .getSharedPreferences("feedback", Context.MODE_PRIVATE);
        return pref.getString("imageUriList", "");
    }

    public String getSelectedItems() {
        SharedPreferences pref = CleanApplication.getInstance()
                .getSharedPreferences("feedback", Context.MODE_PRIVATE);
        return pref.getString("feedbackSelectedItems_v2", "");
    }

    public String getAddQuestion() {
        SharedPreferences pref = CleanApplication.getInstance()
                .getSharedPreferences("feedback", Context.MODE_PRIVATE);
        return pref.getString("addQuestion", "");
    }

    public void resetContactSettings(String canSendLogString, String email) {
        SharedPreferences pref = CleanApplication.getInstance()
                .getSharedPreferences("feedback", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // 重置反馈草稿，需要删除自定义键值对和图片Uri列表
        editor.clear();
        // Android's editor applies clear() before any puts when it commits, so these two values
        // are kept even though they are written after the clear.
        editor.putString("canSendLogString", canSendLogString);
        editor.putString("email", email);
        PreferenceUtil.commitAsync(editor);
    }
}
