// Stand-in for the Google Mobile Ads SDK's InterstitialAd. loadAd answers on the main looper
// (onAdLoaded, or onAdFailedToLoad(3) for a unit id starting with "nofill"); show() plays the ad
// through: onAdOpened, then onAdClosed.
// Test hook: InterstitialAd.click() makes the last shown interstitial, last loaded banner or last
// registered native ad (whichever came last) report a click: onAdClicked, onAdOpened and
// onAdLeftApplication on the AdListener the SDK set for it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    static AdListener clickTarget;

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public static void click() {
        AdListener l = clickTarget;
        if (l != null) {
            l.onAdClicked();
            l.onAdOpened();
            l.onAdLeftApplication();
        }
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean fill = adUnitId != null && !adUnitId.startsWith("nofill");
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final AdListener l = listener;
        clickTarget = l;
        // No screen is shown and onAdOpened and onAdClosed run in one looper turn, while the real
        // ad stays open until the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onAdOpened();
                l.onAdClosed();
            }
        });
    }
}
