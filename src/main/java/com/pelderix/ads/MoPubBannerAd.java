/*
 * Puts a MoPub banner behind the IBannerEvent interface. loadAndShow records the requested
 * placement size and reports the load attempt. It then creates one MoPubView inside the given
 * container, sized to the requested aspect ratio, and asks it to load. Results come back through
 * mopubListener, which passes ready, failure and click events to the BannerAdListener. On success
 * it also sends further reports with the same requestInfo.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.util.DeviceStatus;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerAd implements IBannerEvent {

    BannerAdListener listener;
    private ViewGroup container;
    private String adUnitId;
    private AdConfig2 config;

    /**
     * Reused across calls: loadAndShow overwrites its placement id and size before each report, so
     * the callbacks report the most recent request.
     */
    PlacementInfo requestInfo = new PlacementInfo();

    /**
     * MoPub banner ad
     * @param adContainer the banner ad's container
     */
    public MoPubBannerAd(ViewGroup adContainer, AdConfig2 config, final String unitId, BannerAdListener listener) {
        this.listener = listener;
        this.adUnitId = unitId;
        this.config = config;
        this.container = adContainer;
    }

    private MoPubView moPubView;

    @Override
    public void loadAndShow(final Context context, int width, int height) {
        requestInfo.setPlacementId(config.getPlacementId());
        requestInfo.setHeight(height);
        requestInfo.setWidth(width);
        PlacementHelper.callLoadReport(context, requestInfo, "8", "1");
        // The view is built once and then reused, so later calls skip setup and only start a new
        // load.
        if (moPubView == null) {
            // Without a container no view can be created, so the listener gets a failure code and
            // no load starts.
            if (container == null) {
                if (listener != null) {
                    listener.onADFail("2011");
                }
                return;
            }
            try {
                moPubView = new MoPubView(container.getContext());
                moPubView.setAdUnitId(adUnitId);
                moPubView.setBannerAdListener(mopubListener);
                container.addView(moPubView);
                // The cast assumes the container is a RelativeLayout; if it is not, the cast
                // throws and the catch below reports a failure.
                RelativeLayout.LayoutParams moPubParam = (RelativeLayout.LayoutParams) moPubView.getLayoutParams();
                moPubParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                int containerWidth = container.getWidth();
                // While the container's width is not yet known, the screen width is used
                if (containerWidth == 0) {
                    containerWidth = DeviceStatus.getDisplayMetrics(container.getContext()).widthPixels;
                }
                // Keeps the requested aspect ratio across the container width, using integer
                // division: width 320, height 50 and a 1080-pixel container give 1080 * 50 / 320 =
                // 168 pixels. A requested width of zero throws, and the catch below handles it.
                moPubParam.height = containerWidth * height / width;
                moPubParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {
                // The failed view is dropped, so a later call sets up again.
                container.removeView(moPubView);
                moPubView = null;
                if (listener != null) {
                    listener.onADFail("2004");
                }
                return;
            }
        }
        if (moPubView != null) {
            moPubView.loadAd();
        } else if (listener != null) {
            listener.onADFail("2012");
        }
    }

    @Override
    public void destroy() {
        // Only a view that was created is destroyed, and the field still holds its reference
        // afterwards.
        if (moPubView != null) {
            moPubView.destroy();
        }
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * first loadAndShow attaches it.
     */
    private MoPubView.BannerAdListener mopubListener = new MoPubView.BannerAdListener() {

        @Override
        public void onBannerLoaded(MoPubView banner) {
            Logger2.debug("MoPub-onBannerLoaded");
            if (listener != null) {
                listener.onADReady();
            }
            // The reports need a Context, taken from the container, so they are skipped when there
            // is no container.
            if (container != null) {
                PlacementHelper.callLoadReport(container.getContext(), requestInfo, "0", "4");
                PlacementHelper.callLoadReport(container.getContext(), requestInfo, "8", "2");
            }
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            Logger2.debug("MoPub-onBannerFailed:" + errorCode.toString());
            if (listener != null) {
                listener.onADFail("2001");
            }
            Logger2.debug("MoPub failed :" + errorCode.toString());
        }

        @Override
        public void onBannerClicked(MoPubView banner) {
            Logger2.debug("MoPub-onBannerClicked");
            if (listener != null) {
                listener.onADClick();
            }
        }

        // Expand and collapse are only logged, and nothing is passed to the BannerAdListener.
        @Override
        public void onBannerExpanded(MoPubView banner) {
            Logger2.debug("MoPub-onBannerExpanded");
        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {
            Logger2.debug("MoPub-onBannerCollapsed");
        }
    };
}
