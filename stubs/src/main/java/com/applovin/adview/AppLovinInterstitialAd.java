// Stand-in for the AppLovin SDK's AppLovinInterstitialAd: makes interstitial dialogs.
// Test hook: AppLovinInterstitialAd.click() makes the last shown AppLovin ad (dialog or
// incentivized interstitial) call adClicked on the click listener the SDK gave it.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    static Runnable clickTarget;

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }

    public static void click() {
        Runnable r = clickTarget;
        if (r != null) {
            r.run();
        }
    }
}
