/*
 * Callback receiving the updated list of networks after a change.
 */
package com.dorbevo.common.hardware.wifi.listener;

import com.dorbevo.common.hardware.wifi.IWifi;

import java.util.List;

public interface OnWifiChangeListener {
    void onWifiChanged(List<IWifi> results);
}
