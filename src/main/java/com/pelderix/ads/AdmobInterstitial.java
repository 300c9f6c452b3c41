/*
 * Wraps a Google Mobile Ads interstitial so a loader can drive it. The constructor creates the ad
 * and routes its listener callbacks to the loader: loaded, failed, left application and closed.
 * load clears the inherited cancelled flag and requests an ad on the UI thread. show plays the ad
 * only when isReady finds a loaded ad, and otherwise reports a failure code to the loader.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial extends AdSessionBase {
    private InterstitialAd interstitialAd;

    public AdmobInterstitial(Context context, AdConfig2 adConfig, String adUnitId, final InterstitialAd2 loader) {
        super(loader);
        this.interstitialAd = new InterstitialAd(context.getApplicationContext());
        this.interstitialAd.setAdUnitId(adUnitId);
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only report the load when the loader has not given up on it
                if (!AdmobInterstitial.this.cancelled.get()) {
                    AdmobInterstitial.this.loader.notifyLoaded(AdmobInterstitial.this);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Logger2.debug("admob errorStatus:" + errorCode);
                // The raw errorCode is only logged, and the loader always receives the fixed code
                // "2001".
                AdmobInterstitial.this.loader.notifyFailed(AdmobInterstitial.this, "2001");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the application is reported to the loader as a click.
                AdmobInterstitial.this.loader.onAdClicked(AdmobInterstitial.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdmobInterstitial.this.loader.notifyClose();
            }
        });
    }

    @Override
    public String getAdName() {
        return "1";
    }

    @Override
    public void load(Context context) {
        // Clearing cancelled before each attempt lets the next onAdLoaded reach the loader even if
        // an earlier attempt was cancelled.
        this.cancelled.set(false);
        // loadAd runs on the UI thread through AdtAds.runOnUiThread, so this method returns before
        // the request starts.
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdmobInterstitial.this.interstitialAd != null) {
                    Logger2.debug("AdmobInterstitial start load");
                    AdmobInterstitial.this.interstitialAd.loadAd(new AdRequest.Builder().build());
                } else {
                    AdmobInterstitial.this.loader.notifyFailed(AdmobInterstitial.this, "2014");
                }
            }
        });
    }

    @Override
    public void show(Context context) {
        if (!isReady()) {
            this.loader.notifyFailed(this, "2007");
        } else {
            try {
                // Any Throwable from show is caught and reported as "2005" instead of propagating
                // to the caller.
                this.interstitialAd.show();
            } catch (Throwable th) {
                this.loader.notifyFailed(this, "2005");
            }
        }
    }

    @Override
    public boolean isReady() {
        // Stays false until onAdLoaded has fired for the current request, so show reports "2007"
        // during that time.
        return this.interstitialAd != null && this.interstitialAd.isLoaded();
    }

    @Override
    public void destroy() {
    }
}
