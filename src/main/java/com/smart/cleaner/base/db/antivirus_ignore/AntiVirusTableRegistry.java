/*
 * Lists the record types held in this database. Each TypedBinding pairs a record class with the
 * table object that yields its create and drop SQL. AntiVirusInfo is bound to the ignore table and
 * AntiVirusCacheInfo to the cache table.
 */
package com.smart.cleaner.base.db.antivirus_ignore;

import com.smart.cleaner.base.db.core.EventHandlerFactory;

import com.smart.antivirus.sdkwrapper.AntiVirusInfo;
import com.smart.cleaner.base.db.support.TypedBinding;
import com.smart.cleaner.base.db.core.EventHandlerFactory;

import java.util.ArrayList;
import java.util.List;

public class AntiVirusTableRegistry implements EventHandlerFactory {

    @Override
    public List<TypedBinding<?>> getBindings() {

        List<TypedBinding<?>> bindings = new ArrayList<TypedBinding<?>>();

        bindings.add(new TypedBinding<AntiVirusInfo>(
                AntiVirusInfo.class, new AntiVirusIgnoreTable(), null));
        bindings.add(new TypedBinding<AntiVirusCacheInfo>(
                AntiVirusCacheInfo.class, new AntiVirusCacheTable(), null));


        return bindings;
    }
}
