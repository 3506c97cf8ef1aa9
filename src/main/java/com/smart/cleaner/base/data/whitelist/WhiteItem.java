package com.smart.cleaner.base.data.whitelist;

/**
 * An entry of a white list (junk apk, cache, residual file). Stored as process_name (the name), title and checked;
 * the id is the row id.
 */
public abstract class WhiteItem extends com.smart.cleaner.boost.engine.data.ProcessModel {

    public long id;
    public String processName;
    public String title;
    public String path;
    public String key;
    public int checked;

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /** Same as the process name. */
    public String getName() {
        return processName;
    }

    public void setName(String name) {
        this.processName = name;
    }

    /** The title, or the path when no title was set. */
    public String getTitle() {
        return title != null ? title : path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked != 0;
    }

    public void setChecked(boolean checked) {
        this.checked = checked ? 1 : 0;
    }

    /** The whitelist screen shows the entry as a process: its name is the package. */
    @Override
    public String getPackageName() {
        return processName;
    }

    @Override
    public String getAppName() {
        return getTitle();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", processName=" + processName + ", title=" + getTitle() + ", checked=" + checked + "}";
    }
}
