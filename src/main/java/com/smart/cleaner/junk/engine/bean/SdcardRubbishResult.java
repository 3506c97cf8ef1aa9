/*
 * Describes one storage junk result: its directory, display names, file and folder counts, the
 * paths to clean with per-path flags, extra and sub paths, and a file-match filter rule. New
 * instances take a uid from a shared counter. Equality and hashing use only that uid, and the copy
 * constructor reuses the source's uid, so a copy equals its original. The three path-adding
 * methods fill pathInfos and pathStrings together, so their entries stay aligned by index.
 * compareTo sorts larger results first by the base-class size.
 */
package com.smart.cleaner.junk.engine.bean;

import android.text.TextUtils;
import android.widget.ImageView;

import com.smart.cleaner.junk.engine.junk.JunkRequest;

import device.core.cloud.CloudQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SdcardRubbishResult extends BaseJunkBean {
    private int iconCategory = 0;
    private int type;
    /**
     * Shared by all instances; the first instance built gets uid 1, and getAndIncrement keeps
     * concurrent constructions distinct.
     */
    private static AtomicInteger idGenerator = new AtomicInteger(1);
    private int id = 0;
    private String strDirPath;
    /**
     * Returned by getDisplayName; it stays "unknown" until setChineseName is called.
     */
    private String chineseName = "unknown";
    private String apkName;
    private String appName = null;
    private long fileCount = 0;
    private long folderCount = 0;
    private String alertInfo = "";
    private String summary = null;
    private ImageView icon;
    /**
     * Holds the same paths, in the same order, as pathStrings.
     */
    private List<PathInfo> pathInfos = new ArrayList<>();
    private List<String> pathStrings = new ArrayList<>();
    private List<String> subPaths = new ArrayList<>();
    private List<String> subDirPaths = new ArrayList<>();
    private boolean selectable = false;
    private boolean shown = false;
    private String displayName = null;
    private int cleanFileFlag = 0;
    private int cleanType = 0;
    private byte resultSource;
    private int isShow = 0;
    private int extendType = 1;
    private int mergeType = 0;
    /**
     * Stays null until addExtraPaths receives a non-empty list.
     */
    private List<String> extraPaths = null;
    /**
     * Guards the lazy creation of extraPaths and the appends to it.
     */
    private Object lock = new Object();
    private int cleanTime = 0;
    /**
     * Always non-null; setFilterRule copies values into this object instead of replacing it.
     */
    private CloudQuery.FileMatchConfig filterRule = new CloudQuery.FileMatchConfig();

    public List<String> getExtraPaths() {
        return extraPaths;
    }

    public long getFolderCount() {
        return folderCount;
    }

    public int getIconCategory() {
        return iconCategory;
    }

    public List<String> getSubDirPaths() {
        return subDirPaths;
    }

    public List<String> getSubPaths() {
        return subPaths;
    }

    public List<PathInfo> getPathInfos() {
        return pathInfos;
    }

    public List<String> getPathStrings() {
        return pathStrings;
    }

    public int getCleanTime() {
        return cleanTime;
    }


    public CloudQuery.FileMatchConfig getFilterRule() {
        return filterRule;
    }

    public int getId() {
        return id;
    }

    public String getStrDirPath() {
        return strDirPath;
    }

    public int getType() {
        return type;
    }

    /**
     * Prefers a non-empty display name; otherwise returns the directory path, which may be null.
     */
    public String getDisplayNameOrPath() {
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        return getStrDirPath();
    }

    public void setStrDirPath(String strDirPath) {
        this.strDirPath = strDirPath;
    }

    /**
     * A null path is ignored, so both path lists keep the same length.
     */
    public void addPathWithFlag(String path, int cleanFileFlag) {
        if (path != null) {
            pathInfos.add(new PathInfo(path, cleanFileFlag));
            pathStrings.add(path);
        }
    }

    public void addPath(String path) {
        if (path != null) {
            pathInfos.add(new PathInfo(path));
            pathStrings.add(path);
        }
    }

    /**
     * Stores the id as decimal text, so 42 becomes "42".
     */
    public void addSubDirPath(int appId) {
        subDirPaths.add("" + appId);
    }

    public void addSubPath(int appId) {
        subPaths.add("" + appId);
    }

    /**
     * Uses base data type 0 and takes a fresh uid.
     */
    @Deprecated
    public SdcardRubbishResult() {
        super(0);
        uid = nextId();
    }

    public void setResultSource(byte resultSource) {
        this.resultSource = resultSource;
    }

    public static class PathInfo {
        private String path = null;
        private int cleanFlag = 0;

        public PathInfo(String path, int flag) {
            this.path = path;
            this.cleanFlag = flag;
        }

        public int getCleanFlag() {
            return cleanFlag;
        }

        public String getPath() {
            return path;
        }

        public PathInfo(String path) {
            this.path = path;
            this.cleanFlag = 0;
        }

        @Override
        public String toString() {
            return "PathInfo{" +
                    "mPath='" + path + '\'' +
                    ", mCleanFileFlag=" + cleanFlag +
                    '}';
        }
    }

    public void setFileCount(long count) {
        this.fileCount = count;
    }

    private static int nextId() {
        return idGenerator.getAndIncrement();
    }


    @Override
    public void setCleanType(int type) {
        this.cleanType = type;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCleanFileFlag(int flag) {
        this.cleanFileFlag = flag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIconCategory(int category) {
        this.iconCategory = category;
    }

    public void setCleanTime(int time){
        this.cleanTime = time;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getDisplayName() {
        return this.chineseName;
    }

    /**
     * Matches only the exact same class with the same uid; paths, size and names are ignored. Two
     * results with separate uids but the same directory are therefore not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (SdcardRubbishResult.class != obj.getClass()) {
            return false;
        }

        final SdcardRubbishResult item = (SdcardRubbishResult) obj;

        if (this.uid != item.uid) {
            return false;
        }

        return true;
    }

    /**
     * Agrees with equals because both depend only on uid.
     */
    @Override
    public int hashCode() {
        return uid;
    }

    @Override
    public String toString() {
        return "SDcardRubbishResult{" +
                "iconCategory=" + iconCategory +
                ", type=" + type +
                ", id=" + id +
                ", strDirPath='" + strDirPath + '\'' +
                ", chineseName='" + chineseName + '\'' +
                ", apkName='" + apkName + '\'' +
                ", appName='" + appName + '\'' +
                ", nFilesCount=" + fileCount +
                ", nFoldersCount=" + folderCount +
                ", mAlertInfo='" + alertInfo + '\'' +
                ", mCleanFileFlag=" + cleanFileFlag +
                ", mCleanType=" + cleanType +
                ", mIsShow=" + isShow +
                ", extendType=" + extendType +
                ", mergeType=" + mergeType +
                ", resultSource=" + resultSource +
                ", mCleanTime=" + cleanTime +
                '}';
    }

    public String getAlertInfo() {
        return alertInfo;
    }

    public String getApkName() {
        return apkName;
    }

    public String getAppName() {
        return appName;
    }

    public String getChineseNameValue() {
        return chineseName;
    }

    public int getCleanFileFlag() {
        return cleanFileFlag;
    }

    public long getFileCount() {
        return fileCount;
    }

    private int uid;

    /**
     * Null is stored as an empty string, so getAlertInfo never returns null.
     */
    public void setAlertInfo(String alertInfo) {
        this.alertInfo = (null == alertInfo) ? "" : alertInfo;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setFolderCount(long folderCount) {
        this.folderCount = folderCount;
    }

    public void addPathInfo(PathInfo pathInfo) {
        if (null != pathInfo) {
            pathInfos.add(pathInfo);
            pathStrings.add(pathInfo.getPath());
        }
    }

    /**
     * Null or empty input changes nothing. Otherwise, under the lock, the list is created once if
     * needed and the paths are appended.
     */
    public void addExtraPaths(List<String> paths) {
        if (null == paths || paths.isEmpty()) {
            return;
        }
        synchronized (lock) {
            if (null == extraPaths) {
                extraPaths = new ArrayList<>();
            }
            extraPaths.addAll(paths);
        }
    }


    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * A null config changes nothing. Otherwise matchMode is always taken from the argument, but
     * each pattern array is replaced only when the argument's is non-null, so earlier patterns
     * survive a partial update.
     */
    public void setFilterRule(CloudQuery.FileMatchConfig config) {
        if (config != null) {
            filterRule.matchMode = config.matchMode;
            if (config.includePatterns != null) {
                filterRule.includePatterns = config.includePatterns;
            }
            if (config.excludePatterns != null) {
                filterRule.excludePatterns = config.excludePatterns;
            }
        }
    }

    /**
     * The larger mSize sorts first. The argument is cast, so comparing with another bean type
     * throws ClassCastException.
     */
    @Override
    public int compareTo(BaseJunkBean another) {
        if (mSize > ((SdcardRubbishResult) another).mSize) {
            return -1;
        } else if (mSize < ((SdcardRubbishResult) another).mSize) {
            return 1;
        }
        return 0;
    }


    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Passes the data type to the base class and takes a fresh uid.
     */
    public SdcardRubbishResult(JunkRequest.EM_JUNK_DATA_TYPE type) {
        super(type);
        this.uid = nextId();
    }

    /**
     * Copies identity, size, check state and the path lists; the lists become new lists holding
     * the same elements. Fields not assigned here, such as extra paths, tag, category, clean time
     * and result source, keep their defaults.
     */
    public SdcardRubbishResult(SdcardRubbishResult item) {
        super(item);
        this.uid = item.uid;
        this.iconCategory = item.iconCategory;
        this.type = item.type;
        this.id = item.id;
        this.icon = item.icon;
        this.strDirPath = item.strDirPath;
        this.chineseName = item.chineseName;
        this.apkName = item.apkName;
        this.mbHaveSetSize = item.mbHaveSetSize;
        this.mSize = item.mSize;
        this.mbCheck = item.mbCheck;
        this.mbIgnore = item.mbIgnore;
        this.fileCount = item.fileCount;
        this.folderCount = item.folderCount;
        this.alertInfo = item.alertInfo;
        this.summary = item.summary;
        this.pathInfos.addAll(item.pathInfos);
        this.pathStrings.addAll(item.pathStrings);
        this.selectable = item.selectable;
        this.shown = item.shown;
        this.displayName = item.displayName;
        this.cleanFileFlag = item.cleanFileFlag;
        this.subPaths.addAll(item.subPaths);
        this.subDirPaths.addAll(item.subDirPaths);
        // Copies the source rule's values into this copy's own rule object, so the two rule
        // objects stay separate.
        setFilterRule(item.getMediaFilterRule());
    }

    private int category = 0;
    private String tag = "";
    private int cleanLevel = 0;
    private String matchCondition = "";

    public CloudQuery.FileMatchConfig getMediaFilterRule() {
        return filterRule;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        // Null becomes an empty string, so getTag never returns null.
        this.tag = tag == null ? "" : tag;
    }

    public int getRubbishId() {
        return id;
    }

    public String getPath() {
        return strDirPath;
    }

    public List<PathInfo> getPaths() {
        return pathInfos;
    }

    public String getTitle() {
        return getDisplayNameOrPath();
    }

    public int getCleanLevel() {
        return cleanLevel;
    }

    public String getMatchCondition() {
        return matchCondition;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Delegates to the base class setSize.
     */
    public void setTotalSize(long size) {
        setSize(size);
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * The file or folder this result stands for.
     */
    public java.io.File getFileInfo() {
        // Null when no directory path is set.
        return strDirPath == null ? null : new java.io.File(strDirPath);
    }

    /**
     * What the result is and what to do about it.
     */
    public Detail getDetail() {
        // Built anew on each call, with the alert info as the suggestion and the summary as the
        // description.
        return new Detail(alertInfo, summary);
    }

    public static class Detail {
        private final String suggestion;
        private final String description;

        public Detail(String suggestion, String description) {
            this.suggestion = suggestion;
            this.description = description;
        }

        /**
         * Falls back to the description when the suggestion is null or empty, and to an empty
         * string when both are missing; for example ("", "x") gives "x".
         */
        public String getSuggestion() {
            return android.text.TextUtils.isEmpty(suggestion) ? (description == null ? "" : description) : suggestion;
        }

    }
}
