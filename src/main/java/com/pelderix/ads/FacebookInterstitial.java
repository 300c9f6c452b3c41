/*
 * Wraps a Facebook interstitial ad so that a shared loader hears about its load, failure, click
 * and close events. The constructor creates the SDK ad and attaches a listener that forwards each
 * callback to the loader. load clears the cancelled flag and starts loading on the UI thread. show
 * checks isReady before it displays the ad, and destroy releases the SDK ad.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;

public class FacebookInterstitial extends AdSessionBase{

    @Override
    public String getAdName() {
        return "2";
    }

    com.facebook.ads.InterstitialAd interstitialAd;

    public FacebookInterstitial(final Context context, final AdConfig2 adConfig, final String slotID, InterstitialAd2 loader) {
        super(loader);
        interstitialAd = new com.facebook.ads.InterstitialAd(context.getApplicationContext(), slotID);
        interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loader.notifyClose();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Logger2.debug("Facebook adError:" + adError.getErrorMessage());
                // Every SDK load error reaches the loader with the same code, 2001, and the SDK's
                // own message goes only to the debug log.
                loader.notifyFailed(FacebookInterstitial.this, "2001");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Reports the load only while the cancelled flag is clear; load clears it before
                // calling loadAd, so a load it starts is passed on.
                if (!cancelled.get()) {
                    loader.notifyLoaded(FacebookInterstitial.this);
                }
            }


            @Override
            public void onAdClicked(Ad ad) {
                loader.onAdClicked(FacebookInterstitial.this);
                if (ad instanceof InterstitialAd) {
                    // Only clicks on an InterstitialAd reach AdManager, with a validity flag taken
                    // from checking adConfig with 2.
                    AdManager.getInstance().handleEvent(context, "2", slotID, AdClickHandler.isValidSlot(adConfig, 2), 2, ad);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });


    }

    @Override
    public void load(Context context) {
        cancelled.set(false);
        // The loadAd call is posted to the UI thread, so load returns before loading starts, and
        // the result arrives later through the listener.
        AdtAds.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (null != interstitialAd) {
                    Logger2.debug("FacebookInterstitial start load");
                    interstitialAd.loadAd();
                } else {
                    loader.notifyFailed(FacebookInterstitial.this, "2014");
                }
            }
        });
    }

    @Override
    public void show(Context context) {
        if (isReady()) {
            try {
                interstitialAd.show();
            } catch (Throwable th) {
                loader.notifyFailed(this, "2005");
            }
        } else {
            // Calling show before the ad has loaded reports failure 2007 rather than throwing.
            loader.notifyFailed(this, "2007");
        }
    }

    @Override
    public boolean isReady() {
        // Stays false when the ad object is null, so isReady is true only for an existing ad that
        // the SDK reports as loaded.
        boolean ready = false;
        if (null != interstitialAd) {
            if (interstitialAd.isAdLoaded()) {
                ready = true;
            } else {
                ready = false;
            }
        }
        return ready;
    }

    @Override
    public void destroy() {
        // Releases the SDK ad without notifying the loader.
        if (null != interstitialAd) {
            interstitialAd.destroy();
        }
    }
}
