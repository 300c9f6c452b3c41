/*
 * Wraps an Audience Network native ad. load creates and starts a NativeAd inside a Runnable given
 * to AdtAds.runOnUiThread, with this object as its listener, so results come back through onError,
 * onAdLoaded and onAdClicked. onAdLoaded copies the body, icon URL, call-to-action and title into
 * adInfo, then reports success. onError reports the fixed code "2001" and logs the SDK message.
 * The nativeAd field is set only inside the Runnable, so createNativeView and destroy see null
 * until it has run.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class FacebookNativeAd extends NativeAd2 implements AdListener {
    private NativeAd nativeAd;
    private Context context;
    private AdConfig2 requestConfig;
    private String placementId;

    public FacebookNativeAd(Context context, AdConfig2 adConfig, String placementId, NativeAdWrapper reporter) {
        super(reporter);
        this.context = context;
        this.requestConfig = adConfig;
        this.placementId = placementId;
    }

    @Override
    public void load() {
        cancelled.set(false);

        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each load creates a fresh NativeAd and overwrites the field.
                nativeAd = new NativeAd(context, placementId);
                nativeAd.setAdListener(FacebookNativeAd.this);
                nativeAd.loadAd();
            }
        });
    }

    @Override
    public INativeViewEvent createNativeView(Context context) {
        if(nativeViewEvent != null) {
            nativeViewEvent.destroy();
        }

        // The view wraps whatever nativeAd currently holds, so it should follow a completed load.
        nativeViewEvent = new FacebookNativeEvent(context, nativeAd);
        return nativeViewEvent;
    }

    @Override
    public String getAdName() {
        return "2";
    }

    @Override
    public void destroy() {
        // Only the ad is released here; nativeViewEvent is left as it is.
        if(nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String error = "facebook status : " + adError.getErrorMessage();
        reporter.notifyFailed(this, "2001");

        Logger2.debug(error);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adInfo = new AdInfo();
        // Values are read from the nativeAd field rather than from the ad parameter.
        adInfo.setDesc(nativeAd.getAdBody());
        adInfo.setType(2);
        if(nativeAd.getAdIcon() != null) {
            adInfo.setIconUrl(nativeAd.getAdIcon().getUrl());
        }

        adInfo.setCallToActionText(nativeAd.getAdCallToAction());
        adInfo.setTitle(nativeAd.getAdTitle());
        reporter.notifyLoaded(this);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // The click goes to the reporter, then to AdManager under source "2".
        reporter.onAdClicked(this);
        // Slot validity comes from AdClickHandler.isValidSlot, applied to requestConfig with 2.
        AdManager.getInstance().handleEvent(context, "2",
                placementId, AdClickHandler.isValidSlot(requestConfig, 2), 1, ad);
    }

    /**
     * Impressions are received but not forwarded anywhere.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
