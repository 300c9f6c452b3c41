// Stand-in for the Facebook Audience Network SDK's InterstitialAd. loadAd answers on the main
// looper (onAdLoaded, or onError for a placement id starting with "nofill"); show() plays the ad
// through: onInterstitialDisplayed, onLoggingImpression, onInterstitialDismissed.
// Test hook: InterstitialAd.click() makes the last shown interstitial or last registered native
// ad (whichever came last) call onAdClicked on its listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    static Runnable clickTarget;

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void click() {
        Runnable r = clickTarget;
        if (r != null) {
            r.run();
        }
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean fill = placementId != null && !placementId.startsWith("nofill");
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final InterstitialAdListener l = listener;
        // With no listener the ad is still used up but nothing plays, unlike the real SDK, which
        // displays it anyway.
        if (l == null) {
            return;
        }
        clickTarget = () -> l.onAdClicked(this);
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onInterstitialDisplayed(this);
            l.onLoggingImpression(this);
            l.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
