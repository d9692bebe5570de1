package com.dorbevo.common.hardware.wifi.listener;

import android.content.Intent;

public interface WifiScanReceiverListener {
    /**
     * Receives each scan-results broadcast that WifiScanReceiver gets.
     */
    void onReceive(Intent intent);
}
