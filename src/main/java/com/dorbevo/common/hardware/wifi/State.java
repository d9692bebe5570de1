package com.dorbevo.common.hardware.wifi;

/**
 * Wi-Fi adapter states delivered to OnWifiStateChangeListener, including the transitional ENABLING
 * and DISABLING.
 */
public enum State {
    ENABLING,   // 启用中
    ENABLED,    // 启用
    DISABLING,  // 禁用中
    DISABLED,   // 禁用
    UNKNOWN,    // 未知
}
