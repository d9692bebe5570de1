package com.dorbevo.common.hardware.wifi;

import com.dorbevo.common.hardware.wifi.listener.OnWifiChangeListener;
import com.dorbevo.common.hardware.wifi.listener.OnWifiConnectListener;
import com.dorbevo.common.hardware.wifi.listener.OnWifiStateChangeListener;

/**
 * Lists the Wi-Fi networks around and reports changes to its listeners.
 */
public interface IWifiManager {
    /**
     * Starts a scan; the results reach OnWifiChangeListener when they are in.
     */
    void scanWifi();

    void setOnWifiChangeListener(OnWifiChangeListener onWifiChangeListener);

    void setOnWifiConnectListener(OnWifiConnectListener onWifiConnectListener);

    void setOnWifiStateChangeListener(OnWifiStateChangeListener onWifiStateChangeListener);

    void destroy();
}
