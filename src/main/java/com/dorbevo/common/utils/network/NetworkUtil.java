/*
 * Reads the active connection through ConnectivityManager and maps it to a NETWORK_TYPE_* name.
 * That name is then checked against a POLICY_* bit mask to decide whether sending is allowed. The
 * class also finds a local interface address and probes reachability by running the system ping
 * command.
 */
package com.dorbevo.common.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.dorbevo.common.detector.TrackerRouterInfo;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtil {
    public static final String NETWORK_TYPE_NULL = "NULL";
    public static final String NETWORK_TYPE_2G = "2G";
    public static final String NETWORK_TYPE_3G = "3G";
    public static final String NETWORK_TYPE_4G = "4G";
    public static final String NETWORK_TYPE_5G = "5G";
    public static final String NETWORK_TYPE_WIFI = "WIFI";

    /**
     * Bits of a send policy; the default policy 30 allows 3G, 4G, Wi-Fi and 5G but not 2G.
     */
    public static final int POLICY_2G = 1;
    /**
     * Shifted values are 2, 4, 8 and 16; their sum 30 leaves out POLICY_2G, which is 1.
     */
    public static final int POLICY_3G = 1 << 1;
    public static final int POLICY_4G = 1 << 2;
    public static final int POLICY_WIFI = 1 << 3;
    public static final int POLICY_5G = 1 << 4;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network, so callers get false or NULL
        // rather than an exception.
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * One of the NETWORK_TYPE_* names for the connected network; NULL when there is none or its
     * kind is unknown.
     */
    public static String networkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is still connecting also reads as NULL.
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_NULL;
        }
        // Wi-Fi is tested by type first because the switch lists only cellular subtypes. Any other
        // non-Wi-Fi type, e.g. Ethernet with subtype 0, falls to default and reads NULL.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_TYPE_3G;
            // IWLAN is counted as 4G here.
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_TYPE_5G;
            default:
                return NETWORK_TYPE_NULL;
        }
    }

    /**
     * Whether the send policy, a sum of POLICY_* bits, allows sending on this network type.
     */
    public static boolean isShouldFlush(String networkType, int flushNetworkPolicy) {
        // bit stays 0 for NULL or any unknown name, so the AND is 0 and the result is false
        // whatever the policy. For example, 4G with policy 30 gives 30 & 4 = 4, which is true,
        // while 2G gives 30 & 1 = 0, which is false.
        int bit = 0;
        if (NETWORK_TYPE_2G.equals(networkType)) {
            bit = POLICY_2G;
        } else if (NETWORK_TYPE_3G.equals(networkType)) {
            bit = POLICY_3G;
        } else if (NETWORK_TYPE_4G.equals(networkType)) {
            bit = POLICY_4G;
        } else if (NETWORK_TYPE_WIFI.equals(networkType)) {
            bit = POLICY_WIFI;
        } else if (NETWORK_TYPE_5G.equals(networkType)) {
            bit = POLICY_5G;
        }
        return (flushNetworkPolicy & bit) != 0;
    }

    /**
     * The first address of a network interface other than loopback, IPv4 or IPv6 as asked; ""
     * when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces are walked in the order the system returns them, and the first match
            // wins. A null enumeration throws inside Collections.list and lands in the catch,
            // giving "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The comparison skips IPv6 addresses when IPv4 is asked for, and IPv4
                    // addresses when IPv6 is asked for.
                    if (address.isLoopbackAddress() || (address instanceof Inet4Address) != useIPv4) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    // An IPv6 address may end in "%" and its interface
                    int zone = host.indexOf('%');
                    // Cuts the zone suffix, e.g. fe80::1%wlan0 becomes fe80::1.
                    return zone < 0 ? host : host.substring(0, zone);
                }
            }
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
        return "";
    }

    /**
     * Pings the address pingCount times; the result is ping's exit code, 0 when a reply came
     * back, and -1 when ping could not be run.
     */
    public static TrackerRouterInfo getTrackRouterInfoByPing(String address, int pingCount) {
        TrackerRouterInfo info = new TrackerRouterInfo();
        info.setAddress(address);
        try {
            // The argument array means the address reaches ping as a single argument without shell
            // parsing. waitFor blocks the calling thread until ping exits, so calling this on the
            // main thread would stall it for the whole run.
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(pingCount), address});
            info.setResult(process.waitFor());
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
            // Also covers an interrupted wait, since InterruptedException is caught here as well.
            info.setResult(-1);
        }
        return info;
    }
}
