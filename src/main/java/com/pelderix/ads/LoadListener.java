/*
 * Receives the preload result for one AppLovinAdapter and forwards it to the adapter's callback,
 * together with the Activity captured at load time.
 */
package com.pelderix.ads;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class LoadListener implements AppLovinAdLoadListener {
    final AppLovinAdapter owner;
    final Activity activity;

    LoadListener(AppLovinAdapter appLovinAdapter, Activity activity) {
        owner = appLovinAdapter;
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        Logger2.debug("AppLovin-Loaded");
        // Only a video ad counts as loaded; a null or non-video ad is reported with failure code
        // 2001, the same code a load error gets.
        if (ad != null && ad.isVideoAd()) {
            Logger2.debug("AppLovin-Loaded video");
            if (owner.callback != null) {
                owner.callback.reportReady(activity, owner, ad.getZoneId());
            }
            return;
        }
        Logger2.debug("AppLovin-Loaded is not video");
        if (owner.callback != null) {
            // A null ad has no zone id, so the adapter's configured zone is used instead.
            owner.callback.reportFail(activity, owner, "2001", ad != null ? ad.getZoneId() : owner.zoneId);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        Logger2.debug("AppLovin-failed to load with error code " + errorCode);
        if (owner.callback != null) {
            owner.callback.reportFail(activity, owner, "2001", owner.zoneId);
        }
    }
}
