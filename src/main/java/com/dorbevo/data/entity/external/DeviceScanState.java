/*
 * Mutable holder of four int states: AP send, AP query, bind info and bind. It relies on the
 * implicit no-argument constructor, so each state reads 0 until its setter is called, and each
 * setter changes only its own field.
 */
package com.dorbevo.data.entity.external;

public class DeviceScanState {

    private int apSendState;
    private int apQueryState;
    private int bindInfoState;
    private int bindState;

    public int getApSendState() {
        return apSendState;
    }

    public void setApSendState(int apSendState) {
        this.apSendState = apSendState;
    }

    public int getApQueryState() {
        return apQueryState;
    }

    public void setApQueryState(int apQueryState) {
        this.apQueryState = apQueryState;
    }

    public int getBindInfoState() {
        return bindInfoState;
    }

    public void setBindInfoState(int bindInfoState) {
        this.bindInfoState = bindInfoState;
    }

    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }
}
