/*
 * Starts an activity from an implicit intent built from a caller-given action, a fixed data URI
 * and the default category. It first asks the PackageManager whether any activity matches, and
 * returns false without starting anything when none does. When one matches, the method adds only
 * the non-blank entry strings as extras, then lets an optional IntentConfigurer adjust the intent.
 * It then starts the activity, retrying once with FLAG_ACTIVITY_NEW_TASK if the first start
 * throws.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Based an intent action to launch some activity.
 * 
 */
public class ActivityRouter {
    /**
     * Hook that receives the fully built intent just before it starts, so it can add flags or
     * overwrite any extra set above.
     */
    public static interface IntentConfigurer{
        void configure(Intent intent);
    }

    public static boolean launchActivity(Context ctx, String intentAction, String newPageEntry, String newFunEntry, String newBackKey, IntentConfigurer configurer) {
        Intent intent = new Intent();
        intent.setAction(intentAction);
        intent.setData(ACTIVITY_URI);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        
        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, the same set
        // startActivity would resolve, so an empty list means starting would fail.
        List<ResolveInfo> infoList = ctx.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        
        if (infoList != null && !infoList.isEmpty()) {
            // Each extra is put only when its string is non-null and not just whitespace; for
            // example "  " is skipped.
            if (newPageEntry != null && newPageEntry.trim().length() > 0) {
                intent.putExtra("new_page_entry__", newPageEntry);
            }
            if (newFunEntry != null && newFunEntry.trim().length() > 0) {
                intent.putExtra("new_fun_entry__", newFunEntry);
            }
            if (newBackKey != null && newBackKey.trim().length() > 0) {
                intent.putExtra("new_back_key__", newBackKey);
            }
            // Runs after the extras so the configurer has the last word on them.
            if(configurer != null){
                configurer.configure(intent);
            }
            try {
                ctx.startActivity(intent);
                return true;
            } catch (Exception e) {
                // A start from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws on
                // Android, so the retry adds that flag; a second failure falls through to false.
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                    return true;
                } catch (Exception err) {
                }
            }
        }
        return false;
    }
    /**
     * Same as the full method with no fun entry and no back key, so only new_page_entry__ can be
     * added.
     */
    public static boolean launchActivity(Context ctx, String intentAction, String newPageEntry, IntentConfigurer configurer) {
        return launchActivity(ctx, intentAction, newPageEntry, null,null, configurer);
    }

    /**
     * Every routed intent carries this data URI, so only activities whose filters match both it
     * and the action are found.
     */
    private static final Uri ACTIVITY_URI = Uri.parse("activity://com.clean.earth:6666/activity");
}
