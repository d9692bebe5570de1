package com.dorbevo.common.detector;

import android.os.Bundle;

/**
 * The outcome of detecting one address: result 0 when it answered.
 */
public class TrackerRouterInfo {
    private String address;
    private int result = -1;

    /**
     * Reads the "address" and "result" keys; returns -1 for a null bundle, else 0.
     */
    public int parse(Bundle bundle) {
        if (bundle == null) {
            return -1;
        }
        address = bundle.getString("address");
        result = bundle.getInt("result", -1);
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
