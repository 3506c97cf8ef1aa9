/*
 * Supplies lists of junk beans and a size figure, each keyed by an integer argument.
 */
package com.smart.cleaner.junk.engine.junk;

import com.smart.cleaner.junk.engine.bean.BaseJunkBean;

import java.util.List;

public interface JunkProvider {
    List<BaseJunkBean> getJunkBeans(int i);

    long getSize(int i, long j);
}
