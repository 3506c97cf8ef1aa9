/*
 * Applies the result of a deep-clean action to the in-memory tree of junk groups, child items and
 * sub-child models, and tells registered listeners what changed. Each clean entry point first
 * returns if no listener is registered, so sizes and lists are only changed while someone listens.
 * It then subtracts the cleaned bytes at every level of the tree, removes entries whose size
 * reaches zero, and notifies listeners through the static list. Bulk cleaning also fills analytics
 * events and sends them through sendCleanEvent.
 */
package com.smart.cleaner.junk.deepclean;

import com.smart.cleaner.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.smart.cleaner.junk.cleanmgr.CleanManager;
import com.smart.cleaner.junk.engine.bean.BaseJunkBean;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.engine.bean.JunkModel;
import com.smart.cleaner.junk.engine.bean.JunkChildModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeepCleanManager {
    /**
     * Static list shared by all entry points; addListener skips a listener already present by
     * equals, so each is notified once per event.
     */
    private static ArrayList<DeepCleanListener> listeners = new ArrayList<>();


    public static void addListener(DeepCleanListener le) {
        if (!listeners.contains(le)) {
            listeners.add(le);
        }
    }
    public static void removeListener(DeepCleanListener le) {
        listeners.remove(le);
    }

    /**
     * 清理一级信息，如cache、进程管理
     */
    public static void cleanJunkChild(long preCleanedSize, int groupType, JunkModel junkModel,
                                      long cleaned, List<JunkGroup> items, int pagePosition) {
        // With no listener, the group tree is left untouched.
        if (listeners.size() == 0) {
            return;
        }

        JunkGroup group = CleanManager.findGroup(items, groupType);

        validateCategory(cleaned, group);

        long groupTotalSize;
        // pagePosition 0 to 2 take this shortcut, for example 2 - 1 = 1: only the group size drops
        // and listeners get the size left. pagePosition 3 goes on to the child-level update. 4 and
        // above return with nothing changed.
        if (pagePosition - 1 <= 1) {
            for (DeepCleanListener le : listeners) {
                // The value sent is the size left after this clean, e.g. 500 - 120 = 380.
                le.onSizeCleaned(preCleanedSize - cleaned);
            }

            groupTotalSize = group.size - cleaned;
            group.size = groupTotalSize;
            return;
        }

        if (pagePosition - 1 > 2) {
            return;
        }
        JunkChildItem childItem = null;

        // Only the first child whose model equals the given one is updated.
        for (JunkChildItem e : group.getChildren()) {
            if (e.junkModel.equals(junkModel)) {
                childItem = e;
                break;
            }
        }
        if (childItem == null) {
            return;
        }

        // The child's new size is also written into its sd-card result bean, so the model reports
        // the same remaining size as the list item.
        groupTotalSize = childItem.size - cleaned;
        childItem.size = groupTotalSize;

        if (childItem.junkModel != null) {
            BaseJunkBean junkBean = childItem.junkModel.getSdcardResult();
            if (junkBean != null) {
                junkBean.setSize(groupTotalSize);
            }
        }
        // Reports 1 only when a checked child was removed. It stays 0 if the child still has bytes
        // left or was unchecked.
        int unchecked = 0;
        if (childItem.size == 0) {
            group.getChildren().remove(childItem);

            if (childItem.isChildChecked) {
                unchecked = 1;
            }
        }

        group.size = group.size - cleaned;

        // Listeners hear of the group change first, then the removal, then the remaining size.
        for (DeepCleanListener le : listeners) {
            le.onGroupChanged(groupType);
        }

        for (DeepCleanListener le : listeners) {
            le.onChildRemoved(groupType, unchecked);
        }

        for (DeepCleanListener le : listeners) {
            le.onSizeCleaned(preCleanedSize - cleaned);
        }
    }

    /**
     * 清理一级信息中的二级信息，如缓存
     */
    public static void cleanSubChild(long preCleanedSize, int groupType, JunkChildModel cJunkModel,
                                     long cleaned, List<JunkGroup> items) {
        if (listeners.size() == 0) {
            return;
        }
        JunkGroup group = CleanManager.findGroup(items, groupType);
        validateCategory(cleaned, group);

        JunkChildModel childModel = null;
        JunkChildItem childItem = null;
        int unchecked = 0;
        // The break leaves only the inner loop, so the outer loop keeps scanning and the last
        // equal match found is the one used.
        for (JunkChildItem e : group.getChildren()) {
            for (JunkChildModel cJModel : e.getChildren()) {
                if (!cJModel.equals(cJunkModel)) continue;

                childModel = cJModel;
                childItem = e;
                break;
            }
        }
        if (childModel == null || childItem == null) {
            return;
        }

        // The same amount comes off all three levels so their sums stay consistent. Example:
        // sub-child 300, item 1000, group 5000 and cleaned 300 give 0, 700 and 4700, so the
        // sub-child is removed and the item stays.
        childModel.size = childModel.size - cleaned;
        childItem.size = childItem.size - cleaned;
        group.size = group.size - cleaned;

        if (childModel.cacheInfo != null && childModel.cacheInfo != null) {
            // Keeps the cache bean's size equal to the model's new size.
            childModel.cacheInfo.setSize(childModel.size);
        }
        if (childModel.size == 0) {
            childItem.getChildren().remove(childModel);

            if (childModel.isChildChecked) {
                unchecked = 1;
            }
        }

        // A child item left with no bytes is dropped from the group.
        if (childItem.size == 0) {
            group.getChildren().remove(childItem);
        }

        // Unlike cleanJunkChild, the remaining size is sent first, and onGroupRefreshed is also
        // fired last.
        for (DeepCleanListener le : listeners) {
            le.onSizeCleaned(preCleanedSize - cleaned);
        }

        for (DeepCleanListener le : listeners) {
            le.onGroupChanged(groupType);
        }

        for (DeepCleanListener le : listeners) {
            le.onChildRemoved(groupType, unchecked);
        }

        for (DeepCleanListener le : listeners) {
            le.onGroupRefreshed(groupType);
        }
    }

    /**
     * 清理所有选中项
     */
    @SuppressWarnings("unchecked")
    public static Object[] cleanAllChecked(long preCleanSize, JunkGroup group) {
        // Slot 0 holds the total bytes cleaned as a Long and slot 1 the list of cleaned models.
        // With no listener, both stay null.
        Object[] result = new Object[2];

        if (listeners.size() == 0) {
            return result;
        }

        int groupType = group.type;
        long cleanedSize = 0;
        List cleanedChild = new ArrayList();
        JunkChildModel junkSubItem;

        //添加深度清理事件
        DeepCleanEventBuilder.DeepCleanAllEvent statEvent = DeepCleanEventBuilder.createDeepCleanAllEvent();
        // subStatEvent, with action "4", collects the type of each checked entry and is sent once
        // after the switch. statEvent collects per-item content and is sent by sendCleanEvent.
        DeepCleanEventBuilder.DeepCleanMoreEvent subStatEvent = DeepCleanEventBuilder.createDeepCleanMoreEvent().setAction("4");


        // Only group types 0, 1 and 7 are handled. For any other type cleanedSize stays 0 and the
        // result slots stay null, yet listeners are still notified.
        switch (groupType) {
            case 0:
                // One JunkModel and one bean list are shared by every checked sub-child. Each
                // match re-sets the model's type and adds the same model to cleanedChild again, so
                // its length counts the checked sub-children.
                JunkModel model = new JunkModel();
                ArrayList<CacheJunkBean> jm = new ArrayList<>();

                cleanedSize = 0;
                cleanedChild.clear();
                jm.clear();
                for (Iterator<JunkChildItem> ite = group.getChildren().iterator(); ite.hasNext(); ) {
                    JunkChildItem junkItem = ite.next();

                    long itemSize = 0;
                    for (Iterator<JunkChildModel> sIte = junkItem.children.iterator(); sIte.hasNext(); ) {
                        junkSubItem = sIte.next();
                        long junk_size = 0;

                        // Only checked sub-children are cleaned; unchecked ones keep their size.
                        if (junkSubItem.isChildChecked) {
                            model.setType(junkSubItem.index);
                            model.setCategoryType(1);
                            model.setChildList(jm);
                            model.setChecked(true);
                            cleanedChild.add(model);

                            if (junkSubItem.cacheInfo != null) {
                                junkSubItem.cacheInfo.setChecked(true);
                                jm.add(junkSubItem.cacheInfo);
                            }

                            subStatEvent.setJunkSubChildType(junkSubItem);

                            // junk_size takes the whole sub-child size, so the sub-child drops to
                            // zero while its item and the group lose the same amount.
                            junk_size += junkSubItem.size;
                            junkSubItem.size = junkSubItem.size - junk_size;
                            junkItem.size -= junk_size;
                            group.size -= junk_size;

                            if (junkSubItem.size == 0) {
                                // Removing through the iterator avoids a
                                // ConcurrentModificationException while looping.
                                sIte.remove();
                            }

                            if (junkItem.size == 0) {
                                ite.remove();
                            }

                            cleanedSize += junk_size;
                            itemSize += junk_size;

                        }
                    }
                    // Reports each item once with its path, title and the total of its cleaned
                    // sub-children.
                    if (itemSize != 0 && junkItem != null) {
                        statEvent.setContent(junkItem.path, junkItem.title, itemSize);
                    }


                }
                result[0] = cleanedSize;
                result[1] = cleanedChild;
                break;
            case 1:
                // For residual files, each checked child is cleaned whole and its own model is
                // collected.
                for (Iterator<JunkChildItem> ite = group.getChildren().iterator(); ite.hasNext(); ) {
                    JunkChildItem junkItem = ite.next();
                    long junk_size = 0;
                    if (junkItem.isChildChecked) {
                        subStatEvent.setJunkChildType(junkItem);

                        cleanedChild.add(junkItem.junkModel);
                        junk_size += junkItem.size;
                        junkItem.size = junkItem.size - junk_size;
                        group.size -= junk_size;
                        if (junkItem.size == 0) {
                            ite.remove();
                        }
                        cleanedSize += junk_size;

                        statEvent.setContent(junkItem.title, junk_size);

                    }
                }
                result[0] = cleanedSize;
                result[1] = cleanedChild;
                break;
            case 7:
                // Large files follow the same per-child rules as case 1.
                for (Iterator<JunkChildItem> ite = group.getChildren().iterator(); ite.hasNext(); ) {
                    JunkChildItem junkItem = ite.next();
                    long junk_size = 0;
                    if (junkItem.isChildChecked) {

                        subStatEvent.setJunkChildType(junkItem);

                        cleanedChild.add(junkItem.junkModel);
                        junk_size += junkItem.size;
                        junkItem.size = junkItem.size - junk_size;
                        group.size -= junk_size;
                        if (junkItem.size == 0) {
                            ite.remove();
                        }
                        cleanedSize += junk_size;

                        statEvent.setContent(junkItem.title, junk_size);

                    }
                }
                result[0] = cleanedSize;
                result[1] = cleanedChild;
                break;
        }

        // The sub-type event is sent before listeners are notified.
        subStatEvent.sendEvent();

        for (DeepCleanListener le : listeners) {
            le.onSizeCleaned(preCleanSize - cleanedSize);
        }

        for (DeepCleanListener le : listeners) {
            le.onGroupChanged(groupType);
        }

        for (DeepCleanListener le : listeners) {
            // The count passed is the number of entries collected, not only those removed.
            le.onChildRemoved(groupType, cleanedChild.size());
        }

        for (DeepCleanListener le : listeners) {
            le.onGroupRefreshed(groupType);
        }


        validateCategory(cleanedSize, group);

        //发送模块统计事件
        if (group != null) {
            // Sends the module event with the group type and total cleaned bytes.
            sendCleanEvent(group.type, cleanedSize, statEvent);
        }

        return result;
    }

    public static void validateCategory(long cleaned, JunkGroup group) {
        if (group == null || cleaned < 0) {
            return;
        }

        int type = group.type;
    }

    public static void logCleanResult(long cleanedSize, String groupName) {

    }


    /**
     * 发送深度清理统计事件
     *
     * @param subType       分组类型
     * @param cleansizeByte 清理的字节数
     * @param dcEvent       统计事件
     */
    public static void sendCleanEvent(int subType, long cleansizeByte, DeepCleanEventBuilder.DeepCleanAllEvent dcEvent) {
        // Nothing is sent without an event.
        if (dcEvent == null) return;

        // Type 0 maps to app cache, 1 to the STYPE_APP_REDIUS constant and 7 to big files. Other
        // types pass a null scan type. The cleaned size is sent as a decimal string with action
        // "6".
        String stype = null;
        if (subType == 0) {//应用缓存
            stype = DeepCleanEventBuilder.STYPE_APP_CACHE;
        } else if (1 == subType) {
            stype = DeepCleanEventBuilder.STYPE_APP_REDIUS;
        } else if (7 == subType) {//大文件
            stype = DeepCleanEventBuilder.STYPE_BIG_FILE;
        };
        dcEvent.setScantype(stype).setCleansize(String.valueOf(cleansizeByte)).setAction("6").sendEvent();
    }

    /**
     * 深度清理状态通知
     */
    public interface DeepCleanListener {

        /**
         * Fired by every clean path except the cleanJunkChild shortcut for pagePosition 0 to 2.
         */
        void onGroupChanged(int groupType);

        /**
         * Fired last, only by cleanSubChild and cleanAllChecked.
         */
        void onGroupRefreshed(int groupType);

        /**
         * Receives the caller's pre-clean size minus the bytes cleaned in this call.
         */
        void onSizeCleaned(long sizeLeft);

        // One or more children of Child Group have been removed.
        void onChildRemoved(int groupType, int checkedSize);
    }

}
