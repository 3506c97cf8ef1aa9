package com.smart.cleaner.junk.engine.bean;

import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.junk.view.LinkedCheckableChild;
import com.smart.cleaner.junk.view.LinkedCheckableGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One row inside a junk group: an app's cache, a residual folder, an APK, a process or a big
 * file. Its own children (JunkChildModel) are the single folders it is made of. Checking it
 * writes through to the scanned beans, so the clean only takes what is checked.
 */
public class JunkChildItem extends LinkedCheckableChild implements LinkedCheckableGroup<JunkChildModel> {

    /**
     * Kind of row: 1 app cache, 2 ad junk, 3 APK, 4 system cache, 5 process, 6 residual,
     * 7 big file, 8 cache folder.
     */
    public int type;
    /**
     * Category of the owning group (JunkGroup.type).
     */
    public int groupType;
    public int junkType;
    public int index = -1;

    public String name;
    public String title;
    public String description;
    public String prefix;
    public String typeName;
    public String path;
    public String packageName;
    public String junkpkgname;
    public String iconPath;
    public int iconRes;
    public int iconResId;

    public long size;
    public long childSize;
    public String sizeText = "";

    public boolean halfChecked;
    public boolean expanded;

    /**
     * The scanned model this row stands for. apkHolder, apkEntry and junkInfo name the same
     * model for the rows that read it under those names.
     */
    public JunkModel junkModel;
    public JunkModel apkHolder;
    public JunkModel apkEntry;
    public JunkModel junkInfo;
    public CacheJunkBean cacheInfo;
    public SdcardRubbishResult bean;
    public SdcardRubbishResult junkBean;
    public ProcessModel process;

    public final List<JunkChildModel> children = new ArrayList<>();

    public JunkChildItem(LinkedCheckableGroup parent) {
        super(parent);
    }

    /**
     * Points every model field at model and takes over its payload beans.
     */
    public void setModel(JunkModel model) {
        this.junkModel = model;
        this.apkHolder = model;
        this.apkEntry = model;
        this.junkInfo = model;
        if (model != null) {
            if (model.getCacheInfo() != null) {
                cacheInfo = model.getCacheInfo();
            }
            if (model.getSdcardResult() != null) {
                bean = model.getSdcardResult();
                junkBean = model.getSdcardResult();
            }
            if (model.getProcessModel() != null) {
                process = model.getProcessModel();
            }
        }
    }

    public String getName() {
        return name != null ? name : title;
    }

    @Override
    public boolean hasChild() {
        return !children.isEmpty();
    }

    @Override
    public List<JunkChildModel> getChildren() {
        return children;
    }

    @Override
    public void addChild(JunkChildModel child) {
        if (child != null) {
            children.add(child);
        }
    }

    @Override
    public boolean isAllChecked() {
        return isChildChecked && !halfChecked;
    }

    @Override
    public boolean isNoneChecked() {
        return !isChildChecked && !halfChecked;
    }

    @Override
    public boolean isPartChecked() {
        return halfChecked;
    }

    /**
     * Recomputes this row from its folders (all, none or some checked), writes the result to the
     * beans, then lets the owning group recompute.
     */
    @Override
    public void refreshCheckStatus() {
        if (!children.isEmpty()) {
            int checkedCount = 0;
            for (JunkChildModel child : children) {
                if (child.isChildChecked) {
                    checkedCount++;
                }
                if (child.cacheInfo != null) {
                    child.cacheInfo.setChecked(child.isChildChecked);
                }
            }
            if (checkedCount == children.size()) {
                isChildChecked = true;
                halfChecked = false;
            } else if (checkedCount == 0) {
                isChildChecked = false;
                halfChecked = false;
            } else {
                isChildChecked = false;
                halfChecked = true;
            }
        }
        syncModel();
        if (getParent() != null) {
            getParent().refreshCheckStatus();
        }
    }

    /**
     * Recomputes the row from its folders without touching the beans or the owning group.
     */
    public void refreshCheckStatusQuietly() {
        int checkedCount = 0;
        for (JunkChildModel child : children) {
            if (child.isChildChecked) {
                checkedCount++;
            }
        }
        isChildChecked = !children.isEmpty() && checkedCount == children.size();
        halfChecked = checkedCount > 0 && checkedCount < children.size();
    }

    /**
     * Gives every folder the row's own check state.
     */
    @Override
    public void toggleCheck() {
        halfChecked = false;
        setChildrenChecked(isChildChecked);
        syncModel();
        if (getParent() != null) {
            getParent().refreshCheckStatus();
        }
    }

    public void setChildrenChecked(boolean value) {
        for (JunkChildModel child : children) {
            child.isChildChecked = value;
            if (child.cacheInfo != null) {
                child.cacheInfo.setChecked(value);
            }
        }
    }

    /**
     * Returns true when the row's state changed.
     */
    public boolean setChecked(boolean value) {
        boolean changed = isChildChecked != value || halfChecked;
        isChildChecked = value;
        halfChecked = false;
        setChildrenChecked(value);
        syncModel();
        return changed;
    }

    /**
     * A tick on the row reaches the scanned beans too, so the clean takes what is ticked.
     */
    @Override
    public void toggleChildChecked() {
        super.toggleChildChecked();
        syncModel();
    }

    /**
     * Size of the checked part: the whole row when it is checked and wholeIfChecked is set,
     * otherwise the sum of its checked folders.
     */
    public long getCheckedSize(boolean wholeIfChecked) {
        if (wholeIfChecked && isChildChecked) {
            return size;
        }
        long sum = 0;
        for (JunkChildModel child : children) {
            if (child.isChildChecked) {
                sum += child.size;
            }
        }
        if (children.isEmpty() && isChildChecked) {
            sum = size;
        }
        return sum;
    }

    private void syncModel() {
        boolean value = isChildChecked || halfChecked;
        if (junkModel != null) {
            junkModel.setChecked(isChildChecked);
            if (junkModel.getCacheInfo() != null && children.isEmpty()) {
                junkModel.getCacheInfo().setChecked(isChildChecked);
            }
            if (junkModel.getSdcardResult() != null) {
                junkModel.getSdcardResult().setChecked(value);
            }
            if (junkModel.getApkModel() != null) {
                junkModel.getApkModel().setChecked(isChildChecked);
            }
            if (junkModel.getRootCacheInfo() != null) {
                junkModel.getRootCacheInfo().setChecked(isChildChecked);
            }
            if (junkModel.getProcessModel() != null) {
                junkModel.setProcessModelChecked(isChildChecked);
            }
        } else if (cacheInfo != null && children.isEmpty()) {
            cacheInfo.setChecked(isChildChecked);
        }
    }

    @Override
    public String toString() {
        return "JunkChildItem{type=" + type + ", name=" + getName() + ", size=" + size + ", checked=" + isChildChecked + '}';
    }
}
