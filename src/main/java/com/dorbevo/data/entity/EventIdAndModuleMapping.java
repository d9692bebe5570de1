package com.dorbevo.data.entity;

/**
 * One entry of the tracking configure: the module an event id belongs to.
 */
public class EventIdAndModuleMapping {
    private String eventId;
    private String module;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
