/*
 * Holds a list of NotifyEntity items together with a group id, index, priority and checked flag,
 * and sorts by priority. The list is created lazily and reached through synchronized methods,
 * although getEntities hands out the live list itself.
 */
package com.smart.notify.data.model;

import java.util.ArrayList;
import java.util.List;

public class NotifyGroup
        implements Comparable {
    public boolean checked;
    private int groupId;
    private List<NotifyEntity> entities;
    private int index;
    private int priority;

    public NotifyGroup(int groupId, int index, int priority) {
        this.groupId = groupId;
        this.index = index;
        this.priority = priority;
    }

    /**
     * This constructor leaves priority at 0, so such groups sort as priority 0; the given list is
     * kept as is, not copied.
     */
    public NotifyGroup(int groupId, int index, List<NotifyEntity> entities) {
        this.groupId = groupId;
        this.index = index;
        this.entities = entities;
    }

    public synchronized void addEntity(NotifyEntity entity) {
        if (this.entities == null) {
            this.entities = new ArrayList<NotifyEntity>();
        }
        this.entities.add(entity);
    }

    /**
     * Sorts ascending by priority, so 3 against 5 gives -1. A null or non-NotifyGroup argument
     * compares as equal (0).
     */
    public int compareTo(Object object) {
        if ((object != null) && ((object instanceof NotifyGroup))) {
            NotifyGroup notifyGroup = (NotifyGroup) object;
            return this.priority > notifyGroup.priority ? 1 : (this.priority < notifyGroup.priority ? -1 : 0);
        }
        return 0;
    }

    /**
     * Creates the list on first use so callers never get null; changes made to the returned list
     * change the group.
     */
    public synchronized List<NotifyEntity> getEntities() {
        if (this.entities == null) {
            this.entities = new ArrayList<NotifyEntity>();
        }
        return this.entities;
    }

    public synchronized int getEntityCount() {
        if (this.entities == null) {
            return 0;
        }
        return this.entities.size();
    }

    public int getGroupId() {
        return this.groupId;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
