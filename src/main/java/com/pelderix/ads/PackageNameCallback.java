package com.pelderix.ads;

import android.content.Context;

/**
 * Records the store id of the campaign that Unity holds for a placement, for the impression
 * reports and the overlay.
 */
class PackageNameCallback {
    final String placementId;
    final Context context;

    PackageNameCallback(String placementId, Context context) {
        this.placementId = placementId;
        this.context = context;
    }

    void onPackageName(String packageName) {
        UnityAdsNetwork.storeIds.put(placementId, packageName);
        UnityInterstitialAd.placementExtras.put(placementId, packageName);
    }
}
