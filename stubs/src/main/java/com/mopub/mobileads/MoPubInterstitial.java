// Stand-in for the MoPub SDK's MoPubInterstitial. load() answers on the main looper
// (onInterstitialLoaded, or onInterstitialFailed for a unit id starting with "nofill"); show()
// plays the ad through: onInterstitialShown, then onInterstitialDismissed.
// Test hook: MoPubInterstitial.click() makes the last shown interstitial, last loaded banner or
// last prepared native ad (whichever came last) report a click to the listener the SDK set.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;

public class MoPubInterstitial {
    static Runnable clickTarget;
    static long clickTargetTime;

    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    static void setClickTarget(Runnable r) {
        clickTarget = r;
        clickTargetTime = System.nanoTime();
    }

    public static void click() {
        Runnable r = clickTarget;
        try {
            // Native ads live in com.mopub.nativeads; their last prepared ad is read from there.
            Class<?> c = Class.forName("com.mopub.nativeads.NativeAd");
            Field target = c.getDeclaredField("clickTarget");
            Field time = c.getDeclaredField("clickTargetTime");
            target.setAccessible(true);
            time.setAccessible(true);
            Runnable nativeTarget = (Runnable) target.get(null);
            if (nativeTarget != null && (r == null || time.getLong(null) > clickTargetTime)) {
                r = nativeTarget;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (r != null) {
            r.run();
        }
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean fill = adUnitId != null && !adUnitId.startsWith("nofill");
            ready = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onInterstitialLoaded(this);
            } else {
                listener.onInterstitialFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        final InterstitialAdListener l = listener;
        if (l == null) {
            return;
        }
        setClickTarget(() -> l.onInterstitialClicked(this));
        // No ad screen opens and shown and dismissed come back to back, while the real
        // interstitial stays up until the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onInterstitialShown(this);
            l.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
