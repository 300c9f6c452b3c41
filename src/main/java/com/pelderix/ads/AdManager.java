/*
 * Builds ad objects for a caller's placement id and sends click and ready reports. Each
 * placement-based create method first looks up the placement's config through PlacementHelper.
 * When no config is found, it reports failure code "2003" to the listener and returns null. For
 * banners, one unit is then chosen by weight; its network id and CoreInfo's availability check
 * decide between a network-specific adapter and the default BannerAdView. Video ads skip the
 * placement lookup and reuse one shared VideoAdManager.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.ad.interactivead.IInteractiveEvent;
import com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener;
import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;

import org.json.JSONObject;

public class AdManager {
    /**
     * Eagerly built singleton. The class holds no other state, so every caller shares this one
     * object.
     */
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public IBannerEvent createBannerAd(ViewGroup adContainerView, String placement, BannerAdListener listener) {
        IBannerEvent bannerEvent = null;
        // A null container gives a null context, which is passed to the placement lookup
        // unchanged.
        Context context = adContainerView == null ? null : adContainerView.getContext();
        AdConfig2 placementConfig = PlacementHelper.getPlacement(context, placement);
        if (placementConfig != null) {
            // Picks one unit of the placement by weight. A null result leads to the default banner
            // in the else branch below.
            AdUnit adUnit = PlacementHelper.getPlacementByWeight(context, placementConfig);
            if (adUnit != null) {
                String name = adUnit.getNetworkId();
                Logger2.debug(String.format("mplacement name : %s", name));
                // Map the network name to a banner adapter; anything else falls back to the default banner.
                switch (name) {
                    case "1":
                        // Network "1" gets its own adapter only when CoreInfo reports it
                        // available; otherwise the default BannerAdView is built with the same
                        // listener.
                        if (CoreInfo.isNetworkAvailable(name)) {
                            bannerEvent = new AdMobBannerView(adContainerView, placementConfig, adUnit.getAdUnitId(), listener);
                            break;
                        }
                        Logger2.debug("mplacement name : adtiming");
                        bannerEvent = new BannerAdView(adContainerView, placementConfig, listener);
                        break;
                    case "2":
                        // Networks "2" and "8" map to the same adapter class, each given the
                        // chosen unit's ad unit id, with the same default fallback.
                        if (CoreInfo.isNetworkAvailable(name)) {
                            bannerEvent = new MoPubBannerAd(adContainerView, placementConfig, adUnit.getAdUnitId(), listener);
                            break;
                        }
                        Logger2.debug("mplacement name : adtiming");
                        bannerEvent = new BannerAdView(adContainerView, placementConfig, listener);
                        break;
                    case "8":
                        if (CoreInfo.isNetworkAvailable(name)) {
                            bannerEvent = new MoPubBannerAd(adContainerView, placementConfig, adUnit.getAdUnitId(), listener);
                            break;
                        }
                        Logger2.debug("mplacement name : adtiming");
                        bannerEvent = new BannerAdView(adContainerView, placementConfig, listener);
                        break;
                    default:
                        Logger2.debug("mplacement name : adtiming");
                        bannerEvent = new BannerAdView(adContainerView, placementConfig, listener);
                        break;
                }
            } else {
                Logger2.debug("mplacement name : adtiming");
                bannerEvent = new BannerAdView(adContainerView, placementConfig, listener);
            }
        } else {
            // With no config for the placement, the listener hears "2003" before the method
            // returns null, so callers must check the result for null.
            listener.onADFail("2003");
        }
        return bannerEvent;
    }

    public INativeEvent createNativeAd(Context context, String placement, NativeAdListener listener) {
        INativeEvent nativeAdWrapper = null;
        AdConfig2 placementConfig = PlacementHelper.getPlacement(context, placement);
        if (placementConfig != null) {
            // Native ads skip the weighted unit choice; the wrapper receives the whole placement
            // config.
            nativeAdWrapper = new NativeAdWrapper(context, placementConfig, listener);
        } else {
            listener.onADFail("2003");
        }
        return nativeAdWrapper;
    }

    public IInterstitialEvent createInterstitialAd(Context context, String placement, InterstitialAdListener listener) {
        AdConfig2 placementConfig = PlacementHelper.getPlacement(context, placement);
        if (placementConfig != null) {
            return new InterstitialAd2(context, placementConfig, listener);
        }
        listener.onADFail("2003");
        return null;
    }

    public IVideoEvent createVideoAd(Activity context, VideoAdListener listener) {
        // The Activity is not used and no placement is taken. Each call hands this listener to the
        // shared VideoAdManager and returns that same object.
        VideoAdManager manager = VideoAdManager.getInstance();
        manager.setListener(listener);
        return manager;
    }

    public IInteractiveEvent createInteractiveAd(Context context, String placement, InteractiveAdListener listener) {
        AdConfig2 placementConfig = PlacementHelper.getPlacement(context, placement);
        if (placementConfig != null) {
            return new InteractiveAdController(context, placementConfig, listener);
        }
        listener.onADFail("2003");
        return null;
    }

    /**
     * Reports a click on a network's ad to the ad server, when the placement has a live unit of
     * that network. The extras are the ad type and the network's ad object, when the caller has
     * them.
     */
    public void handleEvent(Context context, String network, String unitId, boolean validSlot, Object... extras) {
        // When validSlot is false, nothing is sent at all.
        if (!validSlot) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // Only an Integer first extra is recorded as ad_type, and any other extras are
            // ignored. For example, handleEvent(ctx, "2", id, true, 3) sends {"ad_type":3}, while
            // a call with no extras sends an empty body.
            if (extras.length > 0 && extras[0] instanceof Integer) {
                json.put("ad_type", extras[0]);
            }
        } catch (Exception e) {
            // A failure while building the JSON is only logged, and the report below is still sent
            // with whatever was added.
            Logger2.error("click report error", e);
        }
        // Sent to the "/at/click" path together with the network and unit id.
        EventTracker.sendReport(context, json, "/at/click", null, network, unitId);
    }

    /**
     * Reports that a network's ad for the unit is ready.
     */
    public void dispatchEvent(Context context, String network, String unitId) {
        // Uses the same report call as clicks, but with an empty body and the "/at/ready" path.
        EventTracker.sendReport(context, new JSONObject(), "/at/ready", null, network, unitId);
    }
}
