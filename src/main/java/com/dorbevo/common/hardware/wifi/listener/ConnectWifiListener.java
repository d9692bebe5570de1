/*
 * Callback giving the result code and target of a connection attempt.
 */
package com.dorbevo.common.hardware.wifi.listener;

import com.dorbevo.common.hardware.wifi.IWifi;

public interface ConnectWifiListener {
    void onConnectWifiResult(int retCode, IWifi targetWifi);
}
