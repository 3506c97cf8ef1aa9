/*
 * Keeps the clean history in a private SharedPreferences file as a string set of JSON records, and
 * saves each app's icon as a PNG in a private directory. addCleaned turns a finished clean into
 * per-app entries and hands them to addHistory. On TaskExecutor, addHistory builds one type 2
 * record, merges into it any stored records from the same day, rewrites the rest, and then stores
 * the merged record through saveHistory. parseBeans and toJsonSet convert between stored strings
 * and beans with Gson. A single shared instance and one reused historyBean serve every call.
 */
package com.smart.cleaner.setting.history.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.setting.history.bean.HistoryAddBean;
import com.smart.cleaner.setting.history.bean.HistoryAddInfoBean;
import com.smart.cleaner.setting.history.bean.HistoryTypeAddBean;
import com.smart.cleaner.util.ImageUtil;
import com.smart.cleaner.util.DeviceInfo;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;
import app.deviceinfo.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 历史记录管理
 */
public class HistoryManager {
    private static final String TAG = "com.smart.cleaner.setting.history.b.a";

    /**
     * Double-checked locking needs volatile so that a thread skipping the lock sees a fully built
     * instance.
     */
    private static volatile HistoryManager instance = null;
    /**
     * One record object reused by every addHistory run, each of which overwrites its fields before
     * merging.
     */
    private volatile HistoryAddBean historyBean = new HistoryAddBean();
    private Context context = BaseApplication.getContext();
    private final Object lock = new Object();

    private HistoryManager() {
    }

    public static HistoryManager getInstance() {
        if (instance == null) {
            synchronized (HistoryManager.class) {
                if (instance == null) {
                    instance = new HistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * 返回清理的历史数据列表
     */
    private List<HistoryAddBean> loadHistory() {

        synchronized (lock) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
            // An absent key yields an empty set, so the first clean finds no stored records.
            Set<String> set = sharedPreferences.getStringSet("historydata", new HashSet<>());
            return parseBeans(set, HistoryAddBean.class);
        }
    }

    public void addHistory(final List<HistoryAddInfoBean> mDataList, final Long cleanTime) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked inside the task, so a null list still queues work but records nothing.
                if (null == mDataList) {
                    return;
                }
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, "addHistory");
                }
                List<HistoryAddInfoBean> temp = new ArrayList<>();

                // Each entry's fields are copied into new beans, so the sorting and filtering
                // below work on this run's own list.
                for (int i = 0; i < mDataList.size(); i++) {
                    HistoryAddInfoBean bean = new HistoryAddInfoBean();
                    HistoryAddInfoBean bean2 = mDataList.get(i);
                    bean.icon = bean2.icon;
                    bean.cleanName = bean2.cleanName;
                    bean.cleanSize = bean2.cleanSize;
                    bean.mCleanByteSize = bean2.mCleanByteSize;
                    bean.packageName = bean2.packageName;
                    temp.add(bean);
                }

                Collections.sort(temp);
                List<HistoryAddInfoBean> mDataList2 = new ArrayList<>();
                double allCleanSize2 = 0.0;

                // 取最大的10个元素
                for (int i = temp.size() - 1; i > temp.size() - 1 - 10; i--) {
                    if (i > -1) {
                        HistoryAddInfoBean bean = temp.get(i);
                        // Keeps an entry only when its cleanSize is above 1e-7 and it freed at
                        // least 10 bytes; BigDecimal's compareTo returns 1 exactly when the first
                        // value is greater.
                        if (1 == new BigDecimal(bean.cleanSize).compareTo(new BigDecimal(1e-07))) {
                            if (bean.mCleanByteSize >= 10) {
                                mDataList2.add(bean);
                                allCleanSize2 += bean.cleanSize;
                            }
                        }
                    }
                }


                // All kept entries go into a single type 2 group whose size is the sum of those
                // kept.
                List<HistoryTypeAddBean> cleanHistoryObjList = new ArrayList<>();
                HistoryTypeAddBean bean = new HistoryTypeAddBean();
                bean.cleanSize = allCleanSize2;
                bean.cleanType = 2;
                bean.dataList = mDataList2;
                cleanHistoryObjList.add(bean);

                String filePath = DeviceInfo.getUserId(context);
                historyBean.cleanTime = cleanTime;
                historyBean.allCleanSize = allCleanSize2;
                historyBean.cleanHistoryObjList = cleanHistoryObjList;
                historyBean.deviceId = filePath;

                List<HistoryAddBean> oldBeans = loadHistory();
                // Same-day stored records are folded into historyBean and removed from oldBeans,
                // so oldBeans now holds only other days.
                historyBean.incrementData(oldBeans);

                // Writing the remaining records first drops the merged ones from storage. apply
                // updates the in-memory preferences at once, so saveHistory's read right after
                // sees this set and adds the merged record to it.
                Set<String> tmpMoveResultList2 = new HashSet<>(toJsonSet(oldBeans));
                SharedPreferences sharedPreferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putStringSet("historydata", tmpMoveResultList2);
                editor.apply();

                saveHistory(historyBean);
            }
        });
    }

    /**
     * Records a finished clean from what its screen cleaned: junk groups (their checked children
     * that name an app, with the child's size) or stopped processes (with their memory), one entry
     * an app, stamped now (in seconds, as the history page reads it). A clean that freed no app's
     * bytes records nothing.
     */
    public void addCleaned(List<?> cleaned) {
        // Keyed by package name, so a package found in several groups or processes sums into one
        // entry, kept in first-seen order.
        Map<String, HistoryAddInfoBean> apps = new LinkedHashMap<>();
        if (cleaned != null) {
            for (Object item : cleaned) {
                if (item instanceof JunkGroup) {
                    for (JunkChildItem child : ((JunkGroup) item).getChildren()) {
                        // Half-checked children count as cleaned too.
                        if (child.isChildChecked || child.halfChecked) {
                            addApp(apps, child.packageName, child.size);
                        }
                    }
                } else if (item instanceof ProcessModel) {
                    addApp(apps, ((ProcessModel) item).getPackageName(), ((ProcessModel) item).getMemorySize());
                }
            }
        }
        if (!apps.isEmpty()) {
            addHistory(new ArrayList<>(apps.values()), System.currentTimeMillis() / 1000);
        }
    }

    private void addApp(Map<String, HistoryAddInfoBean> apps, String packageName, long bytes) {
        // Entries with no package name or no positive size are ignored.
        if (TextUtils.isEmpty(packageName) || bytes <= 0) {
            return;
        }
        HistoryAddInfoBean bean = apps.get(packageName);
        if (bean == null) {
            bean = new HistoryAddInfoBean();
            bean.packageName = packageName;
            bean.cleanName = PackageUtils.getAppName(context, packageName);
            apps.put(packageName, bean);
        }
        // Bytes accumulate across calls for the same package and the MB size is recomputed from
        // the total, e.g. 1,048,576 plus 2,097,152 bytes gives 3.0.
        bean.mCleanByteSize += bytes;
        // 单位MB
        bean.cleanSize = bean.mCleanByteSize / 1048576.0d;
    }

    /**
     * 图标只保存应用清理的，其他的不保存
     */
    public static HistoryAddBean saveHistory(HistoryAddBean allHistoryBean) {
        // Works on a copy so the caller's record keeps its list; the stored record is built afresh
        // with only the size, the time and the type 2 group.
        allHistoryBean = new HistoryAddBean(allHistoryBean);
        String dir = BaseApplication.getContext().getDir("history", Context.MODE_PRIVATE).getAbsolutePath() + File.separator;
        HistoryAddBean addBean = new HistoryAddBean();
        addBean.allCleanSize = allHistoryBean.allCleanSize;
        addBean.cleanTime = allHistoryBean.cleanTime;
        addBean.cleanHistoryObjList = new ArrayList<>();

        List<HistoryTypeAddBean> typeBeans = allHistoryBean.cleanHistoryObjList;
        List<HistoryAddInfoBean> infoBeans = new ArrayList<>();
        HistoryTypeAddBean typeBean = new HistoryTypeAddBean();

        // A record without a type list stores nothing and returns null.
        if (null == typeBeans) {
            return null;
        }

        
        // Takes the first type 2 group only; if there is none, an empty default group is stored
        // and no entries are copied.
        for (HistoryTypeAddBean bean : typeBeans) {
            if (bean.cleanType == 2) {
                infoBeans = bean.dataList;
                // 不复制图标数据
                typeBean.cleanType = bean.cleanType;
                typeBean.dataList = new ArrayList<>();
                typeBean.cleanSize = bean.cleanSize;
                break;
            }
        }
        addBean.cleanHistoryObjList.add(typeBean);

        // A type 2 group with a null dataList stores nothing.
        if (null == infoBeans) {
            return null;
        }
        for (HistoryAddInfoBean bean : infoBeans) {
            // Stored entries keep the name, package and MB size. icon holds a file path in the
            // app's private history directory, or an empty string when ImageUtil gives no icon
            // bytes.
            HistoryAddInfoBean bean2 = new HistoryAddInfoBean();
            bean2.cleanSize = bean.cleanSize;
            bean2.packageName = bean.packageName;
            bean2.cleanName = bean.cleanName;
            // 不复制图标数据
            typeBean.dataList.add(bean2);

            bean2.icon = dir + bean.packageName + ".png";
            byte[] ico = ImageUtil.getAppIconBytes(bean.packageName);
            if (null == ico) {
                bean2.icon = "";
                continue;
            }
            // The icon is decoded and written as a full-quality PNG, replacing any file already at
            // that path. Failures are caught and logged only when debugging is enabled, and the
            // entry keeps its path.
            Bitmap bitmap = BitmapFactory.decodeByteArray(ico, 0, ico.length);
            File file = new File(bean2.icon);
            try {
                if (!file.exists()) {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    } else {
                        if (!file.isFile() && file.canWrite()) {
                            file.delete();
                            file.createNewFile();
                        }
                    }
                }

                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                if (DebugFlag.isEnabled()) {
                    Logger2.debug(TAG, bean.packageName + "create PNG success");
                }
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                    Logger2.debug(TAG, "clean history create " + bean2.packageName + " icon file fail");
                }
            }
        }
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("history", Context.MODE_PRIVATE);
        Set<String> set = sharedPreferences.getStringSet("historydata", new HashSet<String>());
        String json = new GsonBuilder().create().toJson(addBean);
        // The set from getStringSet must not be modified, so the new JSON goes into a copy before
        // it is written back; a JSON string already present stays a single member.
        Set<String> tmpMoveResultList2 = new HashSet<>(set);
        tmpMoveResultList2.add(json);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet("historydata", tmpMoveResultList2);
        editor.apply();
        return addBean;
    }

    public static <T> List<T> parseBeans(Set<String> stringSet, Class<T> clazz) {
        List<T> beanList = new ArrayList<>();
        Gson gson = new GsonBuilder().create();

        for (String s : stringSet) {
            // Each string is parsed on its own; Gson throws on malformed JSON, which ends the
            // whole load.
            T b = gson.fromJson(s, clazz);
            beanList.add(b);
        }

        return beanList;
    }

    public static <T> Set<String> toJsonSet(List<T> tList) {
        // Records that serialize to the same JSON collapse into one string, and the set keeps no
        // order.
        Set<String> jsonSet = new HashSet<>();
        Gson gson = new GsonBuilder().create();
        for (T t : tList) {
            jsonSet.add(gson.toJson(t));
        }
        return jsonSet;
    }

}
