/*
 * Keeps the clean counters in a private preferences file and turns scan results into the rows of
 * the junk pages. A model's type picks its main-page group through groupTypeOf, or its deep clean
 * group through groupType in attachGroups. buildChild makes one row from the model's payload, and
 * finishGroup then sums the rows into the group's size fields. removeCleanedItems and attachGroups
 * clear the groups they fill before rebuilding them, so either can be called again after a clean
 * with the current models. checkedModels picks the models to hand to a clean.
 */
package com.smart.cleaner.junk.cleanmgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.JunkChildModel;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.engine.bean.JunkModel;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;
import com.smart.cleaner.junk.settings.JunkSettings;
import com.smart.cleaner.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Clean statistics kept in preferences, and the mapping of scanned models onto the junk groups
 * shown by the junk pages.
 */
public class CleanManager {

    private static final String PREFS = "junk_clean_manager";
    private static final String KEY_CLEANED_SIZE = "cleaned_size";
    private static final String KEY_CLEANED_SIZE_NO_MEMORY = "cleaned_size_no_memory";
    private static final String KEY_CLEAN_COUNT = "clean_count";
    private static final String KEY_CLEANABLE_SIZE = "cleanable_size";
    private static final String KEY_LAST_CLEAN_TIME = "last_clean_time";
    private static final String KEY_REMAIN_TIP = "remain_tip_enabled";
    private static final String KEY_DONT_ASK = "remain_dont_ask";

    /**
     * Model types used by the engine (JunkModel.getType()).
     */
    public static final int MODEL_APP_CACHE = 1;
    public static final int MODEL_SYS_CACHE = 2;
    public static final int MODEL_APK = 4;
    public static final int MODEL_RESIDUAL = 5;
    public static final int MODEL_AD = 6;
    public static final int MODEL_THUMBNAIL = 8;
    public static final int MODEL_BIG_FILE = 9;

    /**
     * Group types of the main junk page.
     */
    public static final int GROUP_SYS_CACHE = 4;
    /**
     * GROUP_SYS_CACHE is 4 although it is listed first; groups are matched by their type value
     * through findGroup, not by their position in the list.
     */
    public static final int GROUP_APP_CACHE = 0;
    public static final int GROUP_RESIDUAL = 1;
    public static final int GROUP_AD = 2;
    public static final int GROUP_APK = 3;
    public static final int GROUP_MEMORY = 5;

    /**
     * Every method reads and writes the same named file. Edits use apply, which updates the
     * in-memory values at once and writes to disk later.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ------------------------------------------------------------ statistics

    public static long getCleanedSize(Context context) {
        // 0 until a size has been stored.
        return prefs(context).getLong(KEY_CLEANED_SIZE, 0L);
    }

    /**
     * Adds size to the total cleaned so far (or replaces it when accumulate is false).
     */
    public static void addCleanSize(Context context, long size, boolean accumulate) {
        SharedPreferences p = prefs(context);
        // Negative sizes count as 0. For example, with 100 stored, a size of 50 gives 150 when
        // accumulating and 50 when not. A size of -20 leaves 100 when accumulating and stores 0
        // when not.
        long value = accumulate ? p.getLong(KEY_CLEANED_SIZE, 0L) + Math.max(0, size) : Math.max(0, size);
        // The last clean time is stamped on every call, replaces included.
        p.edit().putLong(KEY_CLEANED_SIZE, value).putLong(KEY_LAST_CLEAN_TIME, System.currentTimeMillis()).apply();
        // Only a positive, accumulated size reaches the day and all-time totals; a replace leaves
        // them as they are.
        if (accumulate && size > 0) {
            // The day and all-time totals the home screen shows.
            JunkSettings settings = JunkSettings.getInstance(context);
            long today = settings.getTodayCleanedSize();
            settings.putLongPref("TodayCleanedSize", today + size);
            settings.putLongPref("TotalCleanedSize", settings.getTotalCleanedSize() + size);
        }
    }

    public static void addCleanSizeWithoutMemory(Context context, long size, boolean accumulate) {
        SharedPreferences p = prefs(context);
        // Clamps like addCleanSize, but on its own counter and without the time stamp or the
        // JunkSettings totals.
        long value = accumulate ? p.getLong(KEY_CLEANED_SIZE_NO_MEMORY, 0L) + Math.max(0, size) : Math.max(0, size);
        p.edit().putLong(KEY_CLEANED_SIZE_NO_MEMORY, value).apply();
    }

    public static void addCleanCount(Context context, long count, boolean accumulate) {
        SharedPreferences p = prefs(context);
        // Unlike the sizes, the count is not clamped, so a negative count lowers the stored total.
        long value = accumulate ? p.getLong(KEY_CLEAN_COUNT, 0L) + count : count;
        p.edit().putLong(KEY_CLEAN_COUNT, value).apply();
    }

    /**
     * Junk size found by the last scan and not cleaned since.
     */
    public static long getCleanableSize(Context context) {
        // 0 until setCleanableSize has stored a value.
        return prefs(context).getLong(KEY_CLEANABLE_SIZE, 0L);
    }

    public static void setCleanableSize(Context context, long size) {
        // Stored clamped to 0 or more, so a negative size reads back as 0.
        prefs(context).edit().putLong(KEY_CLEANABLE_SIZE, Math.max(0, size)).apply();
    }

    public static boolean isRemainTipEnabled(Context context) {
        // Defaults to true; no method here sets it back to true once disableRemainTip has run.
        return prefs(context).getBoolean(KEY_REMAIN_TIP, true);
    }

    public static void disableRemainTip(Context context) {
        prefs(context).edit().putBoolean(KEY_REMAIN_TIP, false).apply();
    }

    public static void setDontAskAgain(Context context, boolean dontAsk) {
        prefs(context).edit().putBoolean(KEY_DONT_ASK, dontAsk).apply();
    }

    // ------------------------------------------------------------ groups

    public static JunkGroup findGroup(List<JunkGroup> groups, int type) {
        // Returns the first group of that type. Null entries are skipped, and null is returned for
        // a null list or when no group matches.
        if (groups == null) {
            return null;
        }
        for (JunkGroup group : groups) {
            if (group != null && group.type == type) {
                return group;
            }
        }
        return null;
    }

    /**
     * The group type of the main page that shows a model.
     */
    public static int groupTypeOf(JunkModel model) {
        // For example, a thumbnail model (8) lands in GROUP_AD (2) together with the ad models.
        // MODEL_BIG_FILE has no case, so it takes the default like any other unlisted type.
        switch (model.getType()) {
            case MODEL_SYS_CACHE:
                return GROUP_SYS_CACHE;
            case MODEL_APP_CACHE:
                return GROUP_APP_CACHE;
            case MODEL_RESIDUAL:
                return GROUP_RESIDUAL;
            case MODEL_AD:
            case MODEL_THUMBNAIL:
                return GROUP_AD;
            case MODEL_APK:
                return GROUP_APK;
            default:
                // -1 marks a model that has no main-page group.
                return model.getProcessModel() != null ? GROUP_MEMORY : -1;
        }
    }

    /**
     * Rebuilds the rows of the main page groups from the models of the last scan: rows of models
     * that are gone (cleaned) disappear, every group's size and check state is recomputed. mode 1
     * is the main page.
     */
    public static void removeCleanedItems(List models, List<JunkGroup> groups, int mode) {
        if (groups == null) {
            return;
        }
        for (JunkGroup group : groups) {
            // Groups of negative type keep their rows, and finishGroup skips them as well.
            if (group.type >= 0) {
                group.getChildren().clear();
            }
        }
        if (models != null) {
            for (Object o : models) {
                // The list is raw, so entries that are not JunkModels are ignored.
                if (!(o instanceof JunkModel)) {
                    continue;
                }
                JunkModel model = (JunkModel) o;
                JunkGroup group = findGroup(groups, groupTypeOf(model));
                // A model whose group type has no group in the list is dropped; this includes -1
                // unless some group's type is -1.
                if (group == null) {
                    continue;
                }
                // buildChild returns null when the model lacks the payload its type needs, and
                // such a model adds no row.
                JunkChildItem child = buildChild(group, model);
                if (child != null) {
                    group.addChild(child);
                }
            }
        }
        for (JunkGroup group : groups) {
            // Runs for every group, so a group of non-negative type that received no rows ends
            // with size 0.
            finishGroup(group);
        }
    }

    /**
     * Fills the deep clean groups (mode 2): the group of groupType 0 gets the app caches, the one
     * of groupType 1 the residuals, the one of groupType 7 the big files. Each filled group takes
     * its groupType as type, which the deep clean pages switch on.
     */
    public static void attachGroups(List<JunkModel> models, List<JunkGroup> groups, int mode) {
        if (groups == null) {
            return;
        }
        JunkGroup appGroup = null;
        JunkGroup residualGroup = null;
        JunkGroup bigFileGroup = null;
        // When several groups share a groupType, the last one in the list is the one filled.
        for (JunkGroup group : groups) {
            if (group.groupType == 0) {
                appGroup = group;
            } else if (group.groupType == 1) {
                residualGroup = group;
            } else if (group.groupType == 7) {
                bigFileGroup = group;
            }
        }
        if (appGroup != null) {
            // Giving the group a non-negative type lets finishGroup process it, since finishGroup
            // skips negative types.
            appGroup.type = GROUP_APP_CACHE;
            appGroup.getChildren().clear();
        }
        if (residualGroup != null) {
            residualGroup.type = GROUP_RESIDUAL;
            residualGroup.getChildren().clear();
        }
        if (bigFileGroup != null) {
            // 7 is also the row type that buildChild gives big-file rows.
            bigFileGroup.type = 7;
            bigFileGroup.getChildren().clear();
        }
        if (models != null) {
            for (JunkModel model : models) {
                JunkGroup target = null;
                // Only app cache, residual and big-file models are placed. Models of other types,
                // and models whose target group is absent, are skipped.
                if (model.getType() == MODEL_APP_CACHE) {
                    target = appGroup;
                } else if (model.getType() == MODEL_RESIDUAL) {
                    target = residualGroup;
                } else if (model.getType() == MODEL_BIG_FILE) {
                    target = bigFileGroup;
                }
                if (target == null) {
                    continue;
                }
                JunkChildItem child = buildChild(target, model);
                if (child != null) {
                    // Called after buildChild has set the row's state from the payload, so deep
                    // clean rows start unchecked whatever the scan chose.
                    child.setChecked(false);
                    target.addChild(child);
                }
            }
        }
        if (appGroup != null) {
            finishGroup(appGroup);
        }
        if (residualGroup != null) {
            finishGroup(residualGroup);
        }
        if (bigFileGroup != null) {
            finishGroup(bigFileGroup);
        }
    }

    private static void finishGroup(JunkGroup group) {
        // Groups of negative type are left untouched.
        if (group.type < 0) {
            return;
        }
        long size = 0;
        for (JunkChildItem child : group.getChildren()) {
            // For example, rows of size 1024 and 2048 give 3072, which goes into all three size
            // fields.
            size += child.size;
        }
        group.size = size;
        group.groupSize = size;
        group.totalSize = size;
        group.sizeText = SizeFormatter.formatSize(size);
        // status only rises: a value below 1 becomes 1, and a higher value is kept.
        group.status = Math.max(group.status, 1);
        // Runs last, once the rows and sizes are final.
        group.refreshCheckStatus();
    }

    /**
     * The row for one model, checked when its payload is checked.
     */
    static JunkChildItem buildChild(JunkGroup group, JunkModel model) {
        JunkChildItem child = new JunkChildItem(group);
        child.setModel(model);
        child.groupType = group.type;
        // Read before the switch from whichever payload the model carries; it is used only for
        // rows without sub-rows.
        boolean checked = payloadChecked(model);
        switch (model.getType()) {
            case MODEL_SYS_CACHE: {
                CacheJunkBean bean = model.getCacheInfo();
                if (bean == null) {
                    return null;
                }
                child.type = 4;
                child.cacheInfo = bean;
                child.packageName = bean.getPackageName();
                child.junkpkgname = bean.getPackageName();
                child.name = bean.getAppName();
                child.title = bean.getAppName();
                child.size = bean.getSize();
                break;
            }
            case MODEL_APP_CACHE: {
                // App cache rows are built even without cache info; in that case only the
                // folder-derived fields are filled.
                CacheJunkBean app = model.getCacheInfo();
                child.type = 1;
                child.cacheInfo = app;
                if (app != null) {
                    child.packageName = app.getPackageName();
                    child.junkpkgname = app.getPackageName();
                    child.name = app.getAppName();
                    child.title = app.getAppName();
                    child.path = app.getPath();
                }
                long size = 0;
                List<CacheJunkBean> folders = model.getChildList();
                if (folders != null) {
                    for (CacheJunkBean folder : folders) {
                        JunkChildModel sub = new JunkChildModel(child);
                        sub.cacheInfo = folder;
                        sub.bean = folder;
                        // Falls back to the folder itself when the model has no app-level cache
                        // info.
                        sub.appCache = app != null ? app : folder;
                        sub.junkModel = model;
                        sub.path = folder.getPath();
                        sub.title = folder.getName();
                        sub.size = folder.getSize();
                        sub.packageName = folder.getPackageName();
                        // The deep clean hands a folder on as a model of this type.
                        sub.index = model.getType();
                        // Sub-rows copy the parent row's type, 1.
                        sub.type = child.type;
                        sub.isChildChecked = folder.isChecked();
                        child.addChild(sub);
                        // The row size is the sum of its folders, not the app bean's own size. For
                        // example, folders of 300 and 700 give 1000, and no folders give 0.
                        size += folder.getSize();
                    }
                }
                child.size = size;
                break;
            }
            case MODEL_RESIDUAL:
            case MODEL_AD:
            case MODEL_THUMBNAIL:
            case MODEL_BIG_FILE: {
                SdcardRubbishResult item = model.getSdcardResult();
                if (item == null) {
                    return null;
                }
                // Row types are 6 for residuals, 8 for thumbnails, 7 for big files and 2 for ads.
                child.type = model.getType() == MODEL_RESIDUAL ? 6 : model.getType() == MODEL_THUMBNAIL ? 8
                        : model.getType() == MODEL_BIG_FILE ? 7 : 2;
                child.name = item.getDisplayNameOrPath();
                child.title = item.getDisplayNameOrPath();
                child.path = item.getStrDirPath();
                child.packageName = item.getApkName();
                child.description = item.getAlertInfo();
                child.size = item.getSize();
                child.childSize = item.getSize();
                break;
            }
            case MODEL_APK: {
                APKModel apk = model.getApkModel();
                if (apk == null) {
                    return null;
                }
                child.type = 3;
                child.name = apk.getAppName();
                child.title = apk.getAppName();
                child.path = apk.getPath();
                child.iconPath = apk.getPath();
                child.packageName = apk.getPackageName();
                child.description = apk.getVersionName();
                child.size = apk.getSize();
                break;
            }
            default:
                if (model.getProcessModel() == null) {
                    return null;
                }
                // Any other model that has a process payload becomes a type 5 row, sized by the
                // model's own size.
                child.type = 5;
                child.process = model.getProcessModel();
                child.packageName = model.getProcessName();
                child.size = model.getSize();
                break;
        }
        // Formatted after the switch, so the summed app cache size is what gets shown.
        child.sizeText = SizeFormatter.formatSize(child.size);
        if (TextUtils.isEmpty(child.name)) {
            // An empty or null name falls back to the package name.
            child.name = child.packageName;
        }
        // Rows with sub-rows refresh their state from those sub-rows; the others take the payload
        // flag read before the switch.
        if (child.hasChild()) {
            child.refreshCheckStatusQuietly();
        } else {
            child.isChildChecked = checked;
        }
        return child;
    }

    private static boolean payloadChecked(JunkModel model) {
        // Payloads are checked in this order and the first non-null one decides; a model with none
        // counts as unchecked.
        if (model.getCacheInfo() != null) {
            return model.getCacheInfo().isChecked();
        }
        if (model.getSdcardResult() != null) {
            return model.getSdcardResult().isChecked();
        }
        if (model.getApkModel() != null) {
            return model.getApkModel().isChecked();
        }
        if (model.getProcessModel() != null) {
            return model.isProcessModelChecked();
        }
        return false;
    }

    /**
     * The models of the given list whose payload is at least partly checked; unchecked folders are
     * dropped from the models on the way (JunkModel.isNotSelected).
     */
    public static List<JunkModel> checkedModels(List<JunkModel> models) {
        List<JunkModel> out = new ArrayList<>();
        // Always returns a new list, which is empty for null input.
        if (models == null) {
            return out;
        }
        for (JunkModel model : models) {
            if (!model.isNotSelected()) {
                out.add(model);
            }
        }
        return out;
    }
}
