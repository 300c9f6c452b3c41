/*
 * Binds a loaded native ad to the app's NativeAdView, and releases it.
 */
package com.aiming.mdt.sdk.ad.nativead;

public interface INativeViewEvent {
    void registerView(NativeAdView nativeAdView);

    void destroy();
}
