// Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog. showAndRender(ad) plays the ad
// through on the main looper: videoPlaybackBegan, then videoPlaybackEnded(ad, 100, true).
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdClickListener clickListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        playbackListener = listener;
    }

    public void showAndRender(final AppLovinAd ad) {
        final AppLovinAdClickListener click = clickListener;
        final AppLovinAdVideoPlaybackListener playback = playbackListener;
        AppLovinInterstitialAd.clickTarget = () -> {
            if (click != null) {
                click.adClicked(ad);
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            if (playback != null) {
                playback.videoPlaybackBegan(ad);
                playback.videoPlaybackEnded(ad, 100, true);
            }
        });
    }
}
