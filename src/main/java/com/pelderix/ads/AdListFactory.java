/*
 * Turns a placement's weight-ordered list of ad units into lists of ad objects, with one builder
 * per ad format: native views, interstitial sessions, video ads and default interactive ads. Each
 * builder gets the ordered units from PlacementHelper.getMpsByWeight and returns null if that list
 * is null. Otherwise it walks the list and picks a concrete class from the unit's network id
 * string. A unit is dropped when CoreInfo reports its network unavailable or when no case matches
 * its id, but each ad that is created keeps its source position through setIndex, so the indices
 * can have gaps. The builders read no instance state.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.aiming.mdt.sdk.shell.AdConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class AdListFactory {

    /**
     * Created eagerly and returned by getInstance; the class has no instance fields, so callers
     * share nothing through it.
     */
    private static final AdListFactory sharedInstance = new AdListFactory();
    public static int maxAdCount = 20;

    public static AdListFactory getInstance() {
        return sharedInstance;
    }

    /**
     * Builds native ads that all share the given wrapper. An empty weighted list gives an empty
     * result rather than null. For example, units [network "1", null, network "9"] give a network
     * "1" ad with index 0 and a fallback with index 1, and nothing for index 2.
     */
    public List<NativeAd2> buildAdViews(Context context, AdConfig2 adPlacement, NativeAdWrapper nativeAdWrapper) {
        List<AdUnit> list = PlacementHelper.getMpsByWeight(context, adPlacement);
        if (list == null) {
            Logger2.debug("sorted_mps empty");
            return null;
        }
        List<NativeAd2> pAdList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AdUnit adUnit = list.get(i);
            if (adUnit == null) {
                // an empty slot is filled with the fallback ad
                NativeAd2 fallbackAd = new NativeAdController(context, adPlacement, nativeAdWrapper);
                // The index is the position in the weighted list, not in pAdList, so the two
                // differ once any unit has been skipped.
                fallbackAd.setIndex(i);
                pAdList.add(fallbackAd);
                continue;
            }
            String network = adUnit.getNetworkId();
            // Availability is checked before the switch, and a skipped unit is not logged here,
            // unlike in buildVideoAds.
            if (!CoreInfo.isNetworkAvailable(network)) {
                continue;
            }
            NativeAd2 pNativeAd;
            switch (network) {
                case "1":
                    pNativeAd = new AdmobNativeAd(context, adPlacement, adUnit.getAdUnitId(), nativeAdWrapper);
                    break;
                case "2":
                    pNativeAd = new FacebookNativeAd(context, adPlacement, adUnit.getAdUnitId(), nativeAdWrapper);
                    break;
                case "8":
                    pNativeAd = new MoPubNativeAdapter(context, adPlacement, adUnit.getAdUnitId(), nativeAdWrapper);
                    break;
                default:
                    // Ids with no case here, such as "3" and "7" which buildAdHolders accepts,
                    // produce no entry.
                    pNativeAd = null;
                    break;
            }
            if (pNativeAd != null) {
                pNativeAd.setIndex(i);
                pAdList.add(pNativeAd);
            }
        }
        // Entries follow the weighted order; the list may be empty if every unit was skipped.
        return pAdList;
    }

    /**
     * Does the same walk as buildAdViews but builds interstitial sessions bound to the given
     * loader, accepting network ids "1", "2", "8", "7" and "3".
     */
    public List<AdSessionBase> buildAdHolders(Context context, AdConfig2 adPlacement, InterstitialAd2 loader) {
        List<AdUnit> list = PlacementHelper.getMpsByWeight(context, adPlacement);
        if (list == null) {
            Logger2.debug("sorted_mps empty");
            return null;
        }
        List<AdSessionBase> arrayList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AdUnit adUnit = list.get(i);
            if (adUnit == null) {
                // an empty slot is filled with the fallback ad
                AdSessionBase adTInterstitial = new AdTInterstitial(adPlacement, loader);
                adTInterstitial.setIndex(i);
                arrayList.add(adTInterstitial);
                continue;
            }
            String network = adUnit.getNetworkId();
            if (!CoreInfo.isNetworkAvailable(network)) {
                continue;
            }
            AdSessionBase adSession;
            switch (network) {
                case "1":
                    adSession = new AdmobInterstitial(context, adPlacement, adUnit.getAdUnitId(), loader);
                    break;
                case "2":
                    adSession = new FacebookInterstitial(context, adPlacement, adUnit.getAdUnitId(), loader);
                    break;
                case "8":
                    // this network needs an Activity
                    if (context instanceof Activity) {
                        adSession = new MoPubInterstitialAd((Activity) context, adPlacement, adUnit.getAdUnitId(), loader);
                    } else {
                        // A non-Activity context drops the unit even though its network is
                        // available, so its index is missing from the result.
                        adSession = null;
                    }
                    break;
                case "7":
                    // The cases for "7" and "3" take no Context, so they are built whatever kind
                    // of context is passed.
                    adSession = new AppLovinInterstitialAdapter(adPlacement, adUnit.getAdUnitId(), loader);
                    break;
                case "3":
                    adSession = new UnityInterstitialAd(adPlacement, adUnit.getAdUnitId(), loader);
                    break;
                default:
                    adSession = null;
                    break;
            }
            if (adSession != null) {
                adSession.setIndex(i);
                arrayList.add(adSession);
            }
        }
        return arrayList;
    }

    public List<AdBase2> buildVideoAds(Context context, String placementId, VideoAdManager videoAdListener) {
        // Unlike the other builders, this one looks up the placement by id itself, and it returns
        // null when no placement matches, before any ordering happens.
        AdConfig2 adPlacement = AdConfigHelper.getPById(placementId);
        if (adPlacement == null) {
            return null;
        }
        // only placements of type 2 are handled here
        if (adPlacement.getType() != 2) {
            return null;
        }
        List<AdUnit> list = PlacementHelper.getMpsByWeight(context, adPlacement);
        if (list == null) {
            Logger2.debug("sorted_mps empty");
            return null;
        }
        List<AdBase2> pAdList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AdUnit adUnit = list.get(i);
            if (adUnit == null) {
                // an empty slot is filled with the fallback ad
                AdBase2 adPoster = new VideoAdController(adPlacement, adPlacement.isDanmakuEnabled(), videoAdListener);
                adPoster.setIndex(i);
                pAdList.add(adPoster);
                continue;
            }
            String network = adUnit.getNetworkId();
            if (!CoreInfo.isNetworkAvailable(network)) {
                // Only this builder logs skipped networks, using the Android log tag "adt_ads".
                Log.d("adt_ads", network + " not exits");
                continue;
            }
            AdBase2 videoAd;
            switch (network) {
                case "6":
                    videoAd = new AdColonyInterstitialAd(adPlacement, adUnit.getAdUnitId(), adPlacement.isDanmakuEnabled(), videoAdListener);
                    break;
                case "7":
                    videoAd = new AppLovinAdapter(adPlacement, adUnit.getAdUnitId(), adPlacement.isDanmakuEnabled(), videoAdListener);
                    break;
                case "3":
                    // This constructor takes no danmaku flag, unlike the other video cases.
                    videoAd = new UnityAdsNetwork(adPlacement, adUnit.getAdUnitId(), videoAdListener);
                    break;
                case "4":
                    videoAd = new VungleVideoAd(adPlacement, adUnit.getAdUnitId(), adPlacement.isDanmakuEnabled(), videoAdListener);
                    break;
                default:
                    videoAd = null;
                    break;
            }
            if (videoAd != null) {
                videoAd.setIndex(i);
                pAdList.add(videoAd);
            }
        }
        // The result may be empty but is never null once the weighted list exists.
        return pAdList;
    }

    /**
     * Network ids are never looked at here: real units are ignored and each null slot becomes an
     * InteractiveAd bound to the loader. For example, [unit, null, null] gives two ads with
     * indices 1 and 2, and a list with no nulls gives an empty list.
     */
    public List<BaseBannerAd> buildDefaultAds(Context context, AdConfig2 adPlacement, InteractiveAdController loader) {
        List<AdUnit> list = PlacementHelper.getMpsByWeight(context, adPlacement);
        if (list == null) {
            Logger2.debug("sorted_mps empty");
            return null;
        }
        List<BaseBannerAd> pAdList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // only empty slots produce an ad here
            if (list.get(i) == null) {
                BaseBannerAd defaultAd = new InteractiveAd(adPlacement, loader);
                defaultAd.setIndex(i);
                pAdList.add(defaultAd);
            }
        }
        return pAdList;
    }
}
