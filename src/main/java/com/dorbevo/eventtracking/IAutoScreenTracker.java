/*
 * Lets a screen supply its page id, URL, uuid, track type, three extra strings and an event id for
 * each integer type.
 */
package com.dorbevo.eventtracking;

public interface IAutoScreenTracker {
    String getEventId(int type);

    String getExternal();

    String getExternal2();

    String getExternal3();

    String getPageId();

    int getTrackType();

    String getUrl();

    String getUuid();
}
