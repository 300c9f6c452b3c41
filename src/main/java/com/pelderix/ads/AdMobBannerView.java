/*
 * Shows a Google AdMob banner behind the IBannerEvent interface and forwards its AdListener
 * callbacks to a BannerAdListener as ready, fail or click events. loadAndShow records placement id
 * and size in a PlacementInfo, reports the load through PlacementHelper, builds the AdView once
 * inside the container, then requests an ad. onAdLoaded reuses that same PlacementInfo for its two
 * reports.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBannerView extends AdListener implements IBannerEvent {
    private AdView adView;
    private AdConfig2 config;
    private BannerAdListener listener;
    private String adUnitId;

    private ViewGroup container;
    private Context context;
    /**
     * Filled on each loadAndShow call and read again by onAdLoaded, so it holds the width and
     * height of the latest request.
     */
    private PlacementInfo requestParams = new PlacementInfo();

    public AdMobBannerView(ViewGroup container, AdConfig2 config, String adUnitId, BannerAdListener listener) {
        // A null container leaves context null, and loadAndShow then reports "2011" before
        // building any view.
        this.context = container == null ? null : container.getContext();
        this.config = config;
        this.adUnitId = adUnitId;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void loadAndShow(Context context, int width, int height) {
        requestParams.setPlacementId(config.getPlacementId());
        requestParams.setHeight(height);
        requestParams.setWidth(width);
        PlacementHelper.callLoadReport(context, requestParams, "1", "1");

        // The AdView is built only on the first call; later calls reuse it and just send a new
        // request.
        if (adView == null) {
            if (container == null) {
                if (this.listener != null) {
                    this.listener.onADFail("2011");
                }
                return;
            }
            try {
                adView = new AdView(context);
                adView.setAdUnitId(adUnitId);

                AdSize adSize = null;

                // For example, 320 by 50 maps to BANNER and 320 by 100 to LARGE_BANNER, while 300
                // by 250 leaves the size unset.
                if (width == 320 && height == 50) {
                    adSize = AdSize.BANNER;
                } else if (width == 320 && height == 100) {
                    adSize = AdSize.LARGE_BANNER;
                }

                // Only the supported sizes are set explicitly
                if (adSize != null) {
                    adView.setAdSize(adSize);
                }
                // Registering this object is what routes the load, failure and leave-application
                // events to the overrides below.
                adView.setAdListener(this);
                container.addView(adView);
                ((RelativeLayout.LayoutParams) adView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {
                if (this.listener != null) {
                    this.listener.onADFail("2004");
                }
                return;
            }
        }

        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            if (this.listener != null) {
                this.listener.onADFail("2012");
            }
        }
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (listener != null) {
            listener.onADReady();
        }

        // Sends a second report with the same placement data but different codes from the load
        // report in loadAndShow.
        PlacementHelper.callLoadReport(container.getContext(), requestParams, "0", "4");

        PlacementHelper.callLoadReport(context, requestParams, "1", "2");
    }

    @Override
    public void onAdFailedToLoad(int status) {
        // The listener gets the same "2001" code for every status; the status itself only reaches
        // the debug log.
        super.onAdFailedToLoad(status);
        if (listener != null) {
            listener.onADFail("2001");
        }
        Logger2.debug("admob failed status:" + status);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        if (listener != null) {
            // Leaving the application is the only event passed on as a click.
            listener.onADClick();

        }
    }

}
