/*
 * Adapts the Unity Ads SDK to the shared ad base class for one placement. loadAd either gives an
 * initialized SDK a new listener or initializes it with one, then reports readiness to the
 * VideoAdManager at once if the SDK already has the placement ready. showAd checks readiness
 * through the placement config and then plays the ad, and destroy hides the overlay and detaches
 * the listener. SDK callbacks arrive on a UnityAdsNetworkListener built for each load. That
 * listener reaches this object's manager and placement id through the static accessors.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class UnityAdsNetwork extends AdBase2 {
    // Control-flow counters; an unexpected parity deliberately fails with an exception.
    static int opCounter;
    static int opIndex;
    /**
     * Maps a Unity placement id to a store id. The listener reads it for impression reports and
     * the overlay, and lookups for placements with no entry give null.
     */
    public static Map<String, String> storeIds;
    VideoAdManager manager;
    /**
     * Placement config given at construction. showAd passes its placement id to isReady, not
     * placementId.
     */
    private AdConfig2 placement;
    /**
     * Unity placement id that UnityAds.isReady receives in loadAd and UnityAds.show receives in
     * showAd.
     */
    String placementId;

    static {
        opCounter = 0;
        opIndex = 1;
        storeIds = new HashMap<>();
        opCounter = (opIndex + 89) % 128;
        if (opCounter % 2 != 0) {
            ((UnityAdsNetwork) null).superHashCode();
        }
    }

    /**
     * Static accessor so the listener can read the manager. It may be null, and callers check for
     * that before using it.
     */
    static VideoAdManager getManager(UnityAdsNetwork network) {
        opIndex = (opCounter + 119) % 128;
        VideoAdManager manager = network.manager;
        opIndex = (opCounter + 9) % 128;
        return manager;
    }

    /**
     * Static accessor the listener uses to name this adapter's placement when it reports a
     * failure.
     */
    static String getPlacementId(UnityAdsNetwork network) {
        opCounter = (opIndex + 41) % 128;
        String placementId = network.placementId;
        if (opCounter % 2 != 0) {
            int quotient = 78 / 0;
        }
        return placementId;
    }

    public UnityAdsNetwork(AdConfig2 config, String placementId, VideoAdManager manager) {
        this.manager = manager;
        this.placement = config;
        this.placementId = placementId;
    }

    @Override
    public void loadAd(Activity activity) {
        opIndex = (opCounter + 75) % 128;
        if (opIndex % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // A null activity is logged and the load ends without touching the SDK or the manager.
        if (activity == null) {
            opIndex = (opCounter + 121) % 128;
            Log.d("adt_ads", "empty activity");
            opIndex = (opCounter + 73) % 128;
            if (opIndex % 2 == 0) {
                int quotient = 53 / 0;
            }
            return;
        }
        // A new listener is made for each load and binds callbacks to this activity. UnityAds
        // holds one global listener, so the latest load replaces earlier ones rather than chaining
        // them.
        UnityAdsNetworkListener listener = new UnityAdsNetworkListener(this, activity);
        // An initialized SDK only needs the new listener. Otherwise initialization passes the
        // listener along with the app key stored under "3" in the shell config. A null shell
        // config leaves the SDK uninitialized, and only the readiness check below runs.
        if (UnityAds.isInitialized()) {
            opCounter = (opIndex + 93) % 128;
            UnityAds.setListener(listener);
            opCounter = (opIndex + 35) % 128;
        } else {
            ConfigStore shellConfig = AdConfigHelper.getShellConfig(activity);
            if (shellConfig != null) {
                opIndex = (opCounter + 73) % 128;
                UnityAds.initialize(activity, shellConfig.getAppKeys().get("3"), listener);
                opIndex = (opCounter + 15) % 128;
            }
        }
        // Reports readiness immediately when the SDK already has this placement ready, instead of
        // waiting for a listener callback. With a null manager nothing is reported.
        if (UnityAds.isReady(placementId)) {
            opIndex = (opCounter + 15) % 128;
            if (manager != null) {
                opCounter = (opIndex + 87) % 128;
                manager.reportReady(activity, this, placementId);
                if (opCounter % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                opCounter = (opIndex + 21) % 128;
            }
        }
        opCounter = (opIndex + 43) % 128;
    }

    @Override
    public void showAd(Activity activity) {
        opIndex = (opCounter + 63) % 128;
        if (activity == null) {
            opCounter = (opIndex + 117) % 128;
            Log.d("adt_ads", "empty activity");
            if (opCounter % 2 != 0) {
                int quotient = 54 / 0;
            }
            return;
        }
        // Readiness is resolved from the config's placement id to an ad unit id, while show uses
        // placementId. Both must name the same Unity placement for a ready ad to play.
        if (isReady(placement.getPlacementId())) {
            opIndex = (opCounter + 95) % 128;
            UnityAds.show(activity, placementId);
            opCounter = (opIndex + 101) % 128;
        } else {
            // A show request that is not ready is only logged, and no failure reaches the manager.
            Logger2.debug("unity show but not ready");
            opIndex = (opCounter + 119) % 128;
        }
        opIndex = (opCounter + 91) % 128;
        if (opIndex % 2 == 0) {
            int quotient = 90 / 0;
        }
    }

    @Override
    public boolean isReady(String pid) {
        boolean ready = false;
        opCounter = (opIndex + 13) % 128;
        // Looks up the mediation config by placement id. For example, a pid whose config has an ad
        // unit under "3", with that unit's id ready in the SDK, returns true.
        AdConfig2 config = AdConfigHelper.getPById(pid);
        if (opCounter % 2 != 0) {
            ((UnityAdsNetwork) null).superHashCode();
        }
        if (config == null) {
            opIndex = (opCounter + 75) % 128;
            ready = opIndex % 2 == 0;
            opIndex = (opCounter + 119) % 128;
            if (opIndex % 2 == 0) {
                int quotient = 26 / 0;
            }
            return ready;
        }
        // Network configs are keyed by ad type, so getAdName must match the keys in the config.
        AdUnit networkConfig = config.getAdUnits().get(getAdName());
        // A config with no ad unit for this network leaves ready false.
        if (networkConfig != null) {
            opIndex = (opCounter + 9) % 128;
            boolean unitReady = UnityAds.isReady(networkConfig.getAdUnitId());
            if (opIndex % 2 == 0) {
                int quotient = 74 / 0;
            }
            if (unitReady) {
                opCounter = (opIndex + 75) % 128;
                ready = true;
            } else {
                opCounter = (opIndex + 109) % 128;
            }
        } else {
            opCounter = (opIndex + 109) % 128;
        }
        opIndex = (opCounter + 125) % 128;
        if (opIndex % 2 == 0) {
            int quotient = 75 / 0;
        }
        return ready;
    }

    @Override
    public void destroy(Context context) {
        opCounter = (opIndex + 83) % 128;
        // Removes the overlay, and the video listener that holds the activity of the last load
        // (an interstitial's listener stays).
        Danmaku.hide();
        // The instanceof check clears the global listener only when an adapter load set it, so a
        // listener installed by other code stays.
        if (UnityAds.getListener() instanceof UnityAdsNetworkListener) {
            UnityAds.setListener(null);
        }
        if (opCounter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        opCounter = (opIndex + 57) % 128;
        if (opCounter % 2 != 0) {
            int quotient = 83 / 0;
        }
    }

    @Override
    public String getAdName() {
        opIndex = (opCounter + 71) % 128;
        opIndex = (opCounter + 37) % 128;
        if (opIndex % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // Returns "3", the same key loadAd uses for the Unity app key and isReady uses to pick
        // this network's ad unit.
        return "3";
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
