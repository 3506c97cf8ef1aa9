/*
 * Defines a single provide() call that yields a list of BaseJunkBean items.
 */
package com.smart.cleaner.junk.engine.junk;

import com.smart.cleaner.junk.engine.bean.BaseJunkBean;

import java.util.List;

public interface JunkListProvider {
    List<BaseJunkBean> provide();
}
