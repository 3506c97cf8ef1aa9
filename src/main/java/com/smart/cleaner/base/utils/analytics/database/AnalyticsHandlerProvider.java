/*
 * Registers one handler binding that routes ReportEvent objects to an AnalyticsEventSource. A
 * fresh list and a fresh binding are built on every call.
 */
package com.smart.cleaner.base.utils.analytics.database;

import com.smart.cleaner.base.db.support.TypedBinding;
import com.smart.cleaner.base.db.core.EventHandlerFactory;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * AnalyticsHandlerProvider.
 *
 */
public class AnalyticsHandlerProvider implements EventHandlerFactory {

    @Override
    public List<TypedBinding<?>> getEventHandlers() {
        List<TypedBinding<?>> resident = new ArrayList<TypedBinding<?>>();

        // The class token ReportEvent.class matches the binding's generic type, and the third
        // constructor argument is passed as null.
        resident.add(new TypedBinding<ReportEvent>(ReportEvent.class,
                new AnalyticsEventSource<ReportEvent>(), null));

        return resident;
    }

}
