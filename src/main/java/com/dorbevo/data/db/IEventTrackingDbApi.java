/*
 * Callback-style contract for stored events: no method returns a value, so outcomes and fetched
 * lists reach callers only through the listener passed to each call.
 */
package com.dorbevo.data.db;

import com.dorbevo.data.entity.DbEventData;
import com.dorbevo.data.listener.OnActionListener;
import com.dorbevo.data.listener.OnGetDbEventDataListener;

import java.util.List;

public interface IEventTrackingDbApi {

    void addEventData(DbEventData eventData, OnActionListener onActionListener);

    void removeEventData(List<DbEventData> eventDataList, OnActionListener onActionListener);

    void getAllEventData(OnGetDbEventDataListener onGetEventDataListener);

    void getLimitEventData(int limitCount, int time, OnGetDbEventDataListener onGetEventDataListener);
}
