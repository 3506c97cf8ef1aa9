/*
 * Pools reusable objects under one lock: getObj hands out the oldest recycled object or a new one
 * from createObj, and recycle puts objects back.
 */
package com.smart.cleaner.junk.view;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectCachePool<Item> {
    List<Item> objs;
    boolean mReleased = false;

    public ObjectCachePool(int cacheSize) {
        // cacheSize only sets the initial capacity; the list grows past it.
        objs = new ArrayList<Item>(cacheSize);
    }

    public synchronized Item getObj() {
        if (mReleased) {
            return null;
        }
        //从缓存中获取闲置对象
        if (!objs.isEmpty()) {
            return objs.remove(0);
        } else {
            //无闲置对象，新new一个
            Item item = createObj();
            return item;
        }
    }

    public abstract Item createObj();

    public synchronized void recycle(Item item) {
        if (mReleased) {
            return;
        }

        //顺序放入list中，被再次调用getObj()可以被使用
        objs.add(item);
    }

    public synchronized void release() {
        // Afterwards getObj returns null and recycle drops its argument.
        mReleased = true;
        objs.clear();
    }
}
