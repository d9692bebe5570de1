/*
 * Wraps the system WifiManager and one scan-results broadcast receiver behind a single shared
 * instance, created on the first getInstance call. init(Context) must run before scanning does
 * anything. It fetches the WifiManager, registers the receiver for SCAN_RESULTS_AVAILABLE_ACTION
 * and subscribes this helper as a listener. After that, every scan broadcast that reaches the
 * receiver, whether or not startWifiScan requested it, is logged through onReceive. destroy
 * unregisters the receiver and drops it.
 */
package com.dorbevo.common.hardware.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.dorbevo.common.hardware.wifi.listener.WifiScanReceiverListener;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.List;

public class WifiManageHelper implements WifiScanReceiverListener {
    private WifiManager mWifiManager;
    private WifiScanReceiver mWifiScanReceiver;

    /**
     * Holder idiom: INSTANCE is built only when getInstance first touches this class, and class
     * initialization guarantees it happens once.
     */
    private static class WifiManageHelperHolder {
        private static final WifiManageHelper INSTANCE = new WifiManageHelper();
    }

    private WifiManageHelper() {
        init();
    }

    public static WifiManageHelper getInstance() {
        return WifiManageHelperHolder.INSTANCE;
    }

    /**
     * The receiver is created up front so listeners can be added before init(Context). If creation
     * fails, the field stays null and registerWifiScanReceiver creates it later.
     */
    private void init() {
        try {
            this.mWifiScanReceiver = new WifiScanReceiver();
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
            DorbevoLog.d("-->> debug WifiManageHelper init: error e=" + (e != null ? e.toString() : ""));
        }
    }

    /**
     * Registering before adding the listener matters, because registration creates the receiver
     * when it is null.
     */
    public void init(final Context context) {
        createWifiManager(context);
        registerWifiScanReceiver(context);
        addWifiScanReceiverListener(this);
    }

    /**
     * Unregistering sets the receiver to null, so a later init(Context) starts over with a new
     * receiver and an empty listener list.
     */
    public void destroy(final Context context) {
        unregisterWifiScanReceiver(context);
        clearWifiScanReceiverListener();
    }

    /**
     * The first non-null context decides the manager, and later calls keep it.
     */
    public void createWifiManager(final Context context) {
        if (context == null) return;
        if (this.mWifiManager == null) {
            this.mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }
    }

    public void addWifiScanReceiverListener(final WifiScanReceiverListener listener) {
        if (this.mWifiScanReceiver != null) this.mWifiScanReceiver.addListener(listener);
    }

    public void removeWifiScanReceiverListener(final WifiScanReceiverListener listener) {
        if (this.mWifiScanReceiver != null) this.mWifiScanReceiver.removeListener(listener);
    }

    public void clearWifiScanReceiverListener() {
        if (this.mWifiScanReceiver != null) this.mWifiScanReceiver.clearListeners();
    }

    /**
     * A missing extra counts as a failed scan.
     */
    public boolean checkWifiScanSuccess(final Intent intent) {
        return intent != null && intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
    }

    /**
     * Returns null until createWifiManager has run with a non-null context.
     */
    public List<ScanResult> getWifiScanResults() {
        return this.mWifiManager != null ? this.mWifiManager.getScanResults() : null;
    }

    /**
     * Results arrive later through the broadcast. Exceptions from the request are only logged.
     */
    public void startWifiScan() {
        if (this.mWifiManager == null) return;
        try {
            this.mWifiManager.startScan();
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
    }

    /**
     * One timestamp is taken per broadcast, so all logged results from the same scan share it.
     */
    @Override
    public void onReceive(Intent intent) {
        if (checkWifiScanSuccess(intent)) {
            List<ScanResult> results = getWifiScanResults();
            long time = System.currentTimeMillis();
            for (ScanResult result : CollectionUtil.safeFor(results)) {
                DorbevoLog.d("-->> debug WifiManageHelper onReceive: result [" + time + "] SSID=" + result.SSID + " BSSID=" + result.BSSID + " level=" + result.level);
            }
        }
    }

    private void registerWifiScanReceiver(final Context context) {
        if (context == null) return;
        if (this.mWifiScanReceiver == null) this.mWifiScanReceiver = new WifiScanReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(this.mWifiScanReceiver, filter);
    }

    /**
     * Clearing the field prevents a second unregister of the same receiver.
     */
    private void unregisterWifiScanReceiver(final Context context) {
        if (context != null && this.mWifiScanReceiver != null) {
            context.unregisterReceiver(this.mWifiScanReceiver);
            this.mWifiScanReceiver = null;
        }
    }
}
