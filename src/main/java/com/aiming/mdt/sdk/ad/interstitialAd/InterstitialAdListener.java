/*
 * Callbacks an interstitial sends the app: ready, failure, click and close.
 */
package com.aiming.mdt.sdk.ad.interstitialAd;

public interface InterstitialAdListener {
    void onADReady();

    void onADFail(String error);

    void onADClick();

    void onADClose();
}
