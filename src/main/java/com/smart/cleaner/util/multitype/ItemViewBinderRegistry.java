/*
 * Keeps two parallel lists that map item model classes to binders, where a class's list index is
 * the view type number the adapter hands back to getBinder. Registration order sets the numbers,
 * and types and binders always stay the same length.
 */
package com.smart.cleaner.util.multitype;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;

/**
 * 注册表
 */
public class ItemViewBinderRegistry {

    private ArrayList<Class<? extends ItemModel>> types;

    private ArrayList<ItemViewBinder> binders;

    private ItemViewBinderRegistry() {
        this.types = new ArrayList<>();
        this.binders = new ArrayList<>();
    }

    static ItemViewBinderRegistry create() {
        return new ItemViewBinderRegistry();
    }

    /**
     * 1、将元素模型，入ArrayList
     * 2、将元素模型（数据+VIEW）的ViewBinder，也入队
     *
     * @param type     元素模型
     * @param delegate 元素对应的ViewBinder（数据+VIEW）
     */
    public void register(Class<? extends ItemModel> type, ItemViewBinder delegate) {
        // Registering a class again swaps its binder in place and keeps its earlier index.
        if (!types.contains(type)) {
            types.add(type);
            binders.add(delegate);
        } else {
            int index = types.indexOf(type);
            binders.set(index, delegate);
        }
    }

    public int indexOfType(Class<? extends ItemModel> clz) {
        int index = types.indexOf(clz);
        if (index >= 0) {
            return index;
        }

        // 未精确匹配时查找已注册的父类型
        for (int i = 0; i < types.size(); i++) {
            // Falls back to the first registered supertype in registration order; with none, -1 is
            // returned, and getBinder(-1) throws IndexOutOfBoundsException.
            if (types.get(i).isAssignableFrom(clz)) {
                return i;
            }
        }
        return index;
    }

    public ItemViewBinder getBinder(int index) {
        if (DebugFlag.isEnabled()) {
            Logger2.info("ProviderAndItemLinkPoor", "getProviderByIndex %s", index);
        }
        return binders.get(index);
    }

}
