/*
 * Joins the storage and upload contracts so that one class can implement both.
 */
package com.dorbevo.data;

import com.dorbevo.data.db.IEventTrackingDbApi;
import com.dorbevo.data.net.IEventTrackingTaskApi;

public abstract class IEventTrackingDelegate implements IEventTrackingDbApi, IEventTrackingTaskApi {
}
