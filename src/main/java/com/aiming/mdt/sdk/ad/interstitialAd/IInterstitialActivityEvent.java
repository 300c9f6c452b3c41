/*
 * Lifecycle steps the interstitial activity hands to the object that does its work.
 */
package com.aiming.mdt.sdk.ad.interstitialAd;

import android.app.Activity;

public interface IInterstitialActivityEvent {
    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onBackPressed(Activity activity);
}
