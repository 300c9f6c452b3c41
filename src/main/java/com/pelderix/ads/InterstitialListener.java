/*
 * Receives AdColony interstitial callbacks for one AdColonyInterstitialAd and relays them. A fill
 * stores the ad in the owner and reports it ready, a no-fill reports failure code 2001, and a
 * click is reported. Opening sends an impression report with the product id and, when autoShow is
 * set, shows the overlay. On close it reports completion with the reward state, then hides the
 * overlay on the UI thread and clears the flag.
 */
package com.pelderix.ads;

import android.app.Activity;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.AdtAds;

import org.json.JSONObject;

class InterstitialListener extends AdColonyInterstitialListener {
    final AdColonyInterstitialAd owner;
    final Activity activity;
    InterstitialListener(AdColonyInterstitialAd ad, Activity activity) {
        this.owner = ad;
        this.activity = activity;
    }
    @Override
    public void onRequestFilled(AdColonyInterstitial interstitial) {

        Logger2.debug("AdColony-onRequestFilled");
        // Adcolony ad filled
        owner.interstitial = interstitial;
        if(owner.callback != null) {
            owner.callback.reportReady(activity, owner, interstitial.getZoneID());
        }
    }
    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        Logger2.debug("AdColony-onRequestNotFilled");
        if(owner.callback != null) {
            owner.callback.reportFail(activity, owner, "2001", zone.getZoneID());
        }
    }


    @Override
    public void onOpened(AdColonyInterstitial adColonyInterstitial) {
        Logger2.debug("AdColony-onOpened");
        // Read on every open, so the report and overlay use whatever the cached file holds at that
        // moment. The id is empty if the file or key is missing.
        String productId = owner.readProductId(activity);
        EventTracker.sendReport(activity, new JSONObject(), "/at/impr", productId, Integer.toString(5), owner.config.getPlacementId());
        if(!owner.autoShow) {
            return;
        }
        Danmaku.show(activity, owner.config.getPlacementId(), "6", productId);
    }

    @Override
    public void onClosed(AdColonyInterstitial interstitial) {
        Logger2.debug("AdColony-onClosed");
        if(owner.callback != null) {
            // rewarded is read before it is reset below, so the report reflects only a reward
            // granted during this showing.
            owner.callback.reportFinish(activity, interstitial.getZoneID(), owner.rewarded);
        }

        AdtAds.runOnUiThread(new HideDanmakuTask(this));
        owner.rewarded = false;
    }

    @Override
    public void onClicked(AdColonyInterstitial adColonyInterstitial) {
        Logger2.debug("AdColony-onClicked");
        if(owner.callback != null) {
            owner.callback.reportClick(activity, owner, adColonyInterstitial.getZoneID());
        }
    }
}
