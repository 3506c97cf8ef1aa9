/*
 * Registers the junk database's two tables: getBindings returns a new list that pairs
 * JunkIgnoreItem with IgnoreListTable and then SystemUserApp with SystemUserAppsTable, each with a
 * null third argument.
 */
package com.smart.cleaner.base.e.junkignore;

import com.smart.cleaner.base.db.support.TypedBinding;
import com.smart.cleaner.base.db.core.EventHandlerFactory;
import com.smart.cleaner.junk.engine.bean.JunkIgnoreItem;
import com.smart.cleaner.base.e.junkignore.SystemUserApp;

import java.util.ArrayList;
import java.util.List;

public class JunkTableProvider implements EventHandlerFactory {


    @Override
    public List<TypedBinding<?>> getBindings() {
        // A fresh list is built on each call.
        List<TypedBinding<?>> list = new ArrayList<TypedBinding<?>>();

        //忽略清单
        list.add(new TypedBinding(JunkIgnoreItem.class,
                new IgnoreListTable(),
                null));
        //系统内置，用户app
        list.add(new TypedBinding(SystemUserApp.class,
                new SystemUserAppsTable(),
                null));
        return list;
    }
}
