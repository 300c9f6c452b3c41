/*
 * Callbacks a banner sends the app: ready, failure with a message, and click.
 */
package com.aiming.mdt.sdk.ad.bannerad;

public interface BannerAdListener {
    void onADReady();

    void onADFail(String error);

    void onADClick();
}
