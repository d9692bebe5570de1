package com.dorbevo.common.detector;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * What NetworkDetector pings: the addresses in order (it stops at the first that answers), pings
 * per address, and the repeat. A detectCount of 0 repeats every delayTL seconds until stopped;
 * any other value detects once.
 */
public class NetworkTrackerConfig {
    private ArrayList<String> addresses = new ArrayList<>();
    private int pingCount = 1;
    private int detectCount;
    private long delayTL;

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("addresses", addresses);
        bundle.putInt("ping_count", pingCount);
        bundle.putInt("detect_count", detectCount);
        bundle.putLong("delay_tl", delayTL);
        return bundle;
    }

    /**
     * Takes the keys toBundle writes; a null bundle keeps the current values.
     */
    public void parse(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        ArrayList<String> list = bundle.getStringArrayList("addresses");
        addresses = list != null ? list : new ArrayList<String>();
        pingCount = bundle.getInt("ping_count", pingCount);
        detectCount = bundle.getInt("detect_count", detectCount);
        delayTL = bundle.getLong("delay_tl", delayTL);
    }

    public ArrayList<String> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<String> addresses) {
        this.addresses = addresses;
    }

    public int getPingCount() {
        return pingCount;
    }

    public void setPingCount(int pingCount) {
        this.pingCount = pingCount;
    }

    public int getDetectCount() {
        return detectCount;
    }

    public void setDetectCount(int detectCount) {
        this.detectCount = detectCount;
    }

    public long getDelayTL() {
        return delayTL;
    }

    public void setDelayTL(long delayTL) {
        this.delayTL = delayTL;
    }
}
