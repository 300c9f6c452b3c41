// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAdView: a FrameLayout; the asset views are
// accepted and left as they are. setNativeAd makes the ad's AdListener the target of
// InterstitialAd.click().
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    /**
     * Taps on the views report nothing here, unlike the real view, which tracks them.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        if (ad != null) {
            ad.registered();
        }
    }

    public void destroy() {
    }
}
