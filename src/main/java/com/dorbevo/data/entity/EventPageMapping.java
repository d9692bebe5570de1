/*
 * Mutable holder for one page-mapping entry: a page key, a page id, an in-event id, an out-event
 * id and an int track type. Each value is read and written through its own getter and setter, and
 * nothing checks or links the values.
 */
package com.dorbevo.data.entity;

public class EventPageMapping {
    private String pageKey;
    private String pageId;
    private String inEventId;
    private String outEventId;
    /**
     * This is a primitive int, so it reads 0 when never set, while the String fields stay null.
     */
    private int trackType;

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getInEventId() {
        return inEventId;
    }

    public void setInEventId(String inEventId) {
        this.inEventId = inEventId;
    }

    public String getOutEventId() {
        return outEventId;
    }

    public void setOutEventId(String outEventId) {
        this.outEventId = outEventId;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }
}
