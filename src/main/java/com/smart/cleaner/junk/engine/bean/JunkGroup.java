package com.smart.cleaner.junk.engine.bean;

import com.smart.cleaner.junk.view.LinkedCheckableGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of junk: one category row of the junk list (system cache, app cache, residuals, ad
 * junk, APKs, memory), one entry of the deep clean page, or a folder rule of the storage scan.
 * Its check state follows its children.
 */
public class JunkGroup implements LinkedCheckableGroup<JunkChildItem> {

    // ---- list row ----
    /**
     * Category: 4 system cache, 0 app cache, 1 residuals, 2 ad junk, 3 APKs, 5 memory; -1 for a
     * row without category.
     */
    public int type = -1;
    /**
     * Deep clean entry kind (0 app junk, 1 residuals, 6 uninstall).
     */
    public int groupType;
    public String title;
    public String englishName;
    public String description;
    public int iconRes;
    public long size;
    public long groupSize;
    public long totalSize;
    public String sizeText = "";
    /**
     * 0 scanning, 1 size known, 2 checked/finished.
     */
    public int status;
    public boolean checked;
    public boolean halfChecked;
    public boolean expanded;

    // ---- folder scan rule ----
    public String path;
    public int fileType;
    public String extension;
    public long minSize;
    public long maxSize;
    public List<String> excludedDirs;

    private final List<JunkChildItem> children = new ArrayList<>();

    @Override
    public boolean hasChild() {
        return !children.isEmpty();
    }

    @Override
    public List<JunkChildItem> getChildren() {
        return children;
    }

    @Override
    public void addChild(JunkChildItem child) {
        if (child != null) {
            children.add(child);
        }
    }

    @Override
    public boolean isAllChecked() {
        return checked && !halfChecked;
    }

    @Override
    public boolean isNoneChecked() {
        return !checked && !halfChecked;
    }

    @Override
    public boolean isPartChecked() {
        return halfChecked;
    }

    /**
     * All children checked: checked; none: unchecked; otherwise half checked. A child that is
     * itself half checked makes the group half checked.
     */
    @Override
    public void refreshCheckStatus() {
        if (children.isEmpty()) {
            halfChecked = false;
            return;
        }
        int full = 0;
        int partial = 0;
        for (JunkChildItem child : children) {
            if (child.isChildChecked) {
                full++;
            } else if (child.halfChecked) {
                partial++;
            }
        }
        if (full == children.size()) {
            checked = true;
            halfChecked = false;
        } else if (full == 0 && partial == 0) {
            checked = false;
            halfChecked = false;
        } else {
            checked = false;
            halfChecked = true;
        }
    }

    /**
     * Checks every child when the group is not fully checked, otherwise unchecks them all.
     */
    @Override
    public void toggleCheck() {
        setChecked(!isAllChecked());
    }

    public void setChecked(boolean value) {
        for (JunkChildItem child : children) {
            child.setChecked(value);
        }
        checked = value;
        halfChecked = false;
    }

    /**
     * Size of the checked part of the group.
     */
    public long getCheckedSize() {
        long sum = 0;
        for (JunkChildItem child : children) {
            sum += child.getCheckedSize(true);
        }
        return sum;
    }

    @Override
    public String toString() {
        return "JunkGroup{type=" + type + ", title=" + title + ", size=" + size + ", children=" + children.size() + '}';
    }
}
