/*
 * Reports an upload result; EventTrackingTaskApi treats state 1 as success and any other value as
 * failure.
 */
package com.dorbevo.data.listener;

public interface OnUploadEventDataListener {

    void onUploadEventData(int state);
}
