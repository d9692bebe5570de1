/*
 * Sending contract registered through EventTrackingTaskApi.setDelegate; the implementation must
 * report success as 1 to the listener.
 */
package com.dorbevo.data.net;

import com.dorbevo.data.entity.EventDataProperty;
import com.dorbevo.data.listener.OnUploadEventDataListener;

import java.util.List;

public interface IEventTrackingTaskApi {
    void uploadEventTrackingData(List<EventDataProperty> data, OnUploadEventDataListener uploadEventDataListener);
}
