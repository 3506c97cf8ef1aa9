/*
 * Keeps a cached list of clean operations for the current ROM, taken from a local rule database or
 * fetched from a server, and counts how often cleaning with them failed. checkOperations is the
 * entry point. It runs only on API 23 devices with no recorded success, loads operations when none
 * are cached, and reloads once the failure count has reached the cloud-configured limit and the
 * cache is more than a day old. Loading tries the local database first and then the server.
 * storeOperations writes results as JSON into preferences, timestamps each attempt and resets the
 * failure count when the data changes. Callers report outcomes through recordCleanFailure and
 * onCleanSuccess.
 */
package com.smart.cleaner.junk.auxiliary.sync;

import android.os.Build;

import com.smart.cleaner.base.db.auxiliary_clean.AuxiliaryCleanDatabase;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.auxiliary.AuxiliaryDbReader;
import com.smart.cleaner.junk.auxiliary.FeatureMatcher;
import com.smart.cleaner.junk.cleanauxiliary.bean.CleanOperation;
import com.smart.cleaner.junk.cleanauxiliary.bean.CleanOperationResponse;
import com.smart.cleaner.junk.cleanauxiliary.bean.Feature;
import com.smart.cleaner.junk.cleanauxiliary.bean.RomQueryInfo;
import com.smart.cleaner.junk.cleanauxiliary.network.AuxiliaryApiClient;
import com.smart.cleaner.junk.cleanauxiliary.network.CleanOperationConverter;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;
import app.lock.common.prefs.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 后台清理的入口, 使用单例模式创建
 */
public class AuxiliaryCleanManager {
    private static String TAG = "a";

    private static int DEFAULT_OPERATION_TYPE = 101;

    /**
     * Shared database instance whose SQLiteDatabase every local query reads.
     */
    private AuxiliaryCleanDatabase database;
    /**
     * Both values are fixed when the singleton is built: operationType starts at
     * DEFAULT_OPERATION_TYPE, and language is the default locale's language code at that moment.
     * Later locale changes therefore do not affect queries.
     */
    private int operationType;
    private String language;


    private AuxiliaryCleanManager() {
        operationType = DEFAULT_OPERATION_TYPE;
        language = Locale.getDefault().getLanguage();
        database = AuxiliaryCleanDatabase.getInstance();
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AuxiliaryCleanManager INSTANCE = new AuxiliaryCleanManager();

    public static AuxiliaryCleanManager getInstance() {
        return INSTANCE;
    }

    //检查清理的失败次数是否达到云配置的上限
    private boolean isFailureLimitReached() {
        int failureCount = getFailureCount();
        int limit = getFailureLimit();
        // An equal count already counts as reached: 3 failures against a limit of 3 returns true.
        return failureCount >= limit;
    }

    private int getFailureLimit() {
        // The limit is read from the cloud control cache on every call, so a changed configuration
        // takes effect on the next check.
        return CloudControlCache.getInstance().getCleaningRulesBean().authorization.failureTimes;
    }

    private boolean isCleanSuccessRecorded() {
        // onCleanSuccess writes this flag as true and recordCleanFailure writes it as false. It
        // defaults to false.
        boolean success = PrefUtils.getBoolean(BaseApplication.getContext(), "key_auxiliary_clean_success", false);
        if (DebugFlag.isEnabled()) {
            Logger2.log(TAG, "判断清理是否成功 ? " + success);
        }
        return success;
    }

    private boolean isSupportedSdk() {
        // 清理只针对6.0版本
        boolean supportSdk = android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.M;
        if (!supportSdk && DebugFlag.isEnabled()) {
            Logger2.log(TAG, "在非6.0系统的设备上不可用");
        }
        return supportSdk;
    }

    private void loadOperations() {
        // An empty result means no ROM's features all matched, or the matched ROM has no rules of
        // this type.
        List<CleanOperation> localOps = loadLocalOperations();
        //本地保存的数据库里面是否有数据
        if (!isNullOrEmpty(localOps)) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(TAG, "从本地数据库查询成功 : " + localOps);
            }
            //如果与缓存的数据相同,那么访问网络服务器
            if (saveOperations(localOps)) {
                fetchFromServer();
            }
        } else {
            if (DebugFlag.isEnabled()) {
                Logger2.log(TAG, "从本地数据库查询失败所以去访问服务器 ");
            }
            fetchFromServer();
        }
    }

    private void fetchFromServer() {
        if (DebugFlag.isEnabled()) {
            Logger2.log(TAG, "访问服务器......");
        }
        // The request is asynchronous, so the callback runs after this method returns, outside the
        // checkOperations lock. Success stores the server list through the same compare-then-store
        // path. Failure only logs, leaving the cache and failure count unchanged.
        requestOperations(new OperationCallback() {

            @Override
            public void onSuccess(List<CleanOperation> operations) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(TAG, "从服务器查询成功" + operations);
                }
                saveOperations(operations);
            }

            @Override
            public void onFailure(String msg) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(TAG, "从服务器查询失败 error message : " + msg);
                }

            }
        });
    }

    private boolean hasLocalOperations() {
        return !isNullOrEmpty(getOperations());
    }

    public synchronized void checkOperations() {
        // Nothing happens off API 23 or once a success is recorded. Only recordCleanFailure clears
        // that flag again.
        if (!isSupportedSdk() || isCleanSuccessRecorded()) {
            if (DebugFlag.isEnabled() && isCleanSuccessRecorded()) {
                Logger2.log(TAG, "不必要进行数据查询");
            }
            return;
        }

        // No operations here means either nothing was ever stored or the stored JSON could not be
        // parsed.
        if (!hasLocalOperations()) {
            loadOperations();
        } else {
            int failureCount = getFailureCount();
            int failureLimit = getFailureLimit();
            boolean needRefresh = isCacheExpired();
            if (DebugFlag.isEnabled()) {
                Logger2.log(TAG, "目前清理失败" + failureCount + "次 上限 " + failureLimit + "次");
                Logger2.log(TAG, "获取数据是否超过一天 " + needRefresh);
            }
            // Both conditions are required. For example, 5 failures against a limit of 3 still
            // wait until the stored timestamp is more than 24 hours old.
            if (failureCount >= failureLimit && needRefresh) {
                loadOperations();
            }else{
                if (DebugFlag.isEnabled()) {
                    Logger2.log(TAG, "不必要进行数据查询");
                }
            }
        }
    }

    public void refresh() {
        checkOperations();
    }

    /**
     * Increments the persisted count and clears the success flag. This lets checkOperations run
     * again, and lets it reload once the limit is hit.
     */
    public void recordCleanFailure() {
        int failCount = getFailureCount() + 1;
        if (DebugFlag.isEnabled()) {
            Logger2.log(TAG, "清理失败 " + failCount + " 次");
        }

        PrefUtils.putInt(BaseApplication.getContext(), "auxiliary_clean_operation_failure_count", failCount);
        PrefUtils.putBoolean(BaseApplication.getContext(), "key_auxiliary_clean_success", false);
    }


    /**
     * Parses the JSON cached in preferences on every call, and returns null when parsing throws.
     */
    public List<CleanOperation> getOperations() {
        List<CleanOperation> ops = loadCachedOperations();
        if(ops != null){
            return ops;
        }
        return null;
    }

    /**
     * Returns null once the failure count has reached the limit, so callers get no operations
     * until the count is reset by a store of changed data or a success.
     */
    public List<CleanOperation> getOperationsUnlessLimited() {
        if (isFailureLimitReached()) {
            return null;
        }
        return getOperations();
    }

    private boolean isCacheExpired() {
        long lastTime = getLastUpdateTime();
        long curTime = System.currentTimeMillis();
        // 24 * 3600 * 1000 is 86,400,000 ms, which fits in an int. A missing timestamp (0) is
        // never treated as expired.
        return lastTime != 0 && (curTime - lastTime) > 24 * 3600 * 1000;
    }

    // =========================================================================================
    // 内部实现
    // =========================================================================================
    interface OperationCallback {
        void onSuccess(List<CleanOperation> operations);

        void onFailure(String msg);
    }

    /**
     * If several ROMs match, the last matching ROM id in the map's iteration order is used.
     * Returns an empty list when no ROM matches.
     */
    private List<CleanOperation> queryOperationsByRom(Map<String, String> romInfo, int type, String locale) {
        //得到feature表里每个ROM的特征条件
        Map<Integer, List<Feature>> featureMap = AuxiliaryDbReader.queryFeatures(database.getDatabase());
        int matchRomId = -1;
        for (int romId : featureMap.keySet()) {
            //该RomId对应的特征条件
            List<Feature> features = featureMap.get(romId);
            //如果判断的的 RomInfo值 符合所有的Feature判断 那么就记录romId
            if (FeatureMatcher.matchFeatures(romInfo, features)) {
                matchRomId = romId;
            }
        }
        if (matchRomId == -1) {
            return new ArrayList<>();
        }
        //到数据库rules表中查询 符合该RomID 和 该 type的数据内容
        return AuxiliaryDbReader.queryCleanOperations(matchRomId, type, locale, database.getDatabase());
    }

    private boolean isNullOrEmpty(List list) {
        return list == null || list.size() == 0;
    }

    private void requestOperations(final OperationCallback callback) {
        // Device ROM properties are sent as a query string so the server can choose operations for
        // this ROM.
        String params = new RomQueryInfo().toQueryString();

        AuxiliaryApiClient.getInstance().fetchCleanOperations(params)
                .enqueue(new Callback<CleanOperationResponse>() {
                    @Override
                    public void onFailure(Call<CleanOperationResponse> call, Throwable t) {
                        callback.onFailure(t.toString());
                    }

                    @Override
                    public void onResponse(Call<CleanOperationResponse> call, Response<CleanOperationResponse> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses, so those end
                        // in the "data is null!" failure. An empty converted list is also reported
                        // as a failure, so it never reaches the cache.
                        CleanOperationResponse resp = response.body();
                        if (resp == null || resp.data == null) {
                            callback.onFailure("data is null!");
                        } else {
                            List<CleanOperation> operations = resp.toCleanOperationList();
                            if (!isNullOrEmpty(operations)) {
                                callback.onSuccess(operations);
                            } else {
                                callback.onFailure("data is empty!");
                            }
                        }
                    }
                });
    }

    //加载的本地数据库
    private List<CleanOperation> loadLocalOperations() {
        // The keys of this map are what each feature's key column is looked up against in
        // FeatureMatcher.
        Map<String, String> romInfo = new RomQueryInfo().toQueryMap();
        //查询本地数据库  所有action
        return queryOperationsByRom(romInfo, operationType, language);
    }


    private long getLastUpdateTime() {
        return PrefUtils.getLong(BaseApplication.getContext(), "cache_auxiliary_clean_operation_time", 0L);
    }

    public static int getFailureCount() {
        return PrefUtils.getInt(BaseApplication.getContext(), "auxiliary_clean_operation_failure_count", 0);
    }


    private List<CleanOperation> loadCachedOperations() {
        // Any parse exception is swallowed and yields null, which callers treat as no cached
        // operations.
        String matchedStr = PrefUtils.getString(BaseApplication.getContext(), "auxiliary_clean_operation_matched");
        List<CleanOperation> operations = null;
        try {
            operations = CleanOperationConverter.parseCleanOperations(matchedStr);
        } catch (Exception e) {
            // ignore exception
        }
        return operations;
    }

    private boolean storeOperations(List<CleanOperation> operations, boolean force) {
        //保存一个 时间戳  当前什么时间存的数据
        PrefUtils.putLong(BaseApplication.getContext(), "cache_auxiliary_clean_operation_time"
                , System.currentTimeMillis());
        // Returns true only for a non-forced store whose list equals the cached one. Stores that
        // write new data, and null or empty lists, return false.
        if (operations != null && operations.size() > 0) {
            //非强制保存时, 新数据和旧数据相同则不更新
            if (!force && isSameOperations(getOperations(), operations)) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(TAG, "新数据与旧数据相同,本地缓存不更新");
                }
                return true;
            } else {
                // 取得不同数据时，重置尝试记录
                resetFailureCount();
                if (DebugFlag.isEnabled()) {
                    Logger2.log(TAG, "更新本地缓存并重置失败次数 新数据是 : " + operations);
                }
                //保存
                PrefUtils.putString(BaseApplication.getContext(), "auxiliary_clean_operation_matched"
                        , CleanOperationConverter.toJsonString(operations));
            }
        }
        return false;
    }

    private void resetFailureCount() {
        PrefUtils.putInt(BaseApplication.getContext(), "auxiliary_clean_operation_failure_count"
                , 0);
    }

    private boolean saveOperations(List<CleanOperation> operations) {
        return storeOperations(operations, false);
    }

    private boolean isSameOperations(List<CleanOperation> operations1, List<CleanOperation> operations2) {
        if (operations1 == null || operations2 == null) {
            return false;
        } else {
            // Both lists are sorted in place by CleanOperation's natural order before comparing,
            // so [B, A] equals [A, B]. This also reorders the caller's lists, so new data is
            // written to JSON in sorted order.
            Collections.sort(operations1);
            Collections.sort(operations2);
            if (operations1.size() != operations2.size()) {
                return false;
            }
            for (int i = 0; i < operations1.size(); i++) {
                CleanOperation op1 = operations1.get(i);
                CleanOperation op2 = operations2.get(i);
                // A null element in the cached list makes the lists count as different.
                if (op1 == null || !op1.equals(op2)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 初始化完成之后
     * @param b
     */
    public void onDatabaseLoaded(boolean b) {
        if (DebugFlag.isEnabled()) {
            Logger2.log(TAG, "数据库加载是否成功？ " + b);
        }
        // checkOperations below runs whether b is true or false.
        handleDatabaseLoadResult(b);

        // 首先获取指令
        checkOperations();
    }

    /**
     * 如果成功 删除失败次数  保存清理的正确数据
     * @param op
     */
    public void onCleanSuccess(CleanOperation op) {
        if (DebugFlag.isEnabled()) {
            Logger2.log(TAG, "清理成功 并保存正确数据");
        }
        // With this flag set, checkOperations returns early from now on.
        PrefUtils.putBoolean(BaseApplication.getContext(), "key_auxiliary_clean_success", true);


        List<CleanOperation> curOpList = new ArrayList<>(1);
        curOpList.add(op);
        // The forced store replaces the cache with just this operation, updates the timestamp and
        // resets the failure count, even when the list equals the cached one.
        storeOperations(curOpList, true);
    }

    private void handleDatabaseLoadResult(boolean success) {
    }


}
