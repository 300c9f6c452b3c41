/*
 * Wraps one Unity Ads interstitial placement behind AdSessionBase. Load registers a
 * UnityAdsListener and reports loaded at once if the placement is already ready. Show checks
 * context, readiness and Activity type before calling UnityAds.show, and later events arrive
 * through that listener. A null context fails with "2008", other refusals with "2001".
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;

import com.admuing.danmaku.Danmaku;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class UnityInterstitialAd extends AdSessionBase {

    /**
     * Static and shared by all sessions, keyed by placement id; the listener reads it for
     * impression reports and the overlay, passing null when no entry exists.
     */
    public static Map<String, String> placementExtras = new HashMap<>();
    InterstitialAd2 listener;
    AdConfig2 placement;
    String placementId;

    public UnityInterstitialAd(AdConfig2 placement, String placementId, InterstitialAd2 listener) {
        super(listener);

        this.listener = listener;
        this.placement = placement;
        this.placementId = placementId;
    }

    @Override
    public String getAdName() {
        return "3";
    }

    @Override
    public void load(Context context) {
        if (context == null) {
            if (this.listener != null) {
                this.listener.notifyFailed(this, "2008");
            }
            Logger2.debug("Unity interstitial load() empty context");
            return;
        }
        // Each load registers a new listener with UnityAds, so the most recent load receives the
        // callbacks.
        UnityAds.setListener(new UnityAdsListener(this, context));
        // Placement may already be cached from an earlier load
        if (UnityAds.isReady(this.placementId)) {
            // When not yet ready, the loaded notice comes later from onUnityAdsReady.
            if (this.listener != null) {
                this.listener.notifyLoaded(this);
            }
        }
    }

    @Override
    public void show(Context context) {
        if (context == null) {
            if (listener != null) {
                listener.notifyFailed(this, "2008");
            }
            Logger2.debug("Unity interstitial show() empty context");
            return;
        }

        // Readiness is checked before the Activity type, so a non-ready show from a non-Activity
        // context reports not ready.
        if (!(isReady())) {
            if (listener != null) {
                listener.notifyFailed(this, "2001");
            }
            Logger2.debug("Unity interstitial show() not ready");
            return;
        }

        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.notifyFailed(this, "2001");
            }
            Logger2.debug("Unity interstitial show() context is not activity");
            return;
        }
        // Start, finish and error arrive later through the listener set in load.
        UnityAds.show((Activity) context, this.placementId);
    }

    @Override
    public boolean isReady() {
        return UnityAds.isReady(this.placementId);
    }

    @Override
    public void destroy() {
        // Destroy only hides the overlay; the registered listener stays in place.
        Danmaku.hide();
    }

}
