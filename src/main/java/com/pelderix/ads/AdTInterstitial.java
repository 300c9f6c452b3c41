/*
 * Loads and shows one full-screen interstitial for a fixed placement. load clears the cancel flag
 * and ready, asks PlacementLoader for a campaign sized 768x1024, then caches either the image or
 * the video creative. Only a successful, uncancelled cache step sets ready and calls notifyLoaded,
 * while failures report a string code through notifyFailed. show needs ready, records the
 * impression and starts the activity with campaign fields as Intent extras. The constructor
 * registers the listener under the placement id and destroy removes it.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialActivity;

/**
 * Interstitial session: load fetches a campaign and caches its creative, and show starts
 * InterstitialActivity once that creative has loaded.
 */
public class AdTInterstitial extends AdSessionBase {
    /**
     * Assigned in onCampaign and read by loadImage, loadVideo, preloadResources and show, so those
     * only work after a campaign has arrived.
     */
    AdInfo2 adData;
    /**
     * Set true only inside the cache callbacks. It is reset at the start of load and after a
     * successful launch in show.
     */
    boolean ready = false;
    private String placementId;
    private int adMark;

    public AdTInterstitial(final AdConfig2 adConfig, final InterstitialAd2 interstitialAd) {
        super(interstitialAd);
        this.placementId = adConfig.getPlacementId();
        this.adMark = adConfig.getAdMark();
        InterstitialAdRegistry.getInstance().register(adConfig.getPlacementId(), interstitialAd.getAdListener());
    }

    @Override
    public String getAdName() {
        return "0";
    }

    @Override
    public void load(final Context context) {
        Logger2.debug("AdTInterstitial start load");

        // Clearing cancelled first lets the callbacks of this new load act. Resetting ready makes
        // isReady false until the new creative is cached.
        cancelled.set(false);
        ready = false;
        if(context == null) {
            loader.notifyFailed(this, "2008");
            return;
        }

        PlacementInfo placementInfo = new PlacementInfo();
        placementInfo.setPlacementId(placementId);
        // The request always uses this fixed 768x1024 portrait size, whatever the device screen
        // is.
        placementInfo.setWidth(768);
        placementInfo.setHeight(1024);
        PlacementLoader.getInstance().loadPlacement(context, placementInfo, new CampaignCache.CampaignCallback() {
            @Override
            public void onCampaign(final AdInfo2 adData) {
                // A campaign that arrives after cancellation is dropped without reporting success
                // or failure.
                if(!cancelled.get()){
                    AdTInterstitial.this.adData = adData;
                    // Without a video the image creative is used
                    if (TextUtils.isEmpty(AdTInterstitial.this.adData.getVideoUrl())) {
                        loadImage(context);
                    } else {
                        // With a video, readiness depends only on the video cache. The image and
                        // icon are only warmed alongside it.
                        loadVideo(context);
                        preloadResources(context);
                    }
                }
            }

            @Override
            public void onError(String errormsg) {
                Logger2.debug("adt errormsg:" + errormsg);
                // The error message is only logged, and the listener always receives the generic
                // code "2001".
                AdTInterstitial.this.loader.notifyFailed(AdTInterstitial.this, "2001");
            }
        });
    }

    final void loadImage(final Context context) {
        final String url = adData.getMainImgUrl();
        if (TextUtils.isEmpty(url)) {
            loader.notifyFailed(this, "2010");
            return;
        }

        BitmapCache.getInstance().loadImage(context, url, new BitmapCache.LoadCallback() {
            @Override
            public void onLoaded(final byte[] bytes) {
                if (!cancelled.get()){
                    // A null payload counts as a failed load and uses the same code as onError.
                    if (bytes == null) {
                        loader.notifyFailed(AdTInterstitial.this, "2010");
                        return;
                    }
                    ready = true;
                    loader.notifyLoaded(AdTInterstitial.this);
                }
            }

            @Override
            public void onError(final String msg) {
                Logger2.debug(String.format("load img error :%s", msg));
                loader.notifyFailed(AdTInterstitial.this, "2010");
            }
        });
    }

    final void loadVideo(final Context context) {
        final String url = adData.getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            loader.notifyFailed(this, "2010");
            return;
        }
        // ready is set as soon as the cache reports success, and the returned path is not kept
        // here.
        VideoAdLoader.getInstance().ensureVideoCached(context, url, new VideoAdLoader.VideoCallback() {
            @Override
            public void onVideoReady(final String cachedPath) {
                if (!cancelled.get()){
                    ready = true;
                    loader.notifyLoaded(AdTInterstitial.this);
                }
            }

            @Override
            public void onVideoError(final String msg) {
                Logger2.debug(String.format("load video error :%s", msg));
                loader.notifyFailed(AdTInterstitial.this, "2010");
            }
        });
    }

    private void preloadResources(final Context context){
        // This guard leaves the method without warming anything when no campaign has been stored.
        if(adData == null) return;

        // Preload images
        String imgUrl = adData.getMainImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            // The callback is null, so the result of this request is never observed and it cannot
            // change ready.
            BitmapCache.getInstance().loadImage(context, imgUrl, null);
        }
        String iconUrl = adData.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            BitmapCache.getInstance().loadImage(context, iconUrl, null);
        }
    }

    @Override
    public void show(final Context context) {
        if (ready) {
            if(context == null){
                loader.notifyFailed(this, "2008");
                return;
            }

            if(adData != null){
                try {
                    // The impression is recorded before the activity is started.
                    ImpressionTracker.getInstance().displayCampaign(context, adData, placementId);
                    Intent intent = new Intent(context, InterstitialActivity.class);
                    // NEW_TASK is needed because the caller's context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("placementId", placementId);
                    intent.putExtra("adUrl", adData.getAdUrl());
                    intent.putExtra("iswebview", adData.isWebview());
                    intent.putExtra("ori_data", adData.getDisplayName());
                    intent.putExtra("campaign_id", adData.getCampaignId());
                    intent.putExtra("creative_id", adData.getCid());
                    intent.putExtra("ad_mark", adMark);
                    intent.putExtra("sc", adData.getSc());
                    intent.putExtra("packageName", adData.getPackageName());
                    intent.putExtra("play_url", adData.getPlayUrl());
                    context.startActivity(intent);
                    // This runs only after startActivity returns. If the launch throws, ready
                    // stays true and show can be called again.
                    ready = false;
                }catch (Throwable t){
                    // This catches any Throwable from the tracker, the extras or the launch and
                    // maps it to "2005".
                    loader.notifyFailed(this, "2005");
                }
            }else{
                loader.notifyFailed(this, "2010");
            }

        } else {
            // Calling show before a creative has loaded reports through notifyFailed and launches
            // nothing.
            loader.notifyFailed(this, "2007");
        }
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void destroy() {
        // destroy only removes the registry entry, so ready, adData and the cancel flag keep their
        // values.
        InterstitialAdRegistry.getInstance().unregister(placementId);
    }
}
