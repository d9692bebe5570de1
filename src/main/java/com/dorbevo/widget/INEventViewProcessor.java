/*
 * Contract for holding a view's event id and external data and sending them.
 */
package com.dorbevo.widget;

public interface INEventViewProcessor {
    String getEventId();
    String getExternal();
    NEventViewProcessor setEventId(String id);
    NEventViewProcessor setExternal(String external);
    void sendEvent();
}
