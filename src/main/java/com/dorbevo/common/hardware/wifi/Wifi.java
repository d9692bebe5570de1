/*
 * Builds one IWifi from a scan result by matching its quoted SSID against the connected SSID and
 * the saved configurations. After that, level, connected and saved change only through merge, and
 * state changes only through state(String).
 */
package com.dorbevo.common.hardware.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;

import java.util.List;

public class Wifi implements IWifi {
    private String ssid;
    private int level;
    private boolean connected;
    private boolean saved;
    private String state;

    /**
     * Null for a scan result without an SSID (a hidden network). The phone reports the SSIDs of
     * the current and saved networks in quotes.
     */
    public static IWifi create(ScanResult result, List<WifiConfiguration> configurations, String connectedSsid, int ipAddress) {
        if (result == null || TextUtils.isEmpty(result.SSID)) {
            return null;
        }
        // Wraps the raw SSID so it can be compared, e.g. MyNet becomes "MyNet".
        String quotedSsid = "\"" + result.SSID + "\"";
        Wifi wifi = new Wifi();
        wifi.ssid = result.SSID;
        wifi.level = result.level;
        // A matching SSID with ipAddress 0 still counts as not connected.
        wifi.connected = ipAddress != 0 && quotedSsid.equals(connectedSsid);
        if (configurations != null) {
            // Null entries are skipped, and the loop keeps going after a match, which leaves saved
            // true.
            for (WifiConfiguration configuration : configurations) {
                if (configuration != null && quotedSsid.equals(configuration.SSID)) {
                    wifi.saved = true;
                }
            }
        }
        return wifi;
    }

    @Override
    public String SSID() {
        return ssid;
    }

    @Override
    public int level() {
        return level;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isSaved() {
        return saved;
    }

    @Override
    public String state() {
        return state;
    }

    @Override
    public IWifi state(String state) {
        this.state = state;
        return this;
    }

    @Override
    public IWifi merge(IWifi wifi) {
        level = wifi.level();
        connected = wifi.isConnected();
        saved = wifi.isSaved();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Only the SSID decides equality, so two scan results for one SSID with different levels
        // are equal, and hashCode follows the same rule.
        return o instanceof IWifi && TextUtils.equals(ssid, ((IWifi) o).SSID());
    }

    @Override
    public int hashCode() {
        return ssid != null ? ssid.hashCode() : 0;
    }
}
