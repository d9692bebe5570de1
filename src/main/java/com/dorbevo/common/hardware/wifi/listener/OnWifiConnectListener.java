/*
 * Callback reporting whether a connection is now established.
 */
package com.dorbevo.common.hardware.wifi.listener;

public interface OnWifiConnectListener {
    void onConnectChanged(boolean isConnected);
}
