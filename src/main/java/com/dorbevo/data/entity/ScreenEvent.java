/*
 * Carries one screen event as a mutable bean: every field has a plain getter and setter, nothing
 * is validated or derived, and fields never set stay null for strings and 0 for numbers.
 */
package com.dorbevo.data.entity;

/**
 * A screen's enter or leave event: ids from the page map, times in milliseconds.
 */
public class ScreenEvent {
    private String eventId;
    private String pageId;
    /**
     * A primitive int, so an event whose type was never set reads as 0, not as missing.
     */
    private int trackType;
    private String url;
    private String title;
    /**
     * Both times are independent longs defaulting to 0; no ordering between startTime and endTime
     * is enforced here.
     */
    private long startTime;
    private long endTime;
    /**
     * The three external strings are passed through unchanged; this class gives them no meaning.
     */
    private String external;
    private String external2;
    private String external3;
    /**
     * uuid is an ordinary settable string; it is not generated here, so it stays null until
     * setUuid is called.
     */
    private String uuid;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    public String getExternal2() {
        return external2;
    }

    public void setExternal2(String external2) {
        this.external2 = external2;
    }

    public String getExternal3() {
        return external3;
    }

    public void setExternal3(String external3) {
        this.external3 = external3;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
