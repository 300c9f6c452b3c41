/*
 * Forwards a click on any view it is set on to the child of the ad view with the adapter's
 * call-to-action id, via callOnClick.
 */
package com.pelderix.ads;

import android.view.View;

import com.aiming.mdt.sdk.ad.nativead.NativeAdView;

class ClickListener implements View.OnClickListener {
    final NativeAdView adView;

    final MopubNativeEvent nativeEvent;

    ClickListener(MopubNativeEvent nativeEvent, NativeAdView adView) {
        this.nativeEvent = nativeEvent;
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        adView.findViewById(MoPubNativeAdapter.callToActionId).callOnClick();
    }
}
