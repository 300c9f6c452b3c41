/*
 * Adapts a MoPub interstitial to the loader's session interface. The constructor builds the
 * MoPubInterstitial for the given unit and registers a listener that forwards its callbacks to the
 * loader. load resets the cancelled flag and starts the request on the UI thread. show checks
 * isReady first and reports fixed failure codes when the ad is not ready or when showing throws.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Wraps one MoPubInterstitial and passes its callbacks to the InterstitialAd2 loader as load,
 * click and dismiss events or fixed failure codes.
 */
public class MoPubInterstitialAd extends AdSessionBase {
    /**
     * Set in the constructor; load, isReady and destroy still check it for null, and load reports
     * "2014" in that case.
     */
    MoPubInterstitial interstitial;

    public MoPubInterstitialAd(Activity activity, AdConfig2 adConfig, String unit, InterstitialAd2 loader) {
        super(loader);

        this.interstitial = new MoPubInterstitial(activity, unit);
        this.interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // Notifies only while cancelled is false; load clears the flag before each load
                // request, so the next load is reported.
                if (!MoPubInterstitialAd.this.cancelled.get()) {
                    MoPubInterstitialAd.this.loader.notifyLoaded(MoPubInterstitialAd.this);
                }
            }

            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                // The MoPub error code is only logged, and the loader gets "2001" whatever the
                // cause; unlike the loaded callback, this one reports even when cancelled is set.
                Logger2.debug("mopub errorCode:" + errorCode.toString());
                MoPubInterstitialAd.this.loader.notifyFailed(MoPubInterstitialAd.this, "2001");
            }

            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                MoPubInterstitialAd.this.loader.onAdClicked(MoPubInterstitialAd.this);
            }

            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                MoPubInterstitialAd.this.loader.notifyClose();
            }

            // Showing is not passed on; only dismissal reaches the loader, through notifyClose.
            public void onInterstitialShown(MoPubInterstitial interstitial) {
            }
        });
    }

    @Override
    public void show(Context context) {
        // A not-ready ad fails with "2007" without calling MoPub, and anything thrown by show() is
        // caught and reported as "2005" rather than propagating.
        if (!isReady()) {
            this.loader.notifyFailed(this, "2007");
            return;
        }
        try {
            this.interstitial.show();
        } catch (Throwable e) {
            this.loader.notifyFailed(this, "2005");
        }
    }

    @Override
    public String getAdName() {
        return "8";
    }

    @Override
    public void load(Context context) {
        // Cleared first so the coming onInterstitialLoaded passes its cancelled check.
        this.cancelled.set(false);
        // The request is posted to the UI thread, so load returns before loading starts and
        // results arrive later through the listener.
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MoPubInterstitialAd.this.interstitial != null) {
                    Logger2.debug("MopubInterstitial start load");
                    MoPubInterstitialAd.this.interstitial.load();
                } else {
                    MoPubInterstitialAd.this.loader.notifyFailed(MoPubInterstitialAd.this, "2014");
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        boolean ret = false;
        if (this.interstitial != null && this.interstitial.isReady()) {
            ret = true;
        }
        return ret;
    }

    @Override
    public void destroy() {
        // Skips the MoPub call when there is no interstitial.
        if (this.interstitial != null) {
            this.interstitial.destroy();
        }
    }
}
