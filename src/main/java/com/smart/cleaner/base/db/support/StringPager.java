/*
 * Supplies collections of strings: the names, a paged range of items, or every item.
 */
package com.smart.cleaner.base.db.support;

import java.util.Collection;

public interface StringPager<T> {
    public Collection<String> getNames();

    public Collection<String> getRange(int pageItem, int pageOffset);

    public Collection<String> getAllItems();
}
