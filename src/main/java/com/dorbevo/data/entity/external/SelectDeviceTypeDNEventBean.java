/*
 * Wraps one deviceChoiced string that is set at construction and replaceable by its setter. There
 * is no no-argument constructor.
 */
package com.dorbevo.data.entity.external;

public class SelectDeviceTypeDNEventBean {

    private String deviceChoiced;

    public SelectDeviceTypeDNEventBean(String deviceChoiced) {
        this.deviceChoiced = deviceChoiced;
    }

    public String getDeviceChoiced() {
        return deviceChoiced;
    }

    public void setDeviceChoiced(String deviceChoiced) {
        this.deviceChoiced = deviceChoiced;
    }
}
