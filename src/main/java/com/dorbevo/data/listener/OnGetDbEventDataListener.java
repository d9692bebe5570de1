/*
 * Callback that receives the batch of stored events read by EventTrackingDbApi.getLimitEventData.
 */
package com.dorbevo.data.listener;

import com.dorbevo.data.entity.DbEventData;

import java.util.List;

public interface OnGetDbEventDataListener {
    void onGetDbEventData(List<DbEventData> data);
}
