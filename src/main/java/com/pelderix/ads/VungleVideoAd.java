/*
 * Adapts one Vungle placement to AdBase2. loadAd makes this instance the Vungle listener for its
 * placement id, then either reports ready at once if Vungle already holds a playable ad, or
 * requests one and waits for onAdAvailabilityUpdate. Every Vungle callback first drops events for
 * other placement ids, then forwards to VideoAdManager with this object, and the manager maps the
 * Vungle id back to the app's placement. Playback sends an impression report and can show Danmaku;
 * when play ends, the click is reported before the finish.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.AdtAds;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VunglePub;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps one Vungle placement, which VungleManager registered at init. It hears the events of its
 * own Vungle placement id only.
 */
public class VungleVideoAd extends AdBase2 implements VungleAdEventListener {
    // The instance that loaded each Vungle placement last; the one before it stops listening.
    private static final Map<String, VungleVideoAd> listening = new HashMap<>();
    /**
     * The Vungle placement id; config.getPlacementId() is the app's placement.
     */
    private String placementId;
    VideoAdManager callback;
    boolean danmakuEnabled;
    AdConfig2 config;
    Activity activity;

    public VungleVideoAd(AdConfig2 config, String placementId, boolean danmakuEnabled, VideoAdManager callback) {
        this.config = config;
        this.placementId = placementId;
        this.danmakuEnabled = danmakuEnabled;
        this.callback = callback;
    }

    @Override
    public String getAdName() {
        // The network code VideoAdManager looks up in a placement's units.
        return "4";
    }

    @Override
    public void loadAd(Activity activity) {
        if (activity == null) {
            Log.d("adt_ads", "empty activity");
            return;
        }
        this.activity = activity;
        VunglePub vunglePub = VunglePub.getInstance();
        // Replacing the previous instance for the same Vungle id keeps one listener per id, so
        // each availability event is reported once.
        VungleVideoAd before = listening.put(placementId, this);
        if (before != null) {
            vunglePub.removeEventListeners(before);
        }
        vunglePub.addEventListeners(this);
        if (vunglePub.isAdPlayable(placementId)) {
            // Already playable, so no request is made and ready goes straight to the manager,
            // which posts it to the main thread.
            callback.reportReady(activity, this, placementId);
        } else {
            vunglePub.loadAd(placementId);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // isReady ignores its argument and checks this Vungle placement, so the app's id passed
        // here changes nothing.
        if (isReady(config.getPlacementId())) {
            this.activity = activity;
            VunglePub.getInstance().playAd(placementId, null);
        } else {
            Logger2.debug("Vungle show but not ready");
        }
    }

    @Override
    public boolean isReady(String placementId) {
        return VunglePub.getInstance().isAdPlayable(this.placementId);
    }

    @Override
    public void destroy(Context context) {
        if (danmakuEnabled) {
            Danmaku.hide();
        }
    }

    @Override
    public void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable) {
        if (!this.placementId.equals(placementId)) {
            return;
        }
        if (isAdAvailable) {
            callback.reportReady(activity, this, placementId);
        } else {
            // Lost availability counts as a load failure with code 2001.
            callback.reportFail(activity, this, "2001", placementId);
        }
    }

    @Override
    public void onAdStart(String placementId) {
        if (!this.placementId.equals(placementId)) {
            return;
        }
        Logger2.debug("Vungle-onAdStart");
        // The impression goes out with this network's code and the app's placement id, not the
        // Vungle id.
        EventTracker.sendReport(activity, new JSONObject(), "/at/impr", "", getAdName(), config.getPlacementId());
        if (danmakuEnabled) {
            Danmaku.show(activity, config.getPlacementId(), getAdName(), "");
        }
    }

    @Override
    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        if (!this.placementId.equals(placementId)) {
            return;
        }
        if (wasCallToActionClicked) {
            // Sent before reportFinish, so the app hears the click first; both are posted in order
            // to the main thread.
            callback.reportClick(activity, this, placementId);
        }
        callback.reportFinish(activity, placementId, wasSuccessfulView);
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (danmakuEnabled) {
                    Danmaku.hide();
                }
            }
        });
    }

    @Override
    public void onUnableToPlayAd(String placementId, String reason) {
        if (!this.placementId.equals(placementId)) {
            return;
        }
        Logger2.debug("Vungle unable to play: " + reason);
        // Uses the same code as lost availability, so the app cannot tell a failed play from a
        // failed load.
        callback.reportFail(activity, this, "2001", placementId);
    }
}
