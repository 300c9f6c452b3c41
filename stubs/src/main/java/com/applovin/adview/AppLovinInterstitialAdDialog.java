// Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog. showAndRender(ad) plays the ad
// through on the main looper: adDisplayed, for a video ad videoPlaybackBegan and
// videoPlaybackEnded(ad, 100, true), then adHidden.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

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

    public void showAndRender(final AppLovinAd ad) {
        final AppLovinAdClickListener click = clickListener;
        final AppLovinAdVideoPlaybackListener playback = playbackListener;
        final AppLovinAdDisplayListener display = displayListener;
        AppLovinInterstitialAd.clickTarget = () -> {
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
}
