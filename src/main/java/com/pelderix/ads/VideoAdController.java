/*
 * Runs one placement's video ad through a load-then-show cycle. loadAd() asks VideoAdLoader for a
 * campaign, and Callback2 stores it in adInfo before calling loadVideo() and preloadImages(). When
 * the video file is cached, ready becomes true and the listener gets reportReady. A campaign or
 * cache error clears ready and reports code "2001". showAd() checks the campaign, reports play
 * start and the impression, then opens VideoActivity with the cached path, the campaign fields and
 * the config fields as extras.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.ad.videoad.VideoActivity;

/**
 * Drives the video ad for one placement. loadAd() fetches a campaign and caches its video, and
 * showAd() opens VideoActivity with that video.
 */
public class VideoAdController extends AdBase2 {

    /**
     * Package-visible so that Callback2 can set adInfo and ready and report failures through
     * listener. The listener may be null, so every report call here and in Callback2 checks it
     * first.
     */
    VideoAdManager listener;
    AdInfo2 adInfo;
    private AdConfig2 adConfig;
    private boolean showDanmaku;
    String placementId;
    private String videoFilePath;
    /**
     * False from the start of each loadAd() until onVideoReady sets it, and cleared again by
     * either error path.
     */
    boolean ready = false;

    public VideoAdController(AdConfig2 config, boolean showDanmaku, VideoAdManager manager) {
        this.listener = manager;
        this.showDanmaku = showDanmaku;
        this.placementId = config.getPlacementId();
        this.adConfig = config;
    }

    @Override
    public void loadAd(Activity activity) {
        // Cleared before the null check, so a call with a null activity still leaves the
        // controller not ready.
        this.ready = false;
        if (activity == null) {
            Log.d("adt_ads", "empty activity");
            return;
        }
        PlacementInfo placementInfo = new PlacementInfo();
        placementInfo.setPlacementId(this.placementId);
        // Callback2 keeps both this controller and the activity, so a later campaign or error is
        // reported against the activity that asked for it.
        VideoAdLoader.getInstance().loadPlacement(activity, placementInfo, new Callback2(this, activity));
    }

    final void loadVideo(final Context context, String videoUrl) {
        // ready and videoFilePath are set only after the video file is available locally. Until
        // then showAd() gets a null path.
        VideoAdLoader.getInstance().ensureVideoCached(context, videoUrl, new VideoAdLoader.VideoCallback() {
            @Override
            public void onVideoReady(String path) {
                // The path is stored before ready is set and before the listener is told, so
                // anything the listener triggers can already read the cached file path.
                VideoAdController.this.videoFilePath = path;
                VideoAdController.this.ready = true;
                if (VideoAdController.this.listener != null) {
                    VideoAdController.this.listener.reportReady(context, VideoAdController.this, VideoAdController.this.placementId);
                }
            }

            @Override
            public void onVideoError(String error) {
                // Uses the same failure code "2001" as a failed campaign fetch in Callback2, so
                // the listener cannot tell the two cases apart.
                VideoAdController.this.ready = false;
                if (VideoAdController.this.listener != null) {
                    VideoAdController.this.listener.reportFail(context, VideoAdController.this, "2001", VideoAdController.this.placementId);
                }
                Logger2.debug("adt video failed msg:" + error);
            }
        });
    }

    // Preloads the campaign's main image and icon.
    void preloadImages(Context context) {
        if (this.adInfo == null) {
            return;
        }
        String mainUrl = this.adInfo.getMainImgUrl();
        if (!TextUtils.isEmpty(mainUrl)) {
            // The null callback only warms BitmapCache, so VideoActivity can show mainUrl and the
            // icon without waiting for a download.
            BitmapCache.getInstance().loadImage(context, mainUrl, null);
        }
        String iconUrl = this.adInfo.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            BitmapCache.getInstance().loadImage(context, iconUrl, null);
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (activity == null) {
            Log.d("adt_ads", "empty activity");
            return;
        }
        // Each failed check reports "2010" and returns before play start or the impression is
        // reported, so a rejected show is never counted.
        if (this.adInfo == null) {
            if (this.listener != null) {
                this.listener.reportFail(activity, this, "2010", this.placementId);
            }
            Logger2.debug("empty campaign");
            return;
        }
        if (this.adInfo.getVideoUrl().isEmpty()) {
            if (this.listener != null) {
                this.listener.reportFail(activity, this, "2010", this.placementId);
            }
            Logger2.debug("empty videoUrl");
            return;
        }
        if (TextUtils.isEmpty(this.adInfo.getMainImgUrl())) {
            if (this.listener != null) {
                this.listener.reportFail(activity, this, "2010", this.placementId);
            }
            Logger2.debug("empty url");
            return;
        }
        // Play start and the impression are recorded before startActivity, so they are counted
        // even if the activity launch then fails.
        VideoAdLoader.getInstance().reportPlayStart(activity, this.placementId);
        ImpressionTracker.getInstance().displayCampaign(activity, this.adInfo, this.placementId);
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("videoFilePath", this.videoFilePath);
        intent.putExtra("mainUrl", this.adInfo.getMainImgUrl());
        intent.putExtra("placementId", this.placementId);
        intent.putExtra("showDanmaku", this.showDanmaku);
        intent.putExtra("adUrl", this.adInfo.getAdUrl());
        intent.putExtra("campaign_id", this.adInfo.getCampaignId());
        intent.putExtra("creative_id", this.adInfo.getCid());
        intent.putExtra("video_duration", this.adConfig.getVideoDuration());
        intent.putExtra("video_skip", this.adConfig.getVideoSkip());
        intent.putExtra("ori_data", this.adInfo.getDisplayName());
        intent.putExtra("packageName", this.adInfo.getPackageName());
        intent.putExtra("iswebview", this.adInfo.isWebview());
        // Matches the value returned by getAdName().
        intent.putExtra("type", "0");
        intent.putExtra("sc", this.adInfo.getSc());
        intent.putExtra("play_url", this.adInfo.getPlayUrl());
        activity.startActivity(intent);
    }

    @Override
    public boolean isReady(String placementId) {
        // The placement argument is ignored. The flag reflects only this controller's latest
        // loadAd().
        return this.ready;
    }

    @Override
    public void destroy(Context context) {
        // Hides the overlay only when the controller was built with showDanmaku, the same flag
        // passed to VideoActivity.
        if (this.showDanmaku) {
            Danmaku.hide();
        }
    }

    @Override
    public String getAdName() {
        return "0";
    }
}
