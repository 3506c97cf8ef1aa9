/*
 * Models one row of the junk list. A row may stand for a group of cache beans, a group of file
 * beans, or a single payload such as a cache bean, a storage result, an APK, a process, a media
 * list, or download and Bluetooth size holders. The int type, and in one case categoryType,
 * chooses which of these getSize and isNotSelected read, and both methods check them in a fixed
 * priority order. Models sort largest first by that computed size. isNotSelected also removes
 * unchecked children, so after it runs the lists hold only what was selected.
 */
package com.smart.cleaner.junk.engine.bean;

import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.junk.config.JunkItem;

import java.util.Iterator;
import java.util.List;

public class JunkModel implements Comparable<JunkModel>, JunkItem {
    public void setCategoryModel(JunkModel cat) {
        this.categoryModel = cat;
    }

    /**
     * Orders by descending getSize, which is recomputed on every call. For sizes 300 and 120, the
     * 300 model gets -1 and sorts first. A null argument counts as equal rather than throwing.
     */
    @Override
    public int compareTo(JunkModel another) {
        if (another == null) {
            return 0;
        }
        if (this.getSize() > another.getSize()) {
            return -1;
        }
        if (this.getSize() < another.getSize()) {
            return 1;
        }
        return 0;
    }

    private int type;

    public void setType(int t) {
        this.type = t;
    }

    private int categoryType;
    private int categoryCount;
    private boolean hidden = false;
    private boolean categoryHidden = false;
    /**
     * Single-payload fields; getSize and isNotSelected use the first non-null one in their own
     * fixed order.
     */
    private CacheJunkBean cacheInfo;
    private FileJunkBean rootCacheInfo;
    private SdcardRubbishResult sdcardResult;
    private APKModel apkModel;
    private ProcessModel processModel;
    private VideoOfflineResult videoOfflineResult;
    private JunkModel categoryModel;
    private String categoryName = null;
    private String categorySize = null;
    private boolean checked = false;
    private boolean processModelChecked = true;

    /**
     * Stores the flag and pushes it to the attached process model. A process model attached later
     * through setProcessModel does not get the stored flag, so call this after attaching it.
     */
    public void setProcessModelChecked(boolean processModelChecked) {
        this.processModelChecked = processModelChecked;
        if (processModel != null) {
            processModel.setChecked(processModelChecked);
        }
    }

    private String appInfoLabel = null;
    private String advice = null;
    private String adviceContent = null;

    public List<CacheJunkBean> getChildList() {
        return childList;
    }

    private List<CacheJunkBean> childList;
    private List<FileJunkBean> rootChildList;
    private MediaFileList mediaFileList;
    /**
     * Holder lists read by getDownloadsSize and getBluetoothsSize; only sizes[0] of each holder is
     * counted.
     */
    private List<SizeHolder> downloadFiles;
    private List<SizeHolder> bluetoothFiles;

    /**
     * Adds the cache-child count to the file-child count; a null list contributes zero.
     */
    public int getChildCount() {
        int result = 0;
        if (childList != null) {
            result = childList.size();
        }
        if (rootChildList != null && !rootChildList.isEmpty()) {
            result += rootChildList.size();
        }
        return result;
    }

    /**
     * Adds up sizes[0] of each holder, skipping null holders and null arrays. For example, [100],
     * null, a holder with null sizes and [50] give 150. A non-null array must have at least one
     * element. Synchronized on this model, as is getBluetoothsSize.
     */
    public synchronized long getDownloadsSize() {
        long size = 0;
        if (downloadFiles == null || downloadFiles.isEmpty()) {
            return size;
        }
        for (SizeHolder holder : downloadFiles) {
            if (holder == null) {
                continue;
            }
            if (null != holder.sizes) {
                size += holder.sizes[0];
            }
        }
        return size;
    }

    /**
     * Chooses the size source by type first, then by whichever payload is non-null, in this order,
     * and the first match wins. A type 9 model that also carries a cache bean therefore reports
     * the cache bean's size.
     */
    public long getSize() {
        long result = 0;
        // Types 1, 2 and 17 sum the junk size of every cache child; a null or empty list gives 0.
        if (type == 1 || type == 2 || type == 17) {
            if (childList != null && childList.size() > 0) {
                for (CacheJunkBean child : childList) {
                    result += child.getJunkSize();
                }
            }
        } else if (type == 18) {
            // Type 18 adds the file children's junk sizes to the cache children's.
            if (childList != null && childList.size() > 0) {
                for (CacheJunkBean child : childList) {
                    result += child.getJunkSize();
                }
            }
            if (rootChildList != null && rootChildList.size() > 0) {
                for (FileJunkBean child : rootChildList) {
                    result += child.getJunkSize();
                }
            }
        } else if (cacheInfo != null) {
            result = cacheInfo.getJunkSize();
        } else if (sdcardResult != null) {
            result = sdcardResult.getJunkSize();
        } else if (apkModel != null) {
            result = apkModel.getJunkSize();
        } else if (type == 8 && mediaFileList != null) {
            return mediaFileList.getTotalSize();
        } else if (type == 9) {
            return getDownloadsSize();
        } else if (type == 10) {
            return getBluetoothsSize();
        } else if (processModel != null) {
            result = processModel.getSize();
        } else if (type == 14 && mediaFileList != null) {
            return mediaFileList.getTotalSize();
        } else if (categoryType == 24 && mediaFileList != null) {
            return mediaFileList.getTotalSize();
        }
        return result;
    }

    public MediaFileList getMediaFileList() {
        return mediaFileList;
    }

    public ProcessModel getProcessModel() {
        return processModel;
    }

    public FileJunkBean getRootCacheInfo() {
        return rootCacheInfo;
    }

    public List<FileJunkBean> getRootChildList() {
        return rootChildList;
    }

    public SdcardRubbishResult getSdcardResult() {
        return sdcardResult;
    }

    public int getType() {
        return type;
    }

    public VideoOfflineResult getVideoOfflineResult() {
        return videoOfflineResult;
    }

    /**
     * Prints both child lists, so the output grows with the number of children.
     */
    @Override
    public String toString() {
        return "JunkModel{" +
                "mType=" + type +
                ", mCategoryType=" + categoryType +
                ", mCategoryCount=" + categoryCount +
                ", isHidden=" + hidden +
                ", isCategoryHidden=" + categoryHidden +
                ", mCacheInfo=" + cacheInfo +
                ", mRootCacheInfo=" + rootCacheInfo +
                ", mSdcardRubbishResult=" + sdcardResult +
                ", mApkModel=" + apkModel +
                ", mProcessModel=" + processModel +
                ", mVideoOfflineResult=" + videoOfflineResult +
                ", categoryModel=" + categoryModel +
                ", categoryName='" + categoryName + '\'' +
                ", categorySize='" + categorySize + '\'' +
                ", isChecked=" + checked +
                ", mProcessModelChecked=" + processModelChecked +
                ", appInfoLabel='" + appInfoLabel + '\'' +
                ", mAdvice='" + advice + '\'' +
                ", mAdviceContent='" + adviceContent + '\'' +
                ", mChildList=" + childList +
                ", mRootChildList=" + rootChildList +
                ", mMediaFileList=" + mediaFileList +
                ", mDownloads=" + downloadFiles +
                ", mBluetooths=" + bluetoothFiles +
                '}';
    }

    /**
     * Returns true when nothing is selected; unchecked children are removed from the child lists.
     */
    public boolean isNotSelected() {
        // Starts as nothing selected and flips to false at the first checked child that is kept.
        // Children A checked and B unchecked leave only A in the list and return false.
        boolean isSelected = true;
        if (type == 1 || type == 2 || type == 17) {
            if (childList != null && childList.size() > 0) {
                final Iterator<CacheJunkBean> iterator = childList.iterator();
                while (iterator.hasNext()) {
                    CacheJunkBean child = iterator.next();
                    if (!child.isChecked()) {
                        iterator.remove();
                        continue;
                    }
                    if (isSelected) {
                        isSelected = false;
                    }
                }
            }
        } else if (type == 18) {
            // Type 18 prunes both lists, and a checked child in either one makes the result false.
            if (childList != null && childList.size() > 0) {
                final Iterator<CacheJunkBean> iterator = childList.iterator();
                while (iterator.hasNext()) {
                    CacheJunkBean child = iterator.next();
                    if (!child.isChecked()) {
                        iterator.remove();
                        continue;
                    }
                    if (isSelected) {
                        isSelected = false;
                    }
                }
            }
            if (rootChildList != null && rootChildList.size() > 0) {
                final Iterator<FileJunkBean> iterator = rootChildList.iterator();
                while (iterator.hasNext()) {
                    FileJunkBean child = iterator.next();
                    if (!child.isChecked()) {
                        iterator.remove();
                        continue;
                    }
                    if (isSelected) {
                        isSelected = false;
                    }
                }
            }
        } else if (cacheInfo != null) {
            // Single-payload models return only the negated checked state and remove nothing; the
            // first non-null payload in this order decides.
            return !cacheInfo.isChecked();
        } else if (sdcardResult != null) {
            return !sdcardResult.isChecked();
        } else if (apkModel != null) {
            return !apkModel.isSelected();
        } else if (processModel != null) {
            return !isProcessModelChecked();
        } else if (rootCacheInfo != null) {
            return !rootCacheInfo.isChecked();
        } else if (categoryType == 24) {
            // Category type 24 uses this model's own flag, set through setChecked.
            return !checked;
        }

        // A model that matches no branch also reaches this line and counts as not selected.
        return isSelected;
    }


    public boolean isProcessModelChecked() {
        return processModelChecked;
    }


    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Builds a category header: type is fixed at 0, the first argument becomes categoryType and
     * the second becomes categoryCount.
     */
    public static JunkModel create(int category, int type) {
        final JunkModel result = new JunkModel();
        result.setType(0);
        result.setCategoryType(category);
        result.setCategoryCount(type);
        return result;
    }

    /**
     * Same summing rule as getDownloadsSize, applied to the Bluetooth holders.
     */
    public synchronized long getBluetoothsSize() {
        long size = 0;
        if (bluetoothFiles == null || bluetoothFiles.isEmpty()) {
            return size;
        }
        for (SizeHolder holder : bluetoothFiles) {
            if (holder == null) {
                continue;
            }
            if (null != holder.sizes) {
                size += holder.sizes[0];
            }
        }
        return size;
    }

    public CacheJunkBean getCacheInfo() {
        return cacheInfo;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryCount(int type) {
        this.categoryCount = type;
    }

    public void setCacheInfo(CacheJunkBean cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    public void setRootCacheInfo(FileJunkBean rootCacheInfo) {
        this.rootCacheInfo = rootCacheInfo;
    }

    public void setCategoryType(int type) {
        this.categoryType = type;
    }

    public void setProcessModel(ProcessModel processModel) {
        this.processModel = processModel;
    }

    public void setRootChildList(List<FileJunkBean> rootChildList) {
        this.rootChildList = rootChildList;
    }

    public void setSdcardResult(SdcardRubbishResult sdcardResult) {
        this.sdcardResult = sdcardResult;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setCategoryHidden(boolean hidden) {
        this.categoryHidden = hidden;
    }

    public void setMediaFileList(MediaFileList mediaFileList) {
        this.mediaFileList = mediaFileList;
    }

    public void setChildList(List<CacheJunkBean> childList) {
        this.childList = childList;
    }

    public void setAdviceContent(String adviceContent) {
        this.adviceContent = adviceContent;
    }

    public APKModel getApkModel() {
        return apkModel;
    }

    public void setApkModel(APKModel apkModel) {
        this.apkModel = apkModel;
    }

    /**
     * Returns the same field as getSdcardResult.
     */
    public SdcardRubbishResult getRubbishResult() {
        return sdcardResult;
    }

    /**
     * Name of the attached process, or null when there is none.
     */
    public String getProcessName() {
        return processModel != null ? processModel.getPackageName() : null;
    }
}
