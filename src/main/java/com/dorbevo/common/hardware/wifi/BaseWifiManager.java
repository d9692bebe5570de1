/*
 * Keeps a list of scanned Wi-Fi networks in step with system broadcasts and reports changes to
 * three optional listeners on the main thread. init obtains the WifiManager and registers
 * WifiReceiver. The receiver turns radio-state, scan-result, network-state and supplicant
 * broadcasts into either a full rebuild of the list from scan results or a status text set on one
 * SSID. Both kinds of update lock the shared wifis list and then post WIFI_STATE_MODIFY, which the
 * handler delivers to the change listener. destroy unregisters the receiver, drops pending
 * messages and clears the references, so init must run again before further use.
 */
package com.dorbevo.common.hardware.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dorbevo.common.hardware.wifi.listener.OnWifiChangeListener;
import com.dorbevo.common.hardware.wifi.listener.OnWifiConnectListener;
import com.dorbevo.common.hardware.wifi.listener.OnWifiStateChangeListener;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseWifiManager implements IWifiManager {

    /**
     * Internal handler message codes, separate from the platform's WifiManager state values; the
     * receiver maps each platform state to one of these, and 0 is left unused so the handler's
     * default branch ignores it.
     */
    static final int WIFI_STATE_UNKNOWN = 5;
    static final int WIFI_STATE_ENABLED = 4;
    static final int WIFI_STATE_ENABLING = 3;
    static final int WIFI_STATE_DISABLING = 2;
    static final int WIFI_STATE_DISABLED = 1;
    static final int WIFI_STATE_MODIFY = 6;
    static final int WIFI_STATE_CONNECTED = 7;
    static final int WIFI_STATE_UNCONNECTED = 8;
    /**
     * context, manager and wifis stay null until init runs, and become null again after destroy.
     */
    Context context;
    WifiManager manager;
    WifiReceiver wifiReceiver;
    OnWifiChangeListener onWifiChangeListener;
    OnWifiConnectListener onWifiConnectListener;
    OnWifiStateChangeListener onWifiStateChangeListener;
    List<IWifi> wifis;

    /**
     * Leaves every field unset, so init must be called before any other method.
     */
    BaseWifiManager() {
    }

    BaseWifiManager(Context context) {
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // The WifiManager comes from the application context, while the receiver is registered on
        // the context passed in, which destroy later uses to unregister it.
        manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Each init starts with an empty list, discarding any networks gathered before.
        wifis = new ArrayList<IWifi>();
        registerWifiReceiver(context);
    }

    private void registerWifiReceiver(Context context) {
        if (context == null) {
            return;
        }
        // Unregistering first means a second init does not leave the same receiver registered
        // twice; the receiver object is created once and reused.
        unRegisterWifiReceiver(context);
        if (null == wifiReceiver) {
            wifiReceiver = new WifiReceiver();
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION);
        try {
            // A registration failure is only printed, and the manager then receives no updates.
            context.registerReceiver(wifiReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterWifiReceiver(Context context) {
        if (context == null || null == wifiReceiver) {
            return;
        }
        try {
            context.unregisterReceiver(wifiReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        unRegisterWifiReceiver(context);
        // Removing pending messages stops the handler from calling listeners with a list that is
        // about to become null.
        handler.removeCallbacksAndMessages(null);
        manager = null;
        wifis = null;
        context = null;
    }

    @Override
    public void setOnWifiChangeListener(OnWifiChangeListener onWifiChangeListener) {
        this.onWifiChangeListener = onWifiChangeListener;
    }

    @Override
    public void setOnWifiConnectListener(OnWifiConnectListener onWifiConnectListener) {
        this.onWifiConnectListener = onWifiConnectListener;
    }

    @Override
    public void setOnWifiStateChangeListener(OnWifiStateChangeListener onWifiStateChangeListener) {
        this.onWifiStateChangeListener = onWifiStateChangeListener;
    }

    /**
     * Rebuilds the list from the latest scan results. Each result becomes an IWifi using the
     * configured networks and the current connection's SSID and IP address; results that yield
     * null are skipped and duplicates are removed.
     */
    protected void modifyWifi() {
        synchronized (wifis) {
            List<ScanResult> results = manager.getScanResults();
            List<IWifi> oldWifis = new LinkedList<IWifi>();
            List<IWifi> newWifis = new ArrayList<IWifi>();
            List<WifiConfiguration> configuredWifis = manager.getConfiguredNetworks();
            String ssid = manager.getConnectionInfo().getSSID();
            int ipAddress = manager.getConnectionInfo().getIpAddress();
            for (ScanResult res : results) {
                IWifi wifi = Wifi.create(res, configuredWifis, ssid, ipAddress);
                if (wifi == null) {
                    continue;
                }
                newWifis.add(wifi);
            }
            newWifis = WifiHelper.removeDuplicate(newWifis);
            // An existing entry equal to a new one is merged with it, new networks are added as
            // they are, and entries absent from this scan are dropped. For example, a list of A
            // and B and a scan of B and C yields merged B, then C, in scan order.
            for (IWifi newWifi : newWifis) {
                boolean merged = false;
                for (IWifi wifi : wifis) {
                    if (wifi.equals(newWifi)) {
                        oldWifis.add(wifi.merge(newWifi));
                        merged = true;
                    }
                }
                if (!merged) {
                    oldWifis.add(newWifi);
                }
            }
            wifis.clear();
            wifis.addAll(oldWifis);
            // The message is posted while the lock is held, but the handler reads wifis later on
            // the main thread and passes the live list rather than a copy.
            handler.sendEmptyMessage(WIFI_STATE_MODIFY);
        }
    }

    /**
     * Sets status on every entry whose SSID equals ssid and clears it on all others, moving
     * matches to the front; for example A, B, C with ssid B becomes B, A, C. ssid must not be
     * null.
     */
    protected void modifyWifi(String ssid, String status) {
        synchronized (wifis) {
            List<IWifi> modifiedWifis = new ArrayList<IWifi>();
            for (IWifi wifi : wifis) {
                if (ssid.equals(wifi.SSID())) {
                    wifi.state(status);
                    modifiedWifis.add(0, wifi);
                } else {
                    wifi.state(null);
                    modifiedWifis.add(wifi);
                }
            }
            wifis.clear();
            wifis.addAll(modifiedWifis);
            handler.sendEmptyMessage(WIFI_STATE_MODIFY);
        }
    }

    /**
     * Every listener call happens here on the main thread, whatever thread posted the message; a
     * null listener means that event is not reported.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WIFI_STATE_UNKNOWN: {
                    if (null != onWifiStateChangeListener) {
                        onWifiStateChangeListener.onStateChanged(State.UNKNOWN);
                    }
                    break;
                }
                case WIFI_STATE_ENABLED: {
                    if (null != onWifiStateChangeListener) {
                        onWifiStateChangeListener.onStateChanged(State.ENABLED);
                    }
                    break;
                }
                case WIFI_STATE_ENABLING: {
                    if (null != onWifiStateChangeListener) {
                        onWifiStateChangeListener.onStateChanged(State.ENABLING);
                    }
                    break;
                }
                case WIFI_STATE_DISABLING: {
                    if (null != onWifiStateChangeListener) {
                        onWifiStateChangeListener.onStateChanged(State.DISABLING);
                    }
                    break;
                }
                case WIFI_STATE_DISABLED: {
                    if (null != onWifiStateChangeListener) {
                        onWifiStateChangeListener.onStateChanged(State.DISABLED);
                    }
                    break;
                }
                case WIFI_STATE_MODIFY: {
                    if (null != onWifiChangeListener) {
                        onWifiChangeListener.onWifiChanged(wifis);
                    }
                    break;
                }
                case WIFI_STATE_CONNECTED: {
                    if (null != onWifiConnectListener) {
                        onWifiConnectListener.onConnectChanged(true);
                    }
                    break;
                }
                case WIFI_STATE_UNCONNECTED: {
                    if (null != onWifiConnectListener) {
                        onWifiConnectListener.onConnectChanged(false);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * Registered for the five actions handled below; each branch sends a state message, rebuilds
     * the list, or sets a status on one SSID.
     */
    public class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // A missing extra is read as the platform's UNKNOWN state.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                // unexpected states send 0, which the handler ignores
                int what = 0;
                switch (state) {
                    case WifiManager.WIFI_STATE_DISABLED: {
                        what = WIFI_STATE_DISABLED;
                        break;
                    }
                    case WifiManager.WIFI_STATE_DISABLING: {
                        what = WIFI_STATE_DISABLING;
                        break;
                    }
                    case WifiManager.WIFI_STATE_ENABLING: {
                        what = WIFI_STATE_ENABLING;
                        break;
                    }
                    case WifiManager.WIFI_STATE_ENABLED: {
                        what = WIFI_STATE_ENABLED;
                        // Reaching the enabled state also calls scanWifi before the state message
                        // is sent.
                        scanWifi();
                        break;
                    }
                    case WifiManager.WIFI_STATE_UNKNOWN: {
                        what = WIFI_STATE_UNKNOWN;
                        break;
                    }
                }
                handler.sendEmptyMessage(what);
            } else if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // From Android M the broadcast says whether the scan succeeded; when it did not,
                // the list is left unchanged. Earlier versions carry no such extra, so every
                // broadcast rebuilds the list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                    if (success) {
                        modifyWifi();
                    }
                } else {
                    modifyWifi();
                }
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null == networkInfo) {
                    return;
                }
                NetworkInfo.DetailedState state = networkInfo.getDetailedState();
                if (null == state) {
                    return;
                }
                // The network's extra info serves as the SSID, and broadcasts without it are
                // ignored.
                String ssid = networkInfo.getExtraInfo();
                if (TextUtils.isEmpty(ssid)) {
                    return;
                }
                if (state == NetworkInfo.DetailedState.IDLE) {
                    // no status shown while idle
                } else if (state == NetworkInfo.DetailedState.SCANNING) {
                    // no status shown while scanning
                } else if (state == NetworkInfo.DetailedState.AUTHENTICATING) {
                    modifyWifi(ssid, "身份验证中...");
                } else if (state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                    modifyWifi(ssid, "获取地址信息...");
                } else if (state == NetworkInfo.DetailedState.CONNECTED) {
                    // Connecting and disconnecting rebuild the whole list instead of setting a
                    // status, and the list message is queued before the connection message, so
                    // listeners see the updated list first.
                    modifyWifi();
                    handler.sendEmptyMessage(WIFI_STATE_CONNECTED);
                } else if (state == NetworkInfo.DetailedState.SUSPENDED) {
                    modifyWifi(ssid, "连接中断");
                } else if (state == NetworkInfo.DetailedState.DISCONNECTING) {
                    modifyWifi(ssid, "断开中...");
                } else if (state == NetworkInfo.DetailedState.DISCONNECTED) {
                    modifyWifi();
                    handler.sendEmptyMessage(WIFI_STATE_UNCONNECTED);
                } else if (state == NetworkInfo.DetailedState.FAILED) {
                    modifyWifi(ssid, "连接失败");
                } else if (state == NetworkInfo.DetailedState.BLOCKED) {
                    modifyWifi(ssid, "wifi无效");
                } else if (state == NetworkInfo.DetailedState.VERIFYING_POOR_LINK) {
                    modifyWifi(ssid, "信号差");
                } else if (state == NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK) {
                    modifyWifi(ssid, "强制登陆门户");
                }
            } else if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                // This broadcast carries no network info: the SSID is the network being joined, and
                // only a broadcast that carries an error sets a status.
                String ssid = manager.getConnectionInfo().getSSID();
                if (TextUtils.isEmpty(ssid) || !intent.hasExtra(WifiManager.EXTRA_SUPPLICANT_ERROR)) {
                    return;
                }
                // Any error other than an authentication failure gets the generic status text.
                int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                if (error == WifiManager.ERROR_AUTHENTICATING) {
                    modifyWifi(ssid, "密码错误");
                } else {
                    modifyWifi(ssid, "身份验证出现问题");
                }
            } else if (action.equals(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)) {
                // This action is only logged; no listener is told about it.
                DorbevoLog.d("-->> debug WifiReceiver onReceive: ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION");
            }
        }
    }
}
