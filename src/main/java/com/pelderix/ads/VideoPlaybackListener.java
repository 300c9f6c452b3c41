/*
 * Handles playback events for a shown ad. At the start it sends an impression report and shows the
 * danmaku overlay. At the end it reports completion and, through VideoEndRunnable on the UI
 * thread, hides the overlay.
 */
package com.pelderix.ads;

import android.app.Activity;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.AdtAds;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import org.json.JSONObject;

class VideoPlaybackListener implements AppLovinAdVideoPlaybackListener {
    final AppLovinAdapter owner;
    final Activity activity;

    VideoPlaybackListener(AppLovinAdapter appLovinAdapter, Activity activity) {
        owner = appLovinAdapter;
        this.activity = activity;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        Logger2.debug("AppLovin-onOpened");
        // The store id is empty when the reflected URL has no details?id= part; the report and the
        // overlay still go out with it.
        String storeId = AppLovinAdapter.extractStoreId(ad);
        EventTracker.sendReport(activity, new JSONObject(), "/at/impr", storeId,
                Integer.toString(6), owner.adInfo.getPlacementId());
        if (owner.danmakuEnabled) {
            Danmaku.show(activity, owner.adInfo.getPlacementId(), "7", storeId);
        }
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        Logger2.debug("AppLovin-onClosed");
        if (owner.callback != null) {
            // fullyWatched is passed through as the completion flag; percentViewed is not used.
            owner.callback.reportFinish(activity, ad.getZoneId(), fullyWatched);
        }
        AdtAds.runOnUiThread(new VideoEndRunnable(this));
    }
}
