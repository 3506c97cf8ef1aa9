package com.smart.cleaner.base.db.core;

import com.smart.cleaner.base.db.support.TypedBinding;

import java.util.List;

/**
 * Lists the tables of a database: each row class bound to the StringPager that gives its CREATE
 * (getAllItems) and DROP (getNames) statements. Implementations override one of the four names.
 */
public interface EventHandlerFactory {

    default List<TypedBinding<?>> getBindings() {
        return getEventHandlers();
    }

    default List<TypedBinding<?>> getEventHandlers() {
        return createHandlers();
    }

    default List<TypedBinding<?>> createHandlers() {
        return getTables();
    }

    default List<TypedBinding<?>> getTables() {
        throw new UnsupportedOperationException(getClass().getName() + " lists no tables");
    }
}
