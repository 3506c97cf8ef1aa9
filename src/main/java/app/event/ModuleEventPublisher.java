/*
 * Wraps an event id and value in an ActionEvent and posts it on the default EventBus, where
 * subscribers for ActionEvent receive it.
 */
package app.event;

import com.smart.cleaner.model.ActionEvent;

import de.greenrobot.event.EventBus;

/**
 * 模块间事件发布桥接
 */
public class ModuleEventPublisher {

    /** 发布模块事件 */
    public static void postEvent(int eventId, int value) {
        ActionEvent event = new ActionEvent();
        event.eventId = eventId;
        event.value = value;
        EventBus.getDefault().post(event);
    }
}
