/*
 * Supplies the table registration for AdvFolder records: getBindings builds a new list on every
 * call holding one binding that pairs the AdvFolder class with an AdvFolderTable, with a null
 * third argument.
 */
package com.smart.cleaner.base.e.cleanpath;

import com.smart.cleaner.base.db.support.TypedBinding;
import com.smart.cleaner.base.db.core.EventHandlerFactory;
import com.smart.cleaner.base.e.cleanpath.AdvFolder;

import java.util.ArrayList;
import java.util.List;

public class AdvFolderTableProvider implements EventHandlerFactory {


    @Override
    public List<TypedBinding<?>> getBindings() {
        List<TypedBinding<?>> list = new ArrayList<TypedBinding<?>>();
        list.add(new TypedBinding(AdvFolder.class,
                new AdvFolderTable(),
                null));
        return list;
    }
}
