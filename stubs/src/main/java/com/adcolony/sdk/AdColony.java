// Stand-in for the AdColony SDK's AdColony. requestInterstitial answers on the main looper:
// onRequestFilled for a zone id, onRequestNotFilled for one starting with "nofill".
// Test hook: AdColony.click() makes the last shown interstitial call onClicked on its listener.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColony {
    static AdColonyRewardListener rewardListener;
    static AdColonyInterstitial lastShown;

    /**
     * Returns nothing in this stub, while AdColony's requestInterstitial returns a boolean.
     */
    public static void requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (zoneId == null || zoneId.startsWith("nofill")) {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            } else {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            }
        });
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    public static void click() {
        AdColonyInterstitial ad = lastShown;
        if (ad != null) {
            ad.listener.onClicked(ad);
        }
    }
}
