/*
 * Holds one int camState that the constructor supplies and the setter can change later.
 */
package com.dorbevo.data.entity.external;

public class SendApStateDNEventBean {

    private int camState;

    public SendApStateDNEventBean(int camState) {
        this.camState = camState;
    }

    public int getCamState() {
        return camState;
    }

    public void setCamState(int camState) {
        this.camState = camState;
    }
}
