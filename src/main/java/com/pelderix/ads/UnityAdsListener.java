/*
 * Bridges Unity Ads callbacks to one interstitial session and the ad manager. Ready and click
 * events count for the session only when the placement id matches its own. Start and finish
 * instead depend on a config found by AdConfigHelper for the placement. Start reports an
 * impression and may show the danmaku overlay, finish notifies close and then hides the overlay on
 * the UI thread, and any error fails the session.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import org.json.JSONObject;

class UnityAdsListener implements IUnityAdsExtendedListener {
    final UnityInterstitialAd owner;
    final Context context;

    UnityAdsListener(UnityInterstitialAd adSession, Context context) {
        this.owner = adSession;
        this.context = context;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Logger2.debug("Unity interstitial onUnityAdsReady--placementId=" + placementId);
        // Unity reports readiness per placement, so only a match with the session's non-empty id
        // is treated as this session's load; other placements skip straight to the campaign query.
        if (!TextUtils.isEmpty(owner.placementId) && owner.placementId.equals(placementId)) {
            AdManager.getInstance().dispatchEvent(context, owner.getAdName(), owner.placementId);
            if (owner.listener != null) {
                owner.listener.notifyLoaded(owner);
            }
        }
        // The campaign query runs for every ready placement, matched or not.
        CampaignScriptRunner.queryCurrentCampaign(placementId, new PackageNameCallback(placementId, context));
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        // A placement with no known config produces no impression report and no overlay.
        AdConfig2 config = AdConfigHelper.getPById(placementId);
        if (config == null) {
            return;
        }
        // The impression is reported whatever the danmaku flag says. The flag only gates
        // the overlay.
        EventTracker.sendReport(context, new JSONObject(), "/at/impr", UnityInterstitialAd.placementExtras.get(placementId), Integer.toString(3), config.getPlacementId());
        if (config.isDanmakuEnabled()) {
            Danmaku.show(context, config.getPlacementId(), "3", UnityInterstitialAd.placementExtras.get(placementId));
        }
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        if (AdConfigHelper.getPById(placementId) != null) {
            Logger2.debug("Unity interstitial onUnityAdsFinish--placementId=" + placementId);
            if (owner.listener != null) {
                owner.listener.notifyClose();
            }
            // The hide is posted to the UI thread, so it runs after the close notification above.
            AdtAds.runOnUiThread(new DanmakuHideTask(this));
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        Logger2.debug("Unity interstitial failed message :" + message);
        if (owner.listener != null) {
            // The error carries no placement id, so any Unity error fails this session with
            // "2001".
            owner.listener.notifyFailed(owner, "2001");
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState old, UnityAds.PlacementState state) {
    }

    @Override
    public void onUnityAdsClick(String placementId) {
        if (!TextUtils.isEmpty(owner.placementId) && owner.placementId.equals(placementId)) {
            // The last argument is the result of checking the session's config against 3, the same
            // value used as this network's ad name.
            AdManager.getInstance().handleEvent(this.context, owner.getAdName(), owner.placementId, AdClickHandler.isValidSlot(owner.placement, 3));
            if (owner.listener != null) {
                owner.listener.onAdClicked(owner);
            }
        }
        Logger2.debug("Unity interstitial onUnityAdsClick--placementId=" + placementId);
    }
}
