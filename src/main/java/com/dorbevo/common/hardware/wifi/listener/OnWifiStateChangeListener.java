/*
 * Callback receiving the new State value after a change.
 */
package com.dorbevo.common.hardware.wifi.listener;

import com.dorbevo.common.hardware.wifi.State;

public interface OnWifiStateChangeListener {
    void onStateChanged(State state);
}
