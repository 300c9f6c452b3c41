// Stand-in for the AppLovin SDK's AppLovinInterstitialAd: makes interstitial dialogs.
// Test hook: AppLovinInterstitialAd.click() makes the last shown AppLovin ad (dialog or
// incentivized interstitial) call adClicked on the click listener the SDK gave it.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    static Runnable clickTarget;

    /**
     * The SDK and context are ignored and a bare dialog is returned, unlike the real factory,
     * which binds the dialog to them.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }

    /**
     * Plays a shown ad through on the main looper: adDisplayed, for a video ad videoPlaybackBegan
     * and videoPlaybackEnded(ad, 100, true), then adHidden. click() then reaches its click listener.
     */
    static void playThrough(final AppLovinAd ad, final AppLovinAdClickListener click,
            final AppLovinAdVideoPlaybackListener playback, final AppLovinAdDisplayListener display) {
        clickTarget = () -> {
            if (click != null) {
                click.adClicked(ad);
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            if (display != null) {
                display.adDisplayed(ad);
            }
            if (playback != null && ad.isVideoAd()) {
                playback.videoPlaybackBegan(ad);
                playback.videoPlaybackEnded(ad, 100, true);
            }
            if (display != null) {
                display.adHidden(ad);
            }
        });
    }

    public static void click() {
        Runnable r = clickTarget;
        if (r != null) {
            r.run();
        }
    }
}
