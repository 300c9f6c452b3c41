// Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog. showAndRender(ad) plays the ad
// through on the main looper: adDisplayed, for a video ad videoPlaybackBegan and
// videoPlaybackEnded(ad, 100, true), then adHidden.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdClickListener clickListener;
    private AppLovinAdVideoPlaybackListener playbackListener;
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        playbackListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    /**
     * No dialog opens; only the listener calls are made, while the real dialog shows the ad on
     * screen.
     */
    public void showAndRender(final AppLovinAd ad) {
        AppLovinInterstitialAd.playThrough(ad, clickListener, playbackListener, displayListener);
    }
}
