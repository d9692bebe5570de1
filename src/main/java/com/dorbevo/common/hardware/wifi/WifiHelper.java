package com.dorbevo.common.hardware.wifi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WifiHelper {

    /**
     * One entry per SSID, the one with the strongest signal, in the order the SSIDs first appear.
     */
    public static List<IWifi> removeDuplicate(List<IWifi> wifis) {
        Map<String, IWifi> strongest = new LinkedHashMap<>();
        for (IWifi wifi : wifis) {
            IWifi known = strongest.get(wifi.SSID());
            if (known == null || wifi.level() > known.level()) {
                strongest.put(wifi.SSID(), wifi);
            }
        }
        return new ArrayList<>(strongest.values());
    }
}
