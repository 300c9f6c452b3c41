// Stand-in for the MoPub SDK's MoPubView banner: a plain FrameLayout. loadAd answers on the main
// looper: onBannerLoaded for a unit id, onBannerFailed for one starting with "nofill". A loaded
// banner becomes the target of MoPubInterstitial.click() (onBannerClicked).
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private String adUnitId;
    private BannerAdListener listener;
    private boolean destroyed;
    private Runnable click;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerAdListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            if (adUnitId == null || adUnitId.startsWith("nofill")) {
                l.onBannerFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
            } else {
                click = () -> l.onBannerClicked(this);
                MoPubInterstitial.setClickTarget(click);
                l.onBannerLoaded(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        if (click != null && MoPubInterstitial.clickTarget == click) {
            MoPubInterstitial.clickTarget = null;
        }
    }

    /**
     * The stub never calls onBannerExpanded or onBannerCollapsed; the MoPub SDK calls them when a
     * rich-media banner expands or collapses.
     */
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
