package com.pelderix.ads;

import android.app.Activity;

/**
 * Receives the campaign that VideoAdController.loadAd() requests for the calling activity.
 */
class Callback2 implements CampaignCache.CampaignCallback {

    final VideoAdController controller;
    final Activity activity;

    Callback2(VideoAdController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onCampaign(AdInfo2 adInfo) {
        // Set before preloadImages runs, since preloadImages reads adInfo and returns early without
        // it.
        this.controller.adInfo = adInfo;
        String videoUrl = adInfo.getVideoUrl();
        controller.loadVideo(this.activity, videoUrl);
        controller.preloadImages(this.activity);
    }

    @Override
    public void onError(String error) {
        // Uses the same "2001" code as a failed video download.
        this.controller.ready = false;
        if (this.controller.listener != null) {
            this.controller.listener.reportFail(this.activity, this.controller, "2001", this.controller.placementId);
        }
        Logger2.debug("adt video ad failed msg:" + error);
    }
}
