/*
 * Loads one of the SDK's own campaigns as a native ad. load asks PlacementLoader for a campaign
 * and BitmapCache for its main image, keeps both and fills adInfo with the title, description and
 * icon before telling the reporter it loaded. A missing campaign is reported as 2001 and a missing
 * image as 2010. createNativeView later draws the kept image into the app's MediaView, makes the
 * media, title, description, icon and call-to-action views open the campaign URL, and records an
 * impression. destroy drops the image and adInfo.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;

/**
 * The SDK's own native ad: a campaign from the ad server, its image shown in the app's
 * MediaView.
 */
public class NativeAdController extends NativeAd2 {
    private Context context;
    private AdConfig2 config;
    private AdInfo2 campaign;
    private byte[] image;

    public NativeAdController(Context context, AdConfig2 config, NativeAdWrapper reporter) {
        super(reporter);
        this.context = context;
        this.config = config;
    }

    @Override
    public String getAdName() {
        // AdLoader2.loadAds takes an ad named "0" as its own-campaign candidate.
        return "0";
    }

    @Override
    public void load() {
        // Clears the flag a loader sets when a load times out, so an ad reused after a timed-out
        // load can report loaded again.
        cancelled.set(false);
        // Only the placement id is set, with no size, unlike the banner request.
        PlacementInfo placementInfo = new PlacementInfo();
        placementInfo.setPlacementId(config.getPlacementId());
        PlacementLoader.getInstance().loadPlacement(context, placementInfo, new CampaignCache.CampaignCallback() {
            @Override
            public void onCampaign(final AdInfo2 loaded) {
                BitmapCache.getInstance().loadImage(context, loaded.getMainImgUrl(), new BitmapCache.LoadCallback() {
                    @Override
                    public void onLoaded(byte[] bytes) {
                        // campaign and image are replaced only once an image has arrived, so a
                        // failed image leaves the values of any earlier load in place.
                        campaign = loaded;
                        image = bytes;
                        AdInfo info = new AdInfo();
                        info.setType(0);
                        info.setTitle(loaded.getTitle());
                        info.setDesc(loaded.getDescription());
                        info.setIconUrl(loaded.getIconUrl());
                        // Filled in before notifyLoaded, so the ad's text and icon are complete
                        // when the reporter hears of it.
                        adInfo = info;
                        reporter.notifyLoaded(NativeAdController.this);
                    }

                    @Override
                    public void onError(String reason) {
                        Logger2.debug("load img error :" + reason);
                        // The campaign was found but its image failed to load.
                        reporter.notifyFailed(NativeAdController.this, "2010");
                    }
                });
            }

            @Override
            public void onError(String message) {
                Logger2.debug("adt errormsg:" + message);
                // No campaign came back for the placement.
                reporter.notifyFailed(NativeAdController.this, "2001");
            }
        });
    }

    @Override
    public INativeViewEvent createNativeView(Context context) {
        nativeViewEvent = new INativeViewEvent() {
            @Override
            public void registerView(NativeAdView nativeAdView) {
                MediaView mediaView = nativeAdView.getMediaView();
                // With no MediaView, or after destroy has dropped the image, the media area is
                // left as it is, but clicks and the impression are still wired.
                if (mediaView != null && image != null) {
                    // Clearing first means a second registerView does not stack a second image.
                    mediaView.removeAllViews();
                    ImageView imageView = new ImageView(nativeAdView.getContext());
                    imageView.setImageBitmap(BitmapScaler.decodeScaled(image));
                    mediaView.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL opens first and the click is then reported through the reporter.
                        AdClickHandler.openClickTarget(v.getContext(), config.getPlacementId(), campaign.getAdUrl(),
                                campaign.isWebview(), campaign.getSc(), campaign.getPackageName(), campaign.getDisplayName());
                        reporter.onAdClicked(NativeAdController.this);
                    }
                };
                // The layout may leave any of these views out, so null entries are skipped below.
                View[] views = {mediaView, nativeAdView.getTitleView(), nativeAdView.getDescView(),
                        nativeAdView.getIconView(), nativeAdView.getCallToActionView()};
                for (View view : views) {
                    if (view != null) {
                        view.setOnClickListener(click);
                    }
                }
                // Each registerView call records one impression.
                ImpressionTracker.getInstance().displayCampaign(nativeAdView.getContext(), campaign, config.getPlacementId());
            }

            // Nothing is released here; the controller's own destroy drops the image and adInfo.
            @Override
            public void destroy() {
            }
        };
        return nativeViewEvent;
    }

    @Override
    public void destroy() {
        // campaign is kept, so click listeners that were already set still open its URL.
        image = null;
        adInfo = null;
    }
}
