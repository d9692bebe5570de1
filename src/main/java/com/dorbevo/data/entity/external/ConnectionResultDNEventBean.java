/*
 * Carries four int values for one connection outcome: network mode, network result, devOnline and
 * network reason. The single constructor sets them together, and each setter can later change one
 * of them.
 */
package com.dorbevo.data.entity.external;

public class ConnectionResultDNEventBean {

    private int networkMode;
    private int networkResult;
    private int devOnline;
    private int networkReason;

    /**
     * The argument order follows the field order, and all four parameters are ints, so two swapped
     * arguments still compile.
     */
    public ConnectionResultDNEventBean(int networkMode, int networkResult, int devOnline, int networkReason) {
        this.networkMode = networkMode;
        this.networkResult = networkResult;
        this.devOnline = devOnline;
        this.networkReason = networkReason;
    }

    public int getNetworkMode() {
        return networkMode;
    }

    public void setNetworkMode(int networkMode) {
        this.networkMode = networkMode;
    }

    public int getNetworkResult() {
        return networkResult;
    }

    public void setNetworkResult(int networkResult) {
        this.networkResult = networkResult;
    }

    public int getDevOnline() {
        return devOnline;
    }

    public void setDevOnline(int devOnline) {
        this.devOnline = devOnline;
    }

    public int getNetworkReason() {
        return networkReason;
    }

    public void setNetworkReason(int networkReason) {
        this.networkReason = networkReason;
    }
}
