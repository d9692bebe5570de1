/*
 * Process-wide entry point for event storage that forwards each call to a delegate installed with
 * setDelegate, so the storage implementation can be swapped without changing callers. Until a
 * delegate is set, or after it is set to null, every call is dropped and its listener is never
 * invoked.
 */
package com.dorbevo.data.db;

import com.dorbevo.data.entity.DbEventData;
import com.dorbevo.data.listener.OnActionListener;
import com.dorbevo.data.listener.OnGetDbEventDataListener;

import java.util.List;

public class EventTrackingDbApi implements IEventTrackingDbApi {
    private IEventTrackingDbApi delegate;

    private EventTrackingDbApi() {

    }

    public static EventTrackingDbApi getInstance() {
        return EventTrackingDbApi.EventTrackingDbApiHolder.INSTANCE;
    }

    /**
     * Passing null turns forwarding off.
     */
    public void setDelegate(IEventTrackingDbApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public void addEventData(final DbEventData eventData, final OnActionListener onActionListener) {
        // The field is copied into a local so the null check and the forwarded call use the same
        // reference, even if setDelegate replaces it in between.
        IEventTrackingDbApi delegate = this.delegate;
        if (delegate != null) {
            delegate.addEventData(eventData, onActionListener);
        }
    }

    @Override
    public void removeEventData(final List<DbEventData> eventDataList, final OnActionListener onActionListener) {
        IEventTrackingDbApi delegate = this.delegate;
        if (delegate != null) {
            delegate.removeEventData(eventDataList, onActionListener);
        }
    }

    @Override
    public void getAllEventData(final OnGetDbEventDataListener onGetEventDataListener) {
        IEventTrackingDbApi delegate = this.delegate;
        if (delegate != null) {
            delegate.getAllEventData(onGetEventDataListener);
        }
    }

    @Override
    public void getLimitEventData(final int limitCount, final int time, final OnGetDbEventDataListener onGetEventDataListener) {
        IEventTrackingDbApi delegate = this.delegate;
        if (delegate != null) {
            delegate.getLimitEventData(limitCount, time, onGetEventDataListener);
        }
    }

    /**
     * The holder class is loaded, and the instance created, on the first getInstance call.
     */
    private static class EventTrackingDbApiHolder {
        private static final EventTrackingDbApi INSTANCE = new EventTrackingDbApi();
    }
}
