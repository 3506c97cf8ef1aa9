/*
 * Supplies the type bindings for the residual package: each call builds a new list that pairs five
 * classes with a fresh handler apiece and passes null as the third argument.
 */
package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.core.EventHandlerFactory;

import com.smart.cleaner.base.db.support.TypedBinding;
import com.smart.cleaner.base.db.core.EventHandlerFactory;

import java.util.ArrayList;
import java.util.List;

public class ResidualModuleRegistry implements EventHandlerFactory {

    @Override
    public List<TypedBinding<?>> createHandlers() {
        // A new list is made on each call, so a caller can change it without affecting others; the
        // order follows the add calls below.
        List<TypedBinding<?>> list = new ArrayList<TypedBinding<?>>();
        list.add(new TypedBinding<NameInfo>(NameInfo.class, new NameInfoHandler(), null));
        list.add(new TypedBinding<ResidualEntity>(ResidualEntity.class, new ResidualEntityHandler(), null));
        list.add(new TypedBinding<ResidualRecord>(ResidualRecord.class, new ResidualRecordHandler(), null));
        list.add(new TypedBinding<ResidualItem>(ResidualItem.class, new ResidualItemHandler(), null));
        list.add(new TypedBinding<ResidualEntry>(ResidualEntry.class, new ResidualEntryHandler(), null));
        return list;
    }
}
