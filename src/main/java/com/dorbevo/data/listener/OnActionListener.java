/*
 * Callback carrying an int code; EventTrackingTaskApi uses it after removing sent events.
 */
package com.dorbevo.data.listener;

public interface OnActionListener {
    void onAction(int code);
}
