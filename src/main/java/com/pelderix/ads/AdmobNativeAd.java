/*
 * Wraps an AdMob unified native ad request behind the NativeAd2 contract. load builds an AdLoader
 * that hands the loaded ad back to this object's onUnifiedNativeAdLoaded, which copies it into
 * adInfo and reports success. Failures and openings arrive through an anonymous AdListener and go
 * to the same reporter. createNativeView uses the nativeAd stored by the last completed load,
 * which is null until one finishes, and destroy releases both the view and the ad.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * A loaded ad reaches onUnifiedNativeAdLoaded, which fills adInfo and passes this ad to
 * reporter.notifyLoaded.
 */
public class AdmobNativeAd extends NativeAd2 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private UnifiedNativeAd nativeAd;
    private Context context;
    private String adUnitId;
    private AdConfig2 requestConfig;
    public AdmobNativeAd(Context context, AdConfig2 adConfig, String adUnitId, NativeAdWrapper reporter) {
        super(reporter);
        this.requestConfig = adConfig;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public void load() {
        // The cancelled flag is cleared before any check, so it is also false after the null-context
        // failure.
        cancelled.set(false);
        if (context == null) {
            reporter.notifyFailed(this, "2008");
            return;
        }

        // Loading ads.
        AdLoader.Builder builder = new AdLoader.Builder(context.getApplicationContext(), adUnitId);
        // Registering this object as the listener is what routes a loaded ad into
        // onUnifiedNativeAdLoaded.
        builder.forUnifiedNativeAd(this);

        NativeAdOptions.Builder options = new NativeAdOptions.Builder();
        // Only a single image is requested for each ad.
        options.setRequestMultipleImages(false);
        builder.withNativeAdOptions(options.build()).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The AdMob error code reaches only the debug log; the reporter always gets the
                // fixed code "2001".
                String error = "admob status:" + errorCode;
                reporter.notifyFailed(AdmobNativeAd.this, "2001");
                Logger2.debug(error);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Opening the ad is reported as its click.
                reporter.onAdClicked(AdmobNativeAd.this);
            }
        }).build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    public INativeViewEvent createNativeView(Context context) {
        // Any earlier view is destroyed before it is replaced, so only the newest view stays live.
        if(nativeViewEvent != null) {
            nativeViewEvent.destroy();
        }

        UnifiedNativeAdView nativeAdView = new UnifiedNativeAdView(context);
        nativeViewEvent = new AdmobNativeAdView(context, nativeAd, nativeAdView);
        return nativeViewEvent;
    }


    @Override
    public void destroy() {
        if(nativeViewEvent != null) {
            nativeViewEvent.destroy();
        }

        if(nativeAd != null) {
            nativeAd.destroy();
            // adInfo is cleared only when an ad was loaded, and the nativeAd reference itself is
            // kept.
            adInfo = null;
        }
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        adInfo = new AdInfo();
        adInfo.setType(1);
        adInfo.setTitle(nativeAd.getHeadline());
        // The icon is optional, so when it is absent the icon URL stays unset.
        if(nativeAd.getIcon() != null) {
            adInfo.setIconUrl(nativeAd.getIcon().getUri().toString());
        }

        adInfo.setDesc(nativeAd.getBody());
        adInfo.setCallToActionText(nativeAd.getCallToAction());
        // Success is reported last, once adInfo is fully filled, so the reporter sees complete
        // data.
        reporter.notifyLoaded(this);
    }

    @Override
    public String getAdName() {
        return "1";
    }
}
