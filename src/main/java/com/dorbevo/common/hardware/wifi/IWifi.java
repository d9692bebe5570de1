package com.dorbevo.common.hardware.wifi;

/**
 * One Wi-Fi network as BaseWifiManager lists it; two are equal when their SSIDs are.
 */
public interface IWifi {
    String SSID();

    /**
     * Signal level in dBm.
     */
    int level();

    boolean isConnected();

    /**
     * Whether the phone has this network saved.
     */
    boolean isSaved();

    /**
     * The connection status text, null when there is none.
     */
    String state();

    IWifi state(String state);

    /**
     * Takes the scan values of an equal network from a newer scan and keeps this one's status.
     */
    IWifi merge(IWifi wifi);
}
