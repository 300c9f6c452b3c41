// Stand-in for the AppLovin SDK's AppLovinIncentivizedInterstitial. preload loads through the
// SDK's ad service (fill rule by zone id); show plays the loaded ad through on the main looper:
// adDisplayed, videoPlaybackBegan, videoPlaybackEnded(ad, 100, true), adHidden (as
// AppLovinInterstitialAd.playThrough).
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private final AppLovinSdk sdk;
    private AppLovinAd loadedAd;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        sdk.getAdService().loadNextAdForZoneId(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loadedAd = ad;
                if (listener != null) {
                    listener.adReceived(ad);
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (listener != null) {
                    listener.failedToReceiveAd(errorCode);
                }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return loadedAd != null;
    }

    /**
     * The activity and reward listener are ignored and nothing is drawn, unlike the real SDK,
     * which shows the ad and reports reward verification to the reward listener.
     */
    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
            final AppLovinAdVideoPlaybackListener playbackListener,
            final AppLovinAdDisplayListener displayListener,
            final AppLovinAdClickListener clickListener) {
        final AppLovinAd ad = loadedAd;
        if (ad == null) {
            return;
        }
        loadedAd = null;
        AppLovinInterstitialAd.playThrough(ad, clickListener, playbackListener, displayListener);
    }
}
