/*
 * isVpnUsed looks for a network interface that is up and whose name starts with "tun" or "ppp",
 * and returns true on the first match. getDisplayMetrics returns the metrics of the context's
 * resources.
 */
package com.aiming.mdt.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceStatus {

    /**
     * True when a tunnel interface (tun, ppp) is up.
     */
    public static boolean isVpnUsed() {
        try {
            // getNetworkInterfaces may return null, and Collections.list then throws. That error,
            // like any other in the loop, is caught and the method returns false.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = nif.getName();
                if (nif.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
