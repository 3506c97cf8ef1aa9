/*
 * Removes in place every list element that a subclass's accept marks, and returns that same list.
 */
package com.smart.cleaner.whitelist;

import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;

import java.util.List;

//白名单过滤器
public abstract class WhiteListFilter<T> implements Filter<T> {

    public List<T> filter(List<T> originList) {
        if (originList == null) {
            return originList;
        }
        for (int i = 0; i < originList.size(); i++) {
            T element = originList.get(i);
            if (accept(element)) {
               originList.remove(element);
               // Stepping back re-checks index i, which now holds the next element; with [a,b,c]
               // and a removed, b is checked next.
               i--;
            }
        }
        return originList;
    }



    protected void logFiltered(String reason) {
        if(DebugFlag.isEnabled()) {
            Log.e("WHITE_LIST_FILTER", "白名单过滤 ： " + reason);
        }
    }
}
