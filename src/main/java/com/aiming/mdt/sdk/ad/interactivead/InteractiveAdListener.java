/*
 * Has the same callbacks as the interstitial listener, and the interactive activity finds it under
 * that type.
 */
package com.aiming.mdt.sdk.ad.interactivead;

import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;

public interface InteractiveAdListener extends InterstitialAdListener {
}
