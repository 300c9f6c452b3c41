/*
 * Receives Unity Ads SDK callbacks for one load of a UnityAdsNetwork. It forwards them to that
 * adapter's VideoAdManager as ready, click, finish and failure reports, using the activity
 * captured at load time. Start events send an impression report and, when the placement config
 * enables it, show the overlay, and finish posts the overlay's removal to the UI thread. Ready
 * events also start a campaign query for the placement. Manager calls are skipped whenever the
 * adapter has no manager.
 */
package com.pelderix.ads;

import android.app.Activity;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import org.json.JSONObject;

class UnityAdsNetworkListener implements IUnityAdsExtendedListener {
    private static int opIndex = 0;
    private static int opCounter = 1;
    /**
     * The adapter whose manager and placement id every callback reports through.
     */
    final UnityAdsNetwork network;
    /**
     * Activity from the load that created this listener. Reports and the overlay use it even when
     * the ad is shown from another activity, because showAd does not replace the listener.
     */
    final Activity activity;

    UnityAdsNetworkListener(UnityAdsNetwork network, Activity activity) {
        this.network = network;
        this.activity = activity;
    }

    @Override
    public void onUnityAdsClick(String placementId) {
        opCounter = (opIndex + 19) % 128;
        if (opCounter % 2 == 0) {
            UnityAdsNetwork.getManager(network);
            int length = ((Object[]) null).length;
        }
        // Click reports pass the placement id given by the SDK, not the adapter's own.
        if (UnityAdsNetwork.getManager(network) != null) {
            opCounter = (opIndex + 49) % 128;
            UnityAdsNetwork.getManager(network).reportClick(activity, network, placementId);
            opCounter = (opIndex + 109) % 128;
        }
        opIndex = (opCounter + 117) % 128;
        if (opIndex % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        opIndex = (opCounter + 29) % 128;
        // Catching Throwable keeps any failure in reporting or in the campaign query from
        // propagating into the SDK callback. Such failures are only logged.
        try {
            if (opIndex % 2 != 0) {
                UnityAdsNetwork.getManager(network);
                ((UnityAdsNetworkListener) null).superHashCode();
            }
            if (UnityAdsNetwork.getManager(network) != null) {
                opIndex = (opCounter + 15) % 128;
                UnityAdsNetwork.getManager(network).reportReady(activity, network, placementId);
                if (opIndex % 2 != 0) {
                    ((UnityAdsNetworkListener) null).superHashCode();
                }
            }
            // Runs after the ready report, and also when the manager is null. The callback
            // receives the placement id and the activity.
            CampaignScriptRunner.queryCurrentCampaign(placementId, new PackageNameCallback(placementId, activity));
            opCounter = (opIndex + 11) % 128;
        } catch (Throwable e) {
            Logger2.error("onUnityAdsReady error", e);
        }
        opCounter = (opIndex + 123) % 128;
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        opCounter = (opIndex + 3) % 128;
        // Impressions are tracked only for placements the helper knows. A null config skips both
        // the report and the overlay.
        AdConfig2 config = AdConfigHelper.getPById(placementId);
        if (config == null) {
            opIndex = (opCounter + 17) % 128;
        } else {
            // Integer.toString(3) gives "3", the same value as getAdName.
            EventTracker.sendReport(activity, new JSONObject(), "/at/impr", UnityAdsNetwork.storeIds.get(placementId), Integer.toString(3), config.getPlacementId());
            if (config.isDanmakuEnabled()) {
                opIndex = (opCounter + 29) % 128;
                // The overlay is keyed by the config's placement id rather than the one given by
                // the SDK.
                Danmaku.show(activity, config.getPlacementId(), "3", UnityAdsNetwork.storeIds.get(placementId));
                opIndex = (opCounter + 41) % 128;
            }
            opCounter = (opIndex + 71) % 128;
        }
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        opCounter = (opIndex + 47) % 128;
        if (UnityAdsNetwork.getManager(network) != null) {
            opCounter = (opIndex + 69) % 128;
            VideoAdManager manager = UnityAdsNetwork.getManager(network);
            if (opCounter % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            boolean completed;
            // Only COMPLETED counts as a finished view, so skipped and errored plays both report
            // false.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                opCounter = (opIndex + 41) % 128;
                opCounter = (opIndex + 25) % 128;
                completed = true;
            } else {
                opCounter = (opIndex + 99) % 128;
                completed = false;
            }
            manager.reportFinish(activity, placementId, completed);
            opIndex = (opCounter + 91) % 128;
        }
        // Hiding the overlay is posted to the UI thread, and it happens even when there is no
        // manager.
        AdtAds.runOnUiThread(new DanmakuHideTask(this));
        opCounter = (opIndex + 79) % 128;
        if (opCounter % 2 == 0) {
            int quotient = 82 / 0;
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        Logger2.debug("UnityAds failed message :" + message);
        if (UnityAdsNetwork.getManager(network) != null) {
            opIndex = (opCounter + 47) % 128;
            // Every SDK error is reported with code "2001" and the adapter's placement id, because
            // this callback carries no placement. The message is only logged.
            UnityAdsNetwork.getManager(network).reportFail(activity, network, "2001", UnityAdsNetwork.getPlacementId(network));
            opIndex = (opCounter + 17) % 128;
        }
        opCounter = (opIndex + 39) % 128;
        if (opCounter % 2 == 0) {
            ((UnityAdsNetworkListener) null).superHashCode();
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
        opCounter = (opIndex + 67) % 128;
        if (opCounter % 2 == 0) {
            ((UnityAdsNetworkListener) null).superHashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
