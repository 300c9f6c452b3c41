/*
 * Shows one of the SDK's own campaigns as a banner image. loadAndShow reports the request, gets a
 * campaign from PlacementLoader and then its main image from BitmapCache. It then runs show on the
 * UI thread, which swaps in a new ImageView, wires the click, records the impression and tells the
 * listener it is ready. A missing container fails with 2011, a missing campaign with 2001 and a
 * missing image with 2010, each delivered on the UI thread. destroy removes the shown image.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;

/**
 * The SDK's own banner: a campaign from the ad server at the asked size, its image shown in the
 * container.
 */
public class BannerAdView implements IBannerEvent {
    private ViewGroup container;
    private AdConfig2 config;
    private BannerAdListener listener;
    private ImageView imageView;
    /**
     * One object is reused across loads; each loadAndShow overwrites its id and size.
     */
    private PlacementInfo requestInfo = new PlacementInfo();

    public BannerAdView(ViewGroup container, AdConfig2 config, BannerAdListener listener) {
        this.container = container;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void loadAndShow(final Context context, int width, int height) {
        requestInfo.setPlacementId(config.getPlacementId());
        requestInfo.setWidth(width);
        requestInfo.setHeight(height);
        // The request report goes out before the container check, so a call with no container is
        // still counted as a request.
        PlacementHelper.callLoadReport(context, requestInfo, "0", "1");
        if (container == null) {
            fail("2011");
            return;
        }
        PlacementLoader.getInstance().loadPlacement(context, requestInfo, new CampaignCache.CampaignCallback() {
            @Override
            public void onCampaign(final AdInfo2 campaign) {
                BitmapCache.getInstance().loadImage(context, campaign.getMainImgUrl(), new BitmapCache.LoadCallback() {
                    @Override
                    public void onLoaded(final byte[] bytes) {
                        // show touches views, so it goes through AdtAds.runOnUiThread, whatever
                        // thread BitmapCache answers on.
                        AdtAds.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                show(context, campaign, bytes);
                            }
                        });
                    }

                    @Override
                    public void onError(String reason) {
                        Logger2.debug("load img error :" + reason);
                        fail("2010");
                    }
                });
            }

            @Override
            public void onError(String message) {
                Logger2.debug("adt errormsg:" + message);
                fail("2001");
            }
        });
    }

    private void show(final Context context, final AdInfo2 campaign, byte[] bytes) {
        // Removes any image from an earlier load first, so repeated loadAndShow calls leave a
        // single image in the container.
        destroy();
        imageView = new ImageView(container.getContext());
        imageView.setImageBitmap(BitmapScaler.decodeScaled(bytes));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears of the click before the URL is opened.
                if (listener != null) {
                    listener.onADClick();
                }
                AdClickHandler.openClickTarget(context, config.getPlacementId(), campaign.getAdUrl(),
                        campaign.isWebview(), campaign.getSc(), campaign.getPackageName(), campaign.getDisplayName());
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The impression is recorded as soon as the image is added, before the listener is told
        // the ad is ready.
        ImpressionTracker.getInstance().displayCampaign(context, campaign, config.getPlacementId());
        if (listener != null) {
            listener.onADReady();
        }
        // Only a shown image sends this second report with "4"; a failed load sends only the first
        // one, with "1".
        PlacementHelper.callLoadReport(context, requestInfo, "0", "4");
    }

    private void fail(final String error) {
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no listener, a failure is dropped silently.
                if (listener != null) {
                    listener.onADFail(error);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Calling this again, or before any image has been shown, does nothing.
        if (imageView != null) {
            container.removeView(imageView);
            imageView = null;
        }
    }
}
