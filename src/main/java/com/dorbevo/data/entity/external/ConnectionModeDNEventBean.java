/*
 * Wraps one int connection mode that the constructor sets and the setter can change. There is no
 * no-argument constructor, so callers must supply a value.
 */
package com.dorbevo.data.entity.external;

public class ConnectionModeDNEventBean {

    private int connectionMode;

    public ConnectionModeDNEventBean(int connectionMode) {
        this.connectionMode = connectionMode;
    }

    public int getConnectionMode() {
        return connectionMode;
    }

    public void setConnectionMode(int connectionMode) {
        this.connectionMode = connectionMode;
    }
}
